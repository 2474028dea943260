/*
 * Passes a click to the sticker's listener as onDuplicate, with the sticker itself as argument,
 * and does nothing while no listener is set.
 */
package app.jallatia;

import android.view.View;

public final class DuplicateClickListener implements View.OnClickListener {
    public final StickerView sticker;

    public DuplicateClickListener(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    public void onClick(View view) {
        if (sticker.listener != null) {
            sticker.listener.onDuplicate(sticker);
        }
    }
}
