/*
 * Drives MapsActivity through the CreatorImpl map, whose tapMap and tapMarker reach the screen's
 * own listeners, and through ControllerTag taps. Each test opens the screen with coordinates, then
 * reads the map's recorded marker and camera, the toasts, and the result Intent a marker tap
 * leaves. CountryGeocoder gives every Geocoder one static answer, and the screen looks up the
 * country on a marker tap, so tests set that answer before tapping a marker.
 */
package rabbit.nfcmidiblue;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.maps.internal.CreatorImpl;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import controller.ControllerTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map screen, drawn by the maps renderer stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapsActivityTest.CountryGeocoder.class)
public class MapsActivityTest {
    /**
     * setup() runs the activity up to resumed; callers read CreatorImpl.lastMap right after,
     * relying on the map having reached the screen during that setup.
     */
    private static ActivityController<MapsActivity> open(Intent intent) {
        return Robolectric.buildActivity(MapsActivity.class, intent).setup();
    }

    private static ActivityController<MapsActivity> open(String latitude, String longitude) {
        ControllerTag.readerOnPhone(RuntimeEnvironment.getApplication(), true);
        return open(new Intent(RuntimeEnvironment.getApplication(), MapsActivity.class).putExtra("szerokosc", latitude).putExtra("dlugosc", longitude));
    }

    /** ShadowGeocoder answers per instance, and the screen makes a new Geocoder for each tap. */
    @Implements(Geocoder.class)
    public static class CountryGeocoder {
        /**
         * Static so every Geocoder the screen makes shares it, and it outlives a test, which is
         * why tests set it before each marker tap; coordinates and maxResults are ignored, so only
         * this decides the country.
         */
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }

    /**
     * A null code gives an Address with no country, which the screen answers with the offshore
     * toast.
     */
    static void geocoderAnswers(String countryCode) {
        Address address = new Address(Locale.getDefault());
        address.setCountryCode(countryCode);
        CountryGeocoder.answer = Collections.singletonList(address);
    }

    private static void assertAt(double latitude, double longitude, LatLng at) {
        assertEquals(latitude, at.latitude, 1e-5);
        assertEquals(longitude, at.longitude, 1e-5);
    }

    private static String extra(MapsActivity maps, String key) {
        // Each marker tap sets a new result, so this reads the latest one.
        return shadowOf(maps).getResultIntent().getStringExtra(key);
    }

    @Test
    public void showsMarkerAndMovesItOnMapAndTagTaps() {
        ActivityController<MapsActivity> screen = open("52.2297", "21.0122");
        MapsActivity maps = screen.get();
        CreatorImpl.MapDelegate map = CreatorImpl.lastMap;
        assertEquals(1, map.markers.size());
        CreatorImpl.MarkerDelegate marker = map.markers.get(0);
        assertAt(52.2297, 21.0122, marker.position);
        assertEquals(maps.getString(R.string.position_midiblue), marker.title);
        assertEquals(R.drawable.miniaturka4, (int) marker.icon);
        assertAt(52.2297, 21.0122, map.camera.target);
        assertEquals(14f, map.camera.zoom, 0);
        assertEquals(5f, map.minZoom, 0);
        assertAt(49, 14, map.bounds.southwest);
        assertAt(60, 40, map.bounds.northeast);

        // A map tap keeps a single marker at the tapped point, and the toast cuts coordinates to
        // four decimals without rounding: 19.9376543 shows 19.9376, not 19.9377.
        map.tapMap(new LatLng(50.0612345, 19.9376543));
        assertEquals(1, map.markers.size());
        assertAt(50.0612345, 19.9376543, map.markers.get(0).position);
        assertTrue(ShadowToast.showedToast(maps.getString(R.string.new_coordinates) + ": " + maps.getString(R.string.latitude)
                + ": 50.0612 " + maps.getString(R.string.longitude) + ": 19.9376"));
        assertTrue(ShadowToast.showedToast(maps.getString(R.string.save_lat_and_log)));
        // Trailing zeros are dropped rather than padded, so 50.0 and 19.5 show as they are.
        map.tapMap(new LatLng(50.0, 19.5));
        assertTrue(ShadowToast.showedToast(maps.getString(R.string.new_coordinates) + ": " + maps.getString(R.string.latitude)
                + ": 50.0 " + maps.getString(R.string.longitude) + ": 19.5"));

        // Degrees, minutes and seconds sit in separate bytes: 52° and 13′ from page 0x18 with 30″
        // from 0x1A give 52 + 13/60 + 30/3600 = 52.225, and 21° from 0x19 with 36″ from 0x1B give
        // 21 + 36/3600 = 21.01.
        ControllerTag tag = new ControllerTag();
        tag.setPage(0x18, 0, 52, 0, 13);
        tag.setPage(0x19, 0, 21, 0, 0);
        tag.setPage(0x1A, 0, 0, 0, 30);
        tag.setPage(0x1B, 0, 36, 0, 0);
        tag.tap(screen);
        assertEquals(1, map.markers.size());
        assertAt(52.225, 21.01, map.markers.get(0).position);
        assertAt(52.225, 21.01, map.camera.target);

        // A tag that isn't Ultralight is ignored, so the 50° now on page 0x18 never reaches the
        // marker.
        tag.ultralight = false;
        tag.setPage(0x18, 0, 50, 0, 0);
        tag.tap(screen);
        assertAt(52.225, 21.01, map.markers.get(0).position);
    }

    @Test
    public void markerTapFillsGpsFields() {
        ControllerTag.readerOnPhone(RuntimeEnvironment.getApplication(), true);
        GPS gps = Robolectric.buildActivity(GPS.class).setup().get();
        ((RadioGroup) gps.findViewById(R.id.rg_wybor_sposobu)).check(R.id.rb_mapa);
        ((EditText) gps.findViewById(R.id.et_gps_szer)).setText("52.2297");
        ((EditText) gps.findViewById(R.id.et_gps_dl)).setText("21.0122");
        gps.findViewById(R.id.iv_open_map).performClick();
        // The GPS screen starts the map for a result; the test opens it by hand with that Intent
        // and later hands the result back with receiveResult.
        ShadowActivity.IntentForResult started = shadowOf(gps).getNextStartedActivityForResult();
        MapsActivity maps = open(started.intent).get();
        // Setting the answer after opening still works, because the screen makes its Geocoder at
        // the marker tap.
        geocoderAnswers("PL");
        CreatorImpl.MapDelegate map = CreatorImpl.lastMap;
        assertTrue(map.tapMarker(map.markers.get(0)));
        assertTrue(maps.isFinishing());

        shadowOf(gps).receiveResult(started.intent, shadowOf(maps).getResultCode(), shadowOf(maps).getResultIntent());
        // 52.2297° is 13.782′, so 13′ and 0.782 × 60 = 46.92″, rounded to 47; 21.0122° is 0.732′,
        // so 0′ and 43.92″, rounded to 44. The expected strings use the same sums in float, and PL
        // puts 1 in et_gps_stre.
        assertEquals(String.valueOf(52f + 13f / 60 + 47f / 3600), ((TextView) gps.findViewById(R.id.et_gps_szer)).getText().toString());
        assertEquals(String.valueOf(21f + 0f / 60 + 44f / 3600), ((TextView) gps.findViewById(R.id.et_gps_dl)).getText().toString());
        assertEquals("1", ((TextView) gps.findViewById(R.id.et_gps_stre)).getText().toString());
    }

    @Test
    public void zoneFollowsCountryAndOffshoreToasts() {
        MapsActivity maps = open("52.2297", "21.0122").get();
        CreatorImpl.MapDelegate map = CreatorImpl.lastMap;
        // An empty answer and a country-less Address both leave the screen open; only the latter
        // toasts.
        CountryGeocoder.answer = Collections.emptyList();
        map.tapMarker(map.markers.get(0));
        assertFalse(maps.isFinishing());
        geocoderAnswers(null);
        map.tapMarker(map.markers.get(0));
        assertTrue(ShadowToast.showedToast(maps.getString(R.string.offshore_area)));
        assertFalse(maps.isFinishing());

        // US after RU gets 0, so a country outside GB, PL, FI and RU falls back to zone 0; once
        // finishing, the screen still sets a new result on every tap.
        String[][] zones = {{"GB", "0"}, {"PL", "1"}, {"FI", "2"}, {"RU", "3"}, {"US", "0"}};
        for (String[] zone : zones) {
            geocoderAnswers(zone[0]);
            map.tapMarker(map.markers.get(0));
            assertEquals(zone[0], zone[1], extra(maps, "Strefa"));
        }
        assertEquals(MapsActivity.RESULT_OK, shadowOf(maps).getResultCode());
    }

    @Test
    public void degreesMinutesSecondsRoundSecondsAndKeepSign() {
        MapsActivity maps = open("52.2297", "21.0122").get();
        CreatorImpl.MapDelegate map = CreatorImpl.lastMap;
        geocoderAnswers("ES");
        // 52.2295° is 13.77′, giving 13′ and 46.2″ rounded to 46; −3.7038° is −42.228′, giving
        // −42′ and −13.68″ rounded to −14, each part keeping the minus sign.
        map.tapMap(new LatLng(52.2295, -3.7038));
        map.tapMarker(map.markers.get(0));
        assertEquals("52 13 46", extra(maps, "SzerSt") + " " + extra(maps, "SzerMin") + " " + extra(maps, "SzerSek"));
        assertEquals("-3 -42 -14", extra(maps, "DluSt") + " " + extra(maps, "DluMin") + " " + extra(maps, "DluSek"));
    }
}
