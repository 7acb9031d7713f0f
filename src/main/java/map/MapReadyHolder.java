/*
 * Pairs the app's map-ready callback with the stub binder that getMapAsync hands to the fragment
 * delegate.
 */
package map;

import map.internal.AbstractOnMapReadyCallbackStub;

/**
 * The binder a map-ready callback is handed to the renderer as.
 */
public final class MapReadyHolder extends AbstractOnMapReadyCallbackStub {
    public final OnMapReadyCallback callback;

    public MapReadyHolder(OnMapReadyCallback callback) {
        this.callback = callback;
    }
}
