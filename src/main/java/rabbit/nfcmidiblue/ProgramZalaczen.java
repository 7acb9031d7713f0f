/*
 * Reads time-program data from a MIFARE Ultralight tag and shows it as a grid of three groups
 * (Q1–Q3). Each group has four slots (T1–T4), and each slot has an on and an off time. onCreate
 * binds the 72 views and prepares the PendingIntent that onResume and onPause use to switch
 * foreground dispatch on and off. Each scanned tag then reaches onNewIntent, which makes eleven
 * 16-byte reads over one connection into the page fields. Only when both reads of page 4 start
 * with a non-zero byte are the views rewritten. The bytes become HH:MM:SS texts, marker values
 * switch a slot to the astronomical label (in many slots with a computed time), and empty slots
 * become dashes. onSaveInstanceState and onRestoreInstanceState carry the arrays, texts and icon
 * visibilities across recreation under matching string keys.
 */
package rabbit.nfcmidiblue;

import android.support.v7.app.AppCompatActivity;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Single-screen activity whose whole state sits in public fields. onNewIntent fills them, and the
 * two instance-state callbacks copy them. Every slot of the grid is addressed by the q (1–3) and t
 * (1–4) digits in the field names. Each slot has the same six views: an on and an off time text,
 * an on and an off label text, and an inactive/active icon pair. Because later steps read text
 * back from the views, the views themselves act as the working state of a read.
 */
public class ProgramZalaczen extends AppCompatActivity {

    /**
     * Fetched anew in every onResume and used again by the following onPause. The Android
     * lifecycle always runs onResume before onPause, which is what lets onPause call it without a
     * check. It is null until the first onResume.
     */
    public NfcAdapter nfcAdapter;
    /**
     * Intencja dla odczytu NFC
     */
    public PendingIntent pendingIntent;

    /**
     * Strony pamięci odczytane z tagu NFC
     */
    public byte[] page02 = new byte[16];
    /**
     * Filled by readPages(12), so it holds tag pages 12–15. Only byte 0 is used, as the switch
     * that picks which of the two minute offsets in page08 applies to every computed astronomical
     * time.
     */
    public byte[] page03 = new byte[16];

    /**
     * Strony pamięci z programami odczytane z tagu NFC
     */
    public byte[] page08 = new byte[16];
    /**
     * Filled by readPages(36), tag pages 36–39. Bytes 0–2, 3–5, 6–8 and 9–11 are the hour, minute
     * and second bytes of the Q1 on times for T1 to T4 in that order. Bytes 12–15 are not read by
     * this class.
     */
    public byte[] page09 = new byte[16];
    /**
     * Filled by readPages(40), tag pages 40–43, with the same three-bytes-per-slot layout as
     * page09 but for the Q1 off times of T1 to T4.
     */
    public byte[] page0A = new byte[16];
    /**
     * Filled by readPages(44), tag pages 44–47: Q2 on times, three bytes per T slot, bytes 0–11
     * used.
     */
    public byte[] page0B = new byte[16];
    /**
     * Filled by readPages(48), tag pages 48–51: Q2 off times in the same layout.
     */
    public byte[] page0C = new byte[16];
    /**
     * Filled by readPages(52), tag pages 52–55: Q3 on times, bytes 0–2 for T1 up to 9–11 for T4.
     */
    public byte[] page0D = new byte[16];
    /**
     * Filled by readPages(56), tag pages 56–59, the last block read: Q3 off times in the same
     * layout.
     */
    public byte[] page0E = new byte[16];


    /**
     * Dwa odczyty tej samej strony do sprawdzenia poprawności odczytu
     */
    public byte[] page04First = new byte[16];
    /**
     * Replaced by a fresh all-zero array at the start of every scan, so its byte 0 can be non-zero
     * only after a complete read of a tag whose page 4 starts with a non-zero byte. page04First
     * differs: when the read fails before reaching it, it keeps the bytes of the previous scan, or
     * zeros if there was none.
     */
    public byte[] page04Second = new byte[16];


    /**
     * Q1 mode labels. After a successful read each shows the own string, the astronomical_mode
     * string, or "-" for a slot with no program. On and Off label the two times of the same slot.
     */
    public TextView q1t1ArOnText;
    public TextView q1t1ArOffText;
    public TextView q1t2ArOnText;
    public TextView q1t2ArOffText;
    public TextView q1t3ArOnText;
    public TextView q1t3ArOffText;
    public TextView q1t4ArOnText;
    public TextView q1t4ArOffText;

    /**
     * Q2 counterparts of the Q1 labels, set from the page0B and page0C bytes by the same rules.
     */
    public TextView q2t1ArOnText;
    public TextView q2t1ArOffText;
    public TextView q2t2ArOnText;
    public TextView q2t2ArOffText;
    public TextView q2t3ArOnText;
    public TextView q2t3ArOffText;
    public TextView q2t4ArOnText;
    public TextView q2t4ArOffText;

    /**
     * Q3 counterparts, set from page0D and page0E.
     */
    public TextView q3t1ArOnText;
    public TextView q3t1ArOffText;
    public TextView q3t2ArOnText;
    public TextView q3t2ArOffText;
    public TextView q3t3ArOnText;
    public TextView q3t3ArOffText;
    public TextView q3t4ArOnText;
    public TextView q3t4ArOffText;

    /**
     * Q1 time texts. Each is written as HH:MM:SS from three tag bytes, as a computed astronomical
     * time, as an empty string, or as "-". The marker, not-set and cleanup checks later in
     * onNewIntent compare these texts. Changing how a text is formatted therefore also changes
     * which slots those checks match.
     */
    public TextView q1t1ProgOnText;
    public TextView q1t1ProgOffText;
    public TextView q1t2ProgOnText;
    public TextView q1t2ProgOffText;
    public TextView q1t3ProgOnText;
    public TextView q1t3ProgOffText;
    public TextView q1t4ProgOnText;
    public TextView q1t4ProgOffText;

    /**
     * Q2 time texts, from page0B for the on times and page0C for the off times.
     */
    public TextView q2t1ProgOnText;
    public TextView q2t1ProgOffText;
    public TextView q2t2ProgOnText;
    public TextView q2t2ProgOffText;
    public TextView q2t3ProgOnText;
    public TextView q2t3ProgOffText;
    public TextView q2t4ProgOnText;
    public TextView q2t4ProgOffText;

    /**
     * Q3 time texts, from page0D for the on times and page0E for the off times.
     */
    public TextView q3t1ProgOnText;
    public TextView q3t1ProgOffText;
    public TextView q3t2ProgOnText;
    public TextView q3t2ProgOffText;
    public TextView q3t3ProgOnText;
    public TextView q3t3ProgOffText;
    public TextView q3t4ProgOnText;
    public TextView q3t4ProgOffText;

    /**
     * Status icon pair for each Q1 slot. After a successful read exactly one icon of each pair is
     * visible: the active one by default, or the inactive one when both time texts of the slot are
     * exactly 00:00:00.
     */
    public ImageView q1t1InactiveImage;
    public ImageView q1t1ActiveImage;
    public ImageView q1t2InactiveImage;
    public ImageView q1t2ActiveImage;
    public ImageView q1t3InactiveImage;
    public ImageView q1t3ActiveImage;
    public ImageView q1t4InactiveImage;
    public ImageView q1t4ActiveImage;

    /**
     * Q2 icon pairs, toggled by the same two steps as Q1: the default set in the on-time block and
     * the later not-set check.
     */
    public ImageView q2t1InactiveImage;
    public ImageView q2t1ActiveImage;
    public ImageView q2t2InactiveImage;
    public ImageView q2t2ActiveImage;
    public ImageView q2t3InactiveImage;
    public ImageView q2t3ActiveImage;
    public ImageView q2t4InactiveImage;
    public ImageView q2t4ActiveImage;

    /**
     * Q3 icon pairs. Their getVisibility ints are what onSaveInstanceState stores under the czerw
     * and ziel keys.
     */
    public ImageView q3t1InactiveImage;
    public ImageView q3t1ActiveImage;
    public ImageView q3t2InactiveImage;
    public ImageView q3t2ActiveImage;
    public ImageView q3t3InactiveImage;
    public ImageView q3t3ActiveImage;
    public ImageView q3t4InactiveImage;
    public ImageView q3t4ActiveImage;



    /*******************************************************************************************************************
     * Inicjalizacja zmiennych
     *******************************************************************************************************************
     */
    @Override
    public void onCreate(Bundle savedInstancesState) {
        // Runs once per activity instance. It inflates the layout, binds every text and icon
        // field, and builds the PendingIntent that onResume later hands to foreground dispatch.
        // FLAG_ACTIVITY_SINGLE_TOP makes a tag scanned while this activity is on top come back to
        // this same instance through onNewIntent, instead of starting a second copy whose fields
        // would be empty.
        super.onCreate(savedInstancesState);
        // Must come before the findViewById calls below, which look their ids up in the view tree
        // this call creates.
        setContentView(R.layout.activity_program_zalaczen);

        // Layout ids ending in _zal go to the On fields and ids ending in _wyl to the Off fields.
        // The label save keys in onSaveInstanceState reuse these same id names.
        q1t1ArOnText = findViewById(R.id.tv_Q1_T1_AR_zal);
        q1t1ArOffText = findViewById(R.id.tv_Q1_T1_AR_wyl);
        q1t2ArOnText = findViewById(R.id.tv_Q1_T2_AR_zal);
        q1t2ArOffText = findViewById(R.id.tv_Q1_T2_AR_wyl);
        q1t3ArOnText = findViewById(R.id.tv_Q1_T3_AR_zal);
        q1t3ArOffText = findViewById(R.id.tv_Q1_T3_AR_wyl);
        q1t4ArOnText = findViewById(R.id.tv_Q1_T4_AR_zal);
        q1t4ArOffText = findViewById(R.id.tv_Q1_T4_AR_wyl);

        q2t1ArOnText = findViewById(R.id.tv_Q2_T1_AR_zal);
        q2t1ArOffText = findViewById(R.id.tv_Q2_T1_AR_wyl);
        q2t2ArOnText = findViewById(R.id.tv_Q2_T2_AR_zal);
        q2t2ArOffText = findViewById(R.id.tv_Q2_T2_AR_wyl);
        q2t3ArOnText = findViewById(R.id.tv_Q2_T3_AR_zal);
        q2t3ArOffText = findViewById(R.id.tv_Q2_T3_AR_wyl);
        q2t4ArOnText = findViewById(R.id.tv_Q2_T4_AR_zal);
        q2t4ArOffText = findViewById(R.id.tv_Q2_T4_AR_wyl);

        q3t1ArOnText = findViewById(R.id.tv_Q3_T1_AR_zal);
        q3t1ArOffText = findViewById(R.id.tv_Q3_T1_AR_wyl);
        q3t2ArOnText = findViewById(R.id.tv_Q3_T2_AR_zal);
        q3t2ArOffText = findViewById(R.id.tv_Q3_T2_AR_wyl);
        q3t3ArOnText = findViewById(R.id.tv_Q3_T3_AR_zal);
        q3t3ArOffText = findViewById(R.id.tv_Q3_T3_AR_wyl);
        q3t4ArOnText = findViewById(R.id.tv_Q3_T4_AR_zal);
        q3t4ArOffText = findViewById(R.id.tv_Q3_T4_AR_wyl);

        // The program_… ids hold the time texts. onNewIntent later reads these views back to
        // detect marker, empty and cleanup values.
        q1t1ProgOnText = findViewById(R.id.program_Q1_t1_zal);
        q1t1ProgOffText = findViewById(R.id.program_Q1_t1_wyl);
        q1t2ProgOnText = findViewById(R.id.program_Q1_t2_zal);
        q1t2ProgOffText = findViewById(R.id.program_Q1_t2_wyl);
        q1t3ProgOnText = findViewById(R.id.program_Q1_t3_zal);
        q1t3ProgOffText = findViewById(R.id.program_Q1_t3_wyl);
        q1t4ProgOnText = findViewById(R.id.program_Q1_t4_zal);
        q1t4ProgOffText = findViewById(R.id.program_Q1_t4_wyl);

        q2t1ProgOnText = findViewById(R.id.program_Q2_t1_zal);
        q2t1ProgOffText = findViewById(R.id.program_Q2_t1_wyl);
        q2t2ProgOnText = findViewById(R.id.program_Q2_t2_zal);
        q2t2ProgOffText = findViewById(R.id.program_Q2_t2_wyl);
        q2t3ProgOnText = findViewById(R.id.program_Q2_t3_zal);
        q2t3ProgOffText = findViewById(R.id.program_Q2_t3_wyl);
        q2t4ProgOnText = findViewById(R.id.program_Q2_t4_zal);
        q2t4ProgOffText = findViewById(R.id.program_Q2_t4_wyl);

        q3t1ProgOnText = findViewById(R.id.program_Q3_t1_zal);
        q3t1ProgOffText = findViewById(R.id.program_Q3_t1_wyl);
        q3t2ProgOnText = findViewById(R.id.program_Q3_t2_zal);
        q3t2ProgOffText = findViewById(R.id.program_Q3_t2_wyl);
        q3t3ProgOnText = findViewById(R.id.program_Q3_t3_zal);
        q3t3ProgOffText = findViewById(R.id.program_Q3_t3_wyl);
        q3t4ProgOnText = findViewById(R.id.program_Q3_t4_zal);
        q3t4ProgOffText = findViewById(R.id.program_Q3_t4_wyl);


        // Each nieaktywne id goes to an Inactive field and each aktywne id to an Active field.
        // onSaveInstanceState stores them under the czerw and ziel keys.
        q1t1InactiveImage = findViewById(R.id.iv_Q1_T1_nieaktywne);
        q1t1ActiveImage = findViewById(R.id.iv_Q1_T1_aktywne);
        q1t2InactiveImage = findViewById(R.id.iv_Q1_T2_nieaktywne);
        q1t2ActiveImage = findViewById(R.id.iv_Q1_T2_aktywne);
        q1t3InactiveImage = findViewById(R.id.iv_Q1_T3_nieaktywne);
        q1t3ActiveImage = findViewById(R.id.iv_Q1_T3_aktywne);
        q1t4InactiveImage = findViewById(R.id.iv_Q1_T4_nieaktywne);
        q1t4ActiveImage = findViewById(R.id.iv_Q1_T4_aktywne);

        q2t1InactiveImage = findViewById(R.id.iv_Q2_T1_nieaktywne);
        q2t1ActiveImage = findViewById(R.id.iv_Q2_T1_aktywne);
        q2t2InactiveImage = findViewById(R.id.iv_Q2_T2_nieaktywne);
        q2t2ActiveImage = findViewById(R.id.iv_Q2_T2_aktywne);
        q2t3InactiveImage = findViewById(R.id.iv_Q2_T3_nieaktywne);
        q2t3ActiveImage = findViewById(R.id.iv_Q2_T3_aktywne);
        q2t4InactiveImage = findViewById(R.id.iv_Q2_T4_nieaktywne);
        q2t4ActiveImage = findViewById(R.id.iv_Q2_T4_aktywne);


        q3t1InactiveImage = findViewById(R.id.iv_Q3_T1_nieaktywne);
        q3t1ActiveImage = findViewById(R.id.iv_Q3_T1_aktywne);
        q3t2InactiveImage = findViewById(R.id.iv_Q3_T2_nieaktywne);
        q3t2ActiveImage = findViewById(R.id.iv_Q3_T2_aktywne);
        q3t3InactiveImage = findViewById(R.id.iv_Q3_T3_nieaktywne);
        q3t3ActiveImage = findViewById(R.id.iv_Q3_T3_aktywne);
        q3t4InactiveImage = findViewById(R.id.iv_Q3_T4_nieaktywne);
        q3t4ActiveImage = findViewById(R.id.iv_Q3_T4_aktywne);

        /**
         * Intencja do przechwytywania tagów NFC przez tę aktywność
         */
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, ProgramZalaczen.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

    }


    /*******************************************************************************************************************
     * Obsługa odczytu
     *******************************************************************************************************************
     */
    @Override
    public void onNewIntent(Intent intent) {
        // Handles each tag that foreground dispatch delivers while the activity is resumed. It
        // runs on the main thread, so the screen changes only after the blocking tag reads below
        // finish or fail. All display work sits in the success branch further down. A tag that is
        // not Ultralight, or a read that fails, therefore leaves the previous results on screen.
        super.onNewIntent(intent);
        Log.d("intencja", "onNewIntent()");

        // Obtained before the read but used only on the success path, for a single 100 ms pulse.
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);


        // The tag comes from the intent argument, not from getIntent(), which still returns the
        // intent that started the activity. MifareUltralight.get returns null for a tag that does
        // not support that technology, and such a tag is not read.
        MifareUltralight mifareUlTag = MifareUltralight.get(
                intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
        // Returning here changes no field and no view and shows no toast, so the screen still
        // shows the last good read.
        if (mifareUlTag == null) {
            return;
        }
        // Resetting this before the try is what makes the later check fail on a partial read.
        // Without it, a failed scan would still see the non-zero byte left by the previous
        // successful scan and redraw the grid from mixed data.
        page04Second = new byte[16];

        try {
            Log.d("transmisja", "sukces!");
            // All reads share one connection. An IOException at any read skips the rest of the
            // reads, closes the tag, prints the trace, and continues to the validity check
            // below. The exception is not rethrown.
            mifareUlTag.connect();
            // First of the two page-4 reads. If connect fails this line is never reached, and the
            // field keeps the previous scan's bytes, or zeros before any scan.
            page04First = mifareUlTag.readPages(4);
            // readPages returns four 4-byte pages as one 16-byte array, so page02 receives tag
            // pages 8–11. The offsets in this sequence step by 4, so no page is read twice except
            // page 4.
            page02 = mifareUlTag.readPages(8); // podstawowe parametry
            page03 = mifareUlTag.readPages(12); // konfig.1T-1Q

            // Pages 16–31 are skipped. Reading resumes at page 32 and continues in steps of 4 up
            // to page 56, which ends at page 59.
            page08 = mifareUlTag.readPages(32); // czas astroch
            page09 = mifareUlTag.readPages(36); // Q1:T1-T4 załączenie

            page0A = mifareUlTag.readPages(40); // Q1:T1-T4 wyłączenie
            page0B = mifareUlTag.readPages(44); // Q2:T1-T4 załączenie
            page0C = mifareUlTag.readPages(48); // Q2:T1-T4 wyłączenie

            page0D = mifareUlTag.readPages(52); // Q3:T1-T4 załączenie
            page0E = mifareUlTag.readPages(56); // Q3:T1-T4 wyłączenie
            // Page 4 is read a second time only after every other read has succeeded, so this
            // array is refreshed only by a complete sequence. When an IOException stops the
            // sequence early, this assignment never runs and the array stays the zero array set
            // before the read.
            page04Second = mifareUlTag.readPages(4);
            // Reached only when all eleven reads succeeded. If this close itself throws, the catch
            // below calls close a second time.
            mifareUlTag.close();
        } catch (IOException e) {
            // After a failure, the page fields read before it hold this tag's bytes and the later
            // ones still hold older bytes. Nothing displays them in that state, and
            // onSaveInstanceState is the only reader before the next complete scan.
            e.printStackTrace();
            // close can throw IOException too, so it gets its own try. That failure is only
            // printed and does not leave onNewIntent.
            try {
                mifareUlTag.close();
            } catch (IOException closeFailed) {
                closeFailed.printStackTrace();
            }
        }


        // Concatenates byte 0 of both page-4 reads around a fixed text. A read cut short shows 0
        // as the second value.
        Log.d("odczyt poprawność", page04First[0] + "" + "odczyt poprawność" + page04Second[0] + "");

        // Either zero counts as a failure. Because page04First[0] is tested too, a tag whose page
        // 4 really begins with 0 is reported as interrupted on every scan, and its data is never
        // shown.
        if (page04First[0] == 0 || page04Second[0] == 0) {
            Toast.makeText(this, getResources().getString(R.string.data_transfer_interrupted), Toast.LENGTH_SHORT).show();
        }
        // This is the exact complement of the previous condition, so each scan that reaches the
        // check shows exactly one of the two toasts. Everything below runs only here, so on
        // failure the views keep whatever the previous scan or a restore left in them.
        if (page04First[0] != 0 && page04Second[0] != 0) {
            Toast.makeText(this, getResources().getString(R.string.data_read), Toast.LENGTH_SHORT).show();
            // Vibration follows only a verified read.
            v.vibrate(100);

            /*******************************************************************************************************************
             * Program czasowy - konfiguracja podstawowa i czas astro
             *******************************************************************************************************************
             */
            // Konfiguracja główna
            Integer k0Byte10 = (int) page02[10]; // godzina (wyłączenie)
            // page02 bytes 10–15 are two base times of hour, minute and second. Bytes 10–12 feed
            // every computed off time and bytes 13–15 every computed on time. They are signed
            // bytes widened to int, so each lies in −128..127.
            Integer k0Byte11 = (int) page02[11]; // minuta (wyłączenie)
            Integer k0Byte12 = (int) page02[12]; // sekunda (wyłączenie)
            Integer k0Byte13 = (int) page02[13]; // godzina (załączenie)
            Integer k0Byte14 = (int) page02[14]; // minuta (załączenie)
            Integer k0Byte15 = (int) page02[15]; // sekunda (załączenie)

            // Only the values 1 and 0 select an offset. Any other value adds nothing, and the
            // computed time is then the unshifted base time from page02.
            Integer l0Byte0 = (int) page03[0]; // wybór przesunięcia czasu astro (0 lub 1)

            // page08 (tag pages 32–35) holds twelve signed minute offsets, two per group and
            // direction. The even byte is used when l0Byte0 is 0 and the odd byte when it is 1. Q1
            // uses bytes 0–3, Q2 bytes 4–7 and Q3 bytes 8–11, with the on pair before the off pair
            // in each.
            Integer m0Byte0 = (int) page08[0]; // przesunięcie astro Q1 załączenie (tryb 0)
            Integer m0Byte1 = (int) page08[1]; // przesunięcie astro Q1 załączenie (tryb 1)
            Integer m0Byte2 = (int) page08[2]; // przesunięcie astro Q1 wyłączenie (tryb 0)
            Integer m0Byte3 = (int) page08[3]; // przesunięcie astro Q1 wyłączenie (tryb 1)

            Integer m0Byte4 = (int) page08[4]; // przesunięcie astro Q2 załączenie (tryb 0)
            Integer m0Byte5 = (int) page08[5]; // przesunięcie astro Q2 załączenie (tryb 1)
            Integer m0Byte6 = (int) page08[6]; // przesunięcie astro Q2 wyłączenie (tryb 0)
            Integer m0Byte7 = (int) page08[7]; // przesunięcie astro Q2 wyłączenie (tryb 1)

            Integer m0Byte8 = (int) page08[8]; // przesunięcie astro Q3 załączenie (tryb 0)
            Integer m0Byte9 = (int) page08[9]; // przesunięcie astro Q3 załączenie (tryb 1)
            Integer m0Byte10 = (int) page08[10]; // przesunięcie astro Q3 wyłączenie (tryb 0)
            Integer m0Byte11 = (int) page08[11]; // przesunięcie astro Q3 wyłączenie (tryb 1)


            /*******************************************************************************************************************
             * Testowanie czasów programów:
             * Q1 T1 załączenie
             *******************************************************************************************************************
             */

            String programOnHours = (String.valueOf(page09[0]));
            // String.valueOf on a byte gives its signed decimal text. Its length is 1 for 0–9, 2
            // for 10–99 and for −9..−1, 3 for 100–127 and −99..−10, and 4 for −128..−100. The
            // branches below decide the padding from these lengths alone.
            String programOnMinutes = (String.valueOf(page09[1]));
            String programOnSeconds = (String.valueOf(page09[2]));

            // Eight branches, one per combination of lengths 1 and 2, each putting a 0 before
            // every one-character part. At most one can match. Example: bytes 7, 5, 30 have
            // lengths 1, 1, 2 and give "07:05:30". If any part has 3 or 4 characters (byte 100 or
            // −20, say), no branch matches and the view keeps its previous text, which the checks
            // below then read as if it were new.
            if (programOnHours.length() == 2 && programOnMinutes.length() == 2 && programOnSeconds.length() == 2) {
                // Two-character parts are used unchanged, and that includes negative single
                // digits: bytes −5, 10, 10 take this branch and give "-5:10:10".
                q1t1ProgOnText.setText(programOnHours + ":" + programOnMinutes + ":" + programOnSeconds);
            }
            if (programOnHours.length() == 1 && programOnMinutes.length() == 2 && programOnSeconds.length() == 2) {
                q1t1ProgOnText.setText("0" + programOnHours + ":" + programOnMinutes + ":" + programOnSeconds);
            }
            if (programOnHours.length() == 2 && programOnMinutes.length() == 1 && programOnSeconds.length() == 2) {
                q1t1ProgOnText.setText(programOnHours + ":0" + programOnMinutes + ":" + programOnSeconds);
            }
            if (programOnHours.length() == 1 && programOnMinutes.length() == 1 && programOnSeconds.length() == 2) {
                q1t1ProgOnText.setText("0" + programOnHours + ":0" + programOnMinutes + ":" + programOnSeconds);
            }
            if (programOnHours.length() == 2 && programOnMinutes.length() == 2 && programOnSeconds.length() == 1) {
                q1t1ProgOnText.setText(programOnHours + ":" + programOnMinutes + ":0" + programOnSeconds);
            }
            if (programOnHours.length() == 1 && programOnMinutes.length() == 2 && programOnSeconds.length() == 1) {
                q1t1ProgOnText.setText("0" + programOnHours + ":" + programOnMinutes + ":0" + programOnSeconds);
            }
            if (programOnHours.length() == 2 && programOnMinutes.length() == 1 && programOnSeconds.length() == 1) {
                q1t1ProgOnText.setText(programOnHours + ":0" + programOnMinutes + ":0" + programOnSeconds);
            }
            // Example for this last branch: bytes 0, 0, 0 give "00:00:00", which is the text the
            // not-set check further down looks for.
            if (programOnHours.length() == 1 && programOnMinutes.length() == 1 && programOnSeconds.length() == 1) {
                q1t1ProgOnText.setText("0" + programOnHours + ":0" + programOnMinutes + ":0" + programOnSeconds);
            }

            // Every slot starts as a programmed own-time slot with the active icon shown. The
            // astronomical check just below and the not-set check later may overwrite these three
            // settings, so they must stay after this default.
            q1t1ArOnText.setText(getString(R.string.own));
            q1t1InactiveImage.setVisibility(View.GONE);
            q1t1ActiveImage.setVisibility(View.VISIBLE);

            // The marker is whatever text the bytes 65, 90, 0 produce: lengths 2, 2, 1 give
            // "65:90:00". Because the formatted text is compared rather than the bytes, any change
            // to the padding rules also changes which bytes count as the marker.
            if (q1t1ProgOnText.getText().equals("65:90:00")) {
                q1t1ArOnText.setText(getString(R.string.astronomical_mode));
                q1t1ProgOnText.setText("");

                // For Q1 T1 the on time is computed. The date comes from the current clock, the
                // time of day is replaced by the page02 on base, and the result is shifted by a
                // signed minute offset.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                // Calendar is lenient by default, so values outside 0–23 or 0–59 roll over instead
                // of throwing. For example, a minute byte of 75 moves the time one hour on and
                // sets minute 15, and an hour byte of −1 gives 23 on the previous day.
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte13);
                calendar.set(Calendar.MINUTE, k0Byte14);
                calendar.set(Calendar.SECOND, k0Byte15);
                // Worked example: base bytes 5, 40, 0 with mode 0 and m0Byte0 = −10 give 05:30:00.
                // With mode 1 and m0Byte1 = 25 they give 06:05:00. add carries across hours and
                // days, so 23:50:00 plus 20 shows 00:10:00.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte1);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte0);
                }
                // HH:mm:ss uses the same default time zone as the Calendar, so only the time of
                // day is shown, and a day change caused by the offset does not appear.
                q1t1ProgOnText.setText(sdf.format(calendar.getTime()));
            }
            /*******************************************************************************************************************
             * Q1 T2 załączenie
             *******************************************************************************************************************
             */

            String programOnHours1 = (String.valueOf(page09[3]));
            // Q1 T2 on time from page09 bytes 3–5, with the same padding rules as T1.
            String programOnMinutes1 = (String.valueOf(page09[4]));
            String programOnSeconds1 = (String.valueOf(page09[5]));



                // Example for this set: bytes 12, 0, 45 have lengths 2, 1, 2 and match the branch
                // that pads only the minutes, giving "12:00:45" in q1t2ProgOnText.
                if (programOnHours1.length() == 2 && programOnMinutes1.length() == 2 && programOnSeconds1.length() == 2) {
                    q1t2ProgOnText.setText(programOnHours1 + ":" + programOnMinutes1 + ":" + programOnSeconds1);
                }
                if (programOnHours1.length() == 1 && programOnMinutes1.length() == 2 && programOnSeconds1.length() == 2) {
                    q1t2ProgOnText.setText("0" + programOnHours1 + ":" + programOnMinutes1 + ":" + programOnSeconds1);
                }
                if (programOnHours1.length() == 2 && programOnMinutes1.length() == 1 && programOnSeconds1.length() == 2) {
                    q1t2ProgOnText.setText(programOnHours1 + ":0" + programOnMinutes1 + ":" + programOnSeconds1);
                }
                if (programOnHours1.length() == 1 && programOnMinutes1.length() == 1 && programOnSeconds1.length() == 2) {
                    q1t2ProgOnText.setText("0" + programOnHours1 + ":0" + programOnMinutes1 + ":" + programOnSeconds1);
                }
                if (programOnHours1.length() == 2 && programOnMinutes1.length() == 2 && programOnSeconds1.length() == 1) {
                    q1t2ProgOnText.setText(programOnHours1 + ":" + programOnMinutes1 + ":0" + programOnSeconds1);
                }
                if (programOnHours1.length() == 1 && programOnMinutes1.length() == 2 && programOnSeconds1.length() == 1) {
                    q1t2ProgOnText.setText("0" + programOnHours1 + ":" + programOnMinutes1 + ":0" + programOnSeconds1);
                }
                if (programOnHours1.length() == 2 && programOnMinutes1.length() == 1 && programOnSeconds1.length() == 1) {
                    q1t2ProgOnText.setText(programOnHours1 + ":0" + programOnMinutes1 + ":0" + programOnSeconds1);
                }
                if (programOnHours1.length() == 1 && programOnMinutes1.length() == 1 && programOnSeconds1.length() == 1) {
                    q1t2ProgOnText.setText("0" + programOnHours1 + ":0" + programOnMinutes1 + ":0" + programOnSeconds1);
                }

            // Reset on every read, so a slot that was astronomical for the previous tag goes back
            // to own here unless this tag marks it again.
            q1t2ArOnText.setText(getString(R.string.own));
            q1t2InactiveImage.setVisibility(View.GONE);
            q1t2ActiveImage.setVisibility(View.VISIBLE);

            // Unlike T1, a marked T2 on slot gets no computed time: the time text stays empty and
            // only the label changes. An empty text is never "00:00:00", so such a slot always
            // keeps its active icon.
            if (q1t2ProgOnText.getText().equals("65:90:00")) {
                q1t2ProgOnText.setText("");
                q1t2ArOnText.setText(getString(R.string.astronomical_mode));
            }

            /*******************************************************************************************************************
             * Q1 T3 załączenie
             *******************************************************************************************************************
             */

            String programOnHours2 = (String.valueOf(page09[6]));
            // Q1 T3 on time from page09 bytes 6–8.
            String programOnMinutes2 = (String.valueOf(page09[7]));
            String programOnSeconds2 = (String.valueOf(page09[8]));

            // Example: bytes 9, 30, 5 have lengths 1, 2, 1 and match the branch that pads the
            // hours and seconds, giving "09:30:05".
            if (programOnHours2.length() == 2 && programOnMinutes2.length() == 2 && programOnSeconds2.length() == 2) {
                q1t3ProgOnText.setText(programOnHours2 + ":" + programOnMinutes2 + ":" + programOnSeconds2);
            }
            if (programOnHours2.length() == 1 && programOnMinutes2.length() == 2 && programOnSeconds2.length() == 2) {
                q1t3ProgOnText.setText("0" + programOnHours2 + ":" + programOnMinutes2 + ":" + programOnSeconds2);
            }
            if (programOnHours2.length() == 2 && programOnMinutes2.length() == 1 && programOnSeconds2.length() == 2) {
                q1t3ProgOnText.setText(programOnHours2 + ":0" + programOnMinutes2 + ":" + programOnSeconds2);
            }
            if (programOnHours2.length() == 1 && programOnMinutes2.length() == 1 && programOnSeconds2.length() == 2) {
                q1t3ProgOnText.setText("0" + programOnHours2 + ":0" + programOnMinutes2 + ":" + programOnSeconds2);
            }
            if (programOnHours2.length() == 2 && programOnMinutes2.length() == 2 && programOnSeconds2.length() == 1) {
                q1t3ProgOnText.setText(programOnHours2 + ":" + programOnMinutes2 + ":0" + programOnSeconds2);
            }
            if (programOnHours2.length() == 1 && programOnMinutes2.length() == 2 && programOnSeconds2.length() == 1) {
                q1t3ProgOnText.setText("0" + programOnHours2 + ":" + programOnMinutes2 + ":0" + programOnSeconds2);
            }
            if (programOnHours2.length() == 2 && programOnMinutes2.length() == 1 && programOnSeconds2.length() == 1) {
                q1t3ProgOnText.setText(programOnHours2 + ":0" + programOnMinutes2 + ":0" + programOnSeconds2);
            }
            if (programOnHours2.length() == 1 && programOnMinutes2.length() == 1 && programOnSeconds2.length() == 1) {
                q1t3ProgOnText.setText("0" + programOnHours2 + ":0" + programOnMinutes2 + ":0" + programOnSeconds2);
            }

            q1t3ArOnText.setText(getString(R.string.own));
            q1t3InactiveImage.setVisibility(View.GONE);
            q1t3ActiveImage.setVisibility(View.VISIBLE);

            // A marked T3 on slot ends like T2, with an empty time and the astronomical label, and
            // no base time or offset is read for it.
            if (q1t3ProgOnText.getText().equals("65:90:00")) {
                q1t3ProgOnText.setText("");
                q1t3ArOnText.setText(getString(R.string.astronomical_mode));
            }

            /*******************************************************************************************************************
             * Q1 T4 załączenie
             *******************************************************************************************************************
             */

            String programOnHours3 = (String.valueOf(page09[9]));
            // Q1 T4 on time from page09 bytes 9–11, the last used bytes of that block.
            String programOnMinutes3 = (String.valueOf(page09[10]));
            String programOnSeconds3 = (String.valueOf(page09[11]));

            // Example: bytes 23, 59, 59 all have two characters and take this first branch
            // unchanged: "23:59:59".
            if (programOnHours3.length() == 2 && programOnMinutes3.length() == 2 && programOnSeconds3.length() == 2) {
                q1t4ProgOnText.setText(programOnHours3 + ":" + programOnMinutes3 + ":" + programOnSeconds3);
            }
            if (programOnHours3.length() == 1 && programOnMinutes3.length() == 2 && programOnSeconds3.length() == 2) {
                q1t4ProgOnText.setText("0" + programOnHours3 + ":" + programOnMinutes3 + ":" + programOnSeconds3);
            }
            if (programOnHours3.length() == 2 && programOnMinutes3.length() == 1 && programOnSeconds3.length() == 2) {
                q1t4ProgOnText.setText(programOnHours3 + ":0" + programOnMinutes3 + ":" + programOnSeconds3);
            }
            if (programOnHours3.length() == 1 && programOnMinutes3.length() == 1 && programOnSeconds3.length() == 2) {
                q1t4ProgOnText.setText("0" + programOnHours3 + ":0" + programOnMinutes3 + ":" + programOnSeconds3);
            }
            if (programOnHours3.length() == 2 && programOnMinutes3.length() == 2 && programOnSeconds3.length() == 1) {
                q1t4ProgOnText.setText(programOnHours3 + ":" + programOnMinutes3 + ":0" + programOnSeconds3);
            }
            if (programOnHours3.length() == 1 && programOnMinutes3.length() == 2 && programOnSeconds3.length() == 1) {
                q1t4ProgOnText.setText("0" + programOnHours3 + ":" + programOnMinutes3 + ":0" + programOnSeconds3);
            }
            if (programOnHours3.length() == 2 && programOnMinutes3.length() == 1 && programOnSeconds3.length() == 1) {
                q1t4ProgOnText.setText(programOnHours3 + ":0" + programOnMinutes3 + ":0" + programOnSeconds3);
            }
            if (programOnHours3.length() == 1 && programOnMinutes3.length() == 1 && programOnSeconds3.length() == 1) {
                q1t4ProgOnText.setText("0" + programOnHours3 + ":0" + programOnMinutes3 + ":0" + programOnSeconds3);
            }

            q1t4ArOnText.setText(getString(R.string.own));
            q1t4InactiveImage.setVisibility(View.GONE);
            q1t4ActiveImage.setVisibility(View.VISIBLE);

            // This block sets the label before clearing the text, the reverse of the T2 and T3
            // blocks. Both orders give the same result because neither step reads the other's
            // view.
            if (q1t4ProgOnText.getText().equals("65:90:00")) {
                q1t4ArOnText.setText(getString(R.string.astronomical_mode));
                q1t4ProgOnText.setText("");
            }

            /**
             * *****************************************************************************************************************
             * Q1 T1 wyłączenie
             * ******************************************************************************************************************
             */

            String programOffHours = (String.valueOf(page0A[0]));
            // Q1 T1 off time from page0A bytes 0–2. page0A mirrors page09's layout with one
            // three-byte time per T.
            String programOffMinutes = (String.valueOf(page0A[1]));
            String programOffSeconds = (String.valueOf(page0A[2]));

            // Example: bytes 6, 5, 4 all have one character and reach the last branch, giving
            // "06:05:04".
            if (programOffHours.length() == 2 && programOffMinutes.length() == 2 && programOffSeconds.length() == 2) {
                q1t1ProgOffText.setText(programOffHours + ":" + programOffMinutes + ":" + programOffSeconds);
            }
            if (programOffHours.length() == 1 && programOffMinutes.length() == 2 && programOffSeconds.length() == 2) {
                q1t1ProgOffText.setText("0" + programOffHours + ":" + programOffMinutes + ":" + programOffSeconds);
            }
            if (programOffHours.length() == 2 && programOffMinutes.length() == 1 && programOffSeconds.length() == 2) {
                q1t1ProgOffText.setText(programOffHours + ":0" + programOffMinutes + ":" + programOffSeconds);
            }
            if (programOffHours.length() == 1 && programOffMinutes.length() == 1 && programOffSeconds.length() == 2) {
                q1t1ProgOffText.setText("0" + programOffHours + ":0" + programOffMinutes + ":" + programOffSeconds);
            }
            if (programOffHours.length() == 2 && programOffMinutes.length() == 2 && programOffSeconds.length() == 1) {
                q1t1ProgOffText.setText(programOffHours + ":" + programOffMinutes + ":0" + programOffSeconds);
            }
            if (programOffHours.length() == 1 && programOffMinutes.length() == 2 && programOffSeconds.length() == 1) {
                q1t1ProgOffText.setText("0" + programOffHours + ":" + programOffMinutes + ":0" + programOffSeconds);
            }
            if (programOffHours.length() == 2 && programOffMinutes.length() == 1 && programOffSeconds.length() == 1) {
                q1t1ProgOffText.setText(programOffHours + ":0" + programOffMinutes + ":0" + programOffSeconds);
            }
            if (programOffHours.length() == 1 && programOffMinutes.length() == 1 && programOffSeconds.length() == 1) {
                q1t1ProgOffText.setText("0" + programOffHours + ":0" + programOffMinutes + ":0" + programOffSeconds);
            }
            // The off label is reset here, but no icon is touched. Icons depend only on the
            // default set in the on block and on the not-set check.
            q1t1ArOffText.setText(getString(R.string.own));
            // The off marker differs from the on marker: bytes 65, 87, 0 format to "65:87:00". Off
            // bytes 65, 90, 0 are therefore shown as an ordinary own time "65:90:00".
            if (q1t1ProgOffText.getText().equals("65:87:00")) {
                q1t1ArOffText.setText(getString(R.string.astronomical_mode));
                q1t1ProgOffText.setText("");

                // Every Q1 off slot computes its time from the same base and the same offset
                // bytes, so all marked Q1 off slots show the same value.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                // The base is page02 bytes 10–12, not the bytes 13–15 used for on times.
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // Offsets come from page08 byte 3 in mode 1 and byte 2 in mode 0. Example: base
                // 20, 15, 0 with mode 1 and byte 3 = −30 gives 19:45:00.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte3);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte2);
                }
                // Negative base bytes are normalised before the offset is added: hour −1 with
                // minute 0 becomes 23:00 on the previous day, and the formatter then shows only
                // the time.
                q1t1ProgOffText.setText(sdf.format(calendar.getTime()));
            }
            /**
             * *****************************************************************************************************************
             * Q1 T2 wyłączenie
             * ******************************************************************************************************************
             */

            String programOffHours1 = (String.valueOf(page0A[3]));
            // Q1 T2 off time from page0A bytes 3–5.
            String programOffMinutes1 = (String.valueOf(page0A[4]));
            String programOffSeconds1 = (String.valueOf(page0A[5]));


            // Example: bytes 0, 0, 0 give "00:00:00". If the T2 on time reads the same, the
            // not-set check below switches this slot to dashes and the inactive icon.
            if (programOffHours1.length() == 2 && programOffMinutes1.length() == 2 && programOffSeconds1.length() == 2) {
                q1t2ProgOffText.setText(programOffHours1 + ":" + programOffMinutes1 + ":" + programOffSeconds1);
            }
            if (programOffHours1.length() == 1 && programOffMinutes1.length() == 2 && programOffSeconds1.length() == 2) {
                q1t2ProgOffText.setText("0" + programOffHours1 + ":" + programOffMinutes1 + ":" + programOffSeconds1);
            }
            if (programOffHours1.length() == 2 && programOffMinutes1.length() == 1 && programOffSeconds1.length() == 2) {
                q1t2ProgOffText.setText(programOffHours1 + ":0" + programOffMinutes1 + ":" + programOffSeconds1);
            }
            if (programOffHours1.length() == 1 && programOffMinutes1.length() == 1 && programOffSeconds1.length() == 2) {
                q1t2ProgOffText.setText("0" + programOffHours1 + ":0" + programOffMinutes1 + ":" + programOffSeconds1);
            }
            if (programOffHours1.length() == 2 && programOffMinutes1.length() == 2 && programOffSeconds1.length() == 1) {
                q1t2ProgOffText.setText(programOffHours1 + ":" + programOffMinutes1 + ":0" + programOffSeconds1);
            }
            if (programOffHours1.length() == 1 && programOffMinutes1.length() == 2 && programOffSeconds1.length() == 1) {
                q1t2ProgOffText.setText("0" + programOffHours1 + ":" + programOffMinutes1 + ":0" + programOffSeconds1);
            }
            if (programOffHours1.length() == 2 && programOffMinutes1.length() == 1 && programOffSeconds1.length() == 1) {
                q1t2ProgOffText.setText(programOffHours1 + ":0" + programOffMinutes1 + ":0" + programOffSeconds1);
            }
            if (programOffHours1.length() == 1 && programOffMinutes1.length() == 1 && programOffSeconds1.length() == 1) {
                q1t2ProgOffText.setText("0" + programOffHours1 + ":0" + programOffMinutes1 + ":0" + programOffSeconds1);
            }

            q1t2ArOffText.setText(getString(R.string.own));

            // Unlike the on side, a marked T2 off slot does get a computed time, from the same
            // base and offsets as Q1 T1 off.
            if (q1t2ProgOffText.getText().equals("65:87:00")) {
                q1t2ArOffText.setText(getString(R.string.astronomical_mode));
                q1t2ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // Same byte choice as T1 off: page08 byte 3 when l0Byte0 is 1, byte 2 when it is
                // 0.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte3);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte2);
                }
                q1t2ProgOffText.setText(sdf.format(calendar.getTime()));
            }
            /**
             * *****************************************************************************************************************
             * Q1 T3 wyłączenie
             * ******************************************************************************************************************
             */

            String programOffHours2 = (String.valueOf(page0A[6]));
            // Q1 T3 off time from page0A bytes 6–8.
            String programOffMinutes2 = (String.valueOf(page0A[7]));
            String programOffSeconds2 = (String.valueOf(page0A[8]));


            // Example: bytes 17, 8, 45 have lengths 2, 1, 2 and give "17:08:45".
            if (programOffHours2.length() == 2 && programOffMinutes2.length() == 2 && programOffSeconds2.length() == 2) {
                q1t3ProgOffText.setText(programOffHours2 + ":" + programOffMinutes2 + ":" + programOffSeconds2);
            }
            if (programOffHours2.length() == 1 && programOffMinutes2.length() == 2 && programOffSeconds2.length() == 2) {
                q1t3ProgOffText.setText("0" + programOffHours2 + ":" + programOffMinutes2 + ":" + programOffSeconds2);
            }
            if (programOffHours2.length() == 2 && programOffMinutes2.length() == 1 && programOffSeconds2.length() == 2) {
                q1t3ProgOffText.setText(programOffHours2 + ":0" + programOffMinutes2 + ":" + programOffSeconds2);
            }
            if (programOffHours2.length() == 1 && programOffMinutes2.length() == 1 && programOffSeconds2.length() == 2) {
                q1t3ProgOffText.setText("0" + programOffHours2 + ":0" + programOffMinutes2 + ":" + programOffSeconds2);
            }
            if (programOffHours2.length() == 2 && programOffMinutes2.length() == 2 && programOffSeconds2.length() == 1) {
                q1t3ProgOffText.setText(programOffHours2 + ":" + programOffMinutes2 + ":0" + programOffSeconds2);
            }
            if (programOffHours2.length() == 1 && programOffMinutes2.length() == 2 && programOffSeconds2.length() == 1) {
                q1t3ProgOffText.setText("0" + programOffHours2 + ":" + programOffMinutes2 + ":0" + programOffSeconds2);
            }
            if (programOffHours2.length() == 2 && programOffMinutes2.length() == 1 && programOffSeconds2.length() == 1) {
                q1t3ProgOffText.setText(programOffHours2 + ":0" + programOffMinutes2 + ":0" + programOffSeconds2);
            }
            if (programOffHours2.length() == 1 && programOffMinutes2.length() == 1 && programOffSeconds2.length() == 1) {
                q1t3ProgOffText.setText("0" + programOffHours2 + ":0" + programOffMinutes2 + ":0" + programOffSeconds2);
            }

            q1t3ArOffText.setText(getString(R.string.own));

            // A marked T3 off slot is computed from page02 bytes 10–12 shifted by the Q1 off
            // offset, exactly like T1 and T2.
            if (q1t3ProgOffText.getText().equals("65:87:00")) {
                q1t3ArOffText.setText(getString(R.string.astronomical_mode));
                q1t3ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // Example: base 7, 0, 0 in mode 0 with byte 2 = 0 gives 07:00:00, the unshifted
                // base.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte3);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte2);
                }
                q1t3ProgOffText.setText(sdf.format(calendar.getTime()));
            }
            /**
             * *****************************************************************************************************************
             * Q1 T4 wyłączenie
             * ******************************************************************************************************************
             */

            String programOffHours3 = (String.valueOf(page0A[9]));
            // Q1 T4 off time from page0A bytes 9–11.
            String programOffMinutes3 = (String.valueOf(page0A[10]));
            String programOffSeconds3 = (String.valueOf(page0A[11]));

            // Example of no match: an hour byte of 100 has three characters, so no branch runs and
            // the view keeps its old text, for instance "-" from an earlier scan.
            if (programOffHours3.length() == 2 && programOffMinutes3.length() == 2 && programOffSeconds3.length() == 2) {
                q1t4ProgOffText.setText(programOffHours3 + ":" + programOffMinutes3 + ":" + programOffSeconds3);
            }
            if (programOffHours3.length() == 1 && programOffMinutes3.length() == 2 && programOffSeconds3.length() == 2) {
                q1t4ProgOffText.setText("0" + programOffHours3 + ":" + programOffMinutes3 + ":" + programOffSeconds3);
            }
            if (programOffHours3.length() == 2 && programOffMinutes3.length() == 1 && programOffSeconds3.length() == 2) {
                q1t4ProgOffText.setText(programOffHours3 + ":0" + programOffMinutes3 + ":" + programOffSeconds3);
            }
            if (programOffHours3.length() == 1 && programOffMinutes3.length() == 1 && programOffSeconds3.length() == 2) {
                q1t4ProgOffText.setText("0" + programOffHours3 + ":0" + programOffMinutes3 + ":" + programOffSeconds3);
            }
            if (programOffHours3.length() == 2 && programOffMinutes3.length() == 2 && programOffSeconds3.length() == 1) {
                q1t4ProgOffText.setText(programOffHours3 + ":" + programOffMinutes3 + ":0" + programOffSeconds3);
            }
            if (programOffHours3.length() == 1 && programOffMinutes3.length() == 2 && programOffSeconds3.length() == 1) {
                q1t4ProgOffText.setText("0" + programOffHours3 + ":" + programOffMinutes3 + ":0" + programOffSeconds3);
            }
            if (programOffHours3.length() == 2 && programOffMinutes3.length() == 1 && programOffSeconds3.length() == 1) {
                q1t4ProgOffText.setText(programOffHours3 + ":0" + programOffMinutes3 + ":0" + programOffSeconds3);
            }
            if (programOffHours3.length() == 1 && programOffMinutes3.length() == 1 && programOffSeconds3.length() == 1) {
                q1t4ProgOffText.setText("0" + programOffHours3 + ":0" + programOffMinutes3 + ":0" + programOffSeconds3);
            }

            q1t4ArOffText.setText(getString(R.string.own));

            // A marked T4 off slot is computed like the other three Q1 off slots.
            if (q1t4ProgOffText.getText().equals("65:87:00")) {
                q1t4ArOffText.setText(getString(R.string.astronomical_mode));
                q1t4ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // If l0Byte0 is, say, 2, neither branch runs and the shown time is the base
                // itself.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte3);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte2);
                }
                q1t4ProgOffText.setText(sdf.format(calendar.getTime()));
            }

            // jeśli nie ma ustawionego programu dla danego T
            if (q1t1ProgOnText.getText().equals("00:00:00") && q1t1ProgOffText.getText().equals("00:00:00")) {
                // Runs after all eight Q1 times are final, so it also sees computed astronomical
                // times. A T1 slot whose computed on and off times both come out as 00:00:00 (base
                // 0, 0, 0 with offset 0) is shown as not set. Both texts must match, so a slot
                // with only one 00:00:00 time keeps it as a time.
                q1t1ProgOnText.setText("-");
                q1t1ArOnText.setText("-");
                q1t1ActiveImage.setVisibility(View.GONE);

                q1t1ProgOffText.setText("-");
                q1t1ArOffText.setText("-");
                // Together with hiding the active icon above, this reverses the default from the
                // on block, leaving only the inactive icon visible.
                q1t1InactiveImage.setVisibility(View.VISIBLE);
            }

            // Q1 T2 to T4 follow the same rule. A marked T2–T4 on slot has an empty text at this
            // point and can never match.
            if (q1t2ProgOnText.getText().equals("00:00:00") && q1t2ProgOffText.getText().equals("00:00:00")) {
                q1t2ProgOnText.setText("-");
                q1t2ArOnText.setText("-");
                q1t2ActiveImage.setVisibility(View.GONE);

                q1t2ProgOffText.setText("-");
                q1t2ArOffText.setText("-");
                q1t2InactiveImage.setVisibility(View.VISIBLE);
            }

            if (q1t3ProgOnText.getText().equals("00:00:00") && q1t3ProgOffText.getText().equals("00:00:00")) {
                q1t3ProgOnText.setText("-");
                q1t3ArOnText.setText("-");
                q1t3ActiveImage.setVisibility(View.GONE);

                q1t3ProgOffText.setText("-");
                q1t3ArOffText.setText("-");
                q1t3InactiveImage.setVisibility(View.VISIBLE);
            }

            if (q1t4ProgOnText.getText().equals("00:00:00") && q1t4ProgOffText.getText().equals("00:00:00")) {
                q1t4ProgOnText.setText("-");
                q1t4ArOnText.setText("-");
                q1t4ActiveImage.setVisibility(View.GONE);

                q1t4ProgOffText.setText("-");
                q1t4ArOffText.setText("-");
                q1t4InactiveImage.setVisibility(View.VISIBLE);
            }

            /*******************************************************************************************************************
             * Program Q2:T1 załączenie
             *******************************************************************************************************************
             */

            String programOnHours4 = (String.valueOf(page0B[0]));
            // Q2 T1 on time from page0B bytes 0–2, following the Q1 layout.
            String programOnMinutes4 = (String.valueOf(page0B[1]));
            String programOnSeconds4 = (String.valueOf(page0B[2]));

            // Example: bytes 8, 0, 0 have lengths 1, 1, 1 and give "08:00:00". Only when the off
            // time is also 00:00:00 is the slot later shown as not set.
            if (programOnHours4.length() == 2 && programOnMinutes4.length() == 2 && programOnSeconds4.length() == 2) {
                q2t1ProgOnText.setText(programOnHours4 + ":" + programOnMinutes4 + ":" + programOnSeconds4);
            }
            if (programOnHours4.length() == 1 && programOnMinutes4.length() == 2 && programOnSeconds4.length() == 2) {
                q2t1ProgOnText.setText("0" + programOnHours4 + ":" + programOnMinutes4 + ":" + programOnSeconds4);
            }
            if (programOnHours4.length() == 2 && programOnMinutes4.length() == 1 && programOnSeconds4.length() == 2) {
                q2t1ProgOnText.setText(programOnHours4 + ":0" + programOnMinutes4 + ":" + programOnSeconds4);
            }
            if (programOnHours4.length() == 1 && programOnMinutes4.length() == 1 && programOnSeconds4.length() == 2) {
                q2t1ProgOnText.setText("0" + programOnHours4 + ":0" + programOnMinutes4 + ":" + programOnSeconds4);
            }
            if (programOnHours4.length() == 2 && programOnMinutes4.length() == 2 && programOnSeconds4.length() == 1) {
                q2t1ProgOnText.setText(programOnHours4 + ":" + programOnMinutes4 + ":0" + programOnSeconds4);
            }
            if (programOnHours4.length() == 1 && programOnMinutes4.length() == 2 && programOnSeconds4.length() == 1) {
                q2t1ProgOnText.setText("0" + programOnHours4 + ":" + programOnMinutes4 + ":0" + programOnSeconds4);
            }
            if (programOnHours4.length() == 2 && programOnMinutes4.length() == 1 && programOnSeconds4.length() == 1) {
                q2t1ProgOnText.setText(programOnHours4 + ":0" + programOnMinutes4 + ":0" + programOnSeconds4);
            }
            if (programOnHours4.length() == 1 && programOnMinutes4.length() == 1 && programOnSeconds4.length() == 1) {
                q2t1ProgOnText.setText("0" + programOnHours4 + ":0" + programOnMinutes4 + ":0" + programOnSeconds4);
            }

            q2t1ArOnText.setText(getString(R.string.own));
            q2t1InactiveImage.setVisibility(View.GONE);
            q2t1ActiveImage.setVisibility(View.VISIBLE);

            // A marked Q2 T1 on time uses the same on base as Q1, page02 bytes 13–15, but Q2's own
            // on offsets.
            if (q2t1ProgOnText.getText().equals("65:90:00")) {
                q2t1ArOnText.setText(getString(R.string.astronomical_mode));
                q2t1ProgOnText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte13);
                calendar.set(Calendar.MINUTE, k0Byte14);
                calendar.set(Calendar.SECOND, k0Byte15);
                // page08 byte 5 is used in mode 1 and byte 4 in mode 0. Example: base 6, 10, 0
                // with mode 0 and byte 4 = 45 gives 06:55:00.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte5);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte4);
                }
                q2t1ProgOnText.setText(sdf.format(calendar.getTime()));
            }

            /*******************************************************************************************************************
             * Program Q2:T2 załączenie
             *******************************************************************************************************************
             */

            String programOnHours5 = (String.valueOf(page0B[3]));
            // Q2 T2 on time from page0B bytes 3–5.
            String programOnMinutes5 = (String.valueOf(page0B[4]));
            String programOnSeconds5 = (String.valueOf(page0B[5]));

            // Example: bytes 19, 5, 0 have lengths 2, 1, 1 and give "19:05:00".
            if (programOnHours5.length() == 2 && programOnMinutes5.length() == 2 && programOnSeconds5.length() == 2) {
                q2t2ProgOnText.setText(programOnHours5 + ":" + programOnMinutes5 + ":" + programOnSeconds5);
            }
            if (programOnHours5.length() == 1 && programOnMinutes5.length() == 2 && programOnSeconds5.length() == 2) {
                q2t2ProgOnText.setText("0" + programOnHours5 + ":" + programOnMinutes5 + ":" + programOnSeconds5);
            }
            if (programOnHours5.length() == 2 && programOnMinutes5.length() == 1 && programOnSeconds5.length() == 2) {
                q2t2ProgOnText.setText(programOnHours5 + ":0" + programOnMinutes5 + ":" + programOnSeconds5);
            }
            if (programOnHours5.length() == 1 && programOnMinutes5.length() == 1 && programOnSeconds5.length() == 2) {
                q2t2ProgOnText.setText("0" + programOnHours5 + ":0" + programOnMinutes5 + ":" + programOnSeconds5);
            }
            if (programOnHours5.length() == 2 && programOnMinutes5.length() == 2 && programOnSeconds5.length() == 1) {
                q2t2ProgOnText.setText(programOnHours5 + ":" + programOnMinutes5 + ":0" + programOnSeconds5);
            }
            if (programOnHours5.length() == 1 && programOnMinutes5.length() == 2 && programOnSeconds5.length() == 1) {
                q2t2ProgOnText.setText("0" + programOnHours5 + ":" + programOnMinutes5 + ":0" + programOnSeconds5);
            }
            if (programOnHours5.length() == 2 && programOnMinutes5.length() == 1 && programOnSeconds5.length() == 1) {
                q2t2ProgOnText.setText(programOnHours5 + ":0" + programOnMinutes5 + ":0" + programOnSeconds5);
            }
            if (programOnHours5.length() == 1 && programOnMinutes5.length() == 1 && programOnSeconds5.length() == 1) {
                q2t2ProgOnText.setText("0" + programOnHours5 + ":0" + programOnMinutes5 + ":0" + programOnSeconds5);
            }

            q2t2ArOnText.setText(getString(R.string.own));
            q2t2InactiveImage.setVisibility(View.GONE);
            q2t2ActiveImage.setVisibility(View.VISIBLE);

            // A marked Q2 T2 on slot gets the astronomical label and an empty time, with no
            // calculation.
            if (q2t2ProgOnText.getText().equals("65:90:00")) {
                q2t2ArOnText.setText(getString(R.string.astronomical_mode));
                q2t2ProgOnText.setText("");
            }

            /*******************************************************************************************************************
             * Program Q2:T3 załączenie
             *******************************************************************************************************************
             */

            String programOnHours6 = (String.valueOf(page0B[6]));
            // Q2 T3 on time from page0B bytes 6–8.
            String programOnMinutes6 = (String.valueOf(page0B[7]));
            String programOnSeconds6 = (String.valueOf(page0B[8]));

            // Example: bytes 4, 20, 15 have lengths 1, 2, 2 and give "04:20:15".
            if (programOnHours6.length() == 2 && programOnMinutes6.length() == 2 && programOnSeconds6.length() == 2) {
                q2t3ProgOnText.setText(programOnHours6 + ":" + programOnMinutes6 + ":" + programOnSeconds6);
            }
            if (programOnHours6.length() == 1 && programOnMinutes6.length() == 2 && programOnSeconds6.length() == 2) {
                q2t3ProgOnText.setText("0" + programOnHours6 + ":" + programOnMinutes6 + ":" + programOnSeconds6);
            }
            if (programOnHours6.length() == 2 && programOnMinutes6.length() == 1 && programOnSeconds6.length() == 2) {
                q2t3ProgOnText.setText(programOnHours6 + ":0" + programOnMinutes6 + ":" + programOnSeconds6);
            }
            if (programOnHours6.length() == 1 && programOnMinutes6.length() == 1 && programOnSeconds6.length() == 2) {
                q2t3ProgOnText.setText("0" + programOnHours6 + ":0" + programOnMinutes6 + ":" + programOnSeconds6);
            }
            if (programOnHours6.length() == 2 && programOnMinutes6.length() == 2 && programOnSeconds6.length() == 1) {
                q2t3ProgOnText.setText(programOnHours6 + ":" + programOnMinutes6 + ":0" + programOnSeconds6);
            }
            if (programOnHours6.length() == 1 && programOnMinutes6.length() == 2 && programOnSeconds6.length() == 1) {
                q2t3ProgOnText.setText("0" + programOnHours6 + ":" + programOnMinutes6 + ":0" + programOnSeconds6);
            }
            if (programOnHours6.length() == 2 && programOnMinutes6.length() == 1 && programOnSeconds6.length() == 1) {
                q2t3ProgOnText.setText(programOnHours6 + ":0" + programOnMinutes6 + ":0" + programOnSeconds6);
            }
            if (programOnHours6.length() == 1 && programOnMinutes6.length() == 1 && programOnSeconds6.length() == 1) {
                q2t3ProgOnText.setText("0" + programOnHours6 + ":0" + programOnMinutes6 + ":0" + programOnSeconds6);
            }

            q2t3ArOnText.setText(getString(R.string.own));
            q2t3InactiveImage.setVisibility(View.GONE);
            q2t3ActiveImage.setVisibility(View.VISIBLE);

            // As for Q2 T2, a marked slot keeps an empty time and its active icon.
            if (q2t3ProgOnText.getText().equals("65:90:00")) {
                q2t3ProgOnText.setText("");
                q2t3ArOnText.setText(getString(R.string.astronomical_mode));
            }

            /*******************************************************************************************************************
             * Program Q2:T4 załączenie
             *******************************************************************************************************************
             */

            String programOnHours7 = (String.valueOf(page0B[9]));
            // Q2 T4 on time from page0B bytes 9–11.
            String programOnMinutes7 = (String.valueOf(page0B[10]));
            String programOnSeconds7 = (String.valueOf(page0B[11]));

            // Example: bytes 10, 10, 10 take the first branch and give "10:10:10".
            if (programOnHours7.length() == 2 && programOnMinutes7.length() == 2 && programOnSeconds7.length() == 2) {
                q2t4ProgOnText.setText(programOnHours7 + ":" + programOnMinutes7 + ":" + programOnSeconds7);
            }
            if (programOnHours7.length() == 1 && programOnMinutes7.length() == 2 && programOnSeconds7.length() == 2) {
                q2t4ProgOnText.setText("0" + programOnHours7 + ":" + programOnMinutes7 + ":" + programOnSeconds7);
            }
            if (programOnHours7.length() == 2 && programOnMinutes7.length() == 1 && programOnSeconds7.length() == 2) {
                q2t4ProgOnText.setText(programOnHours7 + ":0" + programOnMinutes7 + ":" + programOnSeconds7);
            }
            if (programOnHours7.length() == 1 && programOnMinutes7.length() == 1 && programOnSeconds7.length() == 2) {
                q2t4ProgOnText.setText("0" + programOnHours7 + ":0" + programOnMinutes7 + ":" + programOnSeconds7);
            }
            if (programOnHours7.length() == 2 && programOnMinutes7.length() == 2 && programOnSeconds7.length() == 1) {
                q2t4ProgOnText.setText(programOnHours7 + ":" + programOnMinutes7 + ":0" + programOnSeconds7);
            }
            if (programOnHours7.length() == 1 && programOnMinutes7.length() == 2 && programOnSeconds7.length() == 1) {
                q2t4ProgOnText.setText("0" + programOnHours7 + ":" + programOnMinutes7 + ":0" + programOnSeconds7);
            }
            if (programOnHours7.length() == 2 && programOnMinutes7.length() == 1 && programOnSeconds7.length() == 1) {
                q2t4ProgOnText.setText(programOnHours7 + ":0" + programOnMinutes7 + ":0" + programOnSeconds7);
            }
            if (programOnHours7.length() == 1 && programOnMinutes7.length() == 1 && programOnSeconds7.length() == 1) {
                q2t4ProgOnText.setText("0" + programOnHours7 + ":0" + programOnMinutes7 + ":0" + programOnSeconds7);
            }

            q2t4ArOnText.setText(getString(R.string.own));
            q2t4InactiveImage.setVisibility(View.GONE);
            q2t4ActiveImage.setVisibility(View.VISIBLE);

            // A marked Q2 T4 on slot is handled like T2 and T3: label swap and empty time.
            if (q2t4ProgOnText.getText().equals("65:90:00")) {
                q2t4ArOnText.setText(getString(R.string.astronomical_mode));
                q2t4ProgOnText.setText("");
            }

            /*******************************************************************************************************************
             * wyłączenie programu Q2:T1
             *******************************************************************************************************************
             */

            String programOffHours4 = (String.valueOf(page0C[0]));
            // Q2 off times come from page0C, three bytes per T slot as in page0A. T1 uses bytes
            // 0–2.
            String programOffMinutes4 = (String.valueOf(page0C[1]));
            String programOffSeconds4 = (String.valueOf(page0C[2]));

            // Example: bytes 22, 30, 0 have lengths 2, 2, 1 and give "22:30:00".
            if (programOffHours4.length() == 2 && programOffMinutes4.length() == 2 && programOffSeconds4.length() == 2) {
                q2t1ProgOffText.setText(programOffHours4 + ":" + programOffMinutes4 + ":" + programOffSeconds4);
            }
            if (programOffHours4.length() == 1 && programOffMinutes4.length() == 2 && programOffSeconds4.length() == 2) {
                q2t1ProgOffText.setText("0" + programOffHours4 + ":" + programOffMinutes4 + ":" + programOffSeconds4);
            }
            if (programOffHours4.length() == 2 && programOffMinutes4.length() == 1 && programOffSeconds4.length() == 2) {
                q2t1ProgOffText.setText(programOffHours4 + ":0" + programOffMinutes4 + ":" + programOffSeconds4);
            }
            if (programOffHours4.length() == 1 && programOffMinutes4.length() == 1 && programOffSeconds4.length() == 2) {
                q2t1ProgOffText.setText("0" + programOffHours4 + ":0" + programOffMinutes4 + ":" + programOffSeconds4);
            }
            if (programOffHours4.length() == 2 && programOffMinutes4.length() == 2 && programOffSeconds4.length() == 1) {
                q2t1ProgOffText.setText(programOffHours4 + ":" + programOffMinutes4 + ":0" + programOffSeconds4);
            }
            if (programOffHours4.length() == 1 && programOffMinutes4.length() == 2 && programOffSeconds4.length() == 1) {
                q2t1ProgOffText.setText("0" + programOffHours4 + ":" + programOffMinutes4 + ":0" + programOffSeconds4);
            }
            if (programOffHours4.length() == 2 && programOffMinutes4.length() == 1 && programOffSeconds4.length() == 1) {
                q2t1ProgOffText.setText(programOffHours4 + ":0" + programOffMinutes4 + ":0" + programOffSeconds4);
            }
            if (programOffHours4.length() == 1 && programOffMinutes4.length() == 1 && programOffSeconds4.length() == 1) {
                q2t1ProgOffText.setText("0" + programOffHours4 + ":0" + programOffMinutes4 + ":0" + programOffSeconds4);
            }

            q2t1ArOffText.setText(getString(R.string.own));

            // All four marked Q2 off slots compute from page02 bytes 10–12 with Q2's off offsets.
            if (q2t1ProgOffText.getText().equals("65:87:00")) {
                q2t1ArOffText.setText(getString(R.string.astronomical_mode));
                q2t1ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // page08 byte 7 is used in mode 1 and byte 6 in mode 0. Example: base 22, 0, 0
                // with mode 1 and byte 7 = 90 gives 23:30:00.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte7);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte6);
                }
                q2t1ProgOffText.setText(sdf.format(calendar.getTime()));
            }

            /**
             * *****************************************************************************************************************
             * wyłączenie programu Q2:T2
             * ******************************************************************************************************************
             */

            String programOffHours5 = (String.valueOf(page0C[3]));
            // Q2 T2 off time from page0C bytes 3–5.
            String programOffMinutes5 = (String.valueOf(page0C[4]));
            String programOffSeconds5 = (String.valueOf(page0C[5]));

            // Example: bytes 1, 2, 3 give "01:02:03" through the last branch.
            if (programOffHours5.length() == 2 && programOffMinutes5.length() == 2 && programOffSeconds5.length() == 2) {
                q2t2ProgOffText.setText(programOffHours5 + ":" + programOffMinutes5 + ":" + programOffSeconds5);
            }
            if (programOffHours5.length() == 1 && programOffMinutes5.length() == 2 && programOffSeconds5.length() == 2) {
                q2t2ProgOffText.setText("0" + programOffHours5 + ":" + programOffMinutes5 + ":" + programOffSeconds5);
            }
            if (programOffHours5.length() == 2 && programOffMinutes5.length() == 1 && programOffSeconds5.length() == 2) {
                q2t2ProgOffText.setText(programOffHours5 + ":0" + programOffMinutes5 + ":" + programOffSeconds5);
            }
            if (programOffHours5.length() == 1 && programOffMinutes5.length() == 1 && programOffSeconds5.length() == 2) {
                q2t2ProgOffText.setText("0" + programOffHours5 + ":0" + programOffMinutes5 + ":" + programOffSeconds5);
            }
            if (programOffHours5.length() == 2 && programOffMinutes5.length() == 2 && programOffSeconds5.length() == 1) {
                q2t2ProgOffText.setText(programOffHours5 + ":" + programOffMinutes5 + ":0" + programOffSeconds5);
            }
            if (programOffHours5.length() == 1 && programOffMinutes5.length() == 2 && programOffSeconds5.length() == 1) {
                q2t2ProgOffText.setText("0" + programOffHours5 + ":" + programOffMinutes5 + ":0" + programOffSeconds5);
            }
            if (programOffHours5.length() == 2 && programOffMinutes5.length() == 1 && programOffSeconds5.length() == 1) {
                q2t2ProgOffText.setText(programOffHours5 + ":0" + programOffMinutes5 + ":0" + programOffSeconds5);
            }
            if (programOffHours5.length() == 1 && programOffMinutes5.length() == 1 && programOffSeconds5.length() == 1) {
                q2t2ProgOffText.setText("0" + programOffHours5 + ":0" + programOffMinutes5 + ":0" + programOffSeconds5);
            }

            q2t2ArOffText.setText(getString(R.string.own));

            if (q2t2ProgOffText.getText().equals("65:87:00")) {
                q2t2ArOffText.setText(getString(R.string.astronomical_mode));
                q2t2ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // Large negative offsets cross midnight: base 1, 0, 0 with mode 0 and byte 6 =
                // −128 goes back 2 h 8 min and shows 22:52:00.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte7);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte6);
                }
                q2t2ProgOffText.setText(sdf.format(calendar.getTime()));
            }

            /**
             * *****************************************************************************************************************
             * wyłączenie programu Q2:T3
             * ******************************************************************************************************************
             */

            String programOffHours6 = (String.valueOf(page0C[6]));
            // Q2 T3 off time from page0C bytes 6–8.
            String programOffMinutes6 = (String.valueOf(page0C[7]));
            String programOffSeconds6 = (String.valueOf(page0C[8]));

            // Example: bytes 15, 45, 9 have lengths 2, 2, 1 and give "15:45:09".
            if (programOffHours6.length() == 2 && programOffMinutes6.length() == 2 && programOffSeconds6.length() == 2) {
                q2t3ProgOffText.setText(programOffHours6 + ":" + programOffMinutes6 + ":" + programOffSeconds6);
            }
            if (programOffHours6.length() == 1 && programOffMinutes6.length() == 2 && programOffSeconds6.length() == 2) {
                q2t3ProgOffText.setText("0" + programOffHours6 + ":" + programOffMinutes6 + ":" + programOffSeconds6);
            }
            if (programOffHours6.length() == 2 && programOffMinutes6.length() == 1 && programOffSeconds6.length() == 2) {
                q2t3ProgOffText.setText(programOffHours6 + ":0" + programOffMinutes6 + ":" + programOffSeconds6);
            }
            if (programOffHours6.length() == 1 && programOffMinutes6.length() == 1 && programOffSeconds6.length() == 2) {
                q2t3ProgOffText.setText("0" + programOffHours6 + ":0" + programOffMinutes6 + ":" + programOffSeconds6);
            }
            if (programOffHours6.length() == 2 && programOffMinutes6.length() == 2 && programOffSeconds6.length() == 1) {
                q2t3ProgOffText.setText(programOffHours6 + ":" + programOffMinutes6 + ":0" + programOffSeconds6);
            }
            if (programOffHours6.length() == 1 && programOffMinutes6.length() == 2 && programOffSeconds6.length() == 1) {
                q2t3ProgOffText.setText("0" + programOffHours6 + ":" + programOffMinutes6 + ":0" + programOffSeconds6);
            }
            if (programOffHours6.length() == 2 && programOffMinutes6.length() == 1 && programOffSeconds6.length() == 1) {
                q2t3ProgOffText.setText(programOffHours6 + ":0" + programOffMinutes6 + ":0" + programOffSeconds6);
            }
            if (programOffHours6.length() == 1 && programOffMinutes6.length() == 1 && programOffSeconds6.length() == 1) {
                q2t3ProgOffText.setText("0" + programOffHours6 + ":0" + programOffMinutes6 + ":0" + programOffSeconds6);
            }

            q2t3ArOffText.setText(getString(R.string.own));

            if (q2t3ProgOffText.getText().equals("65:87:00")) {
                q2t3ArOffText.setText(getString(R.string.astronomical_mode));
                q2t3ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // Same Q2 off offset bytes, 7 and 6, as the other Q2 off slots.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte7);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte6);
                }
                q2t3ProgOffText.setText(sdf.format(calendar.getTime()));
            }

            /**
             * *****************************************************************************************************************
             * wyłączenie programu Q2:T4
             * ******************************************************************************************************************
             */

            String programOffHours7 = (String.valueOf(page0C[9]));
            // Q2 T4 off time from page0C bytes 9–11.
            String programOffMinutes7 = (String.valueOf(page0C[10]));
            String programOffSeconds7 = (String.valueOf(page0C[11]));

            // Example: bytes 11, 11, 11 give "11:11:11" through this first branch.
            if (programOffHours7.length() == 2 && programOffMinutes7.length() == 2 && programOffSeconds7.length() == 2) {
                q2t4ProgOffText.setText(programOffHours7 + ":" + programOffMinutes7 + ":" + programOffSeconds7);
            }
            if (programOffHours7.length() == 1 && programOffMinutes7.length() == 2 && programOffSeconds7.length() == 2) {
                q2t4ProgOffText.setText("0" + programOffHours7 + ":" + programOffMinutes7 + ":" + programOffSeconds7);
            }
            if (programOffHours7.length() == 2 && programOffMinutes7.length() == 1 && programOffSeconds7.length() == 2) {
                q2t4ProgOffText.setText(programOffHours7 + ":0" + programOffMinutes7 + ":" + programOffSeconds7);
            }
            if (programOffHours7.length() == 1 && programOffMinutes7.length() == 1 && programOffSeconds7.length() == 2) {
                q2t4ProgOffText.setText("0" + programOffHours7 + ":0" + programOffMinutes7 + ":" + programOffSeconds7);
            }
            if (programOffHours7.length() == 2 && programOffMinutes7.length() == 2 && programOffSeconds7.length() == 1) {
                q2t4ProgOffText.setText(programOffHours7 + ":" + programOffMinutes7 + ":0" + programOffSeconds7);
            }
            if (programOffHours7.length() == 1 && programOffMinutes7.length() == 2 && programOffSeconds7.length() == 1) {
                q2t4ProgOffText.setText("0" + programOffHours7 + ":" + programOffMinutes7 + ":0" + programOffSeconds7);
            }
            if (programOffHours7.length() == 2 && programOffMinutes7.length() == 1 && programOffSeconds7.length() == 1) {
                q2t4ProgOffText.setText(programOffHours7 + ":0" + programOffMinutes7 + ":0" + programOffSeconds7);
            }
            if (programOffHours7.length() == 1 && programOffMinutes7.length() == 1 && programOffSeconds7.length() == 1) {
                q2t4ProgOffText.setText("0" + programOffHours7 + ":0" + programOffMinutes7 + ":0" + programOffSeconds7);
            }

            q2t4ArOffText.setText(getString(R.string.own));

            if (q2t4ProgOffText.getText().equals("65:87:00")) {
                q2t4ArOffText.setText(getString(R.string.astronomical_mode));
                q2t4ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // Same Q2 off offset bytes again, so a marked T4 off slot shows the same time as
                // any other marked Q2 off slot.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte7);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte6);
                }
                q2t4ProgOffText.setText(sdf.format(calendar.getTime()));
            }

            // jeśli nie ma ustawionego programu dla danego T
            if (q2t1ProgOnText.getText().equals("00:00:00") && q2t1ProgOffText.getText().equals("00:00:00")) {
                // Q2 not-set rule, the same as for Q1: both texts must be exactly 00:00:00, after
                // any astronomical substitution.
                q2t1ProgOnText.setText("-");
                q2t1ArOnText.setText("-");
                q2t1ActiveImage.setVisibility(View.GONE);

                q2t1ProgOffText.setText("-");
                q2t1ArOffText.setText("-");
                q2t1InactiveImage.setVisibility(View.VISIBLE);
            }

            // The T2 to T4 checks repeat the T1 rule for their own views.
            if (q2t2ProgOnText.getText().equals("00:00:00") && q2t2ProgOffText.getText().equals("00:00:00")) {
                q2t2ProgOnText.setText("-");
                q2t2ArOnText.setText("-");
                q2t2ActiveImage.setVisibility(View.GONE);

                q2t2ProgOffText.setText("-");
                q2t2ArOffText.setText("-");
                q2t2InactiveImage.setVisibility(View.VISIBLE);
            }

            if (q2t3ProgOnText.getText().equals("00:00:00") && q2t3ProgOffText.getText().equals("00:00:00")) {
                q2t3ProgOnText.setText("-");
                q2t3ArOnText.setText("-");
                q2t3ActiveImage.setVisibility(View.GONE);

                q2t3ProgOffText.setText("-");
                q2t3ArOffText.setText("-");
                q2t3InactiveImage.setVisibility(View.VISIBLE);
            }

            if (q2t4ProgOnText.getText().equals("00:00:00") && q2t4ProgOffText.getText().equals("00:00:00")) {
                q2t4ProgOnText.setText("-");
                q2t4ArOnText.setText("-");
                q2t4ActiveImage.setVisibility(View.GONE);

                q2t4ProgOffText.setText("-");
                q2t4ArOffText.setText("-");
                q2t4InactiveImage.setVisibility(View.VISIBLE);
            }
            /*******************************************************************************************************************
             * Q3 T1 załączenie
             *******************************************************************************************************************
             */

            String programOnHours8 = (String.valueOf(page0D[0]));
            // Q3 T1 on time from page0D bytes 0–2.
            String programOnMinutes8 = (String.valueOf(page0D[1]));
            String programOnSeconds8 = (String.valueOf(page0D[2]));

            // Example: bytes 5, 5, 55 have lengths 1, 1, 2 and give "05:05:55".
            if (programOnHours8.length() == 2 && programOnMinutes8.length() == 2 && programOnSeconds8.length() == 2) {
                q3t1ProgOnText.setText(programOnHours8 + ":" + programOnMinutes8 + ":" + programOnSeconds8);
            }
            if (programOnHours8.length() == 1 && programOnMinutes8.length() == 2 && programOnSeconds8.length() == 2) {
                q3t1ProgOnText.setText("0" + programOnHours8 + ":" + programOnMinutes8 + ":" + programOnSeconds8);
            }
            if (programOnHours8.length() == 2 && programOnMinutes8.length() == 1 && programOnSeconds8.length() == 2) {
                q3t1ProgOnText.setText(programOnHours8 + ":0" + programOnMinutes8 + ":" + programOnSeconds8);
            }
            if (programOnHours8.length() == 1 && programOnMinutes8.length() == 1 && programOnSeconds8.length() == 2) {
                q3t1ProgOnText.setText("0" + programOnHours8 + ":0" + programOnMinutes8 + ":" + programOnSeconds8);
            }
            if (programOnHours8.length() == 2 && programOnMinutes8.length() == 2 && programOnSeconds8.length() == 1) {
                q3t1ProgOnText.setText(programOnHours8 + ":" + programOnMinutes8 + ":0" + programOnSeconds8);
            }
            if (programOnHours8.length() == 1 && programOnMinutes8.length() == 2 && programOnSeconds8.length() == 1) {
                q3t1ProgOnText.setText("0" + programOnHours8 + ":" + programOnMinutes8 + ":0" + programOnSeconds8);
            }
            if (programOnHours8.length() == 2 && programOnMinutes8.length() == 1 && programOnSeconds8.length() == 1) {
                q3t1ProgOnText.setText(programOnHours8 + ":0" + programOnMinutes8 + ":0" + programOnSeconds8);
            }
            if (programOnHours8.length() == 1 && programOnMinutes8.length() == 1 && programOnSeconds8.length() == 1) {
                q3t1ProgOnText.setText("0" + programOnHours8 + ":0" + programOnMinutes8 + ":0" + programOnSeconds8);
            }

            q3t1ArOnText.setText(getString(R.string.own));
            q3t1InactiveImage.setVisibility(View.GONE);
            q3t1ActiveImage.setVisibility(View.VISIBLE);

            // A marked Q3 T1 on time uses page02 bytes 13–15 as base with Q3's on offsets.
            if (q3t1ProgOnText.getText().equals("65:90:00")) {
                q3t1ArOnText.setText(getString(R.string.astronomical_mode));
                q3t1ProgOnText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte13);
                calendar.set(Calendar.MINUTE, k0Byte14);
                calendar.set(Calendar.SECOND, k0Byte15);
                // page08 byte 9 is used in mode 1 and byte 8 in mode 0. Example: base 4, 50, 0
                // with mode 0 and byte 8 = 15 gives 05:05:00.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte9);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte8);
                }
                q3t1ProgOnText.setText(sdf.format(calendar.getTime()));
            }

            /*******************************************************************************************************************
             * Q3 T2 załączenie
             *******************************************************************************************************************
             */

            String programOnHours9 = (String.valueOf(page0D[3]));
            // Q3 T2 on time from page0D bytes 3–5.
            String programOnMinutes9 = (String.valueOf(page0D[4]));
            String programOnSeconds9 = (String.valueOf(page0D[5]));

            // Example: bytes 14, 3, 0 have lengths 2, 1, 1 and give "14:03:00".
            if (programOnHours9.length() == 2 && programOnMinutes9.length() == 2 && programOnSeconds9.length() == 2) {
                q3t2ProgOnText.setText(programOnHours9 + ":" + programOnMinutes9 + ":" + programOnSeconds9);
            }
            if (programOnHours9.length() == 1 && programOnMinutes9.length() == 2 && programOnSeconds9.length() == 2) {
                q3t2ProgOnText.setText("0" + programOnHours9 + ":" + programOnMinutes9 + ":" + programOnSeconds9);
            }
            if (programOnHours9.length() == 2 && programOnMinutes9.length() == 1 && programOnSeconds9.length() == 2) {
                q3t2ProgOnText.setText(programOnHours9 + ":0" + programOnMinutes9 + ":" + programOnSeconds9);
            }
            if (programOnHours9.length() == 1 && programOnMinutes9.length() == 1 && programOnSeconds9.length() == 2) {
                q3t2ProgOnText.setText("0" + programOnHours9 + ":0" + programOnMinutes9 + ":" + programOnSeconds9);
            }
            if (programOnHours9.length() == 2 && programOnMinutes9.length() == 2 && programOnSeconds9.length() == 1) {
                q3t2ProgOnText.setText(programOnHours9 + ":" + programOnMinutes9 + ":0" + programOnSeconds9);
            }
            if (programOnHours9.length() == 1 && programOnMinutes9.length() == 2 && programOnSeconds9.length() == 1) {
                q3t2ProgOnText.setText("0" + programOnHours9 + ":" + programOnMinutes9 + ":0" + programOnSeconds9);
            }
            if (programOnHours9.length() == 2 && programOnMinutes9.length() == 1 && programOnSeconds9.length() == 1) {
                q3t2ProgOnText.setText(programOnHours9 + ":0" + programOnMinutes9 + ":0" + programOnSeconds9);
            }
            if (programOnHours9.length() == 1 && programOnMinutes9.length() == 1 && programOnSeconds9.length() == 1) {
                q3t2ProgOnText.setText("0" + programOnHours9 + ":0" + programOnMinutes9 + ":0" + programOnSeconds9);
            }

            q3t2ArOnText.setText(getString(R.string.own));
            q3t2InactiveImage.setVisibility(View.GONE);
            q3t2ActiveImage.setVisibility(View.VISIBLE);

            // A marked Q3 T2 on slot shows the astronomical label and an empty time.
            if (q3t2ProgOnText.getText().equals("65:90:00")) {
                q3t2ArOnText.setText(getString(R.string.astronomical_mode));
                q3t2ProgOnText.setText("");
            }

            /*******************************************************************************************************************
             * Q3 T3 załączenie
             *******************************************************************************************************************
             */

            String programOnHours10 = (String.valueOf(page0D[6]));
            // Q3 T3 on time from page0D bytes 6–8.
            String programOnMinutes10 = (String.valueOf(page0D[7]));
            String programOnSeconds10 = (String.valueOf(page0D[8]));

            // Example: bytes 2, 40, 40 have lengths 1, 2, 2 and give "02:40:40".
            if (programOnHours10.length() == 2 && programOnMinutes10.length() == 2 && programOnSeconds10.length() == 2) {
                q3t3ProgOnText.setText(programOnHours10 + ":" + programOnMinutes10 + ":" + programOnSeconds10);
            }
            if (programOnHours10.length() == 1 && programOnMinutes10.length() == 2 && programOnSeconds10.length() == 2) {
                q3t3ProgOnText.setText("0" + programOnHours10 + ":" + programOnMinutes10 + ":" + programOnSeconds10);
            }
            if (programOnHours10.length() == 2 && programOnMinutes10.length() == 1 && programOnSeconds10.length() == 2) {
                q3t3ProgOnText.setText(programOnHours10 + ":0" + programOnMinutes10 + ":" + programOnSeconds10);
            }
            if (programOnHours10.length() == 1 && programOnMinutes10.length() == 1 && programOnSeconds10.length() == 2) {
                q3t3ProgOnText.setText("0" + programOnHours10 + ":0" + programOnMinutes10 + ":" + programOnSeconds10);
            }
            if (programOnHours10.length() == 2 && programOnMinutes10.length() == 2 && programOnSeconds10.length() == 1) {
                q3t3ProgOnText.setText(programOnHours10 + ":" + programOnMinutes10 + ":0" + programOnSeconds10);
            }
            if (programOnHours10.length() == 1 && programOnMinutes10.length() == 2 && programOnSeconds10.length() == 1) {
                q3t3ProgOnText.setText("0" + programOnHours10 + ":" + programOnMinutes10 + ":0" + programOnSeconds10);
            }
            if (programOnHours10.length() == 2 && programOnMinutes10.length() == 1 && programOnSeconds10.length() == 1) {
                q3t3ProgOnText.setText(programOnHours10 + ":0" + programOnMinutes10 + ":0" + programOnSeconds10);
            }
            if (programOnHours10.length() == 1 && programOnMinutes10.length() == 1 && programOnSeconds10.length() == 1) {
                q3t3ProgOnText.setText("0" + programOnHours10 + ":0" + programOnMinutes10 + ":0" + programOnSeconds10);
            }

            q3t3ArOnText.setText(getString(R.string.own));
            q3t3InactiveImage.setVisibility(View.GONE);
            q3t3ActiveImage.setVisibility(View.VISIBLE);

            // A marked Q3 T3 on slot is handled like T2.
            if (q3t3ProgOnText.getText().equals("65:90:00")) {
                q3t3ArOnText.setText(getString(R.string.astronomical_mode));
                q3t3ProgOnText.setText("");
            }

            /*******************************************************************************************************************
             * Q3 T4 załączenie
             *******************************************************************************************************************
             */

            String programOnHours11 = (String.valueOf(page0D[9]));
            // Q3 T4 on time from page0D bytes 9–11.
            String programOnMinutes11 = (String.valueOf(page0D[10]));
            String programOnSeconds11 = (String.valueOf(page0D[11]));

            // Example: bytes 20, 0, 30 have lengths 2, 1, 2 and give "20:00:30".
            if (programOnHours11.length() == 2 && programOnMinutes11.length() == 2 && programOnSeconds11.length() == 2) {
                q3t4ProgOnText.setText(programOnHours11 + ":" + programOnMinutes11 + ":" + programOnSeconds11);
            }
            if (programOnHours11.length() == 1 && programOnMinutes11.length() == 2 && programOnSeconds11.length() == 2) {
                q3t4ProgOnText.setText("0" + programOnHours11 + ":" + programOnMinutes11 + ":" + programOnSeconds11);
            }
            if (programOnHours11.length() == 2 && programOnMinutes11.length() == 1 && programOnSeconds11.length() == 2) {
                q3t4ProgOnText.setText(programOnHours11 + ":0" + programOnMinutes11 + ":" + programOnSeconds11);
            }
            if (programOnHours11.length() == 1 && programOnMinutes11.length() == 1 && programOnSeconds11.length() == 2) {
                q3t4ProgOnText.setText("0" + programOnHours11 + ":0" + programOnMinutes11 + ":" + programOnSeconds11);
            }
            if (programOnHours11.length() == 2 && programOnMinutes11.length() == 2 && programOnSeconds11.length() == 1) {
                q3t4ProgOnText.setText(programOnHours11 + ":" + programOnMinutes11 + ":0" + programOnSeconds11);
            }
            if (programOnHours11.length() == 1 && programOnMinutes11.length() == 2 && programOnSeconds11.length() == 1) {
                q3t4ProgOnText.setText("0" + programOnHours11 + ":" + programOnMinutes11 + ":0" + programOnSeconds11);
            }
            if (programOnHours11.length() == 2 && programOnMinutes11.length() == 1 && programOnSeconds11.length() == 1) {
                q3t4ProgOnText.setText(programOnHours11 + ":0" + programOnMinutes11 + ":0" + programOnSeconds11);
            }
            if (programOnHours11.length() == 1 && programOnMinutes11.length() == 1 && programOnSeconds11.length() == 1) {
                q3t4ProgOnText.setText("0" + programOnHours11 + ":0" + programOnMinutes11 + ":0" + programOnSeconds11);
            }

            q3t4ArOnText.setText(getString(R.string.own));
            q3t4InactiveImage.setVisibility(View.GONE);
            q3t4ActiveImage.setVisibility(View.VISIBLE);

            // A marked Q3 T4 on slot: the time is cleared first, then the label is set.
            if (q3t4ProgOnText.getText().equals("65:90:00")) {
                q3t4ProgOnText.setText("");
                q3t4ArOnText.setText(getString(R.string.astronomical_mode));
            }

            /**
             * *****************************************************************************************************************
             * wyłączenie programu Q3:T1
             * ******************************************************************************************************************
             */

            String programOffHours8 = (String.valueOf(page0E[0]));
            // Q3 off times come from page0E, the last block read. T1 uses bytes 0–2.
            String programOffMinutes8 = (String.valueOf(page0E[1]));
            String programOffSeconds8 = (String.valueOf(page0E[2]));

            // Example: bytes 18, 30, 0 have lengths 2, 2, 1 and give "18:30:00".
            if (programOffHours8.length() == 2 && programOffMinutes8.length() == 2 && programOffSeconds8.length() == 2) {
                q3t1ProgOffText.setText(programOffHours8 + ":" + programOffMinutes8 + ":" + programOffSeconds8);
            }
            if (programOffHours8.length() == 1 && programOffMinutes8.length() == 2 && programOffSeconds8.length() == 2) {
                q3t1ProgOffText.setText("0" + programOffHours8 + ":" + programOffMinutes8 + ":" + programOffSeconds8);
            }
            if (programOffHours8.length() == 2 && programOffMinutes8.length() == 1 && programOffSeconds8.length() == 2) {
                q3t1ProgOffText.setText(programOffHours8 + ":0" + programOffMinutes8 + ":" + programOffSeconds8);
            }
            if (programOffHours8.length() == 1 && programOffMinutes8.length() == 1 && programOffSeconds8.length() == 2) {
                q3t1ProgOffText.setText("0" + programOffHours8 + ":0" + programOffMinutes8 + ":" + programOffSeconds8);
            }
            if (programOffHours8.length() == 2 && programOffMinutes8.length() == 2 && programOffSeconds8.length() == 1) {
                q3t1ProgOffText.setText(programOffHours8 + ":" + programOffMinutes8 + ":0" + programOffSeconds8);
            }
            if (programOffHours8.length() == 1 && programOffMinutes8.length() == 2 && programOffSeconds8.length() == 1) {
                q3t1ProgOffText.setText("0" + programOffHours8 + ":" + programOffMinutes8 + ":0" + programOffSeconds8);
            }
            if (programOffHours8.length() == 2 && programOffMinutes8.length() == 1 && programOffSeconds8.length() == 1) {
                q3t1ProgOffText.setText(programOffHours8 + ":0" + programOffMinutes8 + ":0" + programOffSeconds8);
            }
            if (programOffHours8.length() == 1 && programOffMinutes8.length() == 1 && programOffSeconds8.length() == 1) {
                q3t1ProgOffText.setText("0" + programOffHours8 + ":0" + programOffMinutes8 + ":0" + programOffSeconds8);
            }

            q3t1ArOffText.setText(getString(R.string.own));

            // All four marked Q3 off slots compute from page02 bytes 10–12 with Q3's off offsets.
            if (q3t1ProgOffText.getText().equals("65:87:00")) {
                q3t1ArOffText.setText(getString(R.string.astronomical_mode));
                q3t1ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // page08 byte 11 is used in mode 1 and byte 10 in mode 0. Example: base 21, 30, 0
                // with mode 1 and byte 11 = −45 gives 20:45:00.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte11);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte10);
                }
                q3t1ProgOffText.setText(sdf.format(calendar.getTime()));
            }

            /**
             * *****************************************************************************************************************
             * wyłączenie programu Q3:T2
             * ******************************************************************************************************************
             */

            String programOffHours9 = (String.valueOf(page0E[3]));
            // Q3 T2 off time from page0E bytes 3–5.
            String programOffMinutes9 = (String.valueOf(page0E[4]));
            String programOffSeconds9 = (String.valueOf(page0E[5]));

            // Example: bytes 9, 9, 9 give "09:09:09" through the last branch.
            if (programOffHours9.length() == 2 && programOffMinutes9.length() == 2 && programOffSeconds9.length() == 2) {
                q3t2ProgOffText.setText(programOffHours9 + ":" + programOffMinutes9 + ":" + programOffSeconds9);
            }
            if (programOffHours9.length() == 1 && programOffMinutes9.length() == 2 && programOffSeconds9.length() == 2) {
                q3t2ProgOffText.setText("0" + programOffHours9 + ":" + programOffMinutes9 + ":" + programOffSeconds9);
            }
            if (programOffHours9.length() == 2 && programOffMinutes9.length() == 1 && programOffSeconds9.length() == 2) {
                q3t2ProgOffText.setText(programOffHours9 + ":0" + programOffMinutes9 + ":" + programOffSeconds9);
            }
            if (programOffHours9.length() == 1 && programOffMinutes9.length() == 1 && programOffSeconds9.length() == 2) {
                q3t2ProgOffText.setText("0" + programOffHours9 + ":0" + programOffMinutes9 + ":" + programOffSeconds9);
            }
            if (programOffHours9.length() == 2 && programOffMinutes9.length() == 2 && programOffSeconds9.length() == 1) {
                q3t2ProgOffText.setText(programOffHours9 + ":" + programOffMinutes9 + ":0" + programOffSeconds9);
            }
            if (programOffHours9.length() == 1 && programOffMinutes9.length() == 2 && programOffSeconds9.length() == 1) {
                q3t2ProgOffText.setText("0" + programOffHours9 + ":" + programOffMinutes9 + ":0" + programOffSeconds9);
            }
            if (programOffHours9.length() == 2 && programOffMinutes9.length() == 1 && programOffSeconds9.length() == 1) {
                q3t2ProgOffText.setText(programOffHours9 + ":0" + programOffMinutes9 + ":0" + programOffSeconds9);
            }
            if (programOffHours9.length() == 1 && programOffMinutes9.length() == 1 && programOffSeconds9.length() == 1) {
                q3t2ProgOffText.setText("0" + programOffHours9 + ":0" + programOffMinutes9 + ":0" + programOffSeconds9);
            }

            q3t2ArOffText.setText(getString(R.string.own));

            if (q3t2ProgOffText.getText().equals("65:87:00")) {
                q3t2ArOffText.setText(getString(R.string.astronomical_mode));
                q3t2ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // Same Q3 off offset bytes, 11 and 10.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte11);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte10);
                }
                q3t2ProgOffText.setText(sdf.format(calendar.getTime()));
            }

            /**
             * *****************************************************************************************************************
             * wyłączenie programu Q3:T3
             * ******************************************************************************************************************
             */

            String programOffHours10 = (String.valueOf(page0E[6]));
            // Q3 T3 off time from page0E bytes 6–8.
            String programOffMinutes10 = (String.valueOf(page0E[7]));
            String programOffSeconds10 = (String.valueOf(page0E[8]));

            // Example: bytes 16, 0, 0 have lengths 2, 1, 1 and give "16:00:00".
            if (programOffHours10.length() == 2 && programOffMinutes10.length() == 2 && programOffSeconds10.length() == 2) {
                q3t3ProgOffText.setText(programOffHours10 + ":" + programOffMinutes10 + ":" + programOffSeconds10);
            }
            if (programOffHours10.length() == 1 && programOffMinutes10.length() == 2 && programOffSeconds10.length() == 2) {
                q3t3ProgOffText.setText("0" + programOffHours10 + ":" + programOffMinutes10 + ":" + programOffSeconds10);
            }
            if (programOffHours10.length() == 2 && programOffMinutes10.length() == 1 && programOffSeconds10.length() == 2) {
                q3t3ProgOffText.setText(programOffHours10 + ":0" + programOffMinutes10 + ":" + programOffSeconds10);
            }
            if (programOffHours10.length() == 1 && programOffMinutes10.length() == 1 && programOffSeconds10.length() == 2) {
                q3t3ProgOffText.setText("0" + programOffHours10 + ":0" + programOffMinutes10 + ":" + programOffSeconds10);
            }
            if (programOffHours10.length() == 2 && programOffMinutes10.length() == 2 && programOffSeconds10.length() == 1) {
                q3t3ProgOffText.setText(programOffHours10 + ":" + programOffMinutes10 + ":0" + programOffSeconds10);
            }
            if (programOffHours10.length() == 1 && programOffMinutes10.length() == 2 && programOffSeconds10.length() == 1) {
                q3t3ProgOffText.setText("0" + programOffHours10 + ":" + programOffMinutes10 + ":0" + programOffSeconds10);
            }
            if (programOffHours10.length() == 2 && programOffMinutes10.length() == 1 && programOffSeconds10.length() == 1) {
                q3t3ProgOffText.setText(programOffHours10 + ":0" + programOffMinutes10 + ":0" + programOffSeconds10);
            }
            if (programOffHours10.length() == 1 && programOffMinutes10.length() == 1 && programOffSeconds10.length() == 1) {
                q3t3ProgOffText.setText("0" + programOffHours10 + ":0" + programOffMinutes10 + ":0" + programOffSeconds10);
            }

            q3t3ArOffText.setText(getString(R.string.own));

            if (q3t3ProgOffText.getText().equals("65:87:00")) {
                q3t3ArOffText.setText(getString(R.string.astronomical_mode));
                q3t3ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // Example: base 0, 10, 0 with mode 0 and byte 10 = −20 wraps to the previous day
                // and shows 23:50:00.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte11);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte10);
                }
                q3t3ProgOffText.setText(sdf.format(calendar.getTime()));
            }

            /**
             * *****************************************************************************************************************
             * wyłączenie programu Q3:T4
             * ******************************************************************************************************************
             */

            String programOffHours11 = (String.valueOf(page0E[9]));
            // Q3 T4 off time from page0E bytes 9–11.
            String programOffMinutes11 = (String.valueOf(page0E[10]));
            String programOffSeconds11 = (String.valueOf(page0E[11]));

            // Example: bytes 12, 34, 56 take this first branch and give "12:34:56".
            if (programOffHours11.length() == 2 && programOffMinutes11.length() == 2 && programOffSeconds11.length() == 2) {
                q3t4ProgOffText.setText(programOffHours11 + ":" + programOffMinutes11 + ":" + programOffSeconds11);
            }
            if (programOffHours11.length() == 1 && programOffMinutes11.length() == 2 && programOffSeconds11.length() == 2) {
                q3t4ProgOffText.setText("0" + programOffHours11 + ":" + programOffMinutes11 + ":" + programOffSeconds11);
            }
            if (programOffHours11.length() == 2 && programOffMinutes11.length() == 1 && programOffSeconds11.length() == 2) {
                q3t4ProgOffText.setText(programOffHours11 + ":0" + programOffMinutes11 + ":" + programOffSeconds11);
            }
            if (programOffHours11.length() == 1 && programOffMinutes11.length() == 1 && programOffSeconds11.length() == 2) {
                q3t4ProgOffText.setText("0" + programOffHours11 + ":0" + programOffMinutes11 + ":" + programOffSeconds11);
            }
            if (programOffHours11.length() == 2 && programOffMinutes11.length() == 2 && programOffSeconds11.length() == 1) {
                q3t4ProgOffText.setText(programOffHours11 + ":" + programOffMinutes11 + ":0" + programOffSeconds11);
            }
            if (programOffHours11.length() == 1 && programOffMinutes11.length() == 2 && programOffSeconds11.length() == 1) {
                q3t4ProgOffText.setText("0" + programOffHours11 + ":" + programOffMinutes11 + ":0" + programOffSeconds11);
            }
            if (programOffHours11.length() == 2 && programOffMinutes11.length() == 1 && programOffSeconds11.length() == 1) {
                q3t4ProgOffText.setText(programOffHours11 + ":0" + programOffMinutes11 + ":0" + programOffSeconds11);
            }
            if (programOffHours11.length() == 1 && programOffMinutes11.length() == 1 && programOffSeconds11.length() == 1) {
                q3t4ProgOffText.setText("0" + programOffHours11 + ":0" + programOffMinutes11 + ":0" + programOffSeconds11);
            }

            q3t4ArOffText.setText(getString(R.string.own));

            if (q3t4ProgOffText.getText().equals("65:87:00")) {
                q3t4ArOffText.setText(getString(R.string.astronomical_mode));
                q3t4ProgOffText.setText("");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                calendar.set(Calendar.HOUR_OF_DAY, k0Byte10);
                calendar.set(Calendar.MINUTE, k0Byte11);
                calendar.set(Calendar.SECOND, k0Byte12);
                // Same Q3 off offset bytes as the other Q3 off slots.
                if (l0Byte0 == 1) {
                    calendar.add(Calendar.MINUTE, m0Byte11);
                }
                if (l0Byte0 == 0) {
                    calendar.add(Calendar.MINUTE, m0Byte10);
                }
                q3t4ProgOffText.setText(sdf.format(calendar.getTime()));
            }

            // jeśli nie ma ustawionego programu dla danego T
            if (q3t1ProgOnText.getText().equals("00:00:00") && q3t1ProgOffText.getText().equals("00:00:00")) {
                // Q3 not-set rule: both texts exactly 00:00:00 turn the slot into dashes and the
                // inactive icon.
                q3t1ProgOnText.setText("-");
                q3t1ArOnText.setText("-");
                q3t1ActiveImage.setVisibility(View.GONE);

                q3t1ProgOffText.setText("-");
                q3t1ArOffText.setText("-");
                q3t1InactiveImage.setVisibility(View.VISIBLE);
            }

            // The T2 to T4 checks repeat the rule for their own views.
            if (q3t2ProgOnText.getText().equals("00:00:00") && q3t2ProgOffText.getText().equals("00:00:00")) {
                q3t2ProgOnText.setText("-");
                q3t2ArOnText.setText("-");
                q3t2ActiveImage.setVisibility(View.GONE);

                q3t2ProgOffText.setText("-");
                q3t2ArOffText.setText("-");
                q3t2InactiveImage.setVisibility(View.VISIBLE);
            }

            if (q3t3ProgOnText.getText().equals("00:00:00") && q3t3ProgOffText.getText().equals("00:00:00")) {
                q3t3ProgOnText.setText("-");
                q3t3ArOnText.setText("-");
                q3t3ActiveImage.setVisibility(View.GONE);

                q3t3ProgOffText.setText("-");
                q3t3ArOffText.setText("-");
                q3t3InactiveImage.setVisibility(View.VISIBLE);
            }

            if (q3t4ProgOnText.getText().equals("00:00:00") && q3t4ProgOffText.getText().equals("00:00:00")) {
                q3t4ProgOnText.setText("-");
                q3t4ArOnText.setText("-");
                q3t4ActiveImage.setVisibility(View.GONE);

                q3t4ProgOffText.setText("-");
                q3t4ArOffText.setText("-");
                q3t4InactiveImage.setVisibility(View.VISIBLE);
            }

            /*******************************************************************************************************************
             * Usunięcie błędów
             *******************************************************************************************************************
             */

            if (q1t1ProgOnText.getText().equals("21:45:45")) {
                // Runs last, after the not-set checks, and changes only the time text. A slot
                // whose bytes are 21, 45, 45, or whose computed time comes out as 21:45:45, shows
                // "-" while its label and icon stay as set above.
                q1t1ProgOnText.setText("-");
            }

            // Every on and off text of every slot gets the same replacement, Q1 first.
            if (q1t1ProgOffText.getText().equals("21:45:45")) {
                q1t1ProgOffText.setText("-");
            }

            if (q1t2ProgOnText.getText().equals("21:45:45")) {
                q1t2ProgOnText.setText("-");
            }

            if (q1t2ProgOffText.getText().equals("21:45:45")) {
                q1t2ProgOffText.setText("-");
            }

            if (q1t3ProgOnText.getText().equals("21:45:45")) {
                q1t3ProgOnText.setText("-");
            }

            if (q1t3ProgOffText.getText().equals("21:45:45")) {
                q1t3ProgOffText.setText("-");
            }

            if (q1t4ProgOnText.getText().equals("21:45:45")) {
                q1t4ProgOnText.setText("-");
            }

            if (q1t4ProgOffText.getText().equals("21:45:45")) {
                q1t4ProgOffText.setText("-");
            }

            if (q1t4ProgOffText.getText().equals("65:87:054")) {
                q1t4ProgOffText.setText("-");
                q1t4ArOffText.setText(getString(R.string.astronomical_mode));
            }

            // The same replacement for the Q2 on and off texts.
            if (q2t1ProgOnText.getText().equals("21:45:45")) {
                q2t1ProgOnText.setText("-");
            }

            if (q2t1ProgOffText.getText().equals("21:45:45")) {
                q2t1ProgOffText.setText("-");
            }

            if (q2t2ProgOnText.getText().equals("21:45:45")) {
                q2t2ProgOnText.setText("-");
            }

            if (q2t2ProgOffText.getText().equals("21:45:45")) {
                q2t2ProgOffText.setText("-");
            }

            if (q2t3ProgOnText.getText().equals("21:45:45")) {
                q2t3ProgOnText.setText("-");
            }

            if (q2t3ProgOffText.getText().equals("21:45:45")) {
                q2t3ProgOffText.setText("-");
            }

            if (q2t4ProgOnText.getText().equals("21:45:45")) {
                q2t4ProgOnText.setText("-");
            }

            if (q2t4ProgOffText.getText().equals("21:45:45")) {
                q2t4ProgOffText.setText("-");
            }

            if (q2t4ProgOffText.getText().equals("65:87:054")) {
                q2t4ProgOffText.setText("-");
                q2t4ArOffText.setText(getString(R.string.astronomical_mode));
            }


            // The same replacement for the Q3 on and off texts.
            if (q3t1ProgOnText.getText().equals("21:45:45")) {
                q3t1ProgOnText.setText("-");
            }

            if (q3t1ProgOffText.getText().equals("21:45:45")) {
                q3t1ProgOffText.setText("-");
            }

            if (q3t2ProgOnText.getText().equals("21:45:45")) {
                q3t2ProgOnText.setText("-");
            }

            if (q3t2ProgOffText.getText().equals("21:45:45")) {
                q3t2ProgOffText.setText("-");
            }

            if (q3t3ProgOnText.getText().equals("21:45:45")) {
                q3t3ProgOnText.setText("-");
            }

            if (q3t3ProgOffText.getText().equals("21:45:45")) {
                q3t3ProgOffText.setText("-");
            }

            if (q3t4ProgOnText.getText().equals("21:45:45")) {
                q3t4ProgOnText.setText("-");
            }

            if (q3t4ProgOffText.getText().equals("21:45:45")) {
                q3t4ProgOffText.setText("-");
            }

            if (q3t4ProgOffText.getText().equals("65:87:054")) {
                q3t4ProgOffText.setText("-");
                q3t4ArOffText.setText(getString(R.string.astronomical_mode));
            }

        }
    }


    /*******************************************************************************************************************
     * Obsługa przechwytywania tagów NFC
     *******************************************************************************************************************
     */
    @Override
    public void onPause() {
        // Pairs with enableForegroundDispatch in onResume. Dispatch has to be switched off before
        // the activity leaves the foreground, so this call must stay in onPause.
        super.onPause();
        nfcAdapter.disableForegroundDispatch(this);
        Log.d("intencja", "onPause()");
    }

    /**
     * Called by the framework after onStart, and only when a saved Bundle exists. By then onCreate
     * has bound every view used below. It reverses onSaveInstanceState key by key. A key renamed
     * in only one of the two methods yields null for the text, or 0 (View.VISIBLE) for the
     * visibility.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstancesState) {
        super.onRestoreInstanceState(savedInstancesState);
        if (savedInstancesState != null) {
            // The page arrays come back from the Bundle and replace the zero-filled initial ones.
            // page04First and page04Second are not saved, so a recreated activity starts them as
            // zero arrays.
            page02 = savedInstancesState.getByteArray("tablica0x02");
            page03 = savedInstancesState.getByteArray("tablica0x03");

            page08 = savedInstancesState.getByteArray("tablica0x08");
            page09 = savedInstancesState.getByteArray("tablica0x09");
            page0A = savedInstancesState.getByteArray("tablica0x0A");
            page0B = savedInstancesState.getByteArray("tablica0x0B");
            page0C = savedInstancesState.getByteArray("tablica0x0C");
            page0D = savedInstancesState.getByteArray("tablica0x0D");
            page0E = savedInstancesState.getByteArray("tablica0x0E");

            // Label texts are restored from the strings captured at save time, including "-" and
            // the own and astronomical strings.
            q1t1ArOnText.setText(savedInstancesState.getString("tv_Q1_T1_AR_zal"));
            q1t2ArOnText.setText(savedInstancesState.getString("tv_Q1_T2_AR_zal"));
            q1t3ArOnText.setText(savedInstancesState.getString("tv_Q1_T3_AR_zal"));
            q1t4ArOnText.setText(savedInstancesState.getString("tv_Q1_T4_AR_zal"));
            q1t1ArOffText.setText(savedInstancesState.getString("tv_Q1_T1_AR_wyl"));
            q1t2ArOffText.setText(savedInstancesState.getString("tv_Q1_T2_AR_wyl"));
            q1t3ArOffText.setText(savedInstancesState.getString("tv_Q1_T3_AR_wyl"));
            q1t4ArOffText.setText(savedInstancesState.getString("tv_Q1_T4_AR_wyl"));
            q2t1ArOnText.setText(savedInstancesState.getString("tv_Q2_T1_AR_zal"));
            q2t2ArOnText.setText(savedInstancesState.getString("tv_Q2_T2_AR_zal"));
            q2t3ArOnText.setText(savedInstancesState.getString("tv_Q2_T3_AR_zal"));
            q2t4ArOnText.setText(savedInstancesState.getString("tv_Q2_T4_AR_zal"));
            q2t1ArOffText.setText(savedInstancesState.getString("tv_Q2_T1_AR_wyl"));
            q2t2ArOffText.setText(savedInstancesState.getString("tv_Q2_T2_AR_wyl"));
            q2t3ArOffText.setText(savedInstancesState.getString("tv_Q2_T3_AR_wyl"));
            q2t4ArOffText.setText(savedInstancesState.getString("tv_Q2_T4_AR_wyl"));
            q3t1ArOnText.setText(savedInstancesState.getString("tv_Q3_T1_AR_zal"));
            q3t2ArOnText.setText(savedInstancesState.getString("tv_Q3_T2_AR_zal"));
            q3t3ArOnText.setText(savedInstancesState.getString("tv_Q3_T3_AR_zal"));
            q3t4ArOnText.setText(savedInstancesState.getString("tv_Q3_T4_AR_zal"));
            q3t1ArOffText.setText(savedInstancesState.getString("tv_Q3_T1_AR_wyl"));
            q3t2ArOffText.setText(savedInstancesState.getString("tv_Q3_T2_AR_wyl"));
            q3t3ArOffText.setText(savedInstancesState.getString("tv_Q3_T3_AR_wyl"));
            q3t4ArOffText.setText(savedInstancesState.getString("tv_Q3_T4_AR_wyl"));

            // Time texts are restored as plain text. No marker or not-set check runs again until
            // the next scan.
            q1t1ProgOnText.setText(savedInstancesState.getString("tv_Q1_T1_go_zal"));
            q1t2ProgOnText.setText(savedInstancesState.getString("tv_Q1_T2_go_zal"));
            q1t3ProgOnText.setText(savedInstancesState.getString("tv_Q1_T3_go_zal"));
            q1t4ProgOnText.setText(savedInstancesState.getString("tv_Q1_T4_go_zal"));
            q1t1ProgOffText.setText(savedInstancesState.getString("tv_Q1_T1_go_wyl"));
            q1t2ProgOffText.setText(savedInstancesState.getString("tv_Q1_T2_go_wyl"));
            q1t3ProgOffText.setText(savedInstancesState.getString("tv_Q1_T3_go_wyl"));
            q1t4ProgOffText.setText(savedInstancesState.getString("tv_Q1_T4_go_wyl"));
            q2t1ProgOnText.setText(savedInstancesState.getString("tv_Q2_T1_go_zal"));
            q2t2ProgOnText.setText(savedInstancesState.getString("tv_Q2_T2_go_zal"));
            q2t3ProgOnText.setText(savedInstancesState.getString("tv_Q2_T3_go_zal"));
            q2t4ProgOnText.setText(savedInstancesState.getString("tv_Q2_T4_go_zal"));
            q2t1ProgOffText.setText(savedInstancesState.getString("tv_Q2_T1_go_wyl"));
            q2t2ProgOffText.setText(savedInstancesState.getString("tv_Q2_T2_go_wyl"));
            q2t3ProgOffText.setText(savedInstancesState.getString("tv_Q2_T3_go_wyl"));
            q2t4ProgOffText.setText(savedInstancesState.getString("tv_Q2_T4_go_wyl"));
            q3t1ProgOnText.setText(savedInstancesState.getString("tv_Q3_T1_go_zal"));
            q3t2ProgOnText.setText(savedInstancesState.getString("tv_Q3_T2_go_zal"));
            q3t3ProgOnText.setText(savedInstancesState.getString("tv_Q3_T3_go_zal"));
            q3t4ProgOnText.setText(savedInstancesState.getString("tv_Q3_T4_go_zal"));
            q3t1ProgOffText.setText(savedInstancesState.getString("tv_Q3_T1_go_wyl"));
            q3t2ProgOffText.setText(savedInstancesState.getString("tv_Q3_T2_go_wyl"));
            q3t3ProgOffText.setText(savedInstancesState.getString("tv_Q3_T3_go_wyl"));
            q3t4ProgOffText.setText(savedInstancesState.getString("tv_Q3_T4_go_wyl"));

            // The visibility ints are the View constants written by getVisibility in
            // onSaveInstanceState, passed back unchanged.
            q1t1InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q1_T1_czerw"));
            q1t1ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q1_T1_ziel"));
            q1t2InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q1_T2_czerw"));
            q1t2ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q1_T2_ziel"));
            q1t3InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q1_T3_czerw"));
            q1t3ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q1_T3_ziel"));
            q1t4InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q1_T4_czerw"));
            q1t4ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q1_T4_ziel"));
            q2t1InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q2_T1_czerw"));
            q2t1ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q2_T1_ziel"));
            q2t2InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q2_T2_czerw"));
            q2t2ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q2_T2_ziel"));
            q2t3InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q2_T3_czerw"));
            q2t3ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q2_T3_ziel"));
            q2t4InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q2_T4_czerw"));
            q2t4ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q2_T4_ziel"));
            q3t1InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q3_T1_czerw"));
            q3t1ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q3_T1_ziel"));
            q3t2InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q3_T2_czerw"));
            q3t2ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q3_T2_ziel"));
            q3t3InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q3_T3_czerw"));
            q3t3ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q3_T3_ziel"));
            q3t4InactiveImage.setVisibility(savedInstancesState.getInt("iv_Q3_T4_czerw"));
            q3t4ActiveImage.setVisibility(savedInstancesState.getInt("iv_Q3_T4_ziel"));

        }
    }

    /**
     * Runs each time the activity comes to the foreground. It fetches the adapter again and
     * enables foreground dispatch, so while the activity is on top any tag is routed to
     * onNewIntent through pendingIntent.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d("intencja", "onResume()");
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Null filters and null tech lists make dispatch match every tag. onNewIntent then keeps
        // only tags that MifareUltralight.get accepts.
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }

    /**
     * Called before the activity may be destroyed for recreation. It writes nine page arrays, 48
     * texts and 24 visibility ints under fixed keys that onRestoreInstanceState reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("Aktywność", "onSave()");

        // Only these nine arrays are written. The two page-4 arrays are left out, so the page-4
        // comparison does not carry over recreation.
        outState.putByteArray("tablica0x02", page02);
        outState.putByteArray("tablica0x03", page03);

        outState.putByteArray("tablica0x08", page08);
        outState.putByteArray("tablica0x09", page09);
        outState.putByteArray("tablica0x0A", page0A);
        outState.putByteArray("tablica0x0B", page0B);
        outState.putByteArray("tablica0x0C", page0C);
        outState.putByteArray("tablica0x0D", page0D);
        outState.putByteArray("tablica0x0E", page0E);

        // Label keys reuse the layout id names (…_AR_zal and …_AR_wyl). toString turns each
        // CharSequence into the String that putString takes.
        outState.putString("tv_Q1_T1_AR_zal", q1t1ArOnText.getText().toString());
        outState.putString("tv_Q1_T2_AR_zal", q1t2ArOnText.getText().toString());
        outState.putString("tv_Q1_T3_AR_zal", q1t3ArOnText.getText().toString());
        outState.putString("tv_Q1_T4_AR_zal", q1t4ArOnText.getText().toString());
        outState.putString("tv_Q1_T1_AR_wyl", q1t1ArOffText.getText().toString());
        outState.putString("tv_Q1_T2_AR_wyl", q1t2ArOffText.getText().toString());
        outState.putString("tv_Q1_T3_AR_wyl", q1t3ArOffText.getText().toString());
        outState.putString("tv_Q1_T4_AR_wyl", q1t4ArOffText.getText().toString());
        outState.putString("tv_Q2_T1_AR_zal", q2t1ArOnText.getText().toString());
        outState.putString("tv_Q2_T2_AR_zal", q2t2ArOnText.getText().toString());
        outState.putString("tv_Q2_T3_AR_zal", q2t3ArOnText.getText().toString());
        outState.putString("tv_Q2_T4_AR_zal", q2t4ArOnText.getText().toString());
        outState.putString("tv_Q2_T1_AR_wyl", q2t1ArOffText.getText().toString());
        outState.putString("tv_Q2_T2_AR_wyl", q2t2ArOffText.getText().toString());
        outState.putString("tv_Q2_T3_AR_wyl", q2t3ArOffText.getText().toString());
        outState.putString("tv_Q2_T4_AR_wyl", q2t4ArOffText.getText().toString());
        outState.putString("tv_Q3_T1_AR_zal", q3t1ArOnText.getText().toString());
        outState.putString("tv_Q3_T2_AR_zal", q3t2ArOnText.getText().toString());
        outState.putString("tv_Q3_T3_AR_zal", q3t3ArOnText.getText().toString());
        outState.putString("tv_Q3_T4_AR_zal", q3t4ArOnText.getText().toString());
        outState.putString("tv_Q3_T1_AR_wyl", q3t1ArOffText.getText().toString());
        outState.putString("tv_Q3_T2_AR_wyl", q3t2ArOffText.getText().toString());
        outState.putString("tv_Q3_T3_AR_wyl", q3t3ArOffText.getText().toString());
        outState.putString("tv_Q3_T4_AR_wyl", q3t4ArOffText.getText().toString());

        // Time-text keys use go_zal and go_wyl, which differ from the layout ids. They must match
        // the keys in onRestoreInstanceState exactly.
        outState.putString("tv_Q1_T1_go_zal", q1t1ProgOnText.getText().toString());
        outState.putString("tv_Q1_T2_go_zal", q1t2ProgOnText.getText().toString());
        outState.putString("tv_Q1_T3_go_zal", q1t3ProgOnText.getText().toString());
        outState.putString("tv_Q1_T4_go_zal", q1t4ProgOnText.getText().toString());
        outState.putString("tv_Q1_T1_go_wyl", q1t1ProgOffText.getText().toString());
        outState.putString("tv_Q1_T2_go_wyl", q1t2ProgOffText.getText().toString());
        outState.putString("tv_Q1_T3_go_wyl", q1t3ProgOffText.getText().toString());
        outState.putString("tv_Q1_T4_go_wyl", q1t4ProgOffText.getText().toString());
        outState.putString("tv_Q2_T1_go_zal", q2t1ProgOnText.getText().toString());
        outState.putString("tv_Q2_T2_go_zal", q2t2ProgOnText.getText().toString());
        outState.putString("tv_Q2_T3_go_zal", q2t3ProgOnText.getText().toString());
        outState.putString("tv_Q2_T4_go_zal", q2t4ProgOnText.getText().toString());
        outState.putString("tv_Q2_T1_go_wyl", q2t1ProgOffText.getText().toString());
        outState.putString("tv_Q2_T2_go_wyl", q2t2ProgOffText.getText().toString());
        outState.putString("tv_Q2_T3_go_wyl", q2t3ProgOffText.getText().toString());
        outState.putString("tv_Q2_T4_go_wyl", q2t4ProgOffText.getText().toString());
        outState.putString("tv_Q3_T1_go_zal", q3t1ProgOnText.getText().toString());
        outState.putString("tv_Q3_T2_go_zal", q3t2ProgOnText.getText().toString());
        outState.putString("tv_Q3_T3_go_zal", q3t3ProgOnText.getText().toString());
        outState.putString("tv_Q3_T4_go_zal", q3t4ProgOnText.getText().toString());
        outState.putString("tv_Q3_T1_go_wyl", q3t1ProgOffText.getText().toString());
        outState.putString("tv_Q3_T2_go_wyl", q3t2ProgOffText.getText().toString());
        outState.putString("tv_Q3_T3_go_wyl", q3t3ProgOffText.getText().toString());
        outState.putString("tv_Q3_T4_go_wyl", q3t4ProgOffText.getText().toString());

        // czerw keys hold the Inactive icons and ziel keys the Active icons, one int per icon.
        outState.putInt("iv_Q1_T1_czerw", q1t1InactiveImage.getVisibility());
        outState.putInt("iv_Q1_T1_ziel", q1t1ActiveImage.getVisibility());
        outState.putInt("iv_Q1_T2_czerw", q1t2InactiveImage.getVisibility());
        outState.putInt("iv_Q1_T2_ziel", q1t2ActiveImage.getVisibility());
        outState.putInt("iv_Q1_T3_czerw", q1t3InactiveImage.getVisibility());
        outState.putInt("iv_Q1_T3_ziel", q1t3ActiveImage.getVisibility());
        outState.putInt("iv_Q1_T4_czerw", q1t4InactiveImage.getVisibility());
        outState.putInt("iv_Q1_T4_ziel", q1t4ActiveImage.getVisibility());
        outState.putInt("iv_Q2_T1_czerw", q2t1InactiveImage.getVisibility());
        outState.putInt("iv_Q2_T1_ziel", q2t1ActiveImage.getVisibility());
        outState.putInt("iv_Q2_T2_czerw", q2t2InactiveImage.getVisibility());
        outState.putInt("iv_Q2_T2_ziel", q2t2ActiveImage.getVisibility());
        outState.putInt("iv_Q2_T3_czerw", q2t3InactiveImage.getVisibility());
        outState.putInt("iv_Q2_T3_ziel", q2t3ActiveImage.getVisibility());
        outState.putInt("iv_Q2_T4_czerw", q2t4InactiveImage.getVisibility());
        outState.putInt("iv_Q2_T4_ziel", q2t4ActiveImage.getVisibility());
        outState.putInt("iv_Q3_T1_czerw", q3t1InactiveImage.getVisibility());
        outState.putInt("iv_Q3_T1_ziel", q3t1ActiveImage.getVisibility());
        outState.putInt("iv_Q3_T2_czerw", q3t2InactiveImage.getVisibility());
        outState.putInt("iv_Q3_T2_ziel", q3t2ActiveImage.getVisibility());
        outState.putInt("iv_Q3_T3_czerw", q3t3InactiveImage.getVisibility());
        outState.putInt("iv_Q3_T3_ziel", q3t3ActiveImage.getVisibility());
        outState.putInt("iv_Q3_T4_czerw", q3t4InactiveImage.getVisibility());
        outState.putInt("iv_Q3_T4_ziel", q3t4ActiveImage.getVisibility());
    }
}
