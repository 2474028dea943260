// Stand-in for the consent platform's ConsentInformation: with no consent service, ads can't be requested.
package j5;

public final class f1_2 {
    public final Object c = new Object();
    public boolean d;
    public final k1_2 b = new k1_2();

    /**
     * canRequestAds.
     */
    public boolean a() {
        return false;
    }
}
