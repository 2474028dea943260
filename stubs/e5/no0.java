// Stand-in for an ads SDK internal (not served by any registry): a receiver of results.
package e5;

import java.util.ArrayList;

public class no0 {
    public final ArrayList<Object> received = new ArrayList<>();

    public void X0(Object value) {
        received.add(value);
    }
}
