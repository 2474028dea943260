// Stand-in for an ads SDK internal (not served by any registry): a response listener.
package e5;

public class tp0 {

    public void a(k4.w_2 response) {
    }
}
