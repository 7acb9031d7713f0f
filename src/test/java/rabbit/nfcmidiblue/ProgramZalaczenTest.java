/*
 * Reads a tag into ProgramZalaczen and checks, for each output Q and program T, the switch-on and
 * switch-off times, their astronomical or own labels and the active icons. start() builds the
 * screen and a tag whose pages each test may alter before tap(). An absent or non-Ultralight tag,
 * or a read the screen refuses, must leave the earlier reading on screen.
 */
package rabbit.nfcmidiblue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import controller.ControllerTag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Switching programs; start(): base off 16:30, base on 07:15, Q1 T1 astronomical, Q1 T2, Q2 T1, Q3 T4 set. */
@RunWith(RobolectricTestRunner.class)
public class ProgramZalaczenTest {
    private ActivityController<ProgramZalaczen> screen;

    private ControllerTag start() {
        ControllerTag.readerOnPhone(RuntimeEnvironment.getApplication(), true);
        screen = Robolectric.buildActivity(ProgramZalaczen.class).setup();
        ControllerTag tag = new ControllerTag();
        tag.setPage(4, 1, 0, 0, 0);
        tag.setPage(10, 0, 0, 16, 30);
        tag.setPage(11, 0, 7, 15, 0);
        // Bytes −15 and 20 shift Q1 T1 from the base times: 07:15 − 15 min shows 07:00:00 and
        // 16:30 + 20 min shows 16:50:00.
        tag.setPage(32, -15, 10, 20, 30);
        tag.setPage(34, 0, 0, 5, 0);
        tag.setPage(36, 65, 90, 0, 6);
        tag.setPage(37, 5, 0, 0, 0);
        tag.setPage(40, 65, 87, 0, 8);
        tag.setPage(44, 1, 2, 3, 0);
        tag.setPage(48, 12, 34, 56, 0);
        tag.setPage(54, 0, 18, 0, 0);
        tag.setPage(58, 0, 65, 87, 0);
        return tag;
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return screen.get().findViewById(id).getVisibility();
    }

    @Test
    public void tapShowsProgramsAndRecreationKeepsThem() {
        start().tap(screen);
        String astro = screen.get().getString(R.string.astronomical_mode);
        for (int pass = 0; pass < 2; pass++) {
            assertEquals("07:00:00", text(R.id.program_Q1_t1_zal));
            assertEquals("16:50:00", text(R.id.program_Q1_t1_wyl));
            assertEquals(astro, text(R.id.tv_Q1_T1_AR_zal));
            assertEquals(astro, text(R.id.tv_Q1_T1_AR_wyl));
            assertEquals(View.VISIBLE, shown(R.id.iv_Q1_T1_aktywne));
            assertEquals(View.GONE, shown(R.id.iv_Q1_T1_nieaktywne));
            assertEquals("06:05:00", text(R.id.program_Q1_t2_zal));
            assertEquals("08:00:00", text(R.id.program_Q1_t2_wyl));
            assertEquals(screen.get().getString(R.string.own), text(R.id.tv_Q1_T2_AR_wyl));
            assertEquals("-", text(R.id.program_Q1_t3_zal));
            assertEquals("-", text(R.id.tv_Q1_T3_AR_wyl));
            assertEquals(View.GONE, shown(R.id.iv_Q1_T3_aktywne));
            assertEquals(View.VISIBLE, shown(R.id.iv_Q1_T3_nieaktywne));
            assertEquals("01:02:03", text(R.id.program_Q2_t1_zal));
            assertEquals("12:34:56", text(R.id.program_Q2_t1_wyl));
            assertEquals("18:00:00", text(R.id.program_Q3_t4_zal));
            assertEquals("16:35:00", text(R.id.program_Q3_t4_wyl));
            assertEquals(astro, text(R.id.tv_Q3_T4_AR_wyl));
            // The second pass repeats every check after recreate, so the values must survive a
            // configuration change without a new tap.
            screen.recreate();
        }
    }

    @Test
    public void shiftModeOneRollsOverMidnight() {
        ControllerTag tag = start();
        tag.setPage(10, 0, 0, 23, 50);
        tag.setPage(11, 0, 23, 50, 0);
        // With page 12 set, the second and fourth bytes of page 32 apply instead: base 23:50 plus
        // 25 minutes rolls past midnight to 00:15:00, plus 30 to 00:20:00.
        tag.setPage(12, 1, 0, 0, 0);
        tag.setPage(32, -15, 25, 20, 30);
        tag.tap(screen);
        assertEquals("00:15:00", text(R.id.program_Q1_t1_zal));
        assertEquals("00:20:00", text(R.id.program_Q1_t1_wyl));
    }

    @Test
    public void interruptedReadToastsAndKeepsScreen() {
        ControllerTag tag = start();
        tag.tap(screen);
        // A tag that leaves mid-read toasts the interruption; the non-Ultralight tap after it is
        // ignored.
        tag.present = false;
        tag.tap(screen);
        assertEquals(screen.get().getString(R.string.data_transfer_interrupted), ShadowToast.getTextOfLatestToast());
        tag.present = true;
        tag.ultralight = false;
        tag.tap(screen);
        tag.ultralight = true;
        // With page 4 cleared the read is refused with the same toast, and Q2 T1 keeps 01:02:03
        // from the first read instead of page 44's new 02:03:04.
        tag.setPage(4, 0, 0, 0, 0);
        tag.setPage(44, 2, 3, 4, 0);
        tag.tap(screen);
        assertTrue(ShadowToast.showedToast(screen.get().getString(R.string.data_transfer_interrupted)));
        assertEquals("01:02:03", text(R.id.program_Q2_t1_zal));
    }
}
