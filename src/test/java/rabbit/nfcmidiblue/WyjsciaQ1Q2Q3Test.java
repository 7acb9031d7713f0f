/*
 * Checks WyjsciaQ1Q2Q3, which reads each output's mode, switch and twelve shift fields from a tag,
 * lets them be edited and, after a save, writes them on the next tap. The write opens a timed
 * window run as an AsyncTask; setUp queues it in windows instead of running it, so a test can
 * inspect the tag first and then check the toasts and trybZegara after closeWindow().
 */
package rabbit.nfcmidiblue;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import controller.ControllerTag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The outputs screen: reading modes, switches and shifts, and writing them back in the write window. */
@RunWith(RobolectricTestRunner.class)
public class WyjsciaQ1Q2Q3Test {
    /**
     * In the order the read fills them from pages 0x20, 0x21 and 0x22, four bytes per page.
     */
    private static final int[] SHIFTS = {R.id.et_Q1_za_zi, R.id.et_Q1_za_la, R.id.et_Q1_wy_zi, R.id.et_Q1_wy_la,
            R.id.et_Q2_za_zi, R.id.et_Q2_za_la, R.id.et_Q2_wy_zi, R.id.et_Q2_wy_la,
            R.id.et_Q3_za_zi, R.id.et_Q3_za_la, R.id.et_Q3_wy_zi, R.id.et_Q3_wy_la};
    private final ControllerTag tag = new ControllerTag();
    private final List<Runnable> windows = new ArrayList<>();
    private ActivityController<WyjsciaQ1Q2Q3> screen;

    @Before
    public void setUp() {
        // Every AsyncTask lands in windows rather than an executor, so a write window neither runs
        // nor ends until closeWindow.
        ShadowPausedAsyncTask.overrideExecutor(windows::add);
        ControllerTag.readerOnPhone(RuntimeEnvironment.getApplication(), true);
        tag.setPage(4, 1, 0, 0, 0);
        tag.setPage(8, 0, 0x40, 0, 0);
        tag.setPage(0x1C, 1, 4, 0x80, 7);
        tag.setPage(0x1D, 5, 32, 0, 0);
        tag.setPage(0x20, 0xF1, 10, 20, 0);
        tag.setPage(0x21, 1, 2, 3, 4);
        tag.setPage(0x22, 5, 6, 7, 0x88);
        screen = Robolectric.buildActivity(WyjsciaQ1Q2Q3.class).setup();
    }

    private WyjsciaQ1Q2Q3 activity() {
        return screen.get();
    }

    private String text(int stringId) {
        return activity().getString(stringId);
    }

    private void click(int id) {
        activity().findViewById(id).performClick();
    }

    /** Runs the write window's countdown to its end, then its onPostExecute. */
    private void closeWindow() {
        // Runs the oldest queued task; idling the main looper then delivers what it posted back,
        // such as onPostExecute.
        windows.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Also used by GPSTest. */
    static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low eight bits, so 0xF1 and −15 give the same byte and tests may
            // write either form.
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void tapShowsOutputsAndSaveThenTapWritesThem() {
        click(R.id.rb_Q1_astro);
        click(R.id.bt_Q1Q2Q3_zapisz_zmiany);
        assertTrue(ShadowToast.showedToast(text(R.string.read_before_write)));
        assertTrue(windows.isEmpty());

        tag.tap(screen);
        WyjsciaQ1Q2Q3 a = activity();
        assertTrue(ShadowToast.showedToast(text(R.string.data_read)));
        assertEquals(R.id.rb_Q1_astro, ((RadioGroup) a.findViewById(R.id.rg_Q1)).getCheckedRadioButtonId());
        assertEquals(R.id.rb_Q2_kaskada, ((RadioGroup) a.findViewById(R.id.rg_Q2)).getCheckedRadioButtonId());
        assertEquals(R.id.rb_Q3_serwis, ((RadioGroup) a.findViewById(R.id.rg_Q3)).getCheckedRadioButtonId());
        Switch q3 = a.findViewById(R.id.sw_Q3);
        assertTrue(q3.isChecked());
        assertEquals(View.VISIBLE, q3.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.sw_Q1).getVisibility());
        // Bytes read as signed: 0xF1 shows −15 and 0x88 shows −120.
        String[] read = {"-15", "10", "20", "0", "1", "2", "3", "4", "5", "6", "7", "-120"};
        for (int i = 0; i < SHIFTS.length; i++) {
            assertEquals(read[i], ((EditText) a.findViewById(SHIFTS[i])).getText().toString());
        }
        // Right after a read nothing has changed, so the save button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.bt_Q1Q2Q3_zapisz_zmiany).getVisibility());

        click(R.id.rb_Q1_dobowy);
        q3.performClick();
        ((EditText) a.findViewById(R.id.et_Q2_za_la)).setText("-100");
        click(R.id.bt_Q1Q2Q3_zapisz_zmiany);
        // trybZegara stays 1 from the save until the window ends, then goes back to 0.
        assertEquals(1, a.trybZegara);
        tag.tap(screen);

        // After the edits, byte 0 of 0x1C goes from 1 to 16 and byte 0 of 0x1D from 5 to 1, and
        // −100 lands in 0x21; page 7 is written as well.
        assertArrayEquals(bytes(16, 4, 0x80, 7), tag.page(0x1C));
        assertArrayEquals(bytes(1, 32, 0, 0), tag.page(0x1D));
        assertArrayEquals(bytes(-15, 10, 20, 0), tag.page(0x20));
        assertArrayEquals(bytes(1, -100, 3, 4), tag.page(0x21));
        assertArrayEquals(bytes(5, 6, 7, -120), tag.page(0x22));
        assertArrayEquals(bytes(32, 32, 32, 90), tag.page(7));
        // The write toast waits for the window to close.
        assertFalse(ShadowToast.showedToast(text(R.string.data_write)));
        closeWindow();
        assertTrue(ShadowToast.showedToast(text(R.string.data_write)));
        assertEquals(0, a.trybZegara);
    }

    @Test
    public void shiftFieldsKeepWithin120EitherWay() {
        // Counts from the toasts already shown, so each of the 24 clamps (12 fields, both ways)
        // must add exactly one.
        int toasts = ShadowToast.shownToastCount();
        for (int id : SHIFTS) {
            EditText field = activity().findViewById(id);
            field.setText("121");
            assertEquals("120", field.getText().toString());
            field.setText("-121");
            assertEquals("-120", field.getText().toString());
        }
        assertEquals(toasts + 2 * SHIFTS.length, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(text(R.string.value_less_than_120)));
        assertTrue(ShadowToast.showedToast(text(R.string.value_greater_than_neg_120)));
    }

    @Test
    public void fewerThanSixAcksToastInterruptedAndNoDataWrite() {
        tag.tap(screen);
        // The hidden save button still runs on performClick, arming a write without changes.
        click(R.id.bt_Q1Q2Q3_zapisz_zmiany);
        tag.ultralight = false;
        tag.tap(screen);
        tag.ultralight = true;
        EditText shift = activity().findViewById(R.id.et_Q1_za_zi);
        // An unparsable shift aborts the write before anything reaches the tag, so page 0x20 keeps
        // 0xF1.
        shift.setText("-");
        tag.tap(screen);
        assertTrue(ShadowToast.showedToast(text(R.string.data_transfer_interrupted)));
        assertArrayEquals(bytes(0xF1, 10, 20, 0), tag.page(0x20));
        shift.setText("-15");
        ShadowToast.reset();
        // With the tag gone after five writes, page 7 stays all zero, the save button shows again,
        // and the window ends without the write toast.
        tag.writesBeforeLeaving = 5;
        tag.tap(screen);
        assertTrue(ShadowToast.showedToast(text(R.string.data_transfer_interrupted)));
        assertEquals(View.VISIBLE, activity().findViewById(R.id.bt_Q1Q2Q3_zapisz_zmiany).getVisibility());
        assertArrayEquals(bytes(0, 0, 0, 0), tag.page(7));
        closeWindow();
        assertFalse(ShadowToast.showedToast(text(R.string.data_write)));
        assertEquals(0, activity().trybZegara);
    }

    @Test
    public void recreationKeepsSaveButtonAndReadFlag() {
        tag.tap(screen);
        // Recreation keeps the save button's visibility and the record that a read happened, so a
        // save afterwards queues a window without the read-before-write toast.
        screen.recreate();
        assertEquals(View.GONE, activity().findViewById(R.id.bt_Q1Q2Q3_zapisz_zmiany).getVisibility());
        click(R.id.rb_Q2_dobowy);
        screen.recreate();
        assertEquals(View.VISIBLE, activity().findViewById(R.id.bt_Q1Q2Q3_zapisz_zmiany).getVisibility());
        click(R.id.bt_Q1Q2Q3_zapisz_zmiany);
        assertFalse(ShadowToast.showedToast(text(R.string.read_before_write)));
        assertEquals(1, windows.size());
        assertEquals(1, activity().trybZegara);
    }
}
