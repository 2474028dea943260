// Stand-in for the ads SDK's client configuration; each flag reads as its default.
package shared;

import config.ConfigFlag;

public final class ClientConfig {
    public static final ClientConfig instance = new ClientConfig();

    public static final class Flags {
        public Object get(ConfigFlag flag) {
            return flag.value();
        }
    }

    public final Flags flags = new Flags();
}
