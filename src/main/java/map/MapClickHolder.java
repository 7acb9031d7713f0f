/*
 * Pairs an app's map-click listener with the stub binder that setOnMapClickListener hands to the
 * renderer.
 */
package map;

import map.internal.AbstractOnMapClickListenerStub;

/**
 * The binder a map-click listener is registered as.
 */
public final class MapClickHolder extends AbstractOnMapClickListenerStub {
    public final GoogleMap.OnMapClickListener listener;

    public MapClickHolder(GoogleMap.OnMapClickListener listener) {
        this.listener = listener;
    }
}
