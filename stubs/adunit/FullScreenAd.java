// Stand-in for the ads SDK's interstitial ad: a service with no ad to give, so every load fails.
package adunit;

import android.app.Activity;
import android.content.Context;

import aderror.LoadFailure;

public final class FullScreenAd {

    /**
     * Told when a shown ad closes or can't be shown.
     */
    public interface Callback {
        void onDismissed();

        void onShowFailed();
    }

    public Callback callback;

    public static void load(Context context, String adUnitId, AdParams params, AdLoadCallback loadCallback) {
        loadCallback.onFailed(new LoadFailure("No ad to show"));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
    }
}
