/*
 * Fixes describeContents at 0 for every safe-parcel type, so none reports file descriptors and no
 * subclass can change that.
 */
package common.internal.safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcelables written in the safe-parcel format (see CommonUtils).
 */
public abstract class SafeParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
