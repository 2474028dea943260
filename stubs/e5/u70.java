// Stand-in for an ads SDK internal (not served by any registry): an error message.
package e5;

public final class u70 {
    public final String message;

    public u70(String message) {
        this.message = message;
    }
}
