// Stand-in for an ads SDK internal (not served by any registry): a callback.
package e5;

public interface cz1 {
    void f(Object result);

    void i(Throwable error);
}
