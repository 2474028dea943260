package touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import app.jallatia.StickerView;

/**
 * Drags a sticker. A touch selects it and is reported to its listener; a move shifts it by the
 * finger's travel, divided by the canvas zoom so it follows the finger on screen.
 */
public final class StickerTouchHandler implements View.OnTouchListener {

    /**
     * What the handler needs from the sticker it moves.
     */
    public interface TouchCallback {
        void setBorderVisibility(boolean borderVisible);

        float getParentScale();
    }

    public final StickerView sticker;
    public TouchCallback callback;
    public float downRawX, downRawY, startX, startY;

    public StickerTouchHandler(StickerView sticker) {
        this.sticker = sticker;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = view.getX();
                startY = view.getY();
                callback.setBorderVisibility(true);
                if (sticker.listener != null) {
                    sticker.listener.onTouchDown(view);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float scale = callback.getParentScale();
                view.setX(startX + (event.getRawX() - downRawX) / scale);
                view.setY(startY + (event.getRawY() - downRawY) / scale);
                if (sticker.listener != null) {
                    sticker.listener.onTouchMove(view);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (sticker.listener != null) {
                    sticker.listener.onTouchUp(view);
                }
                break;
        }
        return true;
    }
}
