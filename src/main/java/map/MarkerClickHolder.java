/*
 * Pairs an app's marker-click listener with the stub binder that setOnMarkerClickListener
 * registers with the renderer's map.
 */
package map;

import map.internal.AbstractOnMarkerClickListenerStub;

/**
 * The binder a marker-click listener is registered as.
 */
public final class MarkerClickHolder extends AbstractOnMarkerClickListenerStub {
    public final GoogleMap.OnMarkerClickListener listener;

    public MarkerClickHolder(GoogleMap.OnMarkerClickListener listener) {
        this.listener = listener;
    }
}
