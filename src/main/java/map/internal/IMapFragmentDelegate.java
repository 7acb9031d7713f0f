/*
 * Declares the renderer side of one fragment, which SupportMapFragment asks for its map.
 */
package map.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The renderer's side of a SupportMapFragment. Code 12 getMapAsync.
 */
public interface IMapFragmentDelegate extends IInterface {
    void getMapAsync(IOnMapReadyCallback callback) throws RemoteException;
}
