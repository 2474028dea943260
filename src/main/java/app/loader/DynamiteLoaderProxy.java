/*
 * Client-side binder proxy that sends loader calls over the interface descriptor passed to
 * BaseProxy. Each method fills a request parcel from obtainData(), sends it with transact under
 * its own transaction code, and turns the reply into an ObjectWrapper through WrapperReader. The
 * write order in each method is the wire format the remote side reads, so reordering, adding or
 * dropping a field breaks the call.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;
import ipc.BaseProxy;
import ipc.ParcelHelper;
import remote.WrapperReader;

public final class DynamiteLoaderProxy extends BaseProxy {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    public final ObjectWrapper loadModuleWithFallback(ObjectWrapper wrapper, String moduleName, int version, ObjectWrapper fallback) throws RemoteException {
        Parcel parcel = obtainData();
        // Wrappers go in as binder interfaces, not as plain values.
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelHelper.writeInterface(parcel, fallback);
        // loadModuleWithFallback uses code 8 and appends a second wrapper after the version;
        // getModuleContext and loadModule below send the same three fields under codes 4 and 2.
        return WrapperReader.read(transact(8, parcel));
    }

    public final ObjectWrapper getModuleContext(ObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        return WrapperReader.read(transact(4, parcel));
    }

    public final ObjectWrapper loadModuleWithVersion(ObjectWrapper wrapper, String moduleName, boolean flag, long value) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        // The parcel holds no boolean slot here, so the flag travels as the int 1 or 0, followed
        // by the long.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        return WrapperReader.read(transact(7, parcel));
    }

    public final ObjectWrapper loadModule(ObjectWrapper wrapper, String moduleName, int version) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        return WrapperReader.read(transact(2, parcel));
    }
}
