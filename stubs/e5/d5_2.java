// Stand-in for an ads SDK internal (not served by any registry): the ID3 frame reader.
package e5;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class d5_2 {

    /**
     * Undoes unsynchronization (0xFF 0x00 becomes 0xFF) in the length bytes from the buffer's
     * position, and returns their new length.
     */
    public static int d(tq1 buffer, int length) {
        byte[] data = buffer.a;
        for (int i = buffer.b; i + 1 < buffer.b + length; i++) {
            if ((data[i] & 0xFF) == 0xFF && data[i + 1] == 0) {
                System.arraycopy(data, i + 2, data, i + 1, buffer.b + length - i - 2);
                length--;
            }
        }
        return length;
    }

    /**
     * Whether the frame headers from the buffer's position fit in the tag; the position stays.
     */
    public static boolean j(tq1 buffer, int majorVersion, int frameHeaderSize, boolean unsignedFrameSizes) {
        int start = buffer.b;
        try {
            while (buffer.c - buffer.b >= frameHeaderSize) {
                long[] header = header(buffer, majorVersion);
                if (header[0] == 0 && header[1] == 0 && header[2] == 0) {
                    return true;
                }
                long size = size(header[1], majorVersion, unsignedFrameSizes);
                if (size < 0 || size > buffer.c - buffer.b) {
                    return false;
                }
                buffer.k((int) size);
            }
            return true;
        } finally {
            buffer.j(start);
        }
    }

    /**
     * Reads one frame and moves past it. Padding, which fills the rest of the tag, gives null.
     */
    public static e5_2 e(int majorVersion, tq1 buffer, boolean unsignedFrameSizes, int frameHeaderSize, b5_2 framePredicate) {
        String id = new String(buffer.a, buffer.b, majorVersion == 2 ? 3 : 4, StandardCharsets.ISO_8859_1);
        long[] header = header(buffer, majorVersion);
        if (header[0] == 0 && header[1] == 0 && header[2] == 0) {
            buffer.j(buffer.c);
            return null;
        }
        int size = (int) size(header[1], majorVersion, unsignedFrameSizes);
        byte[] data = Arrays.copyOfRange(buffer.a, buffer.b, buffer.b + size);
        buffer.k(size);
        return new e5_2(id, data);
    }

    /**
     * Id, size and flags: 4, 4 and 2 bytes from version 3, 3, 3 and none in version 2.
     */
    private static long[] header(tq1 buffer, int majorVersion) {
        if (majorVersion == 2) {
            return new long[]{buffer.z(), buffer.z(), 0};
        }
        return new long[]{buffer.s() & 0xFFFFFFFFL, buffer.s() & 0xFFFFFFFFL, buffer.x() << 8 | buffer.x()};
    }

    /**
     * Version 4 sizes are synchsafe, seven bits a byte, unless unsignedFrameSizes; -1 when such a
     * size has a high bit set.
     */
    private static long size(long size, int majorVersion, boolean unsignedFrameSizes) {
        if (majorVersion != 4 || unsignedFrameSizes) {
            return size;
        }
        if ((size & 0x80808080L) != 0) {
            return -1;
        }
        return (size & 0x7F) | (size >> 8 & 0x7F) << 7 | (size >> 16 & 0x7F) << 14 | (size >> 24 & 0x7F) << 21;
    }
}
