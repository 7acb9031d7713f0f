/*
 * Opens the Alarmy screen under Robolectric and taps it with a simulated controller tag whose page
 * 29 carries the alarm bytes. Each alarm is shown by a pair of images, one for on and one for off,
 * and the tests check which of each pair is visible after a read, after recreation and when the
 * tag fails or is of another kind.
 */
package rabbit.nfcmidiblue;

import android.view.View;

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

/** Alarms screen; assertAlarms takes I1, Q1, Q2, Q3, ZAS (true: the on image shows instead of the off one). */
@RunWith(RobolectricTestRunner.class)
public class AlarmyTest {
    /**
     * ON and OFF are parallel: index i in both is the alarm passed as argument i of assertAlarms.
     */
    private static final int[] ON = {R.id.iv_alarmy_I1_zal, R.id.iv_alarmy_Q1_zal, R.id.iv_alarmy_Q2_zal, R.id.iv_alarmy_Q3_zal, R.id.iv_alarmy_ZAS_zal};
    private static final int[] OFF = {R.id.iv_alarmy_I1_wyl, R.id.iv_alarmy_Q1_wyl, R.id.iv_alarmy_Q2_wyl, R.id.iv_alarmy_Q3_wyl, R.id.iv_alarmy_ZAS_wyl};
    private ActivityController<Alarmy> screen;

    /**
     * Reports an enabled reader before the screen is built, then prepares a tag whose page 4 holds
     * 1, needed for a good read, and whose page 29 ends with the two given bytes.
     */
    private ControllerTag start(int byte6, int byte7) {
        ControllerTag.readerOnPhone(RuntimeEnvironment.getApplication(), true);
        screen = Robolectric.buildActivity(Alarmy.class).setup();
        ControllerTag tag = new ControllerTag();
        tag.setPage(4, 1, 0, 0, 0);
        tag.setPage(28, 1, 4, 16, 0);
        tag.setPage(29, 0, 0, byte6, byte7);
        return tag;
    }

    private void assertAlarms(boolean... on) {
        for (int i = 0; i < on.length; i++) {
            assertEquals(on[i] ? View.VISIBLE : View.GONE, screen.get().findViewById(ON[i]).getVisibility());
            assertEquals(on[i] ? View.GONE : View.VISIBLE, screen.get().findViewById(OFF[i]).getVisibility());
        }
    }

    @Test
    public void tapShowsAlarmsRecreationKeepsThemAndInterruptedReadToasts() {
        ControllerTag tag = start(0x23, 0x05);
        tag.tap(screen);
        assertTrue(ShadowToast.showedToast(screen.get().getString(R.string.data_read)));
        assertAlarms(true, true, false, true, true);
        screen.recreate();
        assertAlarms(true, true, false, true, true);
        // With page 4 cleared the same tag no longer reads as data and the screen reports an
        // interrupted transfer.
        tag.setPage(4, 0, 0, 0, 0);
        tag.tap(screen);
        assertTrue(ShadowToast.showedToast(screen.get().getString(R.string.data_transfer_interrupted)));
    }

    @Test
    public void tagLeavingOrOfAnotherKindIsNotReadAsData() {
        ControllerTag tag = start(0x23, 0x05);
        tag.tap(screen);
        tag.present = false;
        tag.tap(screen);
        assertEquals(screen.get().getString(R.string.data_transfer_interrupted), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A tag that is not ultralight is ignored without any toast.
        tag.ultralight = false;
        tag.tap(screen);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void outputAlarmsNeedTheirGateBit() {
        // Only the lowest bit differs from 0x23, and with it clear all three output alarms read
        // off even though 0x07 sets more bits than 0x05; I1 and ZAS are unaffected.
        start(0x22, 0x07).tap(screen);
        assertAlarms(true, false, false, false, true);
    }
}
