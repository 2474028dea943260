// Stand-in for an ads SDK internal (not served by any registry): the multi-window check base.
package app.ads;

import android.app.Activity;
import android.content.res.Configuration;

public abstract class s1_2 {
    public abstract boolean a(Activity activity, Configuration configuration);
}
