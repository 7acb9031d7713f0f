/*
 * Client-side proxy that asks a remote camera-update factory for camera updates. Each method
 * writes its arguments into a data parcel, sends it under its own transaction code and turns the
 * binder in the reply into an ObjectWrapper through readWrapper.
 */
package map.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;
import internal.binder.BinderProxy;
import internal.binder.ParcelHelper;

public final class CameraUpdateFactoryDelegateProxy extends BinderProxy implements ICameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, latLng);
        return readWrapper(transactAndReadException(8, data));
    }

    @Override
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, latLng);
        // The float follows the LatLng, so this write order is the order the remote side reads.
        data.writeFloat(zoom);
        return readWrapper(transactAndReadException(9, data));
    }

    // The reply holds the camera update's wrapper binder.
    private static ObjectWrapper readWrapper(Parcel reply) {
        ObjectWrapper wrapper = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
        // The wrapper is read before recycling, because a recycled parcel must not be read again.
        reply.recycle();
        return wrapper;
    }
}
