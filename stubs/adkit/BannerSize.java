// Stand-in for the ads SDK's banner size, in dp.
package adkit;

public final class BannerSize {
    public static final BannerSize invalid = new BannerSize(-1, -1);

    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
