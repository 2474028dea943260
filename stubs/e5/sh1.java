// Stand-in for an ads SDK internal (not served by any registry): a callback.
package e5;

public interface sh1 {
    ul0 e(zh1 request);
}
