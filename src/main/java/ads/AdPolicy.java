package ads;

import android.content.Context;

import com.talsarix.operate.barber.shop.hair.beard.mustache.UniLoaders;

import utils.NetworkUtils;

/**
 * Ads are shown only when online and while UniLoaders.enabled is set, as MyCreation does.
 */
public final class AdPolicy {

    public static boolean shouldShowAds(Context context) {
        return UniLoaders.enabled && NetworkUtils.isConnected(context);
    }
}
