/*
 * Declares the renderer's entry point, which SupportMapFragment loads once to get per-fragment
 * delegates and the process-wide camera-update factory.
 */
package map.internal;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

/**
 * The renderer's entry point. Codes: 2 newMapFragmentDelegate, 4 newCameraUpdateFactoryDelegate.
 */
public interface ICreator extends IInterface {
    IMapFragmentDelegate newMapFragmentDelegate(ObjectWrapper objectWrapper) throws RemoteException;

    ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() throws RemoteException;
}
