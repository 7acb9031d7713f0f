/*
 * Wraps a remote binder for outgoing calls. obtainData starts a request with the interface token,
 * and the caller appends its arguments. transactAndReadException then sends the request and hands
 * back the reply, positioned at the first result.
 */
package internal.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of one binder interface: writes the interface token and sends calls to the remote
 * binder.
 */
public abstract class BinderProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data (which is recycled) and returns the reply after its exception header, rethrowing
     * an exception the remote side wrote. The caller recycles the reply.
     */
    public Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a blocking two-way call that fills reply.
            remote.transact(code, data, reply, 0);
            // Consumes the exception header and throws whatever the remote side wrote; on success
            // the reply is left at the first result value.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // Data is recycled on every path, so the caller must not touch it after the call.
            data.recycle();
        }
        return reply;
    }

    public void transactAndReadExceptionReturnVoid(int code, Parcel data) throws RemoteException {
        transactAndReadException(code, data).recycle();
    }
}
