/*
 * App callback that receives the GoogleMap once the fragment's map is ready.
 */
package map;

/**
 * Called once the renderer has the fragment's map ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
