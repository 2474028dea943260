// Stand-in for an ads SDK internal (not served by any registry): an event target.
package e5;

public class ol1 {

    public void h(ll1 event, Object value) {
    }
}
