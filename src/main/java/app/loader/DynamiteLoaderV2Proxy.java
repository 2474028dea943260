/*
 * Binder proxy for the second loader interface named in its constructor. Both calls write wrapper,
 * module name, version and fallback wrapper in that order and read the reply back as an
 * ObjectWrapper.
 */
package app.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;
import ipc.BaseProxy;
import ipc.ParcelHelper;
import remote.WrapperReader;

public final class DynamiteLoaderV2Proxy extends BaseProxy {
    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    public final ObjectWrapper loadModuleV2(ObjectWrapper wrapper, String moduleName, int version, ObjectWrapper fallback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelHelper.writeInterface(parcel, fallback);
        // loadModuleV2 and loadModuleWithFallback build identical parcels. Only the transaction
        // code, 2 here and 3 below, decides which remote method runs.
        return WrapperReader.read(transact(2, parcel));
    }

    public final ObjectWrapper loadModuleWithFallback(ObjectWrapper wrapper, String moduleName, int version, ObjectWrapper fallback) throws RemoteException {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(version);
        ParcelHelper.writeInterface(parcel, fallback);
        return WrapperReader.read(transact(3, parcel));
    }
}
