package screen;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.beltavex.main.Act_Main;

/**
 * Shows the loaded picture and sizes the sticker canvas to it, because sticker positions are read
 * as pixels of currentBitmap.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Act_Main activity;

    public DismissListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Bitmap bitmap = activity.currentBitmap;
        // A picture that failed to load leaves the canvas empty.
        if (bitmap == null) {
            return;
        }
        activity.mainImage.setImageBitmap(bitmap);
        ViewGroup.LayoutParams params = activity.stickerCanvas.getLayoutParams();
        params.width = bitmap.getWidth();
        params.height = bitmap.getHeight();
        activity.stickerCanvas.setLayoutParams(params);
    }
}
