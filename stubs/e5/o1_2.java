// Stand-in for an ads SDK internal (not served by any registry): an input read ahead by peeking.
package e5;

public class o1_2 implements x1_2 {
    public final byte[] data;
    public int peekPosition;

    public o1_2(byte[] data) {
        this.data = data;
    }

    public void D(byte[] target, int offset, int length, boolean allowEndOfInput) {
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
    }

    public void f(int length, boolean allowEndOfInput) {
        peekPosition += length;
    }

    @Override
    public void i() {
        peekPosition = 0;
    }
}
