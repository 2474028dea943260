/*
 * Sizes the second text layout as a square whose side is the first layout's shorter side minus the
 * marge3 dimension, then requests a new layout pass.
 */
package app.text.ui;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;
import com.calnodor.Act_Text;

public final class ViewSizeUpdater implements Runnable {
    public final Act_Text activity;

    public ViewSizeUpdater(Act_Text activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int width;
        int height;
        if (this.activity.enterTextLayout.getHeight() > this.activity.enterTextLayout.getWidth()) {
            width = this.activity.enterTextLayout.getWidth() - ((int) this.activity.getResources().getDimension(R.dimen.marge3));
            height = this.activity.enterTextLayout.getWidth();
        } else {
            width = this.activity.enterTextLayout.getHeight() - ((int) this.activity.getResources().getDimension(R.dimen.marge3));
            height = this.activity.enterTextLayout.getHeight();
        }
        // Both branches leave dimension equal to width. For example, a layout 1080 wide and 1500
        // tall with marge3 at 40 px gives 1040 by 1040.
        int dimension = height - ((int) this.activity.getResources().getDimension(R.dimen.marge3));
        this.activity.secondEnterTextLayout.getLayoutParams().height = width;
        this.activity.secondEnterTextLayout.getLayoutParams().width = dimension;
        // Editing LayoutParams in place has no effect until requestLayout runs.
        this.activity.secondEnterTextLayout.requestLayout();
    }
}
