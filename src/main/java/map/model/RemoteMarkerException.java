/*
 * Unchecked wrapper for RemoteException, thrown by Marker methods that cannot declare checked
 * exceptions.
 */
package map.model;

import android.os.RemoteException;

public final class RemoteMarkerException extends RuntimeException {
    public RemoteMarkerException(RemoteException remoteException) {
        super(remoteException);
    }
}
