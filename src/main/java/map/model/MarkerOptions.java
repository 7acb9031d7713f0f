/*
 * Holds the options for a new map marker and writes them into a parcel as tagged fields with ids 2
 * to 15. The no-argument constructor starts from the field defaults: anchor 0.5 by 1.0, visible,
 * alpha 1, info-window anchor 0.5 by 0, and everything else zero, false or null. setPosition
 * refuses null. The long constructor takes every value as given, with the icon as a raw binder,
 * and MarkerOptionsCreator uses it to rebuild options read from a parcel.
 */
package map.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import common.internal.CommonUtils;
import common.internal.safeparcel.SafeParcelableBase;
import dynamic.ObjectWrapper;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerOptions extends SafeParcelableBase {
    /**
     * Parcel readers find the creator through this field; it decodes the same ids 2 to 15 that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();
    public LatLng position;
    public String title;
    public String snippet;
    /**
     * Optional; when null, writeToParcel writes a null binder under id 5.
     */
    public WrappedObjectHolder icon;
    public float anchorU = 0.5f;
    public float anchorV = 1.0f;
    public boolean draggable;
    public boolean visible = true;
    public boolean flat = false;
    public float rotation = 0.0f;
    public float infoWindowAnchorU = 0.5f;
    public float infoWindowAnchorV = 0.0f;
    public float alpha = 1.0f;
    /**
     * No initializer, so zIndex starts at 0.
     */
    public float zIndex;

    public MarkerOptions() {
    }

    public final MarkerOptions setPosition(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = latLng;
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position lets finishObjectHeader complete the header once every field
        // has been written, so these two calls must bracket all field writes.
        int headerStart = CommonUtils.beginObjectHeader(parcel);
        CommonUtils.writeParcelable(parcel, 2, this.position, flags, false);
        CommonUtils.writeString(parcel, 3, this.title, false);
        CommonUtils.writeString(parcel, 4, this.snippet, false);
        // Only the wrapper's binder goes into the parcel; the long constructor rebuilds a wrapper
        // from it with ObjectWrapperStub.asInterface.
        CommonUtils.writeIBinder(parcel, 5, this.icon == null ? null : this.icon.wrapper.asBinder(), false);
        CommonUtils.writeFloat(parcel, 6, this.anchorU);
        CommonUtils.writeFloat(parcel, 7, this.anchorV);
        CommonUtils.writeBoolean(parcel, 8, this.draggable);
        CommonUtils.writeBoolean(parcel, 9, this.visible);
        CommonUtils.writeBoolean(parcel, 10, this.flat);
        CommonUtils.writeFloat(parcel, 11, this.rotation);
        CommonUtils.writeFloat(parcel, 12, this.infoWindowAnchorU);
        CommonUtils.writeFloat(parcel, 13, this.infoWindowAnchorV);
        CommonUtils.writeFloat(parcel, 14, this.alpha);
        CommonUtils.writeFloat(parcel, 15, this.zIndex);
        CommonUtils.finishObjectHeader(parcel, headerStart);
    }

    public MarkerOptions(LatLng position, String title, String snippet, IBinder iconBinder, float anchorU, float anchorV, boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha, float zIndex) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        // A null binder keeps icon null, so writing these options again sends a null binder, as
        // the original did.
        if (iconBinder == null) {
            this.icon = null;
        } else {
            this.icon = new WrappedObjectHolder(ObjectWrapper.ObjectWrapperStub.asInterface(iconBinder));
        }
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.draggable = draggable;
        this.visible = visible;
        this.flat = flat;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }
}
