// Stand-in for the consent platform's ConsentDebugSettings and its builder.
package u6;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    public static final class a_3 {
        public final List<String> a = new ArrayList<>();

        public a_3(Context context) {
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
