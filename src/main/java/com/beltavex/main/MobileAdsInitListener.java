/*
 * Passed to MobileAds.initialize by Act_Main; completion triggers nothing.
 */
package com.beltavex.main;

import adinit.InitListener;

public final class MobileAdsInitListener implements InitListener {
    @Override // adinit.InitListener
    public final void onInitDone() {
    }
}
