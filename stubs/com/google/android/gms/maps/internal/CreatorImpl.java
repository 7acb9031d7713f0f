/*
 * Every map is reachable through the static lastMap and its public fields, and taps come from
 * tapMap and tapMarker, whereas the real renderer exposes no such state and takes taps only from
 * touch input.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import dynamic.ObjectWrapper;
import internal.binder.BinderStub;
import internal.binder.MarkerDelegateStub;
import internal.binder.ParcelHelper;
import map.model.MarkerOptions;

/**
 * Stand-in for the maps renderer of Google Play services, which can't run here. SupportMapFragment
 * loads this class by name as the renderer's ICreator. As in the renderer's own process, no binder
 * here attaches a local interface, so the client's proxies carry every call and its stubs every
 * callback (code 1, with the interface token). A map keeps its markers (position, title, icon),
 * camera, type, bounds, minimum zoom and listeners, and offers a user's taps on the map and on a
 * marker. It draws nothing.
 */
public class CreatorImpl extends BinderStub {
    private static final String PACKAGE = "com.google.android.gms.maps.internal.";

    /** The map most recently handed to an app through getMapAsync. */
    public static MapDelegate lastMap;

    public CreatorImpl() {
        super(PACKAGE + "ICreator");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        IBinder made;
        if (code == 2) { // newMapFragmentDelegate(fragment wrapper)
            data.readStrongBinder();
            made = new MapFragmentDelegate();
        } else if (code == 4) { // newCameraUpdateFactoryDelegate()
            made = new CameraUpdateFactoryDelegate();
        } else {
            return false;
        }
        reply.writeNoException();
        reply.writeStrongBinder(made);
        return true;
    }

    private static Object unwrap(IBinder binder) {
        return ObjectWrapper.ObjectWrapperStub.unwrap(ObjectWrapper.ObjectWrapperStub.asInterface(binder));
    }

    /** Calls code 1 of an app's callback and returns the reply after its exception header. */
    private static Parcel callBack(IBinder callback, String descriptor, Consumer<Parcel> arguments) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(PACKAGE + descriptor);
            arguments.accept(data);
            callback.transact(1, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
        }
    }

    /** One fragment's side: getMapAsync (code 12) answers with the fragment's map at once. */
    static final class MapFragmentDelegate extends BinderStub {
        private final MapDelegate map = new MapDelegate();

        MapFragmentDelegate() {
            super(PACKAGE + "IMapFragmentDelegate");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            if (code != 12) {
                return false;
            }
            IBinder callback = data.readStrongBinder();
            lastMap = map;
            callBack(callback, "IOnMapReadyCallback", p -> p.writeStrongBinder(map)).recycle();
            reply.writeNoException();
            return true;
        }
    }

    /**
     * Camera updates (code 8 newLatLng, 9 newLatLngZoom), each a wrapped CameraPosition whose NaN
     * zoom means the zoom stays.
     */
    static final class CameraUpdateFactoryDelegate extends BinderStub {
        CameraUpdateFactoryDelegate() {
            super(PACKAGE + "ICameraUpdateFactoryDelegate");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            // Only newLatLng and newLatLngZoom are built here; the real renderer also builds the
            // other CameraUpdateFactory updates, such as zoomTo or newLatLngBounds, which this
            // refuses.
            if (code != 8 && code != 9) {
                return false;
            }
            LatLng target = ParcelHelper.createParcelable(data, LatLng.CREATOR);
            CameraPosition update = new CameraPosition(target, code == 9 ? data.readFloat() : Float.NaN, 0f, 0f);
            reply.writeNoException();
            reply.writeStrongBinder(ObjectWrapper.ObjectWrapperStub.wrap(update).asBinder());
            return true;
        }
    }

    /** A map, answering IGoogleMapDelegate with the codes GoogleMap lists. */
    public static final class MapDelegate extends BinderStub {
        public final List<MarkerDelegate> markers = new ArrayList<>();
        public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
        public int mapType = 1;
        public LatLngBounds bounds;
        public float minZoom;
        private IBinder mapClickListener;
        private IBinder markerClickListener;

        MapDelegate() {
            super(PACKAGE + "IGoogleMapDelegate");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            MarkerDelegate added = null;
            switch (code) {
                case 4: // moveCamera
                case 5: // animateCamera: the camera ends where the animation would
                    CameraPosition update = (CameraPosition) unwrap(data.readStrongBinder());
                    camera = new CameraPosition(update.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom, camera.tilt, camera.bearing);
                    break;
                case 11: // addMarker
                    added = new MarkerDelegate(ParcelHelper.createParcelable(data, MarkerOptions.CREATOR));
                    markers.add(added);
                    break;
                case 14: // clear
                    markers.clear();
                    break;
                case 16: // setMapType
                    mapType = data.readInt();
                    break;
                case 28: // setOnMapClickListener
                    mapClickListener = data.readStrongBinder();
                    break;
                case 30: // setOnMarkerClickListener
                    markerClickListener = data.readStrongBinder();
                    break;
                case 92: // setMinZoomPreference
                    minZoom = data.readFloat();
                    break;
                case 95: // setLatLngBoundsForCameraTarget
                    bounds = ParcelHelper.createParcelable(data, LatLngBounds.CREATOR);
                    break;
                // Any other GoogleMap call, such as addPolyline or setMyLocationEnabled, is
                // refused here, while the real renderer carries it out.
                default:
                    return false;
            }
            reply.writeNoException();
            if (added != null) {
                reply.writeStrongBinder(added);
            }
            return true;
        }

        /** A user's tap on the map at a position; the app's map-click listener, if any, gets it. */
        public void tapMap(LatLng at) {
            if (mapClickListener != null) {
                callBack(mapClickListener, "IOnMapClickListener", p -> ParcelHelper.writeParcelable(p, at)).recycle();
            }
        }

        /** A user's tap on a marker shown on this map; answers whether the app handled it. */
        public boolean tapMarker(MarkerDelegate marker) {
            if (!markers.contains(marker)) {
                throw new IllegalArgumentException("The marker is not on this map");
            }
            if (markerClickListener == null) {
                return false;
            }
            Parcel reply = callBack(markerClickListener, "IOnMarkerClickListener", p -> p.writeStrongBinder(marker));
            boolean handled = reply.readInt() != 0;
            reply.recycle();
            return handled;
        }
    }

    /** A marker: code 4 position, 16 equality with another marker's binder, 17 hash. */
    public static final class MarkerDelegate extends MarkerDelegateStub {
        public final LatLng position;
        public final String title;
        /** The icon's drawable resource id, or null for the default icon. */
        public final Integer icon;

        MarkerDelegate(MarkerOptions options) {
            position = options.position;
            title = options.title;
            icon = options.icon == null ? null : (Integer) unwrap(options.icon.wrapper.asBinder());
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            if (code == 4) {
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, position);
            } else if (code == 16) {
                IBinder other = data.readStrongBinder();
                reply.writeNoException();
                ParcelHelper.writeBoolean(reply, other == this);
            } else if (code == 17) {
                reply.writeNoException();
                reply.writeInt(hashCode());
            } else {
                return false;
            }
            return true;
        }
    }
}
