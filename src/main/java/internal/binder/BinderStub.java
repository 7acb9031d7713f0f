/*
 * Receives incoming calls for one interface. onTransact passes Binder's own codes to the platform,
 * checks the interface token on all others, then hands the call to dispatchTransaction.
 */
package internal.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server side of one binder interface. No local interface is attached, so queryLocalInterface
 * answers null and callers always go through a proxy, as they would across processes.
 */
public abstract class BinderStub extends Binder implements IInterface {
    private final String descriptor;

    public BinderStub(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the call range are Binder's own (ping, dump, interface name).
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException when the token names another interface, so dispatchTransaction
        // only sees data that follows a matching token.
        data.enforceInterface(descriptor);
        return dispatchTransaction(code, data, reply, flags);
    }

    /**
     * Handles one call whose interface token has been checked. Returns false for an unknown code.
     */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
