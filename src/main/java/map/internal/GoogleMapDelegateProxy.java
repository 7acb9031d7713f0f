/*
 * Proxy bound to a remote map delegate under its interface name; it adds no calls of its own.
 */
package map.internal;

import android.os.IBinder;

import internal.binder.BinderProxy;

public final class GoogleMapDelegateProxy extends BinderProxy implements IGoogleMapDelegate {
    public GoogleMapDelegateProxy(IBinder remote) {
        super(remote, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }
}
