// Stand-in for an ads SDK internal (not served by any registry): the empty immutable map.
package e5;

import java.util.Collections;

public class ow1 extends lv1 {
    public static final ow1 q = new ow1();

    public ow1() {
        super(Collections.emptyMap());
    }
}
