/*
 * Drives one renderer map over Binder. Each method starts a request with obtainData, appends its
 * arguments in the form its code constant's comment gives, sends it through transact and recycles
 * the reply. Camera moves send the wrapper binder from a CameraUpdate. Markers come back as
 * binders wrapped in Marker objects. Listeners go out as holder stubs for the renderer to call
 * back on. A RemoteException from any call surfaces as the unchecked RemoteMarkerException.
 */
package map;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import internal.binder.IMarkerDelegate;
import internal.binder.MarkerDelegateStub;
import internal.binder.ParcelHelper;
import map.internal.GoogleMapDelegateProxy;
import map.internal.IGoogleMapDelegate;
import map.model.Marker;
import map.model.MarkerOptions;
import map.model.RemoteMarkerException;

/**
 * Wraps the renderer's map delegate. Every method calls it over Binder, like Marker does, and
 * expects a GoogleMapDelegateProxy.
 */
public final class GoogleMap {
    /*
     * IGoogleMapDelegate transaction codes, numbered as in the public maps API. Each call's data
     * starts with the interface token; each reply starts with the exception header.
     */
    /** Data: camera update wrapper binder. */
    public static final int MOVE_CAMERA = 4;
    /** Data: camera update wrapper binder. */
    public static final int ANIMATE_CAMERA = 5;
    /** Data: int 1 and MarkerOptions. Reply: marker delegate binder. */
    public static final int ADD_MARKER = 11;
    /** No data. */
    public static final int CLEAR = 14;
    /** Data: int map type. */
    public static final int SET_MAP_TYPE = 16;
    /** Data: IOnMapClickListener binder, or null. */
    public static final int SET_ON_MAP_CLICK_LISTENER = 28;
    /** Data: IOnMarkerClickListener binder, or null. */
    public static final int SET_ON_MARKER_CLICK_LISTENER = 30;
    /** Data: float zoom. */
    public static final int SET_MIN_ZOOM_PREFERENCE = 92;
    /** Data: int 1 and LatLngBounds, or int 0 for none. */
    public static final int SET_LAT_LNG_BOUNDS_FOR_CAMERA_TARGET = 95;

    /**
     * Must be a GoogleMapDelegateProxy, because obtainData and transact cast it; any other
     * IGoogleMapDelegate fails with ClassCastException on its first call.
     */
    public final IGoogleMapDelegate delegate;

    public GoogleMap(IGoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private Parcel obtainData() {
        return ((GoogleMapDelegateProxy) this.delegate).obtainData();
    }

    /**
     * The reply comes back past its exception header and is owned by the caller, who must recycle
     * it.
     */
    private Parcel transact(int code, Parcel data) {
        try {
            return ((GoogleMapDelegateProxy) this.delegate).transactAndReadException(code, data);
        } catch (RemoteException e) {
            throw new RemoteMarkerException(e);
        }
    }

    public final void clear() {
        // The request carries only the interface token from obtainData.
        transact(CLEAR, obtainData()).recycle();
    }

    public final Marker addMarker(MarkerOptions markerOptions) {
        Parcel data = obtainData();
        // Writes int 1 and the options, or int 0 when markerOptions is null.
        ParcelHelper.writeParcelable(data, markerOptions);
        Parcel reply = transact(ADD_MARKER, data);
        // The binder is read before the reply is recycled; a null binder gives a null Marker
        // rather than an exception.
        IMarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return markerDelegate == null ? null : new Marker(markerDelegate);
    }

    public final void setMapType(int type) {
        Parcel data = obtainData();
        data.writeInt(type);
        transact(SET_MAP_TYPE, data).recycle();
    }

    public final void moveCamera(CameraUpdate update) {
        Parcel data = obtainData();
        // Only the wrapper's binder is sent; a null update throws NullPointerException here.
        ParcelHelper.writeStrongInterface(data, update.wrapper);
        transact(MOVE_CAMERA, data).recycle();
    }

    public final void animateCamera(CameraUpdate update) {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, update.wrapper);
        transact(ANIMATE_CAMERA, data).recycle();
    }

    public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        Parcel data = obtainData();
        // A null bounds is written as int 0, the "none" form.
        ParcelHelper.writeParcelable(data, bounds);
        transact(SET_LAT_LNG_BOUNDS_FOR_CAMERA_TARGET, data).recycle();
    }

    public final void setMinZoomPreference(float zoom) {
        Parcel data = obtainData();
        // Sent as a raw float, not as a safe-parcel field.
        data.writeFloat(zoom);
        transact(SET_MIN_ZOOM_PREFERENCE, data).recycle();
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        Parcel data = obtainData();
        // A null listener is sent as a null binder; otherwise each call makes a new
        // MarkerClickHolder stub and hands it over as the callback binder.
        ParcelHelper.writeStrongInterface(data, listener == null ? null : new MarkerClickHolder(listener));
        transact(SET_ON_MARKER_CLICK_LISTENER, data).recycle();
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        Parcel data = obtainData();
        // Same scheme as the marker-click listener, using a MapClickHolder stub.
        ParcelHelper.writeStrongInterface(data, listener == null ? null : new MapClickHolder(listener));
        transact(SET_ON_MAP_CLICK_LISTENER, data).recycle();
    }
}
