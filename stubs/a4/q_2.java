// Stand-in for an ads SDK internal (not served by any registry): the holder of the display utilities.
package a4;

public final class q_2 {
    public static final q_2 f = new q_2();
    public final e4.f_2 a = new e4.f_2();
}
