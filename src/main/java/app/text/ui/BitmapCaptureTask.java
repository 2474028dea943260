/*
 * Captures the second text layout into the shared static Act_Main.cachedBitmap, then dismisses the
 * progress dialog. It first copies the view's drawing cache. If that leaves the field null, it
 * renders the layout onto a new ARGB_8888 bitmap of the view's current size. Errors in either
 * attempt are printed and swallowed, so the dismiss runs whatever the outcome.
 */
package app.text.ui;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.beltavex.main.Act_Main;
import com.calnodor.Act_Text;

public final class BitmapCaptureTask implements Runnable {
    public final Act_Text activity;
    public final ProgressDialog progressDialog;

    public BitmapCaptureTask(Act_Text activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The drawing cache is switched on only for this read and switched off again right
            // after.
            this.activity.secondEnterTextLayout.setDrawingCacheEnabled(true);
            // getDrawingCache can return null, for example for a view that has not been measured
            // or is too large. The exception that follows is caught, and the fallback below runs.
            Act_Main.cachedBitmap = Bitmap.createBitmap(this.activity.secondEnterTextLayout.getDrawingCache());
            this.activity.secondEnterTextLayout.setDrawingCacheEnabled(false);
        } catch (Error | Exception e) {
            try {
                e.printStackTrace();
            } catch (Error | Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Error | Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Fall back to drawing the layout onto a fresh bitmap when the drawing cache failed.
        if (Act_Main.cachedBitmap == null) {
            try {
                // A view with zero width or height makes createBitmap throw. The catch below
                // handles it and leaves the field null.
                Act_Main.cachedBitmap = Bitmap.createBitmap(this.activity.secondEnterTextLayout.getWidth(), this.activity.secondEnterTextLayout.getHeight(), Bitmap.Config.ARGB_8888);
                this.activity.secondEnterTextLayout.draw(new Canvas(Act_Main.cachedBitmap));
            } catch (Error | Exception e4) {
                e4.printStackTrace();
            }
        }
        this.progressDialog.dismiss();
    }
}
