package internal.binder;

import android.os.IInterface;

/**
 * A marker held by the renderer. Marker calls it through MarkerDelegateProxy: code 4 position,
 * 16 equality, 17 hash.
 */
public interface IMarkerDelegate extends IInterface {
}
