/*
 * Carries a latitude and longitude box across Binder in the safe-parcel layout, with each corner's
 * own LatLng object nested inside its field.
 */
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;
import common.internal.safeparcel.SafeParcelableBase;
import map.model.LatLngBoundsCreator;

/**
 * A latitude and longitude box given by its southwest and northeast corners. Parcelled as field 2
 * southwest and 3 northeast, as LatLngBoundsCreator reads them.
 */
public final class LatLngBounds extends SafeParcelableBase {
    public static final Parcelable.Creator<LatLngBounds> CREATOR = new LatLngBoundsCreator();
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // Only latitudes are compared, so any pair of longitudes passes. For example, southwest
        // latitude 10 and northeast latitude 5 throws IllegalArgumentException ending "(10.0 >
        // 5.0)". A null corner throws NullPointerException on the field read, before the check
        // runs.
        CommonUtils.checkArgument(southwest.latitude <= northeast.latitude, "southern latitude exceeds northern latitude (" + southwest.latitude + " > " + northeast.latitude + ")");
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerStart = CommonUtils.beginObjectHeader(parcel);
        // Both corners were dereferenced in the constructor, so neither is null and writeNull
        // false never drops a field here.
        CommonUtils.writeParcelable(parcel, 2, this.southwest, flags, false);
        CommonUtils.writeParcelable(parcel, 3, this.northeast, flags, false);
        CommonUtils.finishObjectHeader(parcel, headerStart);
    }
}
