// Stand-in for the ads SDK's interstitial load callback.
package adunit;

import aderror.LoadFailure;

public interface AdLoadCallback {
    void onLoaded(Object ad);

    void onFailed(LoadFailure failure);
}
