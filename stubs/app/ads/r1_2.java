// Stand-in for an ads SDK internal (not served by any registry): UI utilities, which do their work for real.
package app.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class r1_2 {

    public static AlertDialog.Builder i(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Opens the Uri in a viewer.
     */
    public static void s(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public DisplayMetrics L(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
