// Stand-in for the consent platform's failure listener that ConsentManager passes: gathering ends with the error.
package r0;

import com.talsarix.operate.barber.shop.hair.beard.mustache.ConsentManager;

import u6.f_2;

public final class b_2 {
    public final ConsentManager.LoadCallback callback;

    public b_2(ConsentManager.LoadCallback callback) {
        this.callback = callback;
    }

    public void onConsentInfoUpdateFailure(f_2 error) {
        callback.onFormLoaded(error);
    }
}
