// Stand-in for an ads SDK internal (not served by any registry): a view callback.
package z3;

import android.view.View;

public interface f_2 {
    void b(View view);
}
