/*
 * Proxy for a remote map-fragment delegate whose one call, getMapAsync, sends the ready callback's
 * binder as transaction 12.
 */
package map.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import internal.binder.BinderProxy;
import internal.binder.ParcelHelper;

public final class MapFragmentDelegateProxy extends BinderProxy implements IMapFragmentDelegate {
    public MapFragmentDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }

    @Override
    public final void getMapAsync(IOnMapReadyCallback callback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, callback);
        // The call returns void, so nothing is read from the reply here.
        transactAndReadExceptionReturnVoid(12, data);
    }
}
