/*
 * Drives the maps client through the same calls its callers make, with a CreatorProxy over
 * CreatorImpl between them and the map side over Binder. Parcelable types are checked both by full
 * round trips and by hand-built parcels that leave out fields, carry unknown ids or break the
 * header and size rules, and the exact error texts are pinned. The last test checks that a Task
 * accepts one outcome and hands it to its queued listeners.
 */
package map;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import common.internal.CommonUtils;
import dynamic.ObjectWrapper;
import internal.binder.MarkerDelegateStub;
import map.internal.CreatorProxy;
import map.internal.ICameraUpdateFactoryDelegate;
import map.internal.IMapFragmentDelegate;
import map.model.Marker;
import map.model.MarkerOptions;
import rabbit.nfcmidiblue.R;
import tasks.Task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The maps client's library pieces as their callers use them, over Binder to the renderer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapsClientTest {
    /**
     * Writes the object, appends the sentinel 7 and rewinds; the creator must stop exactly where
     * the writer stopped, so reading 7 next proves neither side left out or overran a field.
     */
    private static <T> T back(Parcelable written, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        parcel.writeInt(7);
        parcel.setDataPosition(0);
        T read = creator.createFromParcel(parcel);
        assertEquals(7, parcel.readInt());
        return read;
    }

    /**
     * Builds an object the way the creators expect it: beginObjectHeader returns the start
     * position that finishObjectHeader needs to close the header around whatever the consumer
     * wrote, and the parcel is rewound so a creator reads from the header.
     */
    private static Parcel object(Consumer<Parcel> fields) {
        Parcel parcel = Parcel.obtain();
        int start = CommonUtils.beginObjectHeader(parcel);
        fields.accept(parcel);
        CommonUtils.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * Goes from the creator to a live map and markers, then checks that marker identity and the
     * camera state survive passing through Binder.
     */
    @Test
    public void creatorHandsOutWorkingDelegatesAndMarkersAnswerOverBinder() throws Exception {
        CreatorProxy creator = new CreatorProxy(new CreatorImpl());
        ICameraUpdateFactoryDelegate cameras = creator.newCameraUpdateFactoryDelegate();
        IMapFragmentDelegate fragment = creator.newMapFragmentDelegate(ObjectWrapper.ObjectWrapperStub.wrap("fragment"));
        GoogleMap[] ready = new GoogleMap[1];
        // The following lines read ready[0] at once, so this test relies on the map-ready callback
        // having run before getMapAsync returns.
        fragment.getMapAsync(new MapReadyHolder(map -> ready[0] = map));
        MarkerOptions options = new MarkerOptions().setPosition(new LatLng(52.2, 21.0));
        Marker marker = ready[0].addMarker(options);
        Marker other = ready[0].addMarker(options);
        // Wraps the first marker's binder in a fresh Marker, so the equality and hashCode checks
        // below only pass if Marker compares by its delegate and not by instance; other comes from
        // identical options yet must differ.
        Marker same = new Marker(MarkerDelegateStub.asInterface(marker.delegate.asBinder()));

        assertEquals(52.2, marker.getPosition().latitude, 0);
        assertEquals(21.0, marker.getPosition().longitude, 0);
        assertEquals(marker, same);
        assertEquals(marker.hashCode(), same.hashCode());
        assertNotEquals(marker, other);
        // The camera first goes to (1, 2) at zoom 9, then animates to (3, 4) with no zoom given;
        // the final state has longitude 4 and still zoom 9, so newLatLng leaves the zoom as it
        // was.
        ready[0].moveCamera(new CameraUpdate(cameras.newLatLngZoom(new LatLng(1, 2), 9f)));
        ready[0].animateCamera(new CameraUpdate(cameras.newLatLng(new LatLng(3, 4))));
        assertEquals(4, CreatorImpl.lastMap.camera.target.longitude, 0);
        assertEquals(9f, CreatorImpl.lastMap.camera.zoom, 0);
    }

    /**
     * Each value passes through back, so every field written must be read under the right type
     * with nothing trailing it.
     */
    @Test
    public void parcelsComeBackAsWritten() {
        LatLngBounds bounds = back(new LatLngBounds(new LatLng(49, 14), new LatLng(60, 40)), LatLngBounds.CREATOR);
        assertEquals(49, bounds.southwest.latitude, 0);
        assertEquals(14, bounds.southwest.longitude, 0);
        assertEquals(60, bounds.northeast.latitude, 0);
        CameraPosition camera = back(new CameraPosition(new LatLng(3, 4), 14f, 10f, 90f), CameraPosition.CREATOR);
        assertEquals(4, camera.target.longitude, 0);
        assertEquals(14f, camera.zoom, 0);
        assertEquals(10f, camera.tilt, 0);
        assertEquals(90f, camera.bearing, 0);
        MarkerOptions options = new MarkerOptions().setPosition(new LatLng(1, 2));
        options.title = "Q1";
        // The icon carries a resource id inside an ObjectWrapper; after the round trip unwrap must
        // give the same id.
        options.icon = CommonUtils.bitmapFromResource(R.drawable.miniaturka4);
        options.zIndex = 3f;
        MarkerOptions marker = back(options, MarkerOptions.CREATOR);
        assertEquals(2, marker.position.longitude, 0);
        assertEquals("Q1", marker.title);
        assertNull(marker.snippet);
        assertEquals(R.drawable.miniaturka4, ObjectWrapper.ObjectWrapperStub.unwrap(marker.icon.wrapper));
        // anchorU, anchorV and visible are never set above, so these are the values a new
        // MarkerOptions starts with, and they must survive the parcel.
        assertEquals(0.5f, marker.anchorU, 0);
        assertEquals(1f, marker.anchorV, 0);
        assertTrue(marker.visible);
        assertEquals(3f, marker.zIndex, 0);
    }

    @Test
    public void creatorsDefaultMissingFieldsAndSkipUnknownIds() {
        // Of the ids 77, 2 and 99 only 2 is used here, as the position; the other two must be
        // skipped. Absent fields come out as anchors 0 and visible false, unlike the values a new
        // MarkerOptions starts with, while infoWindowAnchorU and alpha still read 0.5 and 1.
        MarkerOptions marker = MarkerOptions.CREATOR.createFromParcel(object(p -> {
            CommonUtils.writeString(p, 77, "later field", false);
            CommonUtils.writeParcelable(p, 2, new LatLng(1, 2), 0, false);
            CommonUtils.writeFloat(p, 99, 5f);
        }));
        assertEquals(2, marker.position.longitude, 0);
        assertNull(marker.title);
        assertNull(marker.icon);
        assertEquals(0f, marker.anchorU, 0);
        assertEquals(0f, marker.anchorV, 0);
        assertFalse(marker.visible);
        assertEquals(0.5f, marker.infoWindowAnchorU, 0);
        assertEquals(1f, marker.alpha, 0);
        // Id 9 is skipped and id 3 fills the longitude, so the latitude, never written, reads 0.
        LatLng latLng = LatLng.CREATOR.createFromParcel(object(p -> {
            CommonUtils.writeFloat(p, 9, 5f);
            CommonUtils.writeDouble(p, 3, 21);
        }));
        assertEquals(0, latLng.latitude, 0);
        assertEquals(21, latLng.longitude, 0);
        // A lone float under id 3 becomes the zoom; the absent target stays null and bearing 0.
        CameraPosition camera = CameraPosition.CREATOR.createFromParcel(object(p -> CommonUtils.writeFloat(p, 3, 7f)));
        assertNull(camera.target);
        assertEquals(7f, camera.zoom, 0);
        assertEquals(0f, camera.bearing, 0);
    }

    /**
     * Pins the exact messages callers see for bad arguments and for parcels whose header or sizes
     * do not add up.
     */
    @Test
    public void preconditionMessages() {
        // The southwest point lies north of the northeast one, 60 against 49, and the message
        // carries both values.
        assertEquals("southern latitude exceeds northern latitude (60.0 > 49.0)", assertThrows(IllegalArgumentException.class,
                () -> new LatLngBounds(new LatLng(60, 14), new LatLng(49, 40))).getMessage());
        assertEquals("latlng cannot be null - a position is required.", assertThrows(IllegalArgumentException.class,
                () -> new MarkerOptions().setPosition(null)).getMessage());
        assertEquals("null reference", assertThrows(NullPointerException.class, () -> new Marker(null)).getMessage());
        // A first word that is not the object header makes the creator fail at once, quoting the
        // word it got.
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0x1234);
        parcel.writeInt(0);
        parcel.setDataPosition(0);
        assertTrue(assertThrows(CommonUtils.ParseException.class, () -> LatLng.CREATOR.createFromParcel(parcel)).getMessage()
                .startsWith("Expected object header. Got 0x1234 "));
        parcel.setDataPosition(0);
        // Overwrites the start with a header word that passes the check above and a declared size
        // of 100; the payload starts at 8, so the object would end at 108, beyond the data, and
        // the size is rejected.
        parcel.writeInt(0xFFFF4F45);
        parcel.writeInt(100);
        parcel.setDataPosition(0);
        assertTrue(assertThrows(CommonUtils.ParseException.class, () -> LatLng.CREATOR.createFromParcel(parcel)).getMessage()
                .startsWith("Size read is invalid start=8 end=108 "));
        // A float under id 2 takes 4 bytes where LatLng reads an 8-byte value for that id, so the
        // field size check fails.
        assertTrue(assertThrows(CommonUtils.ParseException.class, () -> LatLng.CREATOR.createFromParcel(object(p -> CommonUtils.writeFloat(p, 2, 1f))))
                .getMessage().startsWith("Expected size 8 got 4 "));
    }

    /**
     * Checks that a Task takes its first outcome only, runs queued listeners with it, and rejects
     * every later attempt.
     */
    @Test
    public void taskCompletesOnce() {
        Task task = new Task();
        int[] ran = {0};
        Object[] seen = new Object[2];
        task.listeners.add(t -> {
            ran[0]++;
            seen[0] = t.result;
        });
        // Completing the task runs the listener before setResult returns, since seen[0] is checked
        // on the very next line.
        task.setResult("done");
        assertEquals("done", seen[0]);
        // After completion the throwing setters fail, while the try variants below answer false
        // instead of throwing.
        assertEquals("Task is already complete", assertThrows(IllegalStateException.class, () -> task.setResult("again")).getMessage());
        assertThrows(IllegalStateException.class, () -> task.setException(new Exception()));
        assertFalse(task.trySetResult("again"));
        assertFalse(task.trySetException(new Exception()));
        // A null exception is rejected with its own message even on a completed task, so the null
        // check comes before the completion check.
        assertEquals("Exception must not be null", assertThrows(NullPointerException.class, () -> task.setException(null)).getMessage());
        // None of the refused calls ran the listener again.
        assertEquals(1, ran[0]);
        Task failed = new Task();
        Exception failure = new Exception();
        failed.listeners.add(t -> seen[1] = t.exception);
        // trySetException succeeds on a fresh task and the listener receives the very same
        // exception object.
        assertTrue(failed.trySetException(failure));
        assertSame(failure, seen[1]);
    }
}
