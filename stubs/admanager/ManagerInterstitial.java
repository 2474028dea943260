// Stand-in for the ad manager's interstitial: a service with no ad to give, so every load fails.
package admanager;

import android.app.Activity;
import android.content.Context;

public final class ManagerInterstitial {

    public abstract static class LoadCallback {
        public abstract void onAdLoaded(ManagerInterstitial ad);

        public abstract void onAdFailedToLoad();
    }

    public static void load(Context context, String adUnitId, ManagerAdRequest request, LoadCallback callback) {
        callback.onAdFailedToLoad();
    }

    public void show(Activity activity) {
    }
}
