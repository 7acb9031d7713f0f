package map.internal;

import android.os.IInterface;

/**
 * Map-click callback: the renderer calls code 1 with the tapped LatLng.
 */
public interface IOnMapClickListener extends IInterface {
}
