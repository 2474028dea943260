// Stand-in for an ads SDK internal (not served by any registry): an ID3 tag header.
package e5;

public class c5_2 {
    public int a;
    public boolean b;
    public int c;

    public c5_2(int majorVersion, boolean unsynchronized, int framesSize) {
        this.a = majorVersion;
        this.b = unsynchronized;
        this.c = framesSize;
    }
}
