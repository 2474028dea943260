/*
 * Blends two packed ARGB ints for value animators. Each colour channel is scaled to 0..1, raised
 * to the power 2.2, lerped, then raised to 1/2.2 and repacked, while alpha is lerped directly.
 */
package app.animation;

import android.animation.TypeEvaluator;

// Interpolates ARGB colours with the RGB channels in linear (gamma 2.2) space.
public final class GammaArgbEvaluator implements TypeEvaluator {
    public static final GammaArgbEvaluator instance = new GammaArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startColor = (Integer) startValue;
        int startAlpha = (startColor >> 24) & 255;
        float startAlphaFraction = startAlpha / 255.0f;
        int endColor = (Integer) endValue;
        float startRed = (float) Math.pow(((startColor >> 16) & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((startColor >> 8) & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((startColor & 255) / 255.0f, 2.2d);
        int endAlpha = (endColor >> 24) & 255;
        float endRed = (float) Math.pow(((endColor >> 16) & 255) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((endColor >> 8) & 255) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow((endColor & 255) / 255.0f, 2.2d);
        float alpha = Interpolators.lerp(startAlphaFraction, endAlpha / 255.0f, fraction);
        // 0.4545... is 1/2.2, which undoes the earlier power. For example, black to white at
        // fraction 0.5 gives linear 0.5, then 0.5^(1/2.2) ≈ 0.730, and ×255 rounds to 186 rather
        // than the 128 a plain lerp would give.
        float interpolatedRed = (float) Math.pow(Interpolators.lerp(startRed, endRed, fraction), 0.45454545454545453d);
        float interpolatedGreen = (float) Math.pow(Interpolators.lerp(startGreen, endGreen, fraction), 0.45454545454545453d);
        float interpolatedBlue = (float) Math.pow(Interpolators.lerp(startBlue, endBlue, fraction), 0.45454545454545453d);
        // Shifting alpha to bit 24 makes the result negative for alpha ≥ 128, which is the normal
        // signed form of an ARGB int.
        return (((Math.round(interpolatedRed * 255.0f) << 16) | (Math.round(alpha * 255.0f) << 24)) | (Math.round(interpolatedGreen * 255.0f) << 8)) | Math.round(interpolatedBlue * 255.0f);
    }
}
