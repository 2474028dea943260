// Stand-in for an ads SDK internal (not served by any registry): the shared app settings; l(boolean) records whether they are still current.
package app.ads;

public final class j1_2 {

    public static final class Settings {
        public String e = "";
    }

    public final Settings settings = new Settings();
    public boolean current = true;

    public Settings f() {
        return settings;
    }

    public void l(boolean current) {
        this.current = current;
    }
}
