// Stand-in for the ads SDK's flag registry.
package config;

import android.content.Context;

public final class ConfigFlags {
    public static final ConfigFlag bannerLoadOffMainThread = new ConfigFlag(Boolean.FALSE);

    public static void init(Context context) {
    }
}
