package map.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Reads id 2 as southwest and id 3 as northeast. A corner that is absent stays null.
 */
public final class LatLngBoundsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = CommonUtils.validateObjectHeader(parcel);
        LatLng southwest = null;
        LatLng northeast = null;
        // If an id repeats, the last value wins. Unknown ids are skipped by their size.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int i = 65535 & readInt;
            if (i == 2) {
                southwest = CommonUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
            } else if (i != 3) {
                CommonUtils.skipUnknownField(parcel, readInt);
            } else {
                northeast = CommonUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
            }
        }
        CommonUtils.ensureAtEnd(parcel, end);
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LatLngBounds[i];
    }
}
