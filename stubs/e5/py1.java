// Stand-in for an ads SDK internal (not served by any registry): a callback.
package e5;

public interface py1 {
    v6.a_2 a_8();
}
