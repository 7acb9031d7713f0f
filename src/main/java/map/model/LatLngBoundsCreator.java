/*
 * Rebuilds LatLngBounds from a tagged parcel. Id 2 supplies the southwest corner, id 3 the
 * northeast one, and any other id is skipped. A missing corner reaches the LatLngBounds
 * constructor as null.
 */
package map.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class LatLngBoundsCreator implements Parcelable.Creator<LatLngBounds> {
    @Override
    public final LatLngBounds createFromParcel(Parcel parcel) {
        int end = CommonUtils.validateObjectHeader(parcel);
        LatLng southwest = null;
        LatLng northeast = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The id is the low 16 bits of the header; if an id repeats, the last value read wins.
            int id = 65535 & header;
            if (id == 2) {
                southwest = CommonUtils.createParcelable(parcel, header, LatLng.CREATOR);
            } else if (id != 3) {
                CommonUtils.skipUnknownField(parcel, header);
            } else {
                northeast = CommonUtils.createParcelable(parcel, header, LatLng.CREATOR);
            }
        }
        CommonUtils.ensureAtEnd(parcel, end);
        return new LatLngBounds(southwest, northeast);
    }

    @Override
    public final LatLngBounds[] newArray(int size) {
        return new LatLngBounds[size];
    }
}
