// Stand-in for an ads SDK internal (not served by any registry): the ad service client.
package e5;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

public class t30 {

    public void T(ParcelFileDescriptor descriptor) throws RemoteException {
    }

    public void U(Object error) throws RemoteException {
    }
}
