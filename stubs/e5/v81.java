// Stand-in for an ads SDK internal (not served by any registry): a signal config.
package e5;

import android.os.Bundle;

public class v81 {
    public final String a;
    public Object b;
    public Object c;
    public boolean d;
    public final Bundle e;

    public v81(String key, Object b, Object c, boolean d, Bundle extras) {
        this.a = key;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = extras;
    }
}
