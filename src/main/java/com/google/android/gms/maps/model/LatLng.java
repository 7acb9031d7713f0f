/*
 * Carries a latitude and longitude in degrees across Binder in the safe-parcel layout.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;
import common.internal.safeparcel.SafeParcelableBase;
import map.model.LatLngCreator;

/**
 * A point in degrees. Parcelled as field 2 latitude and 3 longitude, as LatLngCreator reads them.
 */
public final class LatLng extends SafeParcelableBase {
    public static final Parcelable.Creator<LatLng> CREATOR = new LatLngCreator();
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerStart = CommonUtils.beginObjectHeader(parcel);
        // Each double is a header int (8 << 16) | id, e.g. 0x00080002, then 8 bytes. The body is
        // therefore 2 × 12 = 24 bytes, which is the size finishObjectHeader patches in.
        CommonUtils.writeDouble(parcel, 2, this.latitude);
        CommonUtils.writeDouble(parcel, 3, this.longitude);
        CommonUtils.finishObjectHeader(parcel, headerStart);
    }
}
