/*
 * Sends marker calls to the renderer, writing the same interface token that MarkerDelegateStub
 * enforces.
 */
package internal.binder;

import android.os.IBinder;

/**
 * Client-side proxy of a marker; Marker writes its calls.
 */
public final class MarkerDelegateProxy extends BinderProxy implements IMarkerDelegate {
    public MarkerDelegateProxy(IBinder remote) {
        super(remote, MarkerDelegateStub.DESCRIPTOR);
    }
}
