/*
 * Holds one camera move as the renderer's opaque wrapper, which GoogleMap later sends back as a
 * binder; a null wrapper throws NullPointerException.
 */
package com.google.android.gms.maps;

import common.internal.CommonUtils;
import dynamic.ObjectWrapper;

/**
 * A camera move made by the renderer's camera-update factory (see CommonUtils.newLatLng), kept as
 * the opaque wrapper GoogleMap hands back to it.
 */
public final class CameraUpdate {
    public final ObjectWrapper wrapper;

    public CameraUpdate(ObjectWrapper wrapper) {
        this.wrapper = CommonUtils.checkNotNull(wrapper);
    }
}
