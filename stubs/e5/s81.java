// Stand-in for an ads SDK internal (not served by any registry): the signal store.
package e5;

import java.util.HashMap;
import java.util.Map;

public class s81 {
    public Object b = new HashMap();

    public Map a(String requestId, String adUnitId) {
        return new lv1(new HashMap());
    }

    public lv1 c(String adUnitId) {
        return new lv1(new HashMap());
    }
}
