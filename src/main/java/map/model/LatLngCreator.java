/*
 * Rebuilds a LatLng from a tagged parcel. Latitude comes from field 2 and longitude from field 3,
 * both as doubles, and other ids are skipped. An absent coordinate stays 0.0.
 */
package map.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;

import com.google.android.gms.maps.model.LatLng;

public final class LatLngCreator implements Parcelable.Creator<LatLng> {
    @Override
    public final LatLng createFromParcel(Parcel parcel) {
        int end = CommonUtils.validateObjectHeader(parcel);
        double latitude = 0.0d;
        double longitude = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = 65535 & header;
            if (id == 2) {
                // Each coordinate field is checked against a size of 8 bytes before reading, the
                // width of a double.
                CommonUtils.checkFieldSize(parcel, header, 8);
                latitude = parcel.readDouble();
            } else if (id != 3) {
                CommonUtils.skipUnknownField(parcel, header);
            } else {
                CommonUtils.checkFieldSize(parcel, header, 8);
                longitude = parcel.readDouble();
            }
        }
        CommonUtils.ensureAtEnd(parcel, end);
        return new LatLng(latitude, longitude);
    }

    @Override
    public final LatLng[] newArray(int size) {
        return new LatLng[size];
    }
}
