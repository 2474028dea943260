// Stand-in for an ads SDK internal (not served by any registry): a callback.
package e5;

public interface x01 {
    Object a_9();
}
