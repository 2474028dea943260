// Stand-in for the ad manager's banner view: it never gets an ad, so it stays empty and hidden.
package admanager;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import adkit.BannerSize;

public final class ManagerBannerView extends FrameLayout {

    public static final class Controller {
        public void load(Object request) {
        }
    }

    public final Controller controller = new Controller();
    public String adUnitId;
    public BannerSize[] adSizes;

    public ManagerBannerView(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(BannerSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
