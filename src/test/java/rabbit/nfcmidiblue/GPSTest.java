/*
 * Tests the GPS and time screen under Robolectric with a simulated controller tag, a shadow
 * location manager and an AsyncTask executor that only collects work. setUp preloads the tag with
 * clock pages 8 to 10 and position pages 0x18 to 0x1D, then builds the screen, so every test
 * starts before any read. A tap reads the tag into the fields; choosing a position method, a date
 * or a time brings back the save button, and the next tap writes. Work the screen hands to
 * AsyncTask waits in windows until closeWindow runs it, which is when the write is reported.
 */
package rabbit.nfcmidiblue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import controller.ControllerTag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static rabbit.nfcmidiblue.WyjsciaQ1Q2Q3Test.bytes;
import static org.robolectric.Shadows.shadowOf;

/** The GPS and time screen: reading, the three position methods, the pickers and the write window. */
@RunWith(RobolectricTestRunner.class)
public class GPSTest {
    private final ControllerTag tag = new ControllerTag();
    /**
     * Runnables the screen submits to AsyncTask; they run only when a test calls closeWindow,
     * oldest first.
     */
    private final List<Runnable> windows = new ArrayList<>();
    private ShadowLocationManager locations;
    private ActivityController<GPS> screen;

    @Before
    public void setUp() {
        // Set before the screen is built so that anything it submits lands in windows instead of
        // running.
        ShadowPausedAsyncTask.overrideExecutor(windows::add);
        Application app = RuntimeEnvironment.getApplication();
        ControllerTag.readerOnPhone(app, true);
        // The permission and an enabled GPS provider let choosing the GPS method start location
        // updates; one test turns the provider off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tag.setPage(4, 1, 0, 0, 0);
        tag.setPage(8, 0, 0x50, 0, 1);
        // Read back as time 12:34:56 on day 15; page 10 adds month 12 and year 26.
        tag.setPage(9, 12, 34, 56, 15);
        tag.setPage(10, 12, 26, 0, 0);
        // Latitude is 52 degrees and 13 minutes here; its 47 seconds sit in the last byte of page
        // 0x1A, whose second byte is the zone 1. Longitude is 21 degrees with its 44 seconds in
        // page 0x1B.
        tag.setPage(0x18, 0, 52, 0, 13);
        tag.setPage(0x19, 0, 21, 0, 0);
        tag.setPage(0x1A, 0, 1, 0, 47);
        tag.setPage(0x1B, 0, 44, 0, 0);
        tag.setPage(0x1D, 0, 32, 0, 0);
        screen = Robolectric.buildActivity(GPS.class).setup();
    }

    private GPS activity() {
        return screen.get();
    }

    private String text(int stringId) {
        return activity().getString(stringId);
    }

    private String field(int id) {
        return ((TextView) activity().findViewById(id)).getText().toString();
    }

    private void type(int id, String text, String shown) {
        ((EditText) activity().findViewById(id)).setText(text);
        assertEquals(shown, field(id));
    }

    private void click(int id) {
        activity().findViewById(id).performClick();
    }

    /**
     * Presses OK and drains the main looper so the dialog's listener has run before the next
     * assertion.
     */
    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the oldest collected task and drains the looper, so its completion callback and any
     * toast it shows have taken effect.
     */
    private void closeWindow() {
        windows.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Covers a full cycle: save refused before a read, a read, a new date and time, and a write
     * checked page by page.
     */
    @Test
    public void tapShowsPositionAndClockAndSaveThenTapWritesTenPages() {
        click(R.id.rb_sposob_poz);
        // Saving before any read only toasts; nothing is submitted.
        click(R.id.bt_GPS_zapisz_zmiany);
        assertTrue(ShadowToast.showedToast(text(R.string.read_before_write)));
        assertTrue(windows.isEmpty());

        tag.tap(screen);
        assertTrue(ShadowToast.showedToast(text(R.string.data_read)));
        assertEquals(52 + 13 / 60.0 + 47 / 3600.0, Double.parseDouble(field(R.id.et_gps_szer)), 1e-5);
        assertEquals(21 + 44 / 3600.0, Double.parseDouble(field(R.id.et_gps_dl)), 1e-5);
        assertEquals("1", field(R.id.et_gps_stre));
        assertEquals(R.id.rb_sposob_tab, ((RadioGroup) activity().findViewById(R.id.rg_tab_geo)).getCheckedRadioButtonId());
        assertEquals(text(R.string.date) + ": 15-12-26", field(R.id.tv_biezaca_data));
        assertEquals(text(R.string.time) + ": 12:34:56", field(R.id.tv_biezaca_godzina));
        // Save stays hidden after a read; clicking a method below shows it again.
        assertEquals(View.GONE, activity().findViewById(R.id.bt_GPS_zapisz_zmiany).getVisibility());

        click(R.id.tv_ustaw_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, shown as 5.01.05.
        date.updateDate(2005, 0, 5);
        confirm(date);
        assertEquals(text(R.string.date_selected) + ": 5.01.05", field(R.id.tv_ustaw_date));
        click(R.id.iv_ustaw_czas);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 5);
        confirm(time);
        assertEquals(text(R.string.time_selected) + ": 7:05:00", field(R.id.tv_ustaw_czas));
        click(R.id.rb_sposob_poz);
        click(R.id.bt_GPS_zapisz_zmiany);
        // This tap writes. Page 9 becomes 0x87, 5, 0, 5: hour 7 with the high bit set, minute 5,
        // second 0, day 5; page 10 becomes month 1 and year 5. The position pages go back as read,
        // except page 0x1D, which is written as zeros.
        tag.tap(screen);

        assertArrayEquals(bytes(0, 0x50, 0, 1), tag.page(8));
        assertArrayEquals(bytes(0x87, 5, 0, 5), tag.page(9));
        assertArrayEquals(bytes(1, 5, 0, 0), tag.page(10));
        assertArrayEquals(bytes(0, 52, 0, 13), tag.page(0x18));
        assertArrayEquals(bytes(0, 21, 0, 0), tag.page(0x19));
        assertArrayEquals(bytes(0, 1, 0, 47), tag.page(0x1A));
        assertArrayEquals(bytes(0, 44, 0, 0), tag.page(0x1B));
        assertArrayEquals(bytes(0, 0, 0, 0), tag.page(0x1D));
        assertArrayEquals(bytes(' ', ' ', ' ', 'Z'), tag.page(7));
        // Only after the collected task runs does the success toast appear and busyFlag return to
        // 0.
        closeWindow();
        assertTrue(ShadowToast.showedToast(text(R.string.data_write)));
        assertEquals(0, activity().busyFlag);
    }

    /**
     * Manual entry clamps each field as it is typed, toasting the limit, and the write splits
     * decimals into degrees, minutes and seconds.
     */
    @Test
    public void manualEntryIsClampedAndWrittenAsDegreesMinutesSeconds() {
        tag.tap(screen);
        click(R.id.rb_recznie);
        assertTrue(activity().findViewById(R.id.et_gps_dl).isEnabled());
        type(R.id.et_gps_dl, "181", "180");
        type(R.id.et_gps_dl, "-181", "-180");
        type(R.id.et_gps_szer, "91", "90");
        type(R.id.et_gps_szer, "-91", "-90");
        type(R.id.et_gps_stre, "13", "12");
        type(R.id.et_gps_stre, "-13", "-12");
        assertTrue(ShadowToast.showedToast(text(R.string.value_less_than_180)));
        assertTrue(ShadowToast.showedToast(text(R.string.value_greater_than_neg_180)));
        assertTrue(ShadowToast.showedToast(text(R.string.value_90)));
        assertTrue(ShadowToast.showedToast(text(R.string.value_12)));

        // -12.5 becomes -12 degrees and -30 minutes with the sign on each part; 21.0122 has 0
        // minutes, and 0.0122 times 3600, 43.92, rounds to 44 seconds; the zone -5 goes to the
        // second byte of page 0x1A.
        type(R.id.et_gps_szer, "-12.5", "-12.5");
        type(R.id.et_gps_dl, "21.0122", "21.0122");
        type(R.id.et_gps_stre, "-5", "-5");
        click(R.id.bt_GPS_zapisz_zmiany);
        tag.tap(screen);
        assertArrayEquals(bytes(0, -12, 0, -30), tag.page(0x18));
        assertArrayEquals(bytes(0, 21, 0, 0), tag.page(0x19));
        assertArrayEquals(bytes(0, -5, 0, 0), tag.page(0x1A));
        assertArrayEquals(bytes(0, 44, 0, 0), tag.page(0x1B));
        // After the write the manual fields are locked again.
        assertFalse(activity().findViewById(R.id.et_gps_dl).isEnabled());
    }

    /**
     * A GPS location fills the position and a zone looked up from its country; with the provider
     * off the choice is undone, and destroying the screen stops updates.
     */
    @Test
    @Config(shadows = MapsActivityTest.CountryGeocoder.class)
    public void gpsFixFillsPositionAndZoneAndProviderOffUndoesTheChoice() {
        // The geocoder answers FI for the first location, which shows as zone 2.
        MapsActivityTest.geocoderAnswers("FI");
        click(R.id.rb_gps);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(60.17);
        fix.setLongitude(24.94);
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("60.17", field(R.id.et_gps_szer));
        assertEquals("24.94", field(R.id.et_gps_dl));
        assertEquals("2", field(R.id.et_gps_stre));
        assertEquals("GPS", field(R.id.rb_gps));
        assertEquals(View.VISIBLE, activity().findViewById(R.id.bt_GPS_zapisz_zmiany).getVisibility());

        click(R.id.rb_recznie);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(R.id.rb_gps);
        assertTrue(ShadowToast.showedToast(text(R.string.gps_off_turn_on)));
        // With GPS off the radio group is cleared back to no selection, and the button label stays
        // GPS.
        assertEquals(-1, ((RadioGroup) activity().findViewById(R.id.rg_wybor_sposobu)).getCheckedRadioButtonId());
        assertEquals("GPS", field(R.id.rb_gps));

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With no country from the geocoder the zone keeps its last value 2 while the latitude
        // still updates.
        MapsActivityTest.CountryGeocoder.answer = Collections.emptyList();
        click(R.id.rb_gps);
        // The reused location gets a later elapsed-realtime stamp than at its first delivery
        // before being sent again.
        fix.setElapsedRealtimeNanos(Duration.ofSeconds(10).toNanos());
        fix.setLatitude(61.5);
        locations.simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("61.5", field(R.id.et_gps_szer));
        assertEquals("2", field(R.id.et_gps_stre));
        screen.pause().stop().destroy();
        // Destroying the screen removes every GPS location request it made.
        assertTrue(locations.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /**
     * The map method needs a position before it can open the map, then passes it on and takes back
     * degrees, minutes and seconds.
     */
    @Test
    public void mapMethodOpensTheMapWithThePositionAndTakesItsResult() {
        ShadowActivity shadow = shadowOf(activity());
        click(R.id.rb_mapa);
        assertEquals(View.VISIBLE, activity().findViewById(R.id.iv_open_map).getVisibility());
        // With empty fields both warnings show and no activity starts.
        click(R.id.iv_open_map);
        assertTrue(ShadowToast.showedToast(text(R.string.enter_lat_before_map_open)));
        assertTrue(ShadowToast.showedToast(text(R.string.enter_lon_before_map_open)));
        assertNull(shadow.getNextStartedActivity());

        tag.tap(screen);
        click(R.id.iv_open_map);
        Intent map = shadow.getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(field(R.id.et_gps_dl), map.getStringExtra("dlugosc"));
        assertEquals(field(R.id.et_gps_szer), map.getStringExtra("szerokosc"));

        // Latitude 50 degrees 3 minutes 36 seconds is 50 + 0.05 + 0.01 = 50.06; longitude parts
        // carry their own sign, so -19 and -30 give -19.5; zone 01 shows as 1.
        shadow.receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("SzerSt", "50").putExtra("SzerMin", "3")
                .putExtra("SzerSek", "36").putExtra("DluSt", "-19").putExtra("DluMin", "-30")
                .putExtra("DluSek", "0").putExtra("Strefa", "01"));
        assertEquals(50.06, Double.parseDouble(field(R.id.et_gps_szer)), 1e-5);
        assertEquals(-19.5, Double.parseDouble(field(R.id.et_gps_dl)), 1e-5);
        assertEquals("1", field(R.id.et_gps_stre));
        assertEquals(View.VISIBLE, activity().findViewById(R.id.bt_GPS_zapisz_zmiany).getVisibility());
    }

    /**
     * A write acknowledged for only nine of its ten pages counts as interrupted, keeps save
     * available and leaves page 7 unwritten, so page 7 is not among those nine.
     */
    @Test
    public void fewerThanTenAcksToastInterruptedEvenWithDateSet() {
        tag.tap(screen);
        tag.writesBeforeLeaving = 9;
        click(R.id.bt_GPS_zapisz_zmiany);
        tag.tap(screen);
        assertTrue(ShadowToast.showedToast(text(R.string.data_transfer_interrupted)));
        assertEquals(View.VISIBLE, activity().findViewById(R.id.bt_GPS_zapisz_zmiany).getVisibility());
        assertArrayEquals(bytes(0, 0, 0, 0), tag.page(7));
        closeWindow();
        // The collected task still runs, but a failed write gives no success toast.
        assertFalse(ShadowToast.showedToast(text(R.string.data_write)));

        ShadowToast.reset();
        // Sets a date directly; the tag left during the last write, so it must be marked present
        // again for the next tap.
        activity().onDateSet(null, 2026, 11, 24);
        tag.present = true;
        click(R.id.bt_GPS_zapisz_zmiany);
        tag.tap(screen);
        // The retry fails the same way with exactly one toast, and the date stays pending as
        // dateSetFlag 1.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(text(R.string.data_transfer_interrupted), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity().dateSetFlag);

        // A non-ultralight tag is ignored and adds no toast.
        tag.ultralight = false;
        tag.tap(screen);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Read pages survive recreation, so a save right after it writes the clock pages back
     * unchanged.
     */
    @Test
    public void recreationAfterReadKeepsTheReadPagesForTheWrite() {
        tag.tap(screen);
        screen.recreate();
        click(R.id.bt_GPS_zapisz_zmiany);
        tag.tap(screen);
        assertArrayEquals(bytes(0, 0x50, 0, 1), tag.page(8));
        assertArrayEquals(bytes(12, 34, 56, 15), tag.page(9));
        assertArrayEquals(bytes(12, 26, 0, 0), tag.page(10));
    }
}
