package map.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;
import internal.binder.BinderProxy;
import internal.binder.ParcelHelper;

/**
 * Proxy for the remote creator. Transaction codes 2 and 4 must match the remote side's numbering.
 */
public final class CreatorProxy extends BinderProxy implements ICreator {
    public CreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICreator");
    }

    public final IMapFragmentDelegate newMapFragmentDelegate(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = obtainData();
        // The wrapper goes across as a binder, so the remote side can call back into it.
        ParcelHelper.writeStrongInterface(data, objectWrapper);
        Parcel reply = transactAndReadException(2, data);
        IMapFragmentDelegate mapFragmentDelegateProxy;
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder in the reply is returned as null, and callers must check for it.
        if (readStrongBinder == null) {
            mapFragmentDelegateProxy = null;
        } else {
            // An in-process binder is used directly, with no proxy marshalling.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
            mapFragmentDelegateProxy = queryLocalInterface instanceof IMapFragmentDelegate ? (IMapFragmentDelegate) queryLocalInterface : new MapFragmentDelegateProxy(readStrongBinder);
        }
        // The reply is recycled only after the binder has been read out of it.
        reply.recycle();
        return mapFragmentDelegateProxy;
    }

    public final ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() throws RemoteException {
        Parcel data = obtainData();
        // This request carries no arguments of its own.
        Parcel reply = transactAndReadException(4, data);
        ICameraUpdateFactoryDelegate cameraUpdateFactoryDelegateProxy;
        IBinder readStrongBinder = reply.readStrongBinder();
        if (readStrongBinder == null) {
            cameraUpdateFactoryDelegateProxy = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            cameraUpdateFactoryDelegateProxy = queryLocalInterface instanceof ICameraUpdateFactoryDelegate ? (ICameraUpdateFactoryDelegate) queryLocalInterface : new CameraUpdateFactoryDelegateProxy(readStrongBinder);
        }
        reply.recycle();
        return cameraUpdateFactoryDelegateProxy;
    }
}
