// Stand-in for the Google Mobile Ads SDK entry point (not served by any registry): initialisation completes at once, with no ads behind it.
package com.google.android.gms.ads;

import android.content.Context;

import adkit.RequestSettings;

public final class MobileAds {

    public static void initialize(Context context, adinit.InitListener listener) {
        listener.onInitDone();
    }

    public static void initialize(Context context, init.InitializationListener listener) {
        listener.onComplete();
    }

    public static void setRequestConfiguration(RequestSettings settings) {
    }
}
