// Stand-in for the ads SDK's boolean flags.
package config;

public final class BooleanFlags {
    public static final ConfigFlag backgroundLoad = new ConfigFlag(Boolean.FALSE);
}
