/*
 * Receives the map-ready callback as a binder transaction. For code 1 it reads the map delegate's
 * binder, turns it into an IGoogleMapDelegate, wraps that in a GoogleMap and hands it to the
 * callback held by this object, which must be a MapReadyHolder.
 */
package map.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import internal.binder.BinderStub;
import map.GoogleMap;
import map.MapReadyHolder;

public abstract class AbstractOnMapReadyCallbackStub extends BinderStub implements IOnMapReadyCallback {
    public AbstractOnMapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel source, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        IBinder binder = source.readStrongBinder();
        IGoogleMapDelegate delegate;
        // A null binder still produces a GoogleMap, just with a null delegate.
        if (binder == null) {
            delegate = null;
        } else {
            // Use the local implementation when in-process, otherwise a remote proxy.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            delegate = local instanceof IGoogleMapDelegate ? (IGoogleMapDelegate) local : new GoogleMapDelegateProxy(binder);
        }
        ((MapReadyHolder) this).callback.onMapReady(new GoogleMap(delegate));
        reply.writeNoException();
        return true;
    }
}
