// Stand-in for an ads SDK internal (not served by any registry): a request handler.
package e5;

public class qi1 {

    public ul0 c(zh1 request) {
        return new ul0();
    }
}
