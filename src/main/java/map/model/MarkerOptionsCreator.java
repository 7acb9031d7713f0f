/*
 * Reads MarkerOptions back from a tagged parcel. It loops over field headers up to the end given
 * by the object header, stores each known id from 2 to 15 in a local, skips any other id, and
 * passes all locals to the long MarkerOptions constructor. The starting values differ from
 * MarkerOptions' own defaults for anchorU, anchorV and visible, which start at zero or false here.
 * A parcel lacking those fields therefore yields anchor 0 by 0 and visible false, while
 * infoWindowAnchorU, infoWindowAnchorV, alpha and the other fields match.
 */
package map.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptionsCreator implements Parcelable.Creator<MarkerOptions> {
    @Override
    public final MarkerOptions createFromParcel(Parcel parcel) {
        int end = CommonUtils.validateObjectHeader(parcel);
        LatLng position = null;
        String title = null;
        String snippet = null;
        IBinder iconBinder = null;
        float anchorU = 0.0f;
        float anchorV = 0.0f;
        boolean draggable = false;
        boolean visible = false;
        boolean flat = false;
        float rotation = 0.0f;
        float infoWindowAnchorU = 0.5f;
        float infoWindowAnchorV = 0.0f;
        float alpha = 1.0f;
        float zIndex = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The id is the header's low 16 bits; for example, 65545 (0x00010009) gives 9 and is
            // read as visible.
            switch (65535 & header) {
                case 2:
                    position = CommonUtils.createParcelable(parcel, header, LatLng.CREATOR);
                    break;
                case 3:
                    title = CommonUtils.createString(parcel, header);
                    break;
                case 4:
                    snippet = CommonUtils.createString(parcel, header);
                    break;
                case 5:
                    // The icon stays a raw binder here; the MarkerOptions constructor wraps it, or
                    // leaves the icon null when no id 5 field arrives.
                    iconBinder = CommonUtils.readIBinder(parcel, header);
                    break;
                case 6:
                    anchorU = CommonUtils.readFloat(parcel, header);
                    break;
                case 7:
                    anchorV = CommonUtils.readFloat(parcel, header);
                    break;
                case 8:
                    draggable = CommonUtils.readBoolean(parcel, header);
                    break;
                case 9:
                    visible = CommonUtils.readBoolean(parcel, header);
                    break;
                case 10:
                    flat = CommonUtils.readBoolean(parcel, header);
                    break;
                case 11:
                    rotation = CommonUtils.readFloat(parcel, header);
                    break;
                case 12:
                    infoWindowAnchorU = CommonUtils.readFloat(parcel, header);
                    break;
                case 13:
                    infoWindowAnchorV = CommonUtils.readFloat(parcel, header);
                    break;
                case 14:
                    alpha = CommonUtils.readFloat(parcel, header);
                    break;
                case 15:
                    zIndex = CommonUtils.readFloat(parcel, header);
                    break;
                default:
                    // Skipping unknown ids lets parcels that carry extra fields still decode; for
                    // repeated ids, the last value read wins.
                    CommonUtils.skipUnknownField(parcel, header);
                    break;
            }
        }
        CommonUtils.ensureAtEnd(parcel, end);
        // The arguments must follow the constructor's parameter order. Several neighbours share a
        // type, so swapping two floats or booleans would compile and silently mix up the values.
        return new MarkerOptions(position, title, snippet, iconBinder, anchorU, anchorV, draggable, visible, flat, rotation, infoWindowAnchorU, infoWindowAnchorV, alpha, zIndex);
    }

    @Override
    public final MarkerOptions[] newArray(int size) {
        return new MarkerOptions[size];
    }
}
