package map.internal;

import android.os.IBinder;

import internal.binder.BinderProxy;

/**
 * Client-side proxy. The descriptor must match the remote interface name exactly.
 */
public final class MapFragmentDelegateProxy extends BinderProxy implements IMapFragmentDelegate {
    public MapFragmentDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
    }
}
