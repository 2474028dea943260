// Stand-in for an ads SDK internal (not served by any registry): a byte array read from position b up to limit c.
package e5;

public class tq1 {
    public byte[] a;
    public int b;
    public int c;

    public tq1(int length) {
        this(new byte[length], length);
    }

    public tq1(byte[] data, int limit) {
        this.a = data;
        this.c = limit;
    }

    public void j(int position) {
        b = position;
    }

    public void k(int count) {
        b += count;
    }

    public void i(int limit) {
        c = limit;
    }

    public int x() {
        return a[b++] & 0xFF;
    }

    public int z() {
        return (x() << 16) | (x() << 8) | x();
    }

    public int s() {
        return (x() << 24) | (x() << 16) | (x() << 8) | x();
    }

    /**
     * A size stored in four bytes of seven bits each.
     */
    public int w() {
        return (x() << 21) | (x() << 14) | (x() << 7) | x();
    }
}
