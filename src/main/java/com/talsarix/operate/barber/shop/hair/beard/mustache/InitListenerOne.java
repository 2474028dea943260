/*
 * Ignores the completion notice from MobileAds.initialize in MyCreation.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import init.InitializationListener;

public final class InitListenerOne implements InitializationListener {
    @Override
    public final void onComplete() {
    }
}
