// Stand-in for Play services' parcel helper (not served by any registry).
package ipc;

import android.os.IBinder;
import android.os.Parcel;

public final class ParcelHelper {

    public static void writeInterface(Parcel parcel, IBinder binder) {
        parcel.writeStrongBinder(binder);
    }
}
