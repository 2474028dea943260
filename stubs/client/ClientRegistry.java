// Stand-in for the ads SDK's client registry.
package client;

import config.ClientUtil;

public final class ClientRegistry {
    public static final ClientUtil util = new ClientUtil();
}
