// Stand-in for an ads SDK internal (not served by any registry): an input read ahead by peeking.
package e5;

import java.io.EOFException;

public class o1_2 implements x1_2 {
    public final byte[] data;
    public int peekPosition;

    public o1_2(byte[] data) {
        this.data = data;
    }

    /**
     * Copies the next bytes. Past the end of the data it ends with an EOFException, which, as in
     * the SDK, the method does not declare.
     */
    public void D(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (peekPosition + length > data.length) {
            o1_2.<RuntimeException>raise(new EOFException());
        }
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void raise(Throwable exception) throws T {
        throw (T) exception;
    }

    public void f(int length, boolean allowEndOfInput) {
        peekPosition += length;
    }

    @Override
    public void i() {
        peekPosition = 0;
    }
}
