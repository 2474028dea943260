package androidx.appcompat.widget;

/**
 * R8 helper of the app's own, placed in this package.
 */
public final class c0_2 {

    public static String a(String text, int number) {
        return text + number;
    }
}
