package screen;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;

import com.beltavex.main.Act_Main;

import imaging.BitmapHelper;

/**
 * Decodes the picture CropActivity chose, crops it and fits it to the work area, then dismisses
 * the dialog, whose DismissListener shows it.
 */
public final class LoadImageRunnable implements Runnable {
    public final Act_Main activity;
    public final String imagePath;
    public final ProgressDialog progressDialog;

    public LoadImageRunnable(Act_Main activity, String imagePath, ProgressDialog progressDialog) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        try {
            // The path is uri:left:top:width:height, with the crop as fractions of the picture. The
            // Uri holds ':' itself, so the four values are read from the right.
            float[] crop = new float[4];
            int end = imagePath.length();
            for (int i = 3; i >= 0; i--) {
                int colon = imagePath.lastIndexOf(':', end - 1);
                crop[i] = Float.parseFloat(imagePath.substring(colon + 1, end));
                end = colon;
            }
            Bitmap picture = BitmapHelper.load(Uri.parse(imagePath.substring(0, end)), activity);
            int left = Math.round(crop[0] * picture.getWidth());
            int top = Math.round(crop[1] * picture.getHeight());
            int width = Math.min(Math.round(crop[2] * picture.getWidth()), picture.getWidth() - left);
            int height = Math.min(Math.round(crop[3] * picture.getHeight()), picture.getHeight() - top);
            Bitmap cropped = Bitmap.createBitmap(picture, left, top, width, height);
            activity.currentBitmap = BitmapHelper.scaleTo(cropped, (int) activity.screenWidth, (int) activity.workHeight);
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        // Dismissed whether or not loading worked; off the UI thread the dialog posts it there.
        progressDialog.dismiss();
    }
}
