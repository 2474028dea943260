// Stand-in for the user-messaging (consent) platform's entry point, UserMessagingPlatform.
package j5;

import android.content.Context;

public final class a_2 {

    public static a_2 m(Context context) {
        return new a_2();
    }

    /**
     * The consent information.
     */
    public f1_2 s() {
        return new f1_2();
    }
}
