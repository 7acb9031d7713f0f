package map.internal;

import android.os.IInterface;

/**
 * Marker-click callback: the renderer calls code 1 with the marker delegate binder.
 */
public interface IOnMarkerClickListener extends IInterface {
}
