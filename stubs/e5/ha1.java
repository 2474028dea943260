// Stand-in for an ads SDK internal (not served by any registry): a shared empty value.
package e5;

public final class ha1 {
    public static final Object a = new Object();
}
