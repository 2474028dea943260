// Stand-in for an ads SDK internal (not served by any registry): the flag reader, which gives each flag its default.
package a4;

import config.ConfigFlag;

public final class s_2 {
    public static final s_2 d = new s_2();

    public static final class Reader {
        public Object a(Object flag) {
            return ((ConfigFlag) flag).value();
        }
    }

    public final Reader c = new Reader();
}
