// Stand-in for an ads SDK internal (not served by any registry): a builder of an int list.
package e5;

import java.util.Arrays;

public class t2_2 {
    public int[] values = new int[0];

    public void a(int value) {
        values = Arrays.copyOf(values, values.length + 1);
        values[values.length - 1] = value;
    }

    public Object b() {
        return new m4_2(values.clone());
    }
}
