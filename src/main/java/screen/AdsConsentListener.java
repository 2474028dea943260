package screen;

import com.beltavex.main.Act_Main;
import com.beltavex.main.MobileAdsInitListener;
import com.google.android.gms.ads.MobileAds;
import com.talsarix.operate.barber.shop.hair.beard.mustache.ConsentManager;

import u6.f_2;

/**
 * Once consent gathering ends, initialises the ads SDK and requests an interstitial, as onCreate
 * does, but only while the consent information allows requests.
 */
public final class AdsConsentListener implements ConsentManager.LoadCallback {
    public final Act_Main activity;

    public AdsConsentListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onFormLoaded(f_2 form) {
        if (activity.adHelper.canRequestAds()) {
            MobileAds.initialize(activity, new MobileAdsInitListener());
            activity.loadInterstitialAd();
        }
    }
}
