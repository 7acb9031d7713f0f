/*
 * Tests the main screen under Robolectric: start-up with and without an NFC reader, the controller
 * state a tap reads from a ControllerTag, and the drawer, help menu and back dialog. controller()
 * builds one page set that most tests alter page by page before tapping, and the shown texts and
 * colours are compared after each read, with recreation in between for one test.
 */
package rabbit.nfcmidiblue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import controller.ControllerTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main screen; controller(): clock 12:34:56 15.12.26, Q1 and Q3 on, base off 16:30, base on 07:15, modes 1, 4, 16. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> screen;

    /**
     * Reports an enabled reader before the activity is built, since the screen checks for one as
     * it starts.
     */
    private MainActivity start() {
        ControllerTag.readerOnPhone(RuntimeEnvironment.getApplication(), true);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        return screen.get();
    }

    /**
     * Q1's times are the base times plus offsets from page 32: with page 12 left at 0, on is 07:15
     * + (-15) = 07:00 and off is 16:30 + 20 = 16:50. The Q2 and Q3 times match the first two bytes
     * of pages 44, 48, 52 and 56.
     */
    private static ControllerTag controller() {
        ControllerTag tag = new ControllerTag();
        tag.setPage(4, 1, 0, 0, 0);
        tag.setPage(8, 0, 0x50, 0, 1);
        tag.setPage(9, 12, 34, 56, 15);
        // Bytes 2 and 3 are the base off time 16:30; page 11 bytes 1 and 2 hold the base on time
        // 07:15.
        tag.setPage(10, 12, 26, 16, 30);
        tag.setPage(11, 0, 7, 15, 0);
        // Page 28 holds the mode codes for Q1, Q2 and Q3 in its first three bytes.
        tag.setPage(28, 1, 4, 16, 0);
        tag.setPage(32, -15, 10, 20, 30);
        tag.setPage(36, 65, 90, 0, 0);
        tag.setPage(40, 65, 87, 0, 8);
        tag.setPage(41, 0, 0, 7, 0);
        tag.setPage(42, 0, 6, 0, 0);
        tag.setPage(44, 6, 45, 0, 0);
        tag.setPage(48, 10, 0, 0, 9);
        tag.setPage(49, 0, 0, 8, 0);
        tag.setPage(50, 0, 7, 0, 0);
        tag.setPage(52, 5, 30, 0, 0);
        tag.setPage(56, 11, 15, 0, 3);
        tag.setPage(57, 0, 0, 2, 0);
        tag.setPage(58, 0, 1, 0, 0);
        return tag;
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    /**
     * Builds the expected mode text: the on or off word, a comma, then the mode name.
     */
    private String mode(int state, int label) {
        MainActivity a = screen.get();
        return a.getString(state) + ", " + a.getString(label);
    }

    @Test
    public void startsWithToolbarAndDrawer() {
        ControllerTag.readerOnPhone(RuntimeEnvironment.getApplication(), true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        assertSame(toolbar, activity.findViewById(R.id.toolbar));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        assertSame(drawer, navigation.getParent());
        assertEquals(4, navigation.getMenu().size());
        assertNotNull(navigation.getMenu().findItem(R.id.GPS_I_CZAS));
    }

    @Test
    public void withoutReaderToastsAndFinishes() {
        // With no reader reported, create alone already toasts and finishes.
        MainActivity none = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(ShadowToast.showedToast(none.getString(R.string.toast_twoje_urzadzenie)));
        assertTrue(none.isFinishing());
    }

    @Test
    public void readerOffWarnsAndStays() {
        // A reader that is present but switched off only warns.
        ControllerTag.readerOnPhone(RuntimeEnvironment.getApplication(), false);
        MainActivity off = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowToast.showedToast(off.getString(R.string.nfc_wylaczone_wlacz_nfc)));
        assertFalse(off.isFinishing());
    }

    @Test
    public void tapShowsControllerStateAndRecreationKeepsIt() {
        start();
        controller().tap(screen);
        assertTrue(ShadowToast.showedToast(screen.get().getString(R.string.data_read)));
        // Runs the checks twice, recreating the screen after each pass, so the second pass proves
        // the state was kept.
        for (int pass = 0; pass < 2; pass++) {
            assertEquals("12:34:56", text(R.id.tv_status_ak_go));
            assertEquals("15.12.26", text(R.id.tv_status_ak_dat));
            assertEquals(mode(R.string.teksty_zalaczone, R.string.astronomical_mode), text(R.id.tv_status_Q1_tryb));
            assertEquals(mode(R.string.teksty_wylaczone, R.string.cascade_mode), text(R.id.tv_status_Q2_tryb));
            assertEquals(mode(R.string.teksty_zalaczone, R.string.daily_mode), text(R.id.tv_status_Q3_tryb));
            // Mode text is red for an output that is on and black for one that is off.
            assertEquals(Color.RED, screen.get().q1ModeView.getCurrentTextColor());
            assertEquals(Color.BLACK, screen.get().q2ModeView.getCurrentTextColor());
            assertEquals("07:00:00", text(R.id.tv_status_Q1_go_zal));
            assertEquals("16:50:00", text(R.id.tv_status_Q1_go_wyl));
            assertEquals("06:45:00", text(R.id.tv_status_Q2_go_zal));
            assertEquals("10:00:00", text(R.id.tv_status_Q2_go_wyl));
            assertEquals("05:30:00", text(R.id.tv_status_Q3_go_zal));
            assertEquals("11:15:00", text(R.id.tv_status_Q3_go_wyl));
            screen.recreate();
        }
    }

    /**
     * The hour is not padded while minutes, seconds and the day are: page 9 with 7, 5, 9, 3 gives
     * 7:05:09, and day 3 with month 9 and year 4 gives 03.09.04.
     */
    @Test
    public void datePartsArePaddedAndShownOnlyWhenClockIsSet() {
        start();
        ControllerTag tag = controller();
        tag.setPage(9, 7, 5, 9, 3);
        tag.setPage(10, 9, 4, 16, 30);
        tag.tap(screen);
        assertEquals("7:05:09", text(R.id.tv_status_ak_go));
        assertEquals("03.09.04", text(R.id.tv_status_ak_dat));
        // A last byte of 0 in page 8 marks the clock as unset, and date and modes fall back to
        // placeholders.
        tag.setPage(8, 0, 0x50, 0, 0);
        tag.tap(screen);
        assertEquals("-- : -- : --", text(R.id.tv_status_ak_dat));
        assertEquals("--", text(R.id.tv_status_Q1_tryb));
    }

    /**
     * Page 12 byte 0 picks the offsets: 1 uses the second and fourth bytes of page 32, so on is
     * 07:15 + 10 = 07:25 and off is 23:50 + 30, wrapping to 00:20; 2 applies no offset.
     */
    @Test
    public void shiftFollowsModeFlagAndRollsOverMidnight() {
        start();
        ControllerTag tag = controller();
        tag.setPage(10, 12, 26, 23, 50);
        tag.setPage(12, 1, 0, 0, 0);
        tag.tap(screen);
        assertEquals("07:25:00", text(R.id.tv_status_Q1_go_zal));
        assertEquals("00:20:00", text(R.id.tv_status_Q1_go_wyl));
        tag.setPage(12, 2, 0, 0, 0);
        tag.tap(screen);
        assertEquals("07:15:00", text(R.id.tv_status_Q1_go_zal));
        assertEquals("23:50:00", text(R.id.tv_status_Q1_go_wyl));
    }

    @Test
    public void serviceCodesGreyTimesAndUnsetClockShowsBareLabels() {
        start();
        ControllerTag tag = controller();
        // Codes 100 and 0x80 show Q1 on and Q2 off in service mode; Q3 has code 0 and shows only
        // --, yet in red. Q1's on time is greyed while Q3's stays black.
        tag.setPage(28, 100, 0x80, 0, 0);
        tag.tap(screen);
        assertEquals(mode(R.string.teksty_zalaczone, R.string.service_mode), text(R.id.tv_status_Q1_tryb));
        assertEquals(mode(R.string.teksty_wylaczone, R.string.service_mode), text(R.id.tv_status_Q2_tryb));
        assertEquals("--", text(R.id.tv_status_Q3_tryb));
        assertEquals(Color.RED, screen.get().q3ModeView.getCurrentTextColor());
        assertEquals(Color.rgb(225, 227, 220), screen.get().q1OnTimeView.getCurrentTextColor());
        assertEquals(Color.BLACK, screen.get().q3OnTimeView.getCurrentTextColor());
        // With 45 as page 8's last byte the clock counts as unset, and the service mode shows
        // without the on or off word.
        tag.setPage(8, 0, 0x50, 0, 45);
        tag.tap(screen);
        assertEquals(screen.get().getString(R.string.service_mode), text(R.id.tv_status_Q1_tryb));
    }

    @Test
    public void statusBytesToast() {
        MainActivity a = start();
        // Each row sets page 8 to its first four values and page 12 byte 1 to the fifth, and
        // expects the toast named in the sixth; rows two and four differ only in that fifth value.
        int[][] cases = {{45, 45, 45, 45, 0, R.string.data_read_no_power}, {85, 0, 0, 1, 0, R.string.no_sim_card_data_read},
                {84, 114, 119, 97, 0, R.string.configuration_in_progress}, {85, 0, 0, 1, 1, R.string.logging_in}};
        for (int[] c : cases) {
            ControllerTag tag = controller();
            tag.setPage(8, c[0], c[1], c[2], c[3]);
            tag.setPage(12, 0, c[4], 0, 0);
            // Reset per row so each check sees only that tap's toasts.
            ShadowToast.reset();
            tag.tap(screen);
            assertTrue(ShadowToast.showedToast(a.getString(c[5])));
        }
    }

    @Test
    public void interruptedReadToastsAndShowsNothing() {
        MainActivity a = start();
        ControllerTag tag = controller();
        tag.tap(screen);
        // The tag leaves before the read completes.
        tag.present = false;
        ShadowToast.reset();
        tag.tap(screen);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.data_transfer_interrupted)));
        assertFalse(ShadowToast.showedToast(a.getString(R.string.data_read)));
        tag.present = true;
        // A non-ultralight tap is ignored; after that, clearing page 4 makes the read fail.
        tag.ultralight = false;
        tag.tap(screen);
        tag.ultralight = true;
        tag.setPage(4, 0, 0, 0, 0);
        ShadowToast.reset();
        tag.tap(screen);
        assertTrue(ShadowToast.showedToast(a.getString(R.string.data_transfer_interrupted)));
        assertFalse(ShadowToast.showedToast(a.getString(R.string.data_read)));
        // A failed read clears the values an earlier good read had shown.
        assertEquals("-- : -- : --", text(R.id.tv_status_ak_go));
        assertEquals("-- : -- : --", text(R.id.tv_status_Q1_go_zal));
    }

    @Test
    public void drawerOpensScreensAndMenuOpensHelpPages() {
        MainActivity a = start();
        NavigationView navigation = a.findViewById(R.id.nav_view);
        // Drawer items in menu order open these four screens.
        Class<?>[] screens = {WyjsciaQ1Q2Q3.class, ProgramZalaczen.class, Alarmy.class, GPS.class};
        for (int i = 0; i < screens.length; i++) {
            assertTrue(a.onNavigationItemSelected(navigation.getMenu().getItem(i)));
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Each help item opens a web page through ACTION_VIEW; only the host is checked.
        int[] help = {R.id.akcja_instrukcja_otworz, R.id.akcja_gdzienateny_samsung, R.id.akcja_gdzienateny_htc};
        String[] hosts = {"vendor.example", "www.samsung.com", "www.htc.com"};
        for (int i = 0; i < help.length; i++) {
            assertTrue(toolbar.getMenu().performIdentifierAction(help[i], 0));
            Intent page = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(hosts[i], page.getData().getHost());
        }
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity a = start();
        // The first back press is cancelled with the negative button and the screen stays.
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.exit_leave_app), shadowOf(dialog).getTitle().toString());
        // Confirming shows the goodbye toast and finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast(a.getString(R.string.goodbye)));
        assertTrue(a.isFinishing());
    }
}
