package screen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.beltavex.main.Act_Main;

/**
 * A touch on the bare canvas closes the sub panels and deselects, as a click on relMain does.
 * Touches on a sticker never get here, since the sticker takes them first.
 */
public final class MainTouchListener implements View.OnTouchListener {
    public final Act_Main activity;

    public MainTouchListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideSubPanel();
        }
        return true;
    }
}
