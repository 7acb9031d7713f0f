package map.internal;

import android.os.IInterface;

/**
 * Map-ready callback: the renderer calls code 1 with the map delegate binder.
 */
public interface IOnMapReadyCallback extends IInterface {
}
