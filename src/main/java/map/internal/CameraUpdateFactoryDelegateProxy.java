package map.internal;

import android.os.IBinder;

import internal.binder.BinderProxy;

/**
 * Client-side proxy. The descriptor must match the remote interface name exactly.
 */
public final class CameraUpdateFactoryDelegateProxy extends BinderProxy implements ICameraUpdateFactoryDelegate {
    public CameraUpdateFactoryDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }
}
