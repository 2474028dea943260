// Stand-in for the consent platform's FormError.
package u6;

public final class f_2 {
    public final String message;

    public f_2(String message) {
        this.message = message;
    }
}
