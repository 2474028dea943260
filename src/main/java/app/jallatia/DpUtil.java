/*
 * Converts dp to whole pixels: at density 1.5, 3 dp gives 4.5, which rounds to 5.
 */
package app.jallatia;

import android.content.Context;

public final class DpUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
