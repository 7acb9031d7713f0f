/*
 * Client-side handle on a marker that forwards its position, equality and hash to the marker
 * delegate through binder transactions. The delegate must be a MarkerDelegateProxy, since each
 * method casts it before calling. A RemoteException is rethrown as the unchecked
 * RemoteMarkerException, so equals and hashCode keep their plain signatures.
 */
package map.model;

import android.os.Parcel;
import android.os.RemoteException;

import common.internal.CommonUtils;
import internal.binder.IMarkerDelegate;
import internal.binder.MarkerDelegateProxy;
import internal.binder.ParcelHelper;

import com.google.android.gms.maps.model.LatLng;

public final class Marker {

    public final IMarkerDelegate delegate;

    public Marker(IMarkerDelegate markerDelegate) {
        CommonUtils.checkNotNull(markerDelegate);
        this.delegate = markerDelegate;
    }

    public final LatLng getPosition() {
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) this.delegate;
            Parcel reply = proxy.transactAndReadException(4, proxy.obtainData());
            // The position is parsed straight from the reply and read before the reply is
            // recycled.
            LatLng latLng = ParcelHelper.createParcelable(reply, LatLng.CREATOR);
            reply.recycle();
            return latLng;
        } catch (RemoteException e) {
            throw new RemoteMarkerException(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Marker)) {
            return false;
        }
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) this.delegate;
            Parcel data = proxy.obtainData();
            // Equality is decided remotely: the other marker's delegate is sent as a binder, and a
            // nonzero reply int means equal.
            ParcelHelper.writeStrongInterface(data, ((Marker) obj).delegate);
            Parcel reply = proxy.transactAndReadException(16, data);
            boolean equal = reply.readInt() != 0;
            reply.recycle();
            return equal;
        } catch (RemoteException e) {
            throw new RemoteMarkerException(e);
        }
    }

    @Override
    public final int hashCode() {
        try {
            MarkerDelegateProxy proxy = (MarkerDelegateProxy) this.delegate;
            // The hash is the int the remote side returns, so it comes from the same source that
            // decides equals.
            Parcel reply = proxy.transactAndReadException(17, proxy.obtainData());
            int hash = reply.readInt();
            reply.recycle();
            return hash;
        } catch (RemoteException e) {
            throw new RemoteMarkerException(e);
        }
    }
}
