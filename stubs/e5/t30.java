// Stand-in for an ads SDK internal (not served by any registry): the ad service client.
package e5;

import android.os.ParcelFileDescriptor;

public class t30 {

    public void T(ParcelFileDescriptor descriptor) {
    }

    public void U(Object error) {
    }
}
