// Stand-in for an ads SDK internal (not served by any registry): one ID3 frame, its id and its bytes.
package e5;

public class e5_2 {
    public final String id;
    public final byte[] data;

    public e5_2(String id, byte[] data) {
        this.id = id;
        this.data = data;
    }
}
