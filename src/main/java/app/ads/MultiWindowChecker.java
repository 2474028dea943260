/*
 * Decides whether an activity is in multi-window mode, behind feature flags read through
 * a4.s_2.d.c. It uses the platform's own check when one flag allows it. Otherwise it compares the
 * configuration's screen size with the display's pixel metrics and reports multi-window when
 * either dimension differs by more than a tolerance that scales with screen density.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import e5.rp;

@TargetApi(24)
public class MultiWindowChecker extends s1_2
{
	/**
	 * Checks if activity is in Android N multi-window mode.
	 *
	 * @param activity - The activity to check.
	 *
	 * @return true if activity is in multi-window mode.
	 */
	@Override
	public final boolean a(final Activity activity, final Configuration configuration) {
		// When the rp.n4 flag is off, multi-window mode is never reported.
		if (!((Boolean)a4.s_2.d.c.a(rp.n4)).booleanValue())
			return false;
		if (((Boolean)a4.s_2.d.c.a(rp.p4)).booleanValue())
			return activity.isInMultiWindowMode();
		final e4.f_2 util = a4.q_2.f.a;
		final int screenHeight = e4.f_2.r(activity, configuration.screenHeightDp);
		final int screenWidth = e4.f_2.r(activity, configuration.screenWidthDp);
		final DisplayMetrics metrics = z3.r_2.C.c.L((WindowManager)activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		final int heightPixels = metrics.heightPixels;
		final int widthPixels = metrics.widthPixels;
		int statusBarHeight = 0;
		// getIdentifier returns 0 when no such resource exists, so the status bar height then
		// stays 0.
		final int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (identifier > 0)
			statusBarHeight = activity.getResources().getDimensionPixelSize(identifier); 
		final double density = activity.getResources().getDisplayMetrics().density;
		// For example, a density of 2.0 gives Math.round(2.5) = 3, so the tolerance is three times
		// the configured rp.l4 value.
		final int tolerance = (int)Math.round(density + 0.5) * (int)a4.s_2.d.c.a(rp.l4);
		// The status bar height is added to the configuration height before the height comparison;
		// the width is compared unchanged.
		return Math.abs(heightPixels - (screenHeight + statusBarHeight)) > tolerance
				? true
				: (Math.abs(widthPixels - screenWidth) > tolerance);
	}

}
