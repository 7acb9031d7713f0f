/*
 * Proxy for a remote creator that hands out the map's delegates. Each call sends a transaction,
 * reads one binder from the reply and converts it. A null binder gives null, and a binder whose
 * local interface already implements the wanted type is used directly. Any other binder is wrapped
 * in the matching proxy class. The reply is recycled only after the binder has been read from it.
 */
package map.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.ObjectWrapper;
import internal.binder.BinderProxy;
import internal.binder.ParcelHelper;

public final class CreatorProxy extends BinderProxy implements ICreator {
    public CreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.ICreator");
    }

    public final IMapFragmentDelegate newMapFragmentDelegate(ObjectWrapper objectWrapper) throws RemoteException {
        Parcel data = obtainData();
        // The fragment-side wrapper travels as a strong binder and is the only argument of
        // transaction 2.
        ParcelHelper.writeStrongInterface(data, objectWrapper);
        Parcel reply = transactAndReadException(2, data);
        IMapFragmentDelegate delegate;
        IBinder binder = reply.readStrongBinder();
        if (binder == null) {
            delegate = null;
        } else {
            // queryLocalInterface returns an object only when the binder's implementation lives in
            // this process, which avoids a needless proxy round trip.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IMapFragmentDelegate");
            delegate = local instanceof IMapFragmentDelegate ? (IMapFragmentDelegate) local : new MapFragmentDelegateProxy(binder);
        }
        reply.recycle();
        return delegate;
    }

    public final ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() throws RemoteException {
        Parcel data = obtainData();
        Parcel reply = transactAndReadException(4, data);
        ICameraUpdateFactoryDelegate factory;
        IBinder binder = reply.readStrongBinder();
        if (binder == null) {
            factory = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            // Same three-way conversion as above, here with CameraUpdateFactoryDelegateProxy as
            // the remote fallback.
            factory = local instanceof ICameraUpdateFactoryDelegate ? (ICameraUpdateFactoryDelegate) local : new CameraUpdateFactoryDelegateProxy(binder);
        }
        reply.recycle();
        return factory;
    }
}
