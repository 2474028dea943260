// Stand-in for an ads SDK internal (not served by any registry): logging.
package app.ads;

import android.util.Log;

public final class f1_2 {

    public static void k(String message) {
        Log.i("Ads", message);
    }

    public static void l(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
