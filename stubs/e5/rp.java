// Stand-in for an ads SDK internal (not served by any registry): flags with their defaults.
package e5;

import config.ConfigFlag;

public final class rp {
    public static final ConfigFlag n4 = new ConfigFlag(Boolean.TRUE);
    public static final ConfigFlag p4 = new ConfigFlag(Boolean.FALSE);
    public static final ConfigFlag l4 = new ConfigFlag(10);
    public static final ConfigFlag V9 = new ConfigFlag(Boolean.FALSE);
    public static final ConfigFlag t1 = new ConfigFlag(Boolean.FALSE);
    public static final ConfigFlag C1 = new ConfigFlag(Boolean.FALSE);
}
