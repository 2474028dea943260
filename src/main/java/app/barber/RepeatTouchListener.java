/*
 * Turns press-and-hold into repeated clicks. Touch down fires the listener at once, then after
 * initialDelay ms the inner runnable repeats it every repeatInterval ms until up or cancel.
 * pressedView carries the touched view to both the runnable and the release branch.
 */
package app.barber;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
public final class RepeatTouchListener implements View.OnTouchListener {
    public View pressedView;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the listener must
     * be built on a looper thread.
     */
    public Handler handler = new Handler();
    public RepeatRunnable repeatRunnable = new RepeatRunnable();
    public int initialDelay;
    public final int repeatInterval;
    public final View.OnClickListener clickListener;

    public RepeatTouchListener(int initialDelay, int repeatInterval, View.OnClickListener clickListener) {
        if (initialDelay < 0 || repeatInterval < 0) {
            throw new IllegalArgumentException("negative interval");
        }

        this.initialDelay = initialDelay;
        this.repeatInterval = repeatInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Clearing first leaves at most one repeat chain pending if a new down arrives
                // before an up.
                handler.removeCallbacks(repeatRunnable);
                handler.postDelayed(repeatRunnable, initialDelay);
                pressedView = view;
                view.setPressed(true);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(repeatRunnable);
                pressedView.setPressed(false);
                pressedView = null;
                return true;
            default:
                break;
        }
        return false;
    }

    // Re-posts itself and repeats the click while the view stays pressed.
    final class RepeatRunnable implements Runnable {
        @Override
        public void run() {
            // The next run is posted before the click, so each run keeps the chain alive until an
            // up or cancel removes it.
            handler.postDelayed(this, repeatInterval);
            clickListener.onClick(pressedView);
        }
    }
}
