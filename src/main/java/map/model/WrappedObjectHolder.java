/*
 * Carries a marker icon's ObjectWrapper inside MarkerOptions, whose writeToParcel sends that
 * wrapper's binder.
 */
package map.model;

import common.internal.CommonUtils;
import dynamic.ObjectWrapper;

public final class WrappedObjectHolder {

    public final ObjectWrapper wrapper;

    public WrappedObjectHolder(ObjectWrapper objectWrapper) {
        CommonUtils.checkNotNull(objectWrapper);
        this.wrapper = objectWrapper;
    }
}
