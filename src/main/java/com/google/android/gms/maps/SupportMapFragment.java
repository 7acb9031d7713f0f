/*
 * Attaches a renderer-drawn map to a support fragment. The renderer's creator is loaded
 * reflectively once per process, and each fragment then gets its own delegate from it. The first
 * getMapAsync call drives the whole chain: getDelegate calls getCreator, which also installs the
 * camera-update factory that CommonUtils.newLatLng needs. Camera updates therefore only work once
 * some fragment has asked for its map.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import common.internal.CommonUtils;
import dynamic.ObjectWrapper;
import map.MapReadyHolder;
import map.OnMapReadyCallback;
import map.internal.CreatorProxy;
import map.internal.ICreator;
import map.internal.IMapFragmentDelegate;
import map.model.RemoteMarkerException;

/**
 * A fragment showing a map drawn by the maps renderer. The renderer is found by loading its
 * creator class by name, once per process.
 */
public class SupportMapFragment extends Fragment {
    public static final String CREATOR_CLASS = "com.google.android.gms.maps.internal.CreatorImpl";

    /**
     * Shared by all fragments and guarded by the class lock in getCreator; it stays null until a
     * load fully succeeds.
     */
    private static ICreator creator;

    private IMapFragmentDelegate delegate;

    // Loads the renderer's creator and hands its camera-update factory to CommonUtils.
    private static synchronized ICreator getCreator() throws RemoteException {
        if (creator == null) {
            IBinder binder;
            try {
                // The named class needs a public no-argument constructor and must itself be an
                // IBinder. Any reflective failure, or a failed cast, becomes an
                // IllegalStateException.
                binder = (IBinder) Class.forName(CREATOR_CLASS).getConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("The maps renderer is not installed (" + CREATOR_CLASS + ")", e);
            }
            ICreator loaded = new CreatorProxy(binder);
            CommonUtils.setCameraUpdateFactory(loaded.newCameraUpdateFactoryDelegate());
            // Assigned only after the factory is installed, so if newCameraUpdateFactoryDelegate
            // throws, creator stays null and the next call repeats the whole load.
            creator = loaded;
        }
        return creator;
    }

    // The fragment's delegate is made on first use, with the fragment itself wrapped for it.
    private IMapFragmentDelegate getDelegate() throws RemoteException {
        if (delegate == null) {
            // A null delegate throws NullPointerException and leaves the field null, so a later
            // call tries again.
            delegate = CommonUtils.checkNotNull(getCreator().newMapFragmentDelegate(ObjectWrapper.ObjectWrapperStub.wrap(this)), "no map fragment delegate");
        }
        return delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The renderer draws nothing here; the view only holds the fragment's place.
        return new FrameLayout(inflater.getContext());
    }

    /**
     * The renderer calls the callback with the map once it is ready.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        try {
            getDelegate().getMapAsync(new MapReadyHolder(callback));
        } catch (RemoteException e) {
            // RemoteException is checked, so it is rethrown as an unchecked exception.
            throw new RemoteMarkerException(e);
        }
    }
}
