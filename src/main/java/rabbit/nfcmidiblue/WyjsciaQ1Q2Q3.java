/*
 * Lets the user read and edit settings for three outputs, Q1 to Q3, stored on a MIFARE Ultralight
 * NFC tag. Foreground dispatch is enabled in onResume, so each tapped tag reaches onNewIntent.
 * There it is either read into the byte buffers, which then fill the radio groups, switches and
 * text fields, or, while trybZegara is 1, written from page images that buildFromBoxes merges from
 * those buffers and the screen. The save button starts WriteTask, which keeps a write window open
 * for about four seconds and then sets trybZegara back to 0. A tag must be read before a write,
 * because buildFromBoxes keeps the bits it does not set from the last read.
 */
package rabbit.nfcmidiblue;

import android.support.v7.app.AppCompatActivity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.Toast;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The PendingIntent built with FLAG_ACTIVITY_SINGLE_TOP keeps one instance of this activity while
 * tags are tapped, so every field below lives across reads and writes. Tag I/O in onNewIntent and
 * the WriteTask callbacks all share these fields on the main thread; only doInBackground runs
 * elsewhere, and it touches only the atomic counter.
 */
public class WyjsciaQ1Q2Q3 extends AppCompatActivity {

    /**
     * Fetched again in every onResume and used by onPause to switch foreground dispatch off, so
     * onPause depends on onResume having run first.
     */
    public NfcAdapter adapterNFC;
    /**
     * Built once in onCreate and handed to enableForegroundDispatch, so discovered tags come back
     * to this same instance through onNewIntent.
     */
    public PendingIntent trybNFC;

    /**
     * Application context, used for the success toast in WriteTask.onPostExecute.
     */
    public Context contextWyjscia;

    /**
     * Number of the six write responses whose first byte is 10 (0x0A) in the last write tap; 6
     * means every page was acknowledged. onNewIntent recounts it on each write tap, and
     * WriteTask.onPostExecute reads it and clears it after reporting success.
     */
    public int ackSumaBlokówZapisanychPoprawnie = 0;

    /**
     * 0 sends a tapped tag to the read branch of onNewIntent, 1 to the write branch. Only
     * WriteTask.onPreExecute sets 1; onPostExecute and a failed read set 0.
     */
    public int trybZegara = 0;//tryb odczytu

    /**
     * Remaining 40 ms ticks of the write window, counted down by WriteTask and shortened by
     * onNewIntent on the main thread.
     */
    public final AtomicInteger licznikCzasuDoOstZapis = new AtomicInteger();

    /**
     * Becomes 1 once the user clicks q1LaInput or once any of the other eleven fields gains or
     * loses focus, and nothing in this class sets it back to 0. Until then the text watchers never
     * reveal the save button, so text filled in by a read does not count as a user change.
     */
    public int potwierdzenieRecznejZmiany = 0;
    public int potwierdzenieZmianySwitcha = 0;

    /**
     * Sixteen bytes from pages 0x08 to 0x0B, read in one readPages call; byte 1 carries the three
     * switch states in bits 4 to 6.
     */
    public byte[] blok0x02 = new byte[16];
    /**
     * Sixteen bytes from pages 0x1C to 0x1F. Bytes 0 to 2 hold the modes of Q1, Q2 and Q3, and
     * bytes 0 to 7 are the base that buildFromBoxes edits before it writes pages 0x1C and 0x1D.
     */
    public byte[] blok0x07 = new byte[16];
    /**
     * Sixteen bytes from pages 0x20 to 0x23. Bytes 0 to 11 are the twelve numeric fields, four per
     * output, in the order ZiInput, LaInput, ZiOutput, LaOutput.
     */
    public byte[] blok0x08 = new byte[16];

    /**
     * Four-byte page images for the WRITE command. Part1 goes to page 0x1C and holds the mode
     * bytes; Part2 goes to page 0x1D, whose byte 0 holds the service-mode switch bits.
     */
    public byte[] blok0x07Part1 = new byte[4];
    public byte[] blok0x07Part2 = new byte[4];

    /**
     * Page images for pages 0x20, 0x21 and 0x22, one per output, filled from the text fields by
     * buildFromBoxes.
     */
    public byte[] blok0x08wpisPart1 = new byte[4];
    public byte[] blok0x08wpisPart2 = new byte[4];
    public byte[] blok0x08wpisPart3 = new byte[4];

    /**
     * Fixed four bytes written to page 0x07 as the last command of every write.
     */
    public byte[] blokFlagi = new byte[4];
    public byte[] blokNaglowka = new byte[4];

    /**
     * Responses to the six WRITE commands. Only the first byte is checked, and 10 (0x0A, the
     * Ultralight ACK) counts as success.
     */
    public byte[] ackFlagi = new byte[1];
    public byte[] ack0x07Part1 = new byte[1];
    public byte[] ack0x07Part2 = new byte[1];
    public byte[] ack0x08wpisPart1= new byte[1];

    public byte[] ack0x08wpisPart2 = new byte[1];
    public byte[] ack0x08wpisPart3 = new byte[1];

    /**
     * Second read of page 0x04, checked together with page04First.
     */
    public byte[] page04Second = new byte[16];

    /**
     * First read of page 0x04, taken before the other pages, while page04Second is taken after
     * them. A zero byte 0 in either copy marks a read that did not finish.
     */
    public byte[] page04First = new byte[16];

    /**
     * AND masks for the mode bytes. 74 is 0b01001010, so bits 1, 3 and 6 of the byte as read
     * survive, and bits 0, 2, 4 and 7, the ones that carry the four modes, are cleared before the
     * new mode bit is ORed in.
     */
    public byte maskQ1;
    public byte maskQ2;
    public byte maskQ3;
    /**
     * Mode bit ORed into a mode byte: 1, 16, 4 or -128 (0x80) for radio positions 0, 9, 11 and 6.
     */
    public byte zmianaQ1;
    public byte zmianaQ2;
    public byte zmianaQ3;

    /**
     * Mode selectors. buildFromBoxes encodes the checked button by its child position in the
     * group, so reordering children in the layout changes what is written.
     */
    public RadioGroup rgQ1;
    public RadioGroup rgQ2;
    public RadioGroup rgQ3;

    /**
     * Numeric fields that their watchers keep within -120..120, so every value fits a signed byte
     * for the casts in buildFromBoxes.
     */
    public EditText q1LaInput;
    public EditText q1LaOutput;
    public EditText q1ZiInput;
    public EditText q1ZiOutput;

    public EditText q2LaInput;
    public EditText q2LaOutput;
    public EditText q2ZiInput;
    public EditText q2ZiOutput;

    public EditText q3LaInput;
    public EditText q3LaOutput;
    public EditText q3ZiInput;
    public EditText q3ZiOutput;

    /**
     * Each switch is visible only while service mode is selected for its output.
     */
    public Switch q1Switch;
    public Switch q2Switch;
    public Switch q3Switch;

    /**
     * Hidden after a successful read and after a fully acknowledged write. User edits, mode
     * changes, switch clicks and failed writes show it.
     */
    public Button buttonZapiszZmiany;
    
    /**
     * Shows the write window counting down from 100.
     */
    public ProgressBar progressBar;

    /**
     * 1 when a non-service mode is selected; 0 when service mode is selected or before any
     * selection. A read sets a switch only while this flag is 0.
     */
    public int serwisQ1 = 0;
    public int serwisQ2 = 0;
    public int serwisQ3 = 0;
    /**
     * 1 once any tag read has been attempted, successful or not. The save button starts a write
     * only then, and the value is kept across recreation through onSaveInstanceState.
     */
    public int odczytPrzedZapisem = 0;

    /**
     * Switch states decoded during a read, held as the teksty_zalaczone or teksty_wylaczone
     * strings and compared against those same resources.
     */
    public String SwQ1 = "";
    public String SwQ2 = "";
    public String SwQ3 = "";
    /**
     * Bits 4 to 6 of blok0x02[1] as a decimal digit string, always one of "0" to "7" after a read.
     */
    public String SwKonf = "";


    /**
     * Zeroes the five read buffers in place, in whatever arrays the fields point to at that
     * moment. readPages then replaces each reference with a new array, so any buffer whose page
     * never arrives stays all zero.
     */
    public void resetCalegoBuforaTagu()
    {
        for (int i=0; i<16; i++)
            page04Second[i] = 0;

        for (int i=0; i<16; i++)
            blok0x02[i] = 0;

        for (int i=0; i<16; i++)
            blok0x07[i] = 0;

        for (int i=0; i<16; i++)
            blok0x08[i] = 0;

        for (int i=0; i<16; i++)
            page04First[i] = 0;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wyjscia_q1_q2_q3);
        Log.d("intencja", "onCreate()");


        // Prompts the user to tap a tag, because the save button refuses to write until a read has
        // been attempted.
        Toast.makeText(this, getResources().getString(R.string.toast_aby_odczytac_dane), Toast.LENGTH_SHORT).show();

        // View references are kept in fields, because onNewIntent, buildFromBoxes and the
        // listeners all read and fill them later.
        rgQ1 = findViewById(R.id.rg_Q1);
        rgQ2 = findViewById(R.id.rg_Q2);
        rgQ3 = findViewById(R.id.rg_Q3);

        q1LaInput = findViewById(R.id.et_Q1_za_la);
        q1LaOutput = findViewById(R.id.et_Q1_wy_la);
        q1ZiInput= findViewById(R.id.et_Q1_za_zi);
        q1ZiOutput = findViewById(R.id.et_Q1_wy_zi);

        q2LaInput= findViewById(R.id.et_Q2_za_la);
        q2LaOutput = findViewById(R.id.et_Q2_wy_la);
        q2ZiInput = findViewById(R.id.et_Q2_za_zi);
        q2ZiOutput= findViewById(R.id.et_Q2_wy_zi);

        q3LaInput = findViewById(R.id.et_Q3_za_la);
        q3LaOutput = findViewById(R.id.et_Q3_wy_la);
        q3ZiInput = findViewById(R.id.et_Q3_za_zi);
        q3ZiOutput = findViewById(R.id.et_Q3_wy_zi);

        q1Switch = findViewById(R.id.sw_Q1);
        q2Switch = findViewById(R.id.sw_Q2);
        q3Switch = findViewById(R.id.sw_Q3);

        buttonZapiszZmiany = findViewById(R.id.bt_Q1Q2Q3_zapisz_zmiany);
        
        progressBar = findViewById(R.id.progressBarr);

        // The application context outlives this activity and is used for the toast in
        // WriteTask.onPostExecute.
        contextWyjscia = this.getApplicationContext();

        // Request code 0 and no PendingIntent flags. FLAG_ACTIVITY_SINGLE_TOP on the inner intent
        // makes a tag found while this activity is on top call onNewIntent instead of starting a
        // new instance.
        trybNFC = PendingIntent.getActivity(this, 0, new Intent(this, WyjsciaQ1Q2Q3.class).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // Nothing has been edited and no write is running yet. The switches stay hidden until a
        // radio group selects service mode.
        buttonZapiszZmiany.setVisibility(View.GONE);

        progressBar.setVisibility(View.GONE);

        q1Switch.setVisibility(View.GONE);
        q2Switch.setVisibility(View.GONE);
        q3Switch.setVisibility(View.GONE);


        // Bytes written to page 0x07 at the end of every write.
        blokFlagi[0] = 32;
        blokFlagi[1] = 32;
        blokFlagi[2] = 32;
        blokFlagi[3] = 90;

        blokNaglowka[0] = 0x30;//48
        blokNaglowka[1] = 0x30;//48
        blokNaglowka[2] = 0x31;//49
        blokNaglowka[3] = 0x34;//52


        // Each of the twelve fields gets the same watcher, which differs only in the field it
        // edits. This first one is the pattern for all of them.
        q1LaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                // Fires on every change, including setText from a read, so this flag is what keeps
                // a read from revealing the button before the user has touched any field.
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text on every change, including after the
                // replacements below.
                q1LaInput.setSelection(q1LaInput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q1LaInputString = (q1LaInput.getText().toString());
                float q1LaInputValue;
                // Partial entries that Float.parseFloat would reject count as 0 for the range
                // check. "-" and "." stay in the field so typing can go on, e.g. "-" then "-5".
                if(q1LaInputString.equals("") || q1LaInputString.equals("-") || q1LaInputString.equals(".") || q1LaInputString.equals("-.")) {
                    q1LaInputValue = 0;
                }else{q1LaInputValue = (Float.parseFloat(q1LaInputString));}
                // Turns a few two-character forms into one digit: "-." and "-0" become "0", and
                // "00" to "09" lose the leading zero, e.g. "07" becomes "7". Each setText runs
                // this watcher again, but the replacement matches no rule, so it stops after one
                // round.
                if(q1LaInputString.equals("-.")){q1LaInput.setText("0");}
                if(q1LaInputString.equals("-0")){q1LaInput.setText("0");}
                if(q1LaInputString.equals("00")){q1LaInput.setText("0");}
                if(q1LaInputString.equals("01")){q1LaInput.setText("1");}
                if(q1LaInputString.equals("02")){q1LaInput.setText("2");}
                if(q1LaInputString.equals("03")){q1LaInput.setText("3");}
                if(q1LaInputString.equals("04")){q1LaInput.setText("4");}
                if(q1LaInputString.equals("05")){q1LaInput.setText("5");}
                if(q1LaInputString.equals("06")){q1LaInput.setText("6");}
                if(q1LaInputString.equals("07")){q1LaInput.setText("7");}
                if(q1LaInputString.equals("08")){q1LaInput.setText("8");}
                if(q1LaInputString.equals("09")){q1LaInput.setText("9");}
                // Clamps to 120 and -120 with a toast, e.g. typing "125" leaves "120". Both limits
                // fit a signed byte, so the (byte) cast in buildFromBoxes keeps the value and a
                // later read shows it unchanged.
                if(q1LaInputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q1LaInput.setText("120"); }
                if(q1LaInputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q1LaInput.setText("-120"); }
            }
        });

        // Same watcher, applied to q1LaOutput.
        q1LaOutput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q1LaOutput.setSelection(q1LaOutput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q1LaOutputString = (q1LaOutput.getText().toString());
                float q1LaOutputValue;
                if(q1LaOutputString.equals("") || q1LaOutputString.equals("-") || q1LaOutputString.equals(".") || q1LaOutputString.equals("-.")) {
                    q1LaOutputValue = 0;
                }else{q1LaOutputValue = (Float.parseFloat(q1LaOutputString));}
                if(q1LaOutputString.equals("-.")){q1LaOutput.setText("0");}
                if(q1LaOutputString.equals("-0")){q1LaOutput.setText("0");}
                if(q1LaOutputString.equals("00")){q1LaOutput.setText("0");}
                if(q1LaOutputString.equals("01")){q1LaOutput.setText("1");}
                if(q1LaOutputString.equals("02")){q1LaOutput.setText("2");}
                if(q1LaOutputString.equals("03")){q1LaOutput.setText("3");}
                if(q1LaOutputString.equals("04")){q1LaOutput.setText("4");}
                if(q1LaOutputString.equals("05")){q1LaOutput.setText("5");}
                if(q1LaOutputString.equals("06")){q1LaOutput.setText("6");}
                if(q1LaOutputString.equals("07")){q1LaOutput.setText("7");}
                if(q1LaOutputString.equals("08")){q1LaOutput.setText("8");}
                if(q1LaOutputString.equals("09")){q1LaOutput.setText("9");}
                if(q1LaOutputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q1LaOutput.setText("120"); }
                if(q1LaOutputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q1LaOutput.setText("-120"); }
            }
        });

        // Same watcher, applied to q1ZiInput.
        q1ZiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q1ZiInput.setSelection(q1ZiInput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q1ZiInputString = (q1ZiInput.getText().toString());
                float q1ZiInputValue;
                if(q1ZiInputString.equals("") || q1ZiInputString.equals("-") || q1ZiInputString.equals(".") || q1ZiInputString.equals("-.")) {
                    q1ZiInputValue = 0;
                }else{q1ZiInputValue = (Float.parseFloat(q1ZiInputString));}
                if(q1ZiInputString.equals("-.")){q1ZiInput.setText("0");}
                if(q1ZiInputString.equals("-0")){q1ZiInput.setText("0");}
                if(q1ZiInputString.equals("00")){q1ZiInput.setText("0");}
                if(q1ZiInputString.equals("01")){q1ZiInput.setText("1");}
                if(q1ZiInputString.equals("02")){q1ZiInput.setText("2");}
                if(q1ZiInputString.equals("03")){q1ZiInput.setText("3");}
                if(q1ZiInputString.equals("04")){q1ZiInput.setText("4");}
                if(q1ZiInputString.equals("05")){q1ZiInput.setText("5");}
                if(q1ZiInputString.equals("06")){q1ZiInput.setText("6");}
                if(q1ZiInputString.equals("07")){q1ZiInput.setText("7");}
                if(q1ZiInputString.equals("08")){q1ZiInput.setText("8");}
                if(q1ZiInputString.equals("09")){q1ZiInput.setText("9");}
                if(q1ZiInputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q1ZiInput.setText("120"); }
                if(q1ZiInputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q1ZiInput.setText("-120"); }
            }
        });

        // Same watcher, applied to q1ZiOutput.
        q1ZiOutput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q1ZiOutput.setSelection(q1ZiOutput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q1ZiOutputString = (q1ZiOutput.getText().toString());
                float q1ZiOutputValue;
                if(q1ZiOutputString.equals("") || q1ZiOutputString.equals("-") || q1ZiOutputString.equals(".") || q1ZiOutputString.equals("-.")) {
                    q1ZiOutputValue = 0;
                }else{q1ZiOutputValue = (Float.parseFloat(q1ZiOutputString));}
                if(q1ZiOutputString.equals("-.")){q1ZiOutput.setText("0");}
                if(q1ZiOutputString.equals("-0")){q1ZiOutput.setText("0");}
                if(q1ZiOutputString.equals("00")){q1ZiOutput.setText("0");}
                if(q1ZiOutputString.equals("01")){q1ZiOutput.setText("1");}
                if(q1ZiOutputString.equals("02")){q1ZiOutput.setText("2");}
                if(q1ZiOutputString.equals("03")){q1ZiOutput.setText("3");}
                if(q1ZiOutputString.equals("04")){q1ZiOutput.setText("4");}
                if(q1ZiOutputString.equals("05")){q1ZiOutput.setText("5");}
                if(q1ZiOutputString.equals("06")){q1ZiOutput.setText("6");}
                if(q1ZiOutputString.equals("07")){q1ZiOutput.setText("7");}
                if(q1ZiOutputString.equals("08")){q1ZiOutput.setText("8");}
                if(q1ZiOutputString.equals("09")){q1ZiOutput.setText("9");}
                if(q1ZiOutputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q1ZiOutput.setText("120"); }
                if(q1ZiOutputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q1ZiOutput.setText("-120"); }
            }
        });

        // Same watcher, applied to q2LaInput.
        q2LaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q2LaInput.setSelection(q2LaInput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q2LaInputString = (q2LaInput.getText().toString());
                float q2LaInputValue;
                if(q2LaInputString.equals("") || q2LaInputString.equals("-") || q2LaInputString.equals(".") || q2LaInputString.equals("-.")) {
                    q2LaInputValue = 0;
                }else{q2LaInputValue = (Float.parseFloat(q2LaInputString));}
                if(q2LaInputString.equals("-.")){q2LaInput.setText("0");}
                if(q2LaInputString.equals("-0")){q2LaInput.setText("0");}
                if(q2LaInputString.equals("00")){q2LaInput.setText("0");}
                if(q2LaInputString.equals("01")){q2LaInput.setText("1");}
                if(q2LaInputString.equals("02")){q2LaInput.setText("2");}
                if(q2LaInputString.equals("03")){q2LaInput.setText("3");}
                if(q2LaInputString.equals("04")){q2LaInput.setText("4");}
                if(q2LaInputString.equals("05")){q2LaInput.setText("5");}
                if(q2LaInputString.equals("06")){q2LaInput.setText("6");}
                if(q2LaInputString.equals("07")){q2LaInput.setText("7");}
                if(q2LaInputString.equals("08")){q2LaInput.setText("8");}
                if(q2LaInputString.equals("09")){q2LaInput.setText("9");}
                if(q2LaInputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q2LaInput.setText("120"); }
                if(q2LaInputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q2LaInput.setText("-120"); }
            }
        });

        // Same watcher, applied to q2LaOutput.
        q2LaOutput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q2LaOutput.setSelection(q2LaOutput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q2LaOutputString = (q2LaOutput.getText().toString());
                float q2LaOutputValue;
                if(q2LaOutputString.equals("") || q2LaOutputString.equals("-") || q2LaOutputString.equals(".") || q2LaOutputString.equals("-.")) {
                    q2LaOutputValue = 0;
                }else{q2LaOutputValue = (Float.parseFloat(q2LaOutputString));}
                if(q2LaOutputString.equals("-.")){q2LaOutput.setText("0");}
                if(q2LaOutputString.equals("-0")){q2LaOutput.setText("0");}
                if(q2LaOutputString.equals("00")){q2LaOutput.setText("0");}
                if(q2LaOutputString.equals("01")){q2LaOutput.setText("1");}
                if(q2LaOutputString.equals("02")){q2LaOutput.setText("2");}
                if(q2LaOutputString.equals("03")){q2LaOutput.setText("3");}
                if(q2LaOutputString.equals("04")){q2LaOutput.setText("4");}
                if(q2LaOutputString.equals("05")){q2LaOutput.setText("5");}
                if(q2LaOutputString.equals("06")){q2LaOutput.setText("6");}
                if(q2LaOutputString.equals("07")){q2LaOutput.setText("7");}
                if(q2LaOutputString.equals("08")){q2LaOutput.setText("8");}
                if(q2LaOutputString.equals("09")){q2LaOutput.setText("9");}
                if(q2LaOutputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q2LaOutput.setText("120"); }
                if(q2LaOutputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q2LaOutput.setText("-120"); }
            }
        });

        // Same watcher, applied to q2ZiInput.
        q2ZiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q2ZiInput.setSelection(q2ZiInput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q2ZiInputString = (q2ZiInput.getText().toString());
                float q2ZiInputValue;
                if(q2ZiInputString.equals("") || q2ZiInputString.equals("-") || q2ZiInputString.equals(".") || q2ZiInputString.equals("-.")) {
                    q2ZiInputValue = 0;
                }else{q2ZiInputValue = (Float.parseFloat(q2ZiInputString));}
                if(q2ZiInputString.equals("-.")){q2ZiInput.setText("0");}
                if(q2ZiInputString.equals("-0")){q2ZiInput.setText("0");}
                if(q2ZiInputString.equals("00")){q2ZiInput.setText("0");}
                if(q2ZiInputString.equals("01")){q2ZiInput.setText("1");}
                if(q2ZiInputString.equals("02")){q2ZiInput.setText("2");}
                if(q2ZiInputString.equals("03")){q2ZiInput.setText("3");}
                if(q2ZiInputString.equals("04")){q2ZiInput.setText("4");}
                if(q2ZiInputString.equals("05")){q2ZiInput.setText("5");}
                if(q2ZiInputString.equals("06")){q2ZiInput.setText("6");}
                if(q2ZiInputString.equals("07")){q2ZiInput.setText("7");}
                if(q2ZiInputString.equals("08")){q2ZiInput.setText("8");}
                if(q2ZiInputString.equals("09")){q2ZiInput.setText("9");}
                if(q2ZiInputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q2ZiInput.setText("120"); }
                if(q2ZiInputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q2ZiInput.setText("-120"); }
            }
        });

        // Same watcher, applied to q2ZiOutput.
        q2ZiOutput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q2ZiOutput.setSelection(q2ZiOutput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q2ZiOutputString = (q2ZiOutput.getText().toString());
                float q2ZiOutputValue;
                if(q2ZiOutputString.equals("") || q2ZiOutputString.equals("-") || q2ZiOutputString.equals(".") || q2ZiOutputString.equals("-.")) {
                    q2ZiOutputValue = 0;
                }else{q2ZiOutputValue = (Float.parseFloat(q2ZiOutputString));}
                if(q2ZiOutputString.equals("-.")){q2ZiOutput.setText("0");}
                if(q2ZiOutputString.equals("-0")){q2ZiOutput.setText("0");}
                if(q2ZiOutputString.equals("00")){q2ZiOutput.setText("0");}
                if(q2ZiOutputString.equals("01")){q2ZiOutput.setText("1");}
                if(q2ZiOutputString.equals("02")){q2ZiOutput.setText("2");}
                if(q2ZiOutputString.equals("03")){q2ZiOutput.setText("3");}
                if(q2ZiOutputString.equals("04")){q2ZiOutput.setText("4");}
                if(q2ZiOutputString.equals("05")){q2ZiOutput.setText("5");}
                if(q2ZiOutputString.equals("06")){q2ZiOutput.setText("6");}
                if(q2ZiOutputString.equals("07")){q2ZiOutput.setText("7");}
                if(q2ZiOutputString.equals("08")){q2ZiOutput.setText("8");}
                if(q2ZiOutputString.equals("09")){q2ZiOutput.setText("9");}
                if(q2ZiOutputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q2ZiOutput.setText("120"); }
                if(q2ZiOutputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q2ZiOutput.setText("-120"); }
            }
        });

        // Same watcher, applied to q3LaInput.
        q3LaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q3LaInput.setSelection(q3LaInput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q3LaInputString = (q3LaInput.getText().toString());
                float q3LaInputValue;
                if(q3LaInputString.equals("") || q3LaInputString.equals("-") || q3LaInputString.equals(".") || q3LaInputString.equals("-.")) {
                    q3LaInputValue = 0;
                }else{q3LaInputValue = (Float.parseFloat(q3LaInputString));}
                if(q3LaInputString.equals("-.")){q3LaInput.setText("0");}
                if(q3LaInputString.equals("-0")){q3LaInput.setText("0");}
                if(q3LaInputString.equals("00")){q3LaInput.setText("0");}
                if(q3LaInputString.equals("01")){q3LaInput.setText("1");}
                if(q3LaInputString.equals("02")){q3LaInput.setText("2");}
                if(q3LaInputString.equals("03")){q3LaInput.setText("3");}
                if(q3LaInputString.equals("04")){q3LaInput.setText("4");}
                if(q3LaInputString.equals("05")){q3LaInput.setText("5");}
                if(q3LaInputString.equals("06")){q3LaInput.setText("6");}
                if(q3LaInputString.equals("07")){q3LaInput.setText("7");}
                if(q3LaInputString.equals("08")){q3LaInput.setText("8");}
                if(q3LaInputString.equals("09")){q3LaInput.setText("9");}
                if(q3LaInputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q3LaInput.setText("120"); }
                if(q3LaInputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q3LaInput.setText("-120"); }
            }
        });

        // Same watcher, applied to q3LaOutput.
        q3LaOutput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q3LaOutput.setSelection(q3LaOutput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q3LaOutputString = (q3LaOutput.getText().toString());
                float q3LaOutputValue;
                if(q3LaOutputString.equals("") || q3LaOutputString.equals("-") || q3LaOutputString.equals(".") || q3LaOutputString.equals("-.")) {
                    q3LaOutputValue = 0;
                }else{q3LaOutputValue = (Float.parseFloat(q3LaOutputString));}
                if(q3LaOutputString.equals("-.")){q3LaOutput.setText("0");}
                if(q3LaOutputString.equals("-0")){q3LaOutput.setText("0");}
                if(q3LaOutputString.equals("00")){q3LaOutput.setText("0");}
                if(q3LaOutputString.equals("01")){q3LaOutput.setText("1");}
                if(q3LaOutputString.equals("02")){q3LaOutput.setText("2");}
                if(q3LaOutputString.equals("03")){q3LaOutput.setText("3");}
                if(q3LaOutputString.equals("04")){q3LaOutput.setText("4");}
                if(q3LaOutputString.equals("05")){q3LaOutput.setText("5");}
                if(q3LaOutputString.equals("06")){q3LaOutput.setText("6");}
                if(q3LaOutputString.equals("07")){q3LaOutput.setText("7");}
                if(q3LaOutputString.equals("08")){q3LaOutput.setText("8");}
                if(q3LaOutputString.equals("09")){q3LaOutput.setText("9");}
                if(q3LaOutputValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q3LaOutput.setText("120"); }
                if(q3LaOutputValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q3LaOutput.setText("-120"); }
            }
        });

        // Same watcher, applied to q3ZiInput.
        q3ZiInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q3ZiInput.setSelection(q3ZiInput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q3ZiInString = (q3ZiInput.getText().toString());
                float q3ZiInValue;
                if(q3ZiInString.equals("") || q3ZiInString.equals("-") || q3ZiInString.equals(".") || q3ZiInString.equals("-.")) {
                    q3ZiInValue = 0;
                }else{q3ZiInValue = (Float.parseFloat(q3ZiInString));}
                if(q3ZiInString.equals("-.")){q3ZiInput.setText("0");}
                if(q3ZiInString.equals("-0")){q3ZiInput.setText("0");}
                if(q3ZiInString.equals("00")){q3ZiInput.setText("0");}
                if(q3ZiInString.equals("01")){q3ZiInput.setText("1");}
                if(q3ZiInString.equals("02")){q3ZiInput.setText("2");}
                if(q3ZiInString.equals("03")){q3ZiInput.setText("3");}
                if(q3ZiInString.equals("04")){q3ZiInput.setText("4");}
                if(q3ZiInString.equals("05")){q3ZiInput.setText("5");}
                if(q3ZiInString.equals("06")){q3ZiInput.setText("6");}
                if(q3ZiInString.equals("07")){q3ZiInput.setText("7");}
                if(q3ZiInString.equals("08")){q3ZiInput.setText("8");}
                if(q3ZiInString.equals("09")){q3ZiInput.setText("9");}
                if(q3ZiInValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q3ZiInput.setText("120"); }
                if(q3ZiInValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q3ZiInput.setText("-120"); }
            }
        });

        // Same watcher, applied to q3ZiOutput.
        q3ZiOutput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if (potwierdzenieRecznejZmiany == 1) {
                    buttonZapiszZmiany.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                q3ZiOutput.setSelection(q3ZiOutput.getText().length());
                Log.d("zmiany", "afterTextChanged: ");
                String q3ZiOutString = (q3ZiOutput.getText().toString());
                float q3ZiOutValue;
                if(q3ZiOutString.equals("") || q3ZiOutString.equals("-") || q3ZiOutString.equals(".") || q3ZiOutString.equals("-.")) {
                    q3ZiOutValue = 0;
                }else{q3ZiOutValue = (Float.parseFloat(q3ZiOutString));}
                if(q3ZiOutString.equals("-.")){q3ZiOutput.setText("0");}
                if(q3ZiOutString.equals("-0")){q3ZiOutput.setText("0");}
                if(q3ZiOutString.equals("00")){q3ZiOutput.setText("0");}
                if(q3ZiOutString.equals("01")){q3ZiOutput.setText("1");}
                if(q3ZiOutString.equals("02")){q3ZiOutput.setText("2");}
                if(q3ZiOutString.equals("03")){q3ZiOutput.setText("3");}
                if(q3ZiOutString.equals("04")){q3ZiOutput.setText("4");}
                if(q3ZiOutString.equals("05")){q3ZiOutput.setText("5");}
                if(q3ZiOutString.equals("06")){q3ZiOutput.setText("6");}
                if(q3ZiOutString.equals("07")){q3ZiOutput.setText("7");}
                if(q3ZiOutString.equals("08")){q3ZiOutput.setText("8");}
                if(q3ZiOutString.equals("09")){q3ZiOutput.setText("9");}
                if(q3ZiOutValue >120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_less_than_120), Toast.LENGTH_LONG).show();
                    q3ZiOutput.setText("120"); }
                if(q3ZiOutValue < -120){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.value_greater_than_neg_120), Toast.LENGTH_LONG).show();
                    q3ZiOutput.setText("-120"); }
            }
        });

        // A change of checked state does nothing here; user clicks are handled by the click
        // listeners further down. That way setChecked during a read does not reveal the save
        // button.
        q1Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });

        q2Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });

        q3Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });

        // q1LaInput sets the flag on a click, and the other eleven fields set it on any focus
        // change, whether focus is gained or lost.
        q1LaInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q1ZiInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q1LaOutput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q1ZiOutput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q2LaInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q2ZiInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q2LaOutput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q2ZiOutput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q3LaInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q3ZiInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });



        q3LaOutput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        q3ZiOutput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean l) {
                potwierdzenieRecznejZmiany = 1;
                Log.d("intencja", "dotknieto()");
            }
        });

        // A user click on a switch shows the save button directly, without the text-field flag;
        // setChecked from a read is not a click and does not do this.
        q1Switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("intencja", "dotknietoSwitch()");
                buttonZapiszZmiany.setVisibility(View.VISIBLE);
                potwierdzenieZmianySwitcha = 1;
            }
        });

        q2Switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("intencja", "dotknietoSwitch()");
                buttonZapiszZmiany.setVisibility(View.VISIBLE);
                potwierdzenieZmianySwitcha = 1;
            }
        });

        q3Switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("intencja", "dotknietoSwitch()");
                buttonZapiszZmiany.setVisibility(View.VISIBLE);
                potwierdzenieZmianySwitcha = 1;
            }
        });

                // Any checked change shows the save button, including rgQ1.check during a read;
                // the read hides the button again as its last step. The mode is recognised by
                // comparing the button's label with the string resources.
                rgQ1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                buttonZapiszZmiany.setVisibility(View.VISIBLE);

                int idRadiobutton = group.getCheckedRadioButtonId();
                RadioButton rgRadioButton = findViewById(checkedId);
                String kontekst = rgRadioButton.getText().toString();

                // Astronomical, daily and cascade modes hide the switch and set serwisQ1 to 1, so
                // a later read leaves the switch untouched.
                if(kontekst.equals(getResources().getString(R.string.astronomical_mode))){
                    q1Switch.setVisibility(View.GONE);
                    serwisQ1=1;
                }

                if(kontekst.equals(getResources().getString(R.string.daily_mode))){
                    q1Switch.setVisibility(View.GONE);
                    serwisQ1=1;
                }

                if(kontekst.equals(getResources().getString(R.string.cascade_mode))){
                    q1Switch.setVisibility(View.GONE);
                    serwisQ1=1;
                }

                // Service mode shows the switch and sets serwisQ1 to 0, which lets a read set its
                // checked state and lets buildFromBoxes write it.
                if(kontekst.equals(getResources().getString(R.string.service_mode))){
                    q1Switch.setVisibility(View.VISIBLE);
                    serwisQ1=0;
                }

            }
        });

        // Same handling for Q2, with q2Switch and serwisQ2.
        rgQ2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                buttonZapiszZmiany.setVisibility(View.VISIBLE);

                int idRadiobutton = group.getCheckedRadioButtonId();
                RadioButton rgRadioButton = findViewById(checkedId);
                String kontekst = rgRadioButton.getText().toString();

                if(kontekst.equals(getResources().getString(R.string.astronomical_mode))){
                    q2Switch.setVisibility(View.GONE);
                    serwisQ2=1;
                }

                if(kontekst.equals(getResources().getString(R.string.daily_mode))){
                    q2Switch.setVisibility(View.GONE);
                    serwisQ2=1;
                }

                if(kontekst.equals(getResources().getString(R.string.cascade_mode))){
                    q2Switch.setVisibility(View.GONE);
                    serwisQ2=1;
                }

                if(kontekst.equals(getResources().getString(R.string.service_mode))){
                    q2Switch.setVisibility(View.VISIBLE);
                    serwisQ2=0;
                }

            }
        });

        // Same handling for Q3, with q3Switch and serwisQ3.
        rgQ3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                buttonZapiszZmiany.setVisibility(View.VISIBLE);

                int idRadiobutton = group.getCheckedRadioButtonId();
                RadioButton rgRadioButton = findViewById(checkedId);
                String kontekst = rgRadioButton.getText().toString();

                if(kontekst.equals(getResources().getString(R.string.astronomical_mode))){
                    q3Switch.setVisibility(View.GONE);
                    serwisQ3=1;
                }

                if(kontekst.equals(getResources().getString(R.string.daily_mode))){
                    q3Switch.setVisibility(View.GONE);
                    serwisQ3=1;
                }

                if(kontekst.equals(getResources().getString(R.string.cascade_mode))){
                    q3Switch.setVisibility(View.GONE);
                    serwisQ3=1;
                }

                if(kontekst.equals(getResources().getString(R.string.service_mode))){
                    q3Switch.setVisibility(View.VISIBLE);
                    serwisQ3=0;
                }
            }
        });

        buttonZapiszZmiany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty fields become "0" first, so Integer.parseInt in buildFromBoxes never sees
                // an empty string; a lone "-" is left as it is.
                if(q1LaInput.getText().toString().equals(""))q1LaInput.setText("0");
                if(q1ZiOutput.getText().toString().equals(""))q1ZiOutput.setText("0");
                if(q1LaOutput.getText().toString().equals(""))q1LaOutput.setText("0");
                if(q1ZiInput.getText().toString().equals(""))q1ZiInput.setText("0");

                if(q2LaInput.getText().toString().equals(""))q2LaInput.setText("0");
                if(q2ZiOutput.getText().toString().equals(""))q2ZiOutput.setText("0");
                if(q2LaOutput.getText().toString().equals(""))q2LaOutput.setText("0");
                if(q2ZiInput.getText().toString().equals(""))q2ZiInput.setText("0");

                if(q3LaInput.getText().toString().equals(""))q3LaInput.setText("0");
                if(q3ZiOutput.getText().toString().equals(""))q3ZiOutput.setText("0");
                if(q3LaOutput.getText().toString().equals(""))q3LaOutput.setText("0");
                if(q3ZiInput.getText().toString().equals(""))q3ZiInput.setText("0");

                // The write window opens only after a read has been attempted, because
                // buildFromBoxes starts from the buffers that read filled. The task itself writes
                // nothing; it only switches onNewIntent into write mode for the window.
                if (odczytPrzedZapisem == 1){
                    new WriteTask().execute();
                }
                if (odczytPrzedZapisem == 0){
                    Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.read_before_write), Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Runs the write window. onPreExecute switches onNewIntent to writing, doInBackground lowers
     * licznikCzasuDoOstZapis by one every 40 ms, and onPostExecute switches back to reading. From
     * 100 the window lasts about 100 × 40 ms = 4 s; a fully acknowledged write cuts the counter to
     * 30, about 1.2 s more. The actual tag writes happen in onNewIntent whenever a tag is tapped
     * during the window.
     */
    public class WriteTask extends AsyncTask<Integer, String, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("watek", "onPreExecute");
            progressBar.setVisibility(View.VISIBLE);
            // Starts the bar at 100, the same value the counter starts from; onProgressUpdate
            // copies the counter into the bar on every tick.
            progressBar.setProgress(100);
            licznikCzasuDoOstZapis.set(100);
            trybZegara = 1;
            Log.d("watek", "zapis=1");
        }

        @Override
        public String doInBackground(Integer... integers) {
            Log.d("watek", "doInBackground");



            // Runs until the counter is 0 or less. decrementAndGet keeps the count right when
            // onNewIntent sets it from the main thread between ticks, e.g. a set to 30 leaves
            // exactly 30 more ticks.
            while (licznikCzasuDoOstZapis.get() > 0){
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                publishProgress(String.valueOf(licznikCzasuDoOstZapis.decrementAndGet()));
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            Log.d("watek", "progres");
            // Reads the counter itself rather than the published string, so the bar shows the
            // newest value even when updates arrive late.
            progressBar.setProgress(licznikCzasuDoOstZapis.get());
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        /**
         * Runs on the main thread once the counter has reached 0. It returns the activity to read
         * mode whether or not any tag was written.
         */
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            trybZegara = 0;//tryb odczytu
            progressBar.setVisibility(View.GONE);
            Log.d("watek", "onPostExecute");
            Log.d("watek", "zapis=0");
            // The toast and the one-second vibration appear only if the last write tap in this
            // window got all six ACKs. Clearing the count keeps a later window with no tap from
            // reporting success again.
            if (ackSumaBlokówZapisanychPoprawnie == 6)
            {
                Toast.makeText(contextWyjscia, getResources().getString(R.string.data_write), Toast.LENGTH_SHORT).show();
                ackSumaBlokówZapisanychPoprawnie = 0;
                vibrator.vibrate(1000);
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle zapiszPrzedUsunieciem) {
        super.onSaveInstanceState(zapiszPrzedUsunieciem);
        Log.d("intencja", "onSaveInstanceState");
        // The visibility int and the read flag are stored as strings and parsed back in
        // onRestoreInstanceState.
        zapiszPrzedUsunieciem.putString("czerwony_guzik_stan", "" + buttonZapiszZmiany.getVisibility());
        Log.d("guzik", "" + buttonZapiszZmiany.getVisibility());
        zapiszPrzedUsunieciem.putString("blokada_przypadkowego_napisania_ET", "" + odczytPrzedZapisem );
    }

    @Override
    public void onRestoreInstanceState(Bundle odzyskajPoPowrocie) {
        super.onRestoreInstanceState(odzyskajPoPowrocie);
        Log.d("intencja", "onRestoreInstanceState()");
        if (odzyskajPoPowrocie != null) {
            // Only GONE and VISIBLE are applied; any other stored value leaves the button as
            // onCreate set it.
            int odzyskanyStanGuzka = Integer.parseInt(odzyskajPoPowrocie.getString("czerwony_guzik_stan"));
            if (odzyskanyStanGuzka==View.GONE){buttonZapiszZmiany.setVisibility(View.GONE);}
            if (odzyskanyStanGuzka==View.VISIBLE) buttonZapiszZmiany.setVisibility(View.VISIBLE);
            // Restores the permission to write, so a recreated activity does not demand a new read
            // when one has already been attempted.
            odczytPrzedZapisem = Integer.parseInt(odzyskajPoPowrocie.getString("blokada_przypadkowego_napisania_ET"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("intencja", "onResume()");
        // Foreground dispatch may only be active while the activity is in the foreground, hence it
        // is enabled here and disabled in onPause. Null filters and tech lists send every
        // discovered tag to this activity.
        adapterNFC = NfcAdapter.getDefaultAdapter(this);
        adapterNFC.enableForegroundDispatch(this, trybNFC, null, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must pair with the enable in onResume; it uses the adapter fetched there.
        adapterNFC.disableForegroundDispatch(this);
        Log.d("intencja", "onPause()");
    }

    @Override
    public void onNewIntent(Intent zamiar) {
        super.onNewIntent(zamiar);
        Log.d("intencja", "onNewIntent()");
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        Tag znaczka = zamiar.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        MifareUltralight mUltr = MifareUltralight.get(znaczka);
        // A tag of another kind has no MIFARE Ultralight to read or write.
        if (mUltr == null) {
            return;
        }

        if (trybZegara == 1)    //tryb zapisu do Tagu
        {
            // Only this ACK is cleared because page 0x07 is written last. If any earlier step
            // throws, the flag write never runs, its ACK stays 0, and the sum cannot reach 6.
            ackFlagi[0] = 0; //czyscimy zmienna z ACK zapisu flagi

            try{
                // .... dane, które zapisujemy do Taga .... //
                buildFromBoxes();
                mUltr.connect();
                Thread.sleep(10);

                // 0xA2 is the Ultralight WRITE command: a page address, then exactly four data
                // bytes. Pages 0x1C and 0x1D carry the mode bytes and switch bits, pages 0x20 to
                // 0x22 carry the twelve field values, and page 0x07 follows them all.
                ack0x07Part1 = mUltr.transceive(new byte[]{(byte)  0xA2, (byte)  0x1C,
                        blok0x07Part1[0],
                        blok0x07Part1[1],
                        blok0x07Part1[2],
                        blok0x07Part1[3]});
                // A 10 ms pause separates every command; these sleeps block the main thread for
                // their duration.
                Thread.sleep(10);
                ack0x07Part2 = mUltr.transceive(new byte[]{(byte)  0xA2, (byte)  0x1D,
                        blok0x07Part2[0],
                        blok0x07Part2[1],
                        blok0x07Part2[2],
                        blok0x07Part2[3]});
                Thread.sleep(10);
                ack0x08wpisPart1 = mUltr.transceive(new byte[]{(byte)  0xA2, (byte)  0x20,
                        blok0x08wpisPart1[0],
                        blok0x08wpisPart1[1],
                        blok0x08wpisPart1[2],
                        blok0x08wpisPart1[3]});
                Thread.sleep(10);
                ack0x08wpisPart2 = mUltr.transceive(new byte[]{(byte)  0xA2, (byte)  0x21,
                        blok0x08wpisPart2[0],
                        blok0x08wpisPart2[1],
                        blok0x08wpisPart2[2],
                        blok0x08wpisPart2[3]});
                Thread.sleep(10);
                ack0x08wpisPart3 = mUltr.transceive(new byte[]{(byte)  0xA2, (byte)  0x22,
                        blok0x08wpisPart3[0],
                        blok0x08wpisPart3[1],
                        blok0x08wpisPart3[2],
                        blok0x08wpisPart3[3]});
                Thread.sleep(10);
                ackFlagi = mUltr.transceive(new byte[]{(byte)  0xA2, (byte)  0x07,
                        blokFlagi[0],
                        blokFlagi[1],
                        blokFlagi[2],
                        blokFlagi[3]});
                Thread.sleep(10);
                // Closed only on the success path here; the catch below closes the connection when
                // a command fails.
                mUltr.close();
            } catch (IOException | NumberFormatException e) {
                // A shift field left empty or holding a lone minus sign can't be written; nothing
                // is sent and the write counts as interrupted.
                e.printStackTrace();
                try {
                    mUltr.close();
                } catch (IOException closeFailed) {
                    closeFailed.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Log.d("ACK_0x08_3", "" + (ackFlagi[0]+ "") + "ACK_FLAGA" + (ack0x07Part1[0] + "") + "ACK_0x07_1" + (ack0x07Part2[0]+ "") + "ACK_0x07_2" + (ack0x08wpisPart1[0] + "") + "ACK_0x08_1" + (ack0x08wpisPart2[0]+ "") + "ACK_0x08_2" + (ack0x08wpisPart3[0]+ ""));
            // Recounted from zero on every write tap, so only this tap's responses decide the
            // result.
            ackSumaBlokówZapisanychPoprawnie = 0;
            if (ackFlagi[0]==10) ackSumaBlokówZapisanychPoprawnie++;
            if (ack0x07Part1[0]==10) ackSumaBlokówZapisanychPoprawnie++;
            if (ack0x07Part2[0]==10) ackSumaBlokówZapisanychPoprawnie++;
            if (ack0x08wpisPart1[0]==10) ackSumaBlokówZapisanychPoprawnie++;
            if (ack0x08wpisPart2[0]==10) ackSumaBlokówZapisanychPoprawnie++;
            if (ack0x08wpisPart3[0]==10) ackSumaBlokówZapisanychPoprawnie++;//0x0A
            if (ackSumaBlokówZapisanychPoprawnie == 6)//wszystkie bloki zapisane poprawnie
            {
                // Shortens the rest of the window to 30 ticks, about 1.2 s, and hides the button.
                // trybZegara stays 1, so another tap before the window ends writes the same data
                // again instead of reading.
                licznikCzasuDoOstZapis.set(30);
                buttonZapiszZmiany.setVisibility(View.GONE);
            }
            else
            {
                // Any shortfall, e.g. 5 of 6 ACKs, leaves the window running so the user can tap
                // again, and keeps the button visible for a new attempt after the window closes.
                Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.data_transfer_interrupted), Toast.LENGTH_SHORT).show();
                buttonZapiszZmiany.setVisibility(View.VISIBLE);
            }
        }

        if (trybZegara == 0)    //tryb odczytu Tagu
        {
            // Set even if the read below fails, so the save button allows writing after any read
            // attempt.
            odczytPrzedZapisem = 1;
            // Zeroed before the read, not after it, so the header check only passes on fresh
            // data while buildFromBoxes still finds the last read in these buffers.
            resetCalegoBuforaTagu();
            try {
                mUltr.connect();
                Thread.sleep(10);

                // readPages returns four pages (16 bytes) per call, so these calls cover pages
                // 0x04 to 0x0B, 0x1C to 0x1F and 0x20 to 0x23. Page 0x04 is read first and again
                // last to bracket the rest. If the tag leaves part way, the buffers not yet read
                // keep the zeros from the reset.
                page04First = mUltr.readPages(0x04);
                Thread.sleep(10);
                blok0x02 = mUltr.readPages(0x08);
                Thread.sleep(10);
                blok0x07 = mUltr.readPages(0x1C);
                Thread.sleep(10);
                blok0x08 = mUltr.readPages(0x20);
                Thread.sleep(10);
                page04Second = mUltr.readPages(0x04);
                Thread.sleep(10);
                mUltr.close();
            } catch (IOException e) { //jesli tag w tym czasie nie ma dala, wyrzuca blad
                e.printStackTrace();
                try {
                    mUltr.close();
                } catch (IOException closeFailed) {
                    closeFailed.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Example: the tag leaves right after page 0x1C is read, so page04Second keeps its
            // zeros. The check below then reports an interrupted transfer and leaves the fields as
            // they were.
            Log.d("odczyt poprawność stop", "" +page04First[0]+ "odczyt poprawność start" +page04Second[0] + "");
            if(page04First[0]==0||page04Second[0]==0)//jesli "naglowek" tagu jest zerowy gdy jego dane nie zostaly odczytane poprawnie
            {
                Toast.makeText(WyjsciaQ1Q2Q3.this, getResources().getString(R.string.data_transfer_interrupted), Toast.LENGTH_SHORT).show();//blad podczas przesylu danych
                trybZegara = 0;
            }
            // Both copies of page 0x04 arrived, so every buffer now holds tag data.
            if(page04First[0]!=0&&page04Second[0]!=0)
            {
                Toast.makeText(this, getResources().getString(R.string.data_read), Toast.LENGTH_SHORT).show();

                // A short 100 ms pulse marks a read; a successful write ends with a 1000 ms pulse
                // in WriteTask.
                vibrator.vibrate(100);

                Log.d("poprawki", "" + blok0x08[0] + "poprawki" + blok0x08[1] + "poprawki" + blok0x08[2] + "poprawki" + blok0x08[3] + "");


                // Each signed byte becomes its decimal text, e.g. 0xF6 shows as "-10". This fires
                // the field watchers, which reveal the button only once the user has touched a
                // field; the hide at the end covers that case.
                q1ZiInput.setText(blok0x08[0]+"");
                q1LaInput.setText(blok0x08[1]+"");
                q1ZiOutput.setText(blok0x08[2]+"");
                q1LaOutput.setText(blok0x08[3]+"");


                q2ZiInput.setText(blok0x08[4]+"");
                q2LaInput.setText(blok0x08[5]+"");
                q2ZiOutput.setText(blok0x08[6]+"");
                q2LaOutput.setText(blok0x08[7]+"");

                q3ZiInput.setText(blok0x08[8]+"");
                q3LaInput.setText(blok0x08[9]+"");
                q3ZiOutput.setText(blok0x08[10]+"");
                q3LaOutput.setText(blok0x08[11]+"");


                // The mode byte is matched through its decimal text. Exactly 1, 4 and 16 select
                // astro, cascade and daily, and any text longer than two characters selects
                // service, i.e. bytes 100 to 127 and -128 to -10, such as -128 (0x80). Other
                // values, e.g. 5 or -3, match nothing and leave the group as it was.
                byte UK_0x07;
                String wzgardzeni;
                UK_0x07= blok0x07[0];

                wzgardzeni = UK_0x07 +"";

                // Checking a button runs rgQ1's listener, which updates serwisQ1 and the switch's
                // visibility before the switch bits are applied below.
                if(wzgardzeni.equals("1")){ rgQ1.check(R.id.rb_Q1_astro);Log.d("switche", "ASTRO"); }
                if(wzgardzeni.equals("4")){ rgQ1.check(R.id.rb_Q1_kaskada);Log.d("switche", "KASKADA");}
                if(wzgardzeni.equals("16")){ rgQ1.check(R.id.rb_Q1_dobowy);Log.d("switche", "DOBOWY");}
                if(wzgardzeni.length()>2){ rgQ1.check(R.id.rb_Q1_serwis);Log.d("switche", "SERWIS");}




                // Same decoding for Q2, from byte 1 of page 0x1C.
                UK_0x07= blok0x07[1];

                wzgardzeni = UK_0x07 +"";

                if(wzgardzeni.equals("1")){ rgQ2.check(R.id.rb_Q2_astro); }
                if(wzgardzeni.equals("4")){ rgQ2.check(R.id.rb_Q2_kaskada); }
                if(wzgardzeni.equals("16")){ rgQ2.check(R.id.rb_Q2_dobowy); }
                if(wzgardzeni.length()>2){ rgQ2.check(R.id.rb_Q2_serwis); }

                // Same decoding for Q3, from byte 2 of page 0x1C.
                UK_0x07= blok0x07[2];

                wzgardzeni = UK_0x07 +"";

                if(wzgardzeni.equals("1")){ rgQ3.check(R.id.rb_Q3_astro); }
                if(wzgardzeni.equals("4")){ rgQ3.check(R.id.rb_Q3_kaskada); }
                if(wzgardzeni.equals("16")){ rgQ3.check(R.id.rb_Q3_dobowy); }
                if(wzgardzeni.length()>2){ rgQ3.check(R.id.rb_Q3_serwis); }


                // Cleared before decoding so no state from an earlier read carries over; the eight
                // cases below cover every value the mask can produce.
                SwQ1="";
                SwQ2="";
                SwQ3="";


                // E.g. blok0x02[1] = 0x5A (90): 90 & 112 = 80, and 80 >> 4 = 5, so Q1 and Q3 are
                // on and Q2 is off. A negative byte is sign-extended only into bits above bit 7,
                // which the mask removes, so the result is always 0 to 7.
                SwKonf=(((blok0x02[1])&112)>>4) +""; //AND z 112 = 0111 0000bin, przesuniecie o 4 bity - stan trzech przelacznikow





                // In the value, bit 0 is Q1, bit 1 is Q2 and bit 2 is Q3; each case below spells
                // out one combination.
                if(SwKonf.equals("0")){
                    SwQ1=getResources().getString(R.string.teksty_wylaczone);
                    SwQ2=getResources().getString(R.string.teksty_wylaczone);
                    SwQ3=getResources().getString(R.string.teksty_wylaczone);
                }
                if(SwKonf.equals("1")){
                    SwQ1=getResources().getString(R.string.teksty_zalaczone);
                    SwQ2=getResources().getString(R.string.teksty_wylaczone);
                    SwQ3=getResources().getString(R.string.teksty_wylaczone);
                }
                if(SwKonf.equals("2")){
                    SwQ1=getResources().getString(R.string.teksty_wylaczone);
                    SwQ2=getResources().getString(R.string.teksty_zalaczone);
                    SwQ3=getResources().getString(R.string.teksty_wylaczone);
                }
                if(SwKonf.equals("3")){
                    SwQ1=getResources().getString(R.string.teksty_zalaczone);
                    SwQ2=getResources().getString(R.string.teksty_zalaczone);
                    SwQ3=getResources().getString(R.string.teksty_wylaczone);
                }
                if(SwKonf.equals("4")){
                    SwQ1=getResources().getString(R.string.teksty_wylaczone);
                    SwQ2=getResources().getString(R.string.teksty_wylaczone);
                    SwQ3=getResources().getString(R.string.teksty_zalaczone);
                }
                if(SwKonf.equals("5")){
                    SwQ1=getResources().getString(R.string.teksty_zalaczone);
                    SwQ2=getResources().getString(R.string.teksty_wylaczone);
                    SwQ3=getResources().getString(R.string.teksty_zalaczone);
                }
                if(SwKonf.equals("6")){
                    SwQ1=getResources().getString(R.string.teksty_wylaczone);
                    SwQ2=getResources().getString(R.string.teksty_zalaczone);
                    SwQ3=getResources().getString(R.string.teksty_zalaczone);
                }
                if(SwKonf.equals("7")){
                    SwQ1=getResources().getString(R.string.teksty_zalaczone);
                    SwQ2=getResources().getString(R.string.teksty_zalaczone);
                    SwQ3=getResources().getString(R.string.teksty_zalaczone);
                }

                // Applied only while service mode is selected for that output (serwisQ1 is 0);
                // otherwise the switch keeps its state. setChecked is not a click, so it does not
                // reveal the button by itself.
                if(SwQ1.equals(getResources().getString(R.string.teksty_zalaczone))&&serwisQ1==0){
                    q1Switch.setChecked(true);
                }
                if(SwQ1.equals(getResources().getString(R.string.teksty_wylaczone))&&serwisQ1==0){
                    q1Switch.setChecked(false);
                }

                if(SwQ2.equals(getResources().getString(R.string.teksty_zalaczone))&&serwisQ2==0){
                    q2Switch.setChecked(true);
                }
                if(SwQ2.equals(getResources().getString(R.string.teksty_wylaczone))&&serwisQ2==0){
                    q2Switch.setChecked(false);
                }

                if(SwQ3.equals(getResources().getString(R.string.teksty_zalaczone))&&serwisQ3==0){
                    q3Switch.setChecked(true);
                }
                if(SwQ3.equals(getResources().getString(R.string.teksty_wylaczone))&&serwisQ3==0){
                    q3Switch.setChecked(false);
                }



                for(int i=0; i<16; i++)
                {
                    Log.d("tablica0x02",""+ blok0x02[i]);
                }

                for(int i=0; i<16; i++)
                {
                    Log.d("tablica0x07",""+ blok0x07[i]);
                }

                for(int i=0; i<16; i++)
                {
                    Log.d("tablica0x08",""+ blok0x08[i]);
                }

                // Comes last, because the radio listeners, and possibly the text watchers, have
                // just made the button visible; a fresh read counts as an unchanged state.
                buttonZapiszZmiany.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Builds the six page images for a write from the last read plus the screen. Mode bytes start
     * from blok0x07, keep bits 1, 3 and 6 through mask 74, and get one mode bit from the checked
     * radio position; in service mode the switch states go into bits 0 to 2 of page 0x1D byte 0.
     * The twelve field values are parsed with Integer.parseInt and cast to bytes. Text such as "-"
     * or "1.5" throws NumberFormatException, which onNewIntent catches before connecting to the
     * tag.
     */
    public void buildFromBoxes() {

        // Byte 3 of page 0x1C and bytes 1 to 3 of page 0x1D are copied here and never changed, so
        // the write keeps them as read.
        blok0x07Part1[0] = blok0x07[0];

        blok0x07Part1[1] = blok0x07[1];
        blok0x07Part1[2] = blok0x07[2];
        blok0x07Part1[3] = blok0x07[3];

        blok0x07Part2[0] = blok0x07[4];
        blok0x07Part2[1] = blok0x07[5];
        blok0x07Part2[2] = blok0x07[6];
        blok0x07Part2[3] = blok0x07[7];

        for(int i=0; i<4; i++){
            Log.d("tablica 4 bajtowa",""+ blok0x07Part1[i]);
        }


        for(int i=0; i<4; i++){
            Log.d("tablica 8 bajtowa",""+ blok0x07Part2[i]);
        }

        // Child position of the checked button inside rgQ1, not its id. Positions 0, 9, 11 and 6
        // are matched; any other position leaves the byte as read.
        int checkedIndex = rgQ1.indexOfChild(findViewById(rgQ1.getCheckedRadioButtonId()));
        Log.d("formowanieDanychQ123", "" + checkedIndex);

        maskQ1 = 74;
        if (checkedIndex==0){
            zmianaQ1 = 1; //01 astro
            blok0x07Part1[0] = (byte) (blok0x07Part1[0] & maskQ1);
            blok0x07Part1[0] = (byte) (blok0x07Part1[0] | zmianaQ1);
        }

        // E.g. read byte 0x5C (92) with position 9: 92 & 74 = 72, then 72 | 16 = 88 (0x58). Bits 3
        // and 6 survive, the old bit 2 is cleared, and bit 4 is set anew.
        if (checkedIndex==9){
            blok0x07Part1[0] = (byte) (blok0x07Part1[0] & maskQ1);
            zmianaQ1 = 16; //10 dobowy
            blok0x07Part1[0] = (byte) (blok0x07Part1[0] | zmianaQ1);
        }

        if (checkedIndex==11){
            blok0x07Part1[0] = (byte) (blok0x07Part1[0] & maskQ1);
            zmianaQ1= 4;   //100 kaskadowy
           blok0x07Part1[0] = (byte) (blok0x07Part1[0] | zmianaQ1);
        }

        // -128 sets bit 7 (0x80). The switch is written only in service mode: Q1's state goes to
        // bit 0 of page 0x1D byte 0, and AND with 254 clears just that bit, e.g. 0x07 & 254 =
        // 0x06.
        if (checkedIndex==6){
            blok0x07Part1[0] = (byte) (blok0x07Part1[0] & maskQ1);
            zmianaQ1= -128; //10000000 serwis
            blok0x07Part1[0] = (byte) (blok0x07Part1[0] | zmianaQ1);
            if(q1Switch.isChecked())
            {
                blok0x07Part2[0] = (byte) (blok0x07Part2[0] | 1);

                Log.d("formowanieDanychQ123", "TRUE");
            }
            if(!q1Switch.isChecked())
            {
                blok0x07Part2[0] = (byte) (blok0x07Part2[0] & 254);

                Log.d("formowanieDanychQ123", "TRUE");
            }
        }


        // Same encoding for Q2, in byte 1 of page 0x1C; its switch uses bit 1 (OR 2, AND 253).
        checkedIndex = rgQ2.indexOfChild(findViewById(rgQ2.getCheckedRadioButtonId()));
        Log.d("formowanieDanychQ123", "" + checkedIndex);

        maskQ2 = 74;
        if (checkedIndex==0){
            zmianaQ2 = 1; //01 astro
            blok0x07Part1[1] = (byte) (blok0x07Part1[1] & maskQ2);
            blok0x07Part1[1] = (byte) (blok0x07Part1[1] | zmianaQ2);
        }

        if (checkedIndex==9){
            blok0x07Part1[1] = (byte) (blok0x07Part1[1] & maskQ2);
            zmianaQ2 = 16; //10 dobowy
            blok0x07Part1[1] = (byte) (blok0x07Part1[1] | zmianaQ2);
        }

        if (checkedIndex==11){
            blok0x07Part1[1] = (byte) (blok0x07Part1[1] & maskQ2);
            zmianaQ2 =4;//100 kaskadowy
            blok0x07Part1[1] = (byte) (blok0x07Part1[1] | zmianaQ2);
        }

        if (checkedIndex==6){
            blok0x07Part1[1] = (byte) (blok0x07Part1[1] & maskQ2);
            zmianaQ2 =-128;//10000000 serwis
            blok0x07Part1[1] = (byte) (blok0x07Part1[1] | zmianaQ2);
            if(q2Switch.isChecked())
            {
                blok0x07Part2[0] = (byte) (blok0x07Part2[0] | 2);

                Log.d("formowanieDanychQ123", "TRUE");
            }
            if(!q2Switch.isChecked())
            {
                blok0x07Part2[0] = (byte) (blok0x07Part2[0] & 253);

                Log.d("formowanieDanychQ123", "TRUE");
            }
        }


        // Same encoding for Q3, in byte 2 of page 0x1C; its switch uses bit 2 (OR 4, AND 251).
        checkedIndex = rgQ3.indexOfChild(findViewById(rgQ3.getCheckedRadioButtonId()));
        Log.d("formowanieDanychQ123", "" + checkedIndex);


        maskQ3= 74;

        if (checkedIndex==0){
            zmianaQ3 = 1; //01 astro
            blok0x07Part1[2] = (byte) (blok0x07Part1[2] & maskQ3);
            blok0x07Part1[2] = (byte) (blok0x07Part1[2] | zmianaQ3);
        }

        if (checkedIndex==9){
            blok0x07Part1[2] = (byte) (blok0x07Part1[2] & maskQ3);
            zmianaQ3 = 16; //10 dobowy
            blok0x07Part1[2] = (byte) (blok0x07Part1[2] | zmianaQ3);
        }

        if (checkedIndex==11){
            blok0x07Part1[2] = (byte) (blok0x07Part1[2] & maskQ3);
            zmianaQ3 = 4 ;//100 kaskadowy
            blok0x07Part1[2] = (byte) (blok0x07Part1[2] | zmianaQ3);
        }

        if (checkedIndex==6){
            blok0x07Part1[2] = (byte) (blok0x07Part1[2] & maskQ3);
            zmianaQ3 = -128 ;//10000000 serwis
            blok0x07Part1[2] = (byte) (blok0x07Part1[2] | zmianaQ3);
            if(q3Switch.isChecked())
            {
                blok0x07Part2[0] = (byte) (blok0x07Part2[0] | 4);

                Log.d("formowanieDanychQ123", "TRUE");
            }
            if(!q3Switch.isChecked())
            {
                blok0x07Part2[0] = (byte) (blok0x07Part2[0] & 251);

                Log.d("formowanieDanychQ123", "TRUE");
            }
        }


        // Seeded from the read, then each of these twelve bytes is overwritten below from the text
        // fields.
        blok0x08wpisPart1[0] = blok0x08[0];
        blok0x08wpisPart1[1] = blok0x08[1];
        blok0x08wpisPart1[2] = blok0x08[2];
        blok0x08wpisPart1[3] = blok0x08[3];

        blok0x08wpisPart2[0] = blok0x08[4];
        blok0x08wpisPart2[1] = blok0x08[5];
        blok0x08wpisPart2[2] = blok0x08[6];
        blok0x08wpisPart2[3] = blok0x08[7];

        blok0x08wpisPart3[0] = blok0x08[8];
        blok0x08wpisPart3[1] = blok0x08[9];
        blok0x08wpisPart3[2] = blok0x08[10];
        blok0x08wpisPart3[3] = blok0x08[11];



        // Field text must be a plain integer. The watchers keep it within -120..120, so the (byte)
        // cast keeps the value, e.g. -120 is stored as 0x88 and reads back as "-120".
        int startZiQ1 = Integer.parseInt(q1ZiInput.getText().toString());
        int startLaQ1 = Integer.parseInt(q1LaInput.getText().toString());
        int stopZiQ1 = Integer.parseInt(q1ZiOutput.getText().toString());//parsuje EditText na INT
        int stopLaQ1= Integer.parseInt(q1LaOutput.getText().toString());
        blok0x08wpisPart1[0] = (byte) startZiQ1;
        blok0x08wpisPart1[1] = (byte) startLaQ1;
        blok0x08wpisPart1[2] = (byte) stopZiQ1;
        blok0x08wpisPart1[3] = (byte) stopLaQ1;


        // Q2's four values fill the image for page 0x21, in the same order as Q1's.
        int startZiQ2 = Integer.parseInt(q2ZiInput.getText().toString());
        int startLaQ2 = Integer.parseInt(q2LaInput.getText().toString());
        int stopZiQ2 = Integer.parseInt(q2ZiOutput.getText().toString());
        int stopLaQ2 = Integer.parseInt(q2LaOutput.getText().toString());
        blok0x08wpisPart2[0] = (byte) startZiQ2;
        blok0x08wpisPart2[1] = (byte) startLaQ2;
        blok0x08wpisPart2[2] = (byte) stopZiQ2;
        blok0x08wpisPart2[3] = (byte) stopLaQ2;



        // Q3's four values fill the image for page 0x22, in the same order.
        int startZiQ3 = Integer.parseInt(q3ZiInput.getText().toString());
        int startLaQ3= Integer.parseInt(q3LaInput.getText().toString());
        int stopZiQ3 = Integer.parseInt(q3ZiOutput.getText().toString());
        int stopLaQ3 = Integer.parseInt(q3LaOutput.getText().toString());
        blok0x08wpisPart3[0] = (byte) startZiQ3;
        blok0x08wpisPart3[1] = (byte) startLaQ3;
        blok0x08wpisPart3[2] = (byte) stopZiQ3;
        blok0x08wpisPart3[3] = (byte) stopLaQ3;

    }




}
