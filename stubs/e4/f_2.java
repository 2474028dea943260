// Stand-in for an ads SDK internal (not served by any registry): display utilities.
package e4;

import android.content.Context;
import android.util.TypedValue;

public final class f_2 {

    /**
     * dp to pixels.
     */
    public static int r(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
