// Stand-in for Play services' reply reader (not served by any registry): reads the wrapper binder the call returned.
package remote;

import android.os.IBinder;
import android.os.Parcel;

import dynamic.ObjectWrapper;

public final class WrapperReader {

    public static ObjectWrapper read(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null || binder instanceof ObjectWrapper) {
            return (ObjectWrapper) binder;
        }
        return new ObjectWrapper(binder);
    }
}
