// Stand-in for an ads SDK internal (not served by any registry): a list of ints.
package e5;

public class m4_2 {
    public final int[] values;

    public m4_2(int[] values) {
        this.values = values;
    }

    public int b() {
        return values.length;
    }

    public int a(int index) {
        return values[index];
    }
}
