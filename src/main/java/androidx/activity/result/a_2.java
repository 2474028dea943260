package androidx.activity.result;

/**
 * R8 helpers of the app's own, placed in this package.
 */
public final class a_2 {

    /**
     * (a - b) * c + d: with a = end, b = d = start and c = fraction, a linear interpolation.
     */
    public static float a(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static StringBuilder b(String text) {
        return new StringBuilder(text);
    }
}
