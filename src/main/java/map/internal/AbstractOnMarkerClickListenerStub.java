/*
 * Receives marker-click transactions. For code 1 it turns the incoming binder into a marker
 * delegate, wraps it in a Marker and passes it to the holder's listener, then replies with no
 * exception and a boolean.
 */
package map.internal;

import android.os.Parcel;

import internal.binder.BinderStub;
import internal.binder.IMarkerDelegate;
import internal.binder.MarkerDelegateStub;
import internal.binder.ParcelHelper;
import map.MarkerClickHolder;
import map.model.Marker;

/**
 * Binder stub for marker clicks. The instance must be a MarkerClickHolder.
 */
public abstract class AbstractOnMarkerClickListenerStub extends BinderStub implements IOnMarkerClickListener {
    public AbstractOnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel source, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        IMarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(source.readStrongBinder());
        ((MarkerClickHolder) this).listener.onMarkerClick(new Marker(markerDelegate));
        reply.writeNoException();
        // The listener's result is not used; the reply carries true every time code 1 is handled.
        ParcelHelper.writeBoolean(reply, true);
        return true;
    }
}
