/*
 * Records each interstitial load result on the MyCreation it was built with: a successful load
 * stores the ad in interstitialAd, and a failed one clears it to null.
 */
package utils;

import admanager.ManagerInterstitial;

import com.talsarix.operate.barber.shop.hair.beard.mustache.MyCreation;

/**
 * Keeps the loaded interstitial in MyCreation, or null when none loaded.
 */
public final class InterstitialLoadCallback extends ManagerInterstitial.LoadCallback {
    public final MyCreation activity;

    public InterstitialLoadCallback(MyCreation activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(ManagerInterstitial ad) {
        activity.interstitialAd = ad;
    }

    @Override
    public final void onAdFailedToLoad() {
        activity.interstitialAd = null;
    }
}
