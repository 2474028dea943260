/*
 * Initialisation listener whose completion callback does nothing.
 */
package com.beltavex.main;

import adinit.InitListener;

public final class EmptyAdListener implements InitListener {
    @Override // adinit.InitListener
    public final void onInitDone() {
    }
}
