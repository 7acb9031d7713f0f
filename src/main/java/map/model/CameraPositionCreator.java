package map.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Reads a CameraPosition field by field, in any order, until the object's end offset is reached.
 */
public final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the offset just past this object, and reading stops there.
        int end = CommonUtils.validateObjectHeader(parcel);
        // Missing fields give a null target and zero zoom, tilt and bearing.
        LatLng target = null;
        float zoom = 0.0f;
        float tilt = 0.0f;
        float bearing = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of a field header are its id. For example, 0x00040003 gives id 3,
            // which is zoom. The full header is passed on so the helper can find the size.
            int i = 65535 & readInt;
            if (i == 2) {
                target = CommonUtils.createParcelable(parcel, readInt, LatLng.CREATOR);
            } else if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        // Unknown ids are skipped, so a sender with extra fields still parses.
                        CommonUtils.skipUnknownField(parcel, readInt);
                    } else {
                        bearing = CommonUtils.readFloat(parcel, readInt);
                    }
                } else {
                    tilt = CommonUtils.readFloat(parcel, readInt);
                }
            } else {
                zoom = CommonUtils.readFloat(parcel, readInt);
            }
        }
        CommonUtils.ensureAtEnd(parcel, end);
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CameraPosition[i];
    }
}
