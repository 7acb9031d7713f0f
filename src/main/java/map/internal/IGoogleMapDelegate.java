package map.internal;

import android.os.IInterface;

/**
 * A map held by the renderer. GoogleMap writes its calls through GoogleMapDelegateProxy, with the
 * transaction codes listed in GoogleMap.
 */
public interface IGoogleMapDelegate extends IInterface {
}
