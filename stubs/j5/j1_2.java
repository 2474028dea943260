// Stand-in for the consent platform's consent-info update: there is no consent service to reach, so it always reports failure.
package j5;

import android.app.Activity;

import r0.b_2;
import u6.e_2;
import u6.f_2;
import z6.g_2;

public final class j1_2 implements Runnable {
    public final b_2 failureListener;

    public j1_2(k1_2 loader, Activity activity, e_2 params, g_2 successListener, b_2 failureListener) {
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        failureListener.onConsentInfoUpdateFailure(new f_2("No consent service"));
    }
}
