// Stand-in for an ads SDK internal (not served by any registry): the ID3 frame reader; the stand-in decodes no frames.
package e5;

public final class d5_2 {

    public static int d(tq1 buffer, int length) {
        return length;
    }

    public static boolean j(tq1 buffer, int majorVersion, int frameHeaderSize, boolean unsignedFrameSizes) {
        return true;
    }

    public static e5_2 e(int majorVersion, tq1 buffer, boolean unsignedFrameSizes, int frameHeaderSize, b5_2 framePredicate) {
        buffer.j(buffer.c);
        return null;
    }
}
