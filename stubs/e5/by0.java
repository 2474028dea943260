// Stand-in for an ads SDK internal (not served by any registry): request settings.
package e5;

import android.os.Bundle;

public class by0 {
    public Bundle k = new Bundle();
}
