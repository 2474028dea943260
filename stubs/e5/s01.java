// Stand-in for an ads SDK internal (not served by any registry): a failure with its code.
package e5;

public final class s01 extends Exception {
    public final int code;

    public s01(int code) {
        super("Error " + code);
        this.code = code;
    }
}
