// Stand-in for the ad manager's off-main-thread banner load.
package admanager;

import adkit.BaseAdRequest;

public final class BannerLoadRunnable implements Runnable {
    public final ManagerBannerView view;
    public final BaseAdRequest request;

    public BannerLoadRunnable(ManagerBannerView view, BaseAdRequest request, int attempt) {
        this.view = view;
        this.request = request;
    }

    @Override
    public void run() {
        view.controller.load(request.data);
    }
}
