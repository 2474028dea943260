// Stand-in for an ads SDK internal (not served by any registry): a built int list.
package e5;

public class of0 {
    public final m4_2 a;

    public of0(Object values) {
        this.a = (m4_2) values;
    }
}
