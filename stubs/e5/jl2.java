// Stand-in for an ads SDK internal (not served by any registry): a constant.
package e5;

public final class jl2 {
    public static int U;
}
