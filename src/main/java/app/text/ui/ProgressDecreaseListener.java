/*
 * Lowers the shadow size seek bar by 2 on each click. SeekBar clamps the value, so a click at
 * progress 1 gives 0 rather than -1.
 */
package app.text.ui;

import android.view.View;

import com.calnodor.Act_Text;

public final class ProgressDecreaseListener implements View.OnClickListener {
    public final Act_Text activity;

    public ProgressDecreaseListener(Act_Text activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.shadowSizeSeekBar.setProgress(this.activity.shadowSizeSeekBar.getProgress() - 2);
    }
}
