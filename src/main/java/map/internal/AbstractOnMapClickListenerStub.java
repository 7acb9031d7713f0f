/*
 * Handles the map-click callback that arrives as a binder transaction. For code 1 it reads the
 * tapped LatLng from the parcel, stores shortened text forms of both coordinates on the activity
 * reached through the holder's listener, and clears the map. It then adds one marker with a title
 * and icon at the tapped point and shows two toasts. The object must also be a MapClickHolder
 * whose listener is a MapsActivity.MapClickHandler, or the casts throw ClassCastException.
 */
package map.internal;

import android.os.Parcel;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import common.internal.CommonUtils;
import internal.binder.BinderStub;
import internal.binder.ParcelHelper;
import map.MapClickHolder;
import map.model.MarkerOptions;
import rabbit.nfcmidiblue.MapsActivity;
import rabbit.nfcmidiblue.R;

public abstract class AbstractOnMapClickListenerStub extends BinderStub implements IOnMapClickListener {
    public AbstractOnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel source, Parcel reply, int flags) {
        // Only transaction code 1 is handled; returning false leaves any other code unhandled.
        if (code != 1) {
            return false;
        }
        // Map click: keep the tapped coordinates and show a single marker there.
        LatLng latLng = ParcelHelper.createParcelable(source, LatLng.CREATOR);
        // This cast and the one inside it are preconditions on how the object was built; they are
        // not checked beforehand.
        MapsActivity.MapClickHandler handler = (MapsActivity.MapClickHandler) ((MapClickHolder) this).listener;
        // Each coordinate is kept as the first seven characters of its text, or all of a shorter
        // one. For example, 52.229676 becomes "52.2296" and 50.0 stays "50.0".
        handler.activity.tappedLatitudeText = String.valueOf(latLng.latitude);
        handler.activity.tappedLongitudeText = String.valueOf(latLng.longitude);
        // substring truncates rather than rounds, and a minus sign uses one of the seven
        // characters, so -52.229676 becomes "-52.229". Math.min keeps texts shorter than seven
        // characters, such as "0.0", from throwing StringIndexOutOfBoundsException.
        handler.activity.tappedLatitudeText = handler.activity.tappedLatitudeText.substring(0, Math.min(7, handler.activity.tappedLatitudeText.length()));
        handler.activity.tappedLongitudeText = handler.activity.tappedLongitudeText.substring(0, Math.min(7, handler.activity.tappedLongitudeText.length()));
        Log.d("likalizacja", handler.activity.tappedLatitudeText);
        Log.d("likalizacja", handler.activity.tappedLongitudeText);
        // The clear runs before addMarker; in the other order it would also remove the marker just
        // added.
        handler.activity.map.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setPosition(latLng);
        markerOptions.title = handler.activity.getResources().getString(R.string.position_midiblue);
        markerOptions.icon = CommonUtils.bitmapFromResource(R.drawable.miniaturka4);
        handler.activity.map.addMarker(markerOptions);
        // The toast shows the truncated texts, so the user sees exactly the values stored on the
        // activity.
        Toast.makeText(handler.activity, handler.activity.getResources().getString(R.string.new_coordinates) + ": "
                + handler.activity.getResources().getString(R.string.latitude) + ": " + handler.activity.tappedLatitudeText + " "
                + handler.activity.getResources().getString(R.string.longitude) + ": " + handler.activity.tappedLongitudeText, Toast.LENGTH_SHORT).show();
        Toast.makeText(handler.activity, handler.activity.getResources().getString(R.string.save_lat_and_log), Toast.LENGTH_LONG).show();
        // The no-exception header is written before returning true, so the caller's exception
        // check on the reply passes.
        reply.writeNoException();
        return true;
    }
}
