// Stand-in for an ads SDK internal (not served by any registry): the SDK's singleton holder.
package z3;

import app.ads.j1_2;
import app.ads.r1_2;

public final class r_2 {
    public static final r_2 C = new r_2();

    public static final class Holder {
        public final j1_2 settings = new j1_2();

        public Object d() {
            return settings;
        }
    }

    public final r1_2 c = new r1_2();
    public final Holder g = new Holder();
}
