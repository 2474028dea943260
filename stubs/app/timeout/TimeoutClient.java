// Stand-in for the ads SDK's timeout client (not served by any registry).
package app.timeout;

public interface TimeoutClient {
    void onTimeout();
}
