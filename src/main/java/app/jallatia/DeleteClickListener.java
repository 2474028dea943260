/*
 * Click listener that takes the given sticker out of its parent view group, whichever view the
 * listener itself is set on.
 */
package app.jallatia;

import android.view.View;
import android.view.ViewGroup;

/**
 * Removes the sticker from the canvas.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final StickerView sticker;

    public DeleteClickListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        ((ViewGroup) sticker.getParent()).removeView(sticker);
    }
}
