/*
 * Holds the marker descriptor and turns a marker binder read from a reply into an IMarkerDelegate.
 */
package internal.binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Server side of IMarkerDelegate, and the place a marker binder becomes an IMarkerDelegate.
 */
public abstract class MarkerDelegateStub extends BinderStub implements IMarkerDelegate {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IMarkerDelegate";

    public MarkerDelegateStub() {
        super(DESCRIPTOR);
    }

    public static IMarkerDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // BinderStub attaches no local interface, so even an in-process marker is reached through
        // a MarkerDelegateProxy; a null binder gives null.
        return local instanceof IMarkerDelegate ? (IMarkerDelegate) local : new MarkerDelegateProxy(binder);
    }
}
