// Stand-in for an ads SDK internal (not served by any registry): a callback.
package e5;

public interface jt1 {
    void c(Object argument);
}
