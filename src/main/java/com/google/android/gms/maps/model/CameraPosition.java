/*
 * Carries a camera's target, zoom, tilt and bearing across Binder in the safe-parcel layout: an
 * object header whose size is patched in once the four fields are written.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;
import common.internal.safeparcel.SafeParcelableBase;
import map.model.CameraPositionCreator;

/**
 * Where the camera looks: target, zoom, tilt and bearing. Parcelled as fields 2 to 5, as
 * CameraPositionCreator reads them.
 */
public final class CameraPosition extends SafeParcelableBase {
    public static final Parcelable.Creator<CameraPosition> CREATOR = new CameraPositionCreator();
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerStart = CommonUtils.beginObjectHeader(parcel);
        // A null target is left out rather than written empty, since writeNull is false; the
        // LatLng writes its own nested object header inside field 2.
        CommonUtils.writeParcelable(parcel, 2, this.target, flags, false);
        // Each float is a one-int header with size 4 in the high half, e.g. 0x00040003 for zoom,
        // followed by the 4-byte value.
        CommonUtils.writeFloat(parcel, 3, this.zoom);
        CommonUtils.writeFloat(parcel, 4, this.tilt);
        CommonUtils.writeFloat(parcel, 5, this.bearing);
        CommonUtils.finishObjectHeader(parcel, headerStart);
    }
}
