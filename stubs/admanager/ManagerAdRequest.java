// Stand-in for the ad manager's ad request and its builder.
package admanager;

import adkit.BaseAdRequest;

public final class ManagerAdRequest extends BaseAdRequest {

    public static final class Builder {
    }

    public ManagerAdRequest(Builder builder) {
    }
}
