// Stand-in for an ads SDK internal (not served by any registry): an immutable map.
package e5;

import java.util.HashMap;
import java.util.Map;

public class lv1 extends HashMap {

    public lv1(Map map) {
        super(map);
    }

    @Override
    public nv1 entrySet() {
        return new nv1(super.entrySet());
    }

    public static lv1 b(Object map) {
        return new lv1((Map) map);
    }
}
