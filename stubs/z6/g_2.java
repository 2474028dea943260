// Stand-in for the consent platform's success listener that ConsentManager passes; the stand-in platform never succeeds, so it is never told.
package z6;

import com.talsarix.operate.barber.shop.hair.beard.mustache.ConsentManager;

public final class g_2 {

    public g_2(ConsentManager manager, ConsentManager.LoadCallback callback) {
    }
}
