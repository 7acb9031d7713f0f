/*
 * Declares the renderer's camera-update factory, fetched once from the creator and installed in
 * CommonUtils, which wraps its results as CameraUpdate objects.
 */
package map.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import dynamic.ObjectWrapper;

/**
 * Makes camera updates, each an opaque wrapper the map's moveCamera and animateCamera take back.
 * Codes: 8 newLatLng, 9 newLatLngZoom.
 */
public interface ICameraUpdateFactoryDelegate extends IInterface {
    ObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

    ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
}
