// Stand-in for an ads SDK internal (not served by any registry): a signal source.
package e5;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Executor;

public class yd1 {

    public static class Parcel {
        public String f = "";
        public Req d = new Req();
    }

    public static class Req {
        public Bundle w;
    }

    public Parcel e = new Parcel();
    public by0 h = new by0();
    public s81 c = new s81();
    public String i = "";
    public Executor a = t70.f;

    public void d(List signals, Object configs) {
    }

    public Object b(String key, List values, Bundle extras, boolean b, boolean c) {
        return key;
    }
}
