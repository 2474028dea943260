// Stand-in for an ads SDK internal (not served by any registry): turns an error into what is sent to the ad service.
package app.ads;

public final class z {

    public static Object b(Throwable error) {
        return String.valueOf(error.getMessage());
    }
}
