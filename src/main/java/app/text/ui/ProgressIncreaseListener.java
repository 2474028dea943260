/*
 * Raises the shadow size seek bar by 2 on each click. SeekBar clamps the value, so with a maximum
 * of 100 a click at 99 gives 100.
 */
package app.text.ui;

import android.view.View;

import com.calnodor.Act_Text;

public final class ProgressIncreaseListener implements View.OnClickListener {
    public final Act_Text activity;

    public ProgressIncreaseListener(Act_Text activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.shadowSizeSeekBar.setProgress(this.activity.shadowSizeSeekBar.getProgress() + 2);
    }
}
