/*
 * Shared stateless interpolator instances plus two float helpers that map an animation fraction
 * onto a value range.
 */
package app.animation;

import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class Interpolators {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final AnticipateInterpolator anticipateInterpolator = new AnticipateInterpolator();
    public static final BounceInterpolator bounceInterpolator = new BounceInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float startValue, float endValue, float fraction) {
        // Fraction 0 returns startValue and 1 returns endValue, while fractions outside 0..1
        // extrapolate beyond the two values.
        return (endValue - startValue) * fraction + startValue;
    }

    public static float clampedLerp(float startValue, float endValue, float startFraction, float endFraction, float currentFraction) {
        if (currentFraction < startFraction) {
            return startValue;
        } else {
            // The fraction window is rescaled to 0..1 before lerping. For example, values 0..10
            // over window 0.2..0.6 at 0.4 give (0.4-0.2)/0.4 = 0.5, so 5; anything before 0.2
            // holds 0 and anything after 0.6 holds 10.
            return currentFraction > endFraction ? endValue : lerp(startValue, endValue, (currentFraction - startFraction) / (endFraction - startFraction));
        }
    }
}
