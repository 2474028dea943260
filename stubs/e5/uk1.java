// Stand-in for an ads SDK internal (not served by any registry): logging.
package e5;

import android.util.Log;

public final class uk1 {

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
