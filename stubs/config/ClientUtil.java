// Stand-in for the ads SDK's client utilities.
package config;

public final class ClientUtil {
}
