/*
 * Rebuilds a CameraPosition from a field-tagged parcel. The object header gives the end position,
 * and headers are read until that end. Each header is routed by the id in its low 16 bits, and
 * unknown ids are skipped. Fields that never appear keep their defaults: a null target and zero
 * zoom, tilt and bearing.
 */
package map.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraPositionCreator implements Parcelable.Creator<CameraPosition> {
    @Override
    public final CameraPosition createFromParcel(Parcel parcel) {
        int end = CommonUtils.validateObjectHeader(parcel);
        LatLng target = null;
        float zoom = 0.0f;
        float tilt = 0.0f;
        float bearing = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // For example, a header of 65539 (0x00010003) masks to id 3, so that value is read as
            // zoom.
            int id = 65535 & header;
            if (id == 2) {
                // If an id appears twice, the later value overwrites the earlier one.
                target = CommonUtils.createParcelable(parcel, header, LatLng.CREATOR);
            } else if (id != 3) {
                if (id != 4) {
                    if (id != 5) {
                        CommonUtils.skipUnknownField(parcel, header);
                    } else {
                        bearing = CommonUtils.readFloat(parcel, header);
                    }
                } else {
                    tilt = CommonUtils.readFloat(parcel, header);
                }
            } else {
                zoom = CommonUtils.readFloat(parcel, header);
            }
        }
        CommonUtils.ensureAtEnd(parcel, end);
        return new CameraPosition(target, zoom, tilt, bearing);
    }

    @Override
    public final CameraPosition[] newArray(int size) {
        return new CameraPosition[size];
    }
}
