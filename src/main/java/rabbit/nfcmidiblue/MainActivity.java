/*
 * Reads status and schedule bytes from a MIFARE Ultralight NFC tag on each tap, and shows the
 * controller's clock and date and, for outputs Q1 to Q3, an on/off state, a mode name and on and
 * off times. onResume turns on foreground dispatch with the single-top pending intent built in
 * onCreate, so each tag reaches onNewIntent on this same instance; onPause turns it off again.
 * onNewIntent clears the views and reads twelve 16-byte blocks into the byte-array fields. It
 * parses them only when both reads of page 4 begin with a nonzero byte, then calls
 * showStatusToasts. Save and restore carry four arrays and the view texts across recreation.
 */
package rabbit.nfcmidiblue;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Everything the screen shows comes from the byte arrays below. The String and view fields are
 * rewritten on each tap, so none of them holds a meaningful value until onNewIntent has run or
 * onRestoreInstanceState has put saved values back. The class is also its own drawer-item
 * listener, which onCreate registers on the navigation view.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Null on a device without NFC hardware, in which case onCreate finishes the activity.
     * onResume and onPause use it to switch foreground dispatch on and off.
     */
    public NfcAdapter nfcAdapter;
    /**
     * Reopens this activity with FLAG_ACTIVITY_SINGLE_TOP. While the activity is on top, a scanned
     * tag is therefore handed to onNewIntent instead of starting a second instance.
     */
    public PendingIntent pendingIntent;

    /**
     * Clock and date of the controller. They are written from statusPage8Data only when its byte 3
     * is 1; onNewIntent first sets both to the dash placeholder.
     */
    public TextView akTimeView;
    public TextView akDateView;
    /**
     * Three views per output: on time, off time, and a mode text that may also carry the on/off
     * state. onNewIntent resets each to dashes and black before reading, so a failed tap, or a
     * branch that does not write a view, leaves the placeholder visible.
     */
    public TextView q1OnTimeView;
    public TextView q1OffTimeView;
    public TextView q1ModeView;
    public TextView q2OnTimeView;
    public TextView q2OffTimeView;
    public TextView q2ModeView;
    public TextView q3OnTimeView;
    public TextView q3OffTimeView;
    public TextView q3ModeView;

    /**
     * Decimal text of bits 4 to 6 of statusPage8Data[1], so always one of "0" to "7". Bit 4 is Q1,
     * bit 5 is Q2 and bit 6 is Q3.
     */
    public String outputStatesCode = "";
    /**
     * Decimal text of the signed bytes statusPage8Data[4..9]. A byte prints as one to four
     * characters ("5", "12", "-3", "-128"), and the display code pads by text length, not by
     * numeric value.
     */
    public String clockHours = "";
    public String clockMinutes = "";
    public String clockSeconds = "";
    public String dateDay ="";
    public String dateMonth = "";
    public String dateYear = "";
    /**
     * Decimal text of statusPage28Data[0..2]. "1", "4", "16" and any text longer than two
     * characters select a mode name; every other value leaves the mode view as it was.
     */
    public String q1ModeCode = "";
    public String q2ModeCode = "";
    public String q3ModeCode= "";
    /**
     * Each is set to one of two resource strings, R.string.teksty_zalaczone or
     * R.string.teksty_wylaczone, depending on outputStatesCode. The mode views' colour is later
     * chosen by comparing against these same strings.
     */
    public String q1StateText = "";
    public String q2StateText = "";
    public String q3StateText = "";

    /**
     * MifareUltralight.readPages returns four 4-byte pages. Each 16-byte array therefore holds
     * pages N to N+3, where N is the page number in its name. The initial zero arrays are replaced
     * by each read, not filled in place.
     */
    public byte[] page4Data = new byte[16];
    /**
     * Same pages as page4Data, read last in the sequence. A zero first byte here marks a sequence
     * that did not reach its end.
     */
    public byte[] page4Copy = new byte[16];
    /**
     * Byte layout as used in this class: bytes 0 to 3 are status markers for showStatusToasts, and
     * byte 1 also carries the output bits 4 to 6. Byte 3 selects which display branch runs. Bytes
     * 4 to 6 are the clock, 7 to 9 the date, 10 to 12 the base time for off slots, and 13 to 15
     * the base time for on times.
     */
    public byte[] statusPage8Data = new byte[16];
    /**
     * Bytes 0, 1 and 2 are the mode codes of Q1, Q2 and Q3. A value of 4 in one of them also greys
     * that output's time views.
     */
    public byte[] statusPage28Data = new byte[16];
    /**
     * Byte 0 becomes modeFlag, which picks between the two offset columns. Byte 1 is read by
     * showStatusToasts.
     */
    public byte[] statusPage12Data = new byte[16];
    /**
     * Bytes 0 to 11 are six pairs of signed minute offsets: index 2k is used when modeFlag is 0
     * and index 2k+1 when it is 1. Each offset therefore lies between -128 and 127 minutes.
     */
    public byte[] statusPage32Data = new byte[16];
    /**
     * The on time for Q1 is in this block (page 36), for Q2 in page 44 and for Q3 in page 52, in
     * bytes 0 to 2. Pages 40, 48 and 56 hold four off-time slots for Q1, Q2 and Q3 at bytes 0, 3,
     * 6 and 9, each slot three bytes of hour, minute and second.
     */
    public byte[] timePage36Data = new byte[16];
    public byte[] timePage40Data = new byte[16];
    public byte[] timePage44Data = new byte[16];
    public byte[] timePage48Data = new byte[16];
    public byte[] timePage52Data = new byte[16];
    public byte[] timePage56Data = new byte[16];

    public byte[] writeBuffer = new byte[4];



    /**
     * Compares the item id against four drawer items in turn and starts the matching activity,
     * then closes the drawer in every case. Returning true marks the item as handled, even for an
     * id that none of the checks match.
     */
    @Override
        public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The ifs are independent, but an id can equal only one of the four constants, so at most
        // one activity starts per call.
        if (id == R.id.WYJŚCIA) {
            startActivity(new Intent(this, WyjsciaQ1Q2Q3.class));
        }
        if (id == R.id.PROGRAM_ZAŁĄCZEŃ) {
            startActivity(new Intent( this, ProgramZalaczen.class));
        }
        if (id == R.id.ALARMY) {
            startActivity(new Intent(this, Alarmy.class));
        }
        if (id == R.id.GPS_I_CZAS) {
            startActivity(new Intent(this, GPS.class));
        }

        // Looked up again on each call rather than kept in a field. The drawer closes after the
        // new activity has been requested.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Boxed copy of statusPage12Data[0], set during parsing in onNewIntent. A value of 1 selects
     * the *_shift_1 offsets, 0 selects the *_shift_0 offsets, and any other value applies no
     * offset at all. It stays null until the first successful parse and is only read after being
     * set in the same pass.
     */
    public Integer modeFlag;


    /**
     * For each marker pattern it recognises in statusPage8Data and statusPage12Data, shows a long
     * toast and vibrates for 100 ms. onNewIntent calls it after every tap, so when a read fails it
     * reports on whatever the arrays still hold from an earlier tap or a restored state. The
     * patterns differ in byte 0, in statusPage12Data[1] or in byte 2, so at most one branch fires
     * per call.
     */
    public void showStatusToasts(){

        // The last pattern has no toast, so its vibration is the only feedback that it matched.
        Vibrator myVib = (Vibrator) this.getSystemService( Context.VIBRATOR_SERVICE);


        // All four leading bytes equal to 45 select the no-power message.
        if(statusPage8Data [0] == 45 && statusPage8Data [1] == 45 && statusPage8Data [2] == 45 && statusPage8Data [3] == 45 ) {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.data_read_no_power), Toast.LENGTH_LONG).show();
            myVib.vibrate(100);
        }
        // A byte 0 of 85 appears in three checks. statusPage12Data[1] then chooses between them: 0
        // gives the no-SIM message, and 1 leads to one of the two checks below.
        if(statusPage8Data [0] == 85 && statusPage12Data [1] == 0 ){
            Toast.makeText(MainActivity.this, getResources().getString(R.string.no_sim_card_data_read), Toast.LENGTH_LONG).show();
            myVib.vibrate(100);
        }
        // Four specific values in bytes 0 to 3 together select the configuration-in-progress
        // message.
        if(statusPage8Data [0] == 84 && statusPage8Data [1] == 114 && statusPage8Data [2] == 119 && statusPage8Data [3] == 97 )
        {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.configuration_in_progress), Toast.LENGTH_LONG).show();
            myVib.vibrate(100);
        }
        // Byte 2 splits the two cases where byte 0 is 85 and statusPage12Data[1] is 1. Any value
        // other than 4 shows the logging-in toast; 4 only vibrates.
        if(statusPage8Data [0] == 85 && statusPage12Data [1] == 1 && statusPage8Data [2] != 4  )
        {
            Toast.makeText(MainActivity.this, getResources().getString(R.string.logging_in), Toast.LENGTH_LONG).show();
            myVib.vibrate(100);
        }
        if(statusPage8Data [0] == 85 && statusPage12Data [1] == 1 && statusPage8Data [2] == 4  )
        {
            myVib.vibrate(100);
        }

    }


             /**
              * Never calls super.onBackPressed, so Back on its own never leaves the activity. The
              * only exit on this path is the Yes button of the confirmation dialog, which calls
              * finish().
              */
             @Override
         public void onBackPressed() {
                    Log.d("Aktywność", "onBackPressed()");

                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    // An open drawer is closed first, before the exit question is considered.
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                    }

                    // A separate if rather than an else, so the drawer state is read again after
                    // the close request above. The dialog appears whenever the drawer reports
                    // itself closed at this point.
                    if (!drawer.isDrawerOpen(GravityCompat.START))
                            {
                            // The No button has a null listener, so it only dismisses the dialog
                            // and the activity stays open.
                            new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getResources().getString(R.string.exit_leave_app))
                            .setMessage(getResources().getString(R.string.exit_do_you))
                            .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick (DialogInterface dialog, int which){
                                // The goodbye toast is queued before finish(). A toast is not tied
                                // to the activity's window, so it stays visible while the screen
                                // closes.
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.goodbye), Toast.LENGTH_SHORT).show();
                                finish();
                                        }
                            })
                            .setNegativeButton(getResources().getString(R.string.no), null)
                            .show();
                            }
    }




             /**
              * Builds the layout, the NFC pending intent and the drawer. With no NFC adapter it
              * shows a toast and calls finish(), which does not return, so the toolbar and drawer
              * setup below still runs. A disabled adapter only gets a toast, and taps do not
              * arrive until the user turns NFC on.
              */
             @Override
             public void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        setContentView(R.layout.activity_main);

                        Log.d("Aktywność", "onCreate()");


                        // The tap prompt is shown on every creation, including recreation after
                        // rotation.
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.toast_aby_odczytac_dane),  Toast.LENGTH_SHORT).show();

                        this.writeBuffer[0] = (byte) 32;
                        this.writeBuffer[1] = (byte) 32;
                        this.writeBuffer[2] = (byte) 2;
                        this.writeBuffer[3] = (byte) 90;

                        // These lookups must follow setContentView. onNewIntent and
                        // onRestoreInstanceState write to these fields directly, so the fields
                        // must be set before either can run.
                        akTimeView = findViewById(R.id.tv_status_ak_go);
                        akDateView = findViewById(R.id.tv_status_ak_dat);
                        q1OnTimeView = findViewById(R.id.tv_status_Q1_go_zal);
                        q1OffTimeView = findViewById(R.id.tv_status_Q1_go_wyl);
                        q1ModeView = findViewById(R.id.tv_status_Q1_tryb);
                        q2OnTimeView = findViewById(R.id.tv_status_Q2_go_zal);
                        q2OffTimeView = findViewById(R.id.tv_status_Q2_go_wyl);
                        q2ModeView = findViewById(R.id.tv_status_Q2_tryb);
                        q3OnTimeView = findViewById(R.id.tv_status_Q3_go_zal);
                        q3OffTimeView = findViewById(R.id.tv_status_Q3_go_wyl);
                        q3ModeView = findViewById(R.id.tv_status_Q3_tryb);


                        // Request code 0 and flags 0. The intent targets this class with
                        // FLAG_ACTIVITY_SINGLE_TOP, so dispatch reuses the running instance.
                        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
                        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
                        // No adapter: the device has no NFC at all, and the activity closes after
                        // the toast.
                        if (nfcAdapter == null) {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.toast_twoje_urzadzenie),  Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            // A present but disabled adapter only triggers a reminder; dispatch is
                            // still requested in onResume.
                            if (!nfcAdapter.isEnabled()) {
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.nfc_wylaczone_wlacz_nfc),  Toast.LENGTH_LONG).show();
                            }
                        }

                        // The toolbar becomes the action bar, which receives the menu from
                        // onCreateOptionsMenu.
                        Toolbar toolbar = findViewById(R.id.toolbar);
                        setSupportActionBar(toolbar);

                        DrawerLayout drawer = findViewById(R.id.drawer_layout);
                        // Ties the toolbar's navigation button to the drawer. The two strings are
                        // the accessibility descriptions for the open and close actions.
                        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                        this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                        drawer.addDrawerListener(toggle);
                        // Updates the toolbar icon to match whether the drawer is currently open.
                        toggle.syncState();

                        NavigationView navigationView = findViewById(R.id.nav_view);
                        // Sends drawer item taps to onNavigationItemSelected on this activity.
                        navigationView.setNavigationItemSelectedListener(this);
                        }



             /**
              * Inflates R.menu.main into the action bar; returning true makes the menu visible.
              * Its item ids are handled in onOptionsItemSelected.
              */
             @Override
             public boolean onCreateOptionsMenu(Menu menu) {
                    getMenuInflater().inflate(R.menu.main, menu);
                    return true;
             }



                /**
                 * Runs for each tag delivered by foreground dispatch. It clears all views, reads
                 * twelve 16-byte blocks over one connection, and fills the views only when the
                 * first byte of both page-4 reads is nonzero; otherwise it shows an interruption
                 * toast. It runs on the main thread, so the 13 pauses of 10 ms each delay the
                 * screen update by at least 130 ms.
                 */
                @Override
                public void onNewIntent(Intent intent) {
                        Log.d("Aktywność", "onNewIntent()");

                        // Every view returns to its placeholder and black text first. Values and
                        // red or grey colours from a previous tap therefore never survive into a
                        // tap whose branches do not write them.
                        akTimeView.setText("-- : -- : --");
                        akDateView.setText("-- : -- : --");
                        q1OnTimeView.setText("-- : -- : --");
                        q1OnTimeView.setTextColor(Color.BLACK);
                        q1OffTimeView.setText("-- : -- : --");
                        q1OffTimeView.setTextColor(Color.BLACK);
                        q2OnTimeView.setText("-- : -- : --");
                        q2OnTimeView.setTextColor(Color.BLACK);
                        q2OffTimeView.setText("-- : -- : --");
                        q2OffTimeView.setTextColor(Color.BLACK);
                        q3OnTimeView.setText("-- : -- : --");
                        q3OnTimeView.setTextColor(Color.BLACK);
                        q3OffTimeView.setText(("-- : -- : --"));
                        q3OffTimeView.setTextColor(Color.BLACK);
                        q1ModeView.setText("--");
                        q1ModeView.setTextColor(Color.BLACK);
                        q2ModeView.setText("--");
                        q2ModeView.setTextColor(Color.BLACK);
                        q3ModeView.setText("--");
                        q3ModeView.setTextColor(Color.BLACK);

                        // EXTRA_TAG carries the Tag object that foreground dispatch found.
                        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                        MifareUltralight mifareUL = MifareUltralight.get(tag);
                        // A tag of another kind has no MIFARE Ultralight to read.
                        if (mifareUL == null) {
                                return;
                        }
                        // A fresh zero array on each tap, so a nonzero page4Copy[0] left over from
                        // an earlier tap cannot pass the test at the end of the method.
                        page4Copy = new byte[16];

                        try {

                                // All reads share one connection. An IOException, for example when
                                // the tag leaves the field, or an InterruptedException from a
                                // pause ends the sequence early. Arrays read before that point
                                // hold the new data; later ones keep what they held before this
                                // tap, and page4Copy stays zero.
                                mifareUL.connect();

                                /** odczyt pamięci do wybranego numru strony **/

                                Thread.sleep(10);
                                // Only the order around page 4 matters. It is read first and again
                                // last, with every other block in between, so two nonzero first
                                // bytes show that the whole sequence ran.
                                page4Data = mifareUL.readPages(4);

                                Thread.sleep(10);
                                // Pages 8 to 11: status markers, output bits, clock, date and the
                                // two base times.
                                statusPage8Data = mifareUL.readPages(8);

                                Thread.sleep(10);
                                // Pages 12 to 15, holding modeFlag and a status byte; pages 16 to
                                // 27 are not read.
                                statusPage12Data = mifareUL.readPages(12);

                                Thread.sleep(10);
                                // Pages 28 to 31: the mode codes of the three outputs.
                                statusPage28Data = mifareUL.readPages(28);

                                Thread.sleep(10);
                                // Pages 32 to 35: the twelve signed minute offsets.
                                statusPage32Data = mifareUL.readPages(32);

                                Thread.sleep(10);
                                // Pages 36 to 59 follow in six blocks: each output's on-time
                                // block, then its off-slot block.
                                timePage36Data = mifareUL.readPages(36);

                                Thread.sleep(10);
                                timePage40Data = mifareUL.readPages(40);

                                Thread.sleep(10);
                                timePage44Data = mifareUL.readPages(44);

                                Thread.sleep(10);
                                timePage48Data = mifareUL.readPages(48);

                                Thread.sleep(10);
                                timePage52Data = mifareUL.readPages(52);

                                Thread.sleep(10);
                                timePage56Data = mifareUL.readPages(56);

                                Thread.sleep(10);
                                // Second read of page 4. It is reached only if every read above
                                // returned without an exception.
                                page4Copy = mifareUL.readPages(4);

                                Thread.sleep(10);

                                // Closes the connection on the normal path. The IOException
                                // handler closes it separately, because a throwing read skips this
                                // line.
                                mifareUL.close();

                        } catch (IOException e) {                                e.printStackTrace();
                                // A close after a failed read can itself throw. It is caught here
                                // so the method still reaches the validity test and
                                // showStatusToasts.
                                try {
                                        mifareUL.close();
                                } catch (IOException closeFailed) {
                                        closeFailed.printStackTrace();
                                }
                        } catch (InterruptedException e) {                                e.printStackTrace();                        }

                        // Logs the first byte of both page-4 reads, the two values the test below
                        // depends on.
                        Log.d("odczyt poprawność", page4Data[0] + "" + "odczyt poprawność" + page4Copy[0] + "");

                        // A zero first byte in either page-4 read means the tag holds 0 there or
                        // the sequence broke off. Only the toast is shown and no array is parsed,
                        // although showStatusToasts still runs afterwards.
                        if((page4Data[0]) == 0 || (page4Copy[0]) == 0)    {
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.data_transfer_interrupted), Toast.LENGTH_LONG).show();
                        }

                        // The exact complement of the test above, so exactly one of the two toasts
                        // appears. The date, time, state and mode text are written only when
                        // statusPage8Data[3] is 1, the day is neither "0" nor "45", and the month
                        // is not "0". The on and off time views are filled for any byte 3.
                        if((page4Data[0]) != 0 && (page4Copy[0]) != 0)    {
                                Toast.makeText(MainActivity.this, getResources().getString(R.string.data_read),  Toast.LENGTH_SHORT).show();

                                // Masks bits 4 to 6 and shifts them down. For byte 0x50 (80), 0x50
                                // & 0x70 is 0x50, and shifting by 4 gives 5: Q1 and Q3 on, Q2 off.
                                // The byte is promoted to int before masking, so a negative byte
                                // still yields 0 to 7, e.g. -16 gives 7.
                                outputStatesCode = (((statusPage8Data[1] & 0x70) >> 4) + "");
                                // Concatenating with "" gives the signed decimal text, e.g. byte 9
                                // becomes "9". The display code below adds a leading 0 based on
                                // this length.
                                clockHours = statusPage8Data[4] + "";
                                clockMinutes = statusPage8Data[5] + "";
                                clockSeconds = statusPage8Data[6] + "";
                                dateDay =statusPage8Data[7] + "";
                                dateMonth = statusPage8Data [8] + "";
                                dateYear = statusPage8Data [9] + "";

                                // A raw mode byte of -100 becomes "-100", four characters long,
                                // which the length test below treats as service mode.
                                q1ModeCode = statusPage28Data[0] + "";
                                q2ModeCode = statusPage28Data[1] + "";
                                q3ModeCode = statusPage28Data[2] + "";


                                for(int i = 0; i<16; i++) {
                                        // Logs all 16 bytes of each status block, one log line per
                                        // byte.
                                        Log.d("tablica", "Status sterownika: 0x02 " + statusPage8Data[i] + "");
                                }
                                for(int i = 0; i<16; i++) {
                                        Log.d("tablica", "Status sterownika: 0x07 " + statusPage28Data[i] + "");
                                }

                                /**blok wyświetlenia daty i godziny na zegarze**/
                                if (statusPage8Data[3] == 1 && !dateDay.equals("0") && !dateMonth.equals("0")&& !dateDay.equals("45") ) {
                                    // Day, month and year each get a leading 0 when their text is
                                    // one character. The eight ifs cover the eight combinations of
                                    // one and two characters; day 5, month 3, year 7 hits the last
                                    // case and gives "05.03.07". A text of three or more
                                    // characters (a byte of 100 or more, or -10 and below) matches
                                    // no case, and the date keeps its dashes.
                                    if (dateDay.length() == 2 && dateMonth.length() == 2 && dateYear.length() == 2) {
                                            akDateView.setText(dateDay + "." + dateMonth + "."+dateYear);
                                    }
                                    if (dateDay.length() == 2 && dateMonth.length() == 2 && dateYear.length() == 1) {
                                            akDateView.setText(dateDay + "." + dateMonth + ".0"+dateYear);
                                    }
                                    if (dateDay.length() == 1 && dateMonth.length() == 2 && dateYear.length() == 2) {
                                            akDateView.setText("0"+dateDay + "." + dateMonth + "."+dateYear);
                                    }
                                    if (dateDay.length() == 1 && dateMonth.length() == 2 && dateYear.length() == 1) {
                                            akDateView.setText("0"+dateDay + "." + dateMonth + ".0"+dateYear);
                                    }
                                    if (dateDay.length() == 2 && dateMonth.length() == 1 && dateYear.length() == 2) {
                                            akDateView.setText(dateDay + ".0" + dateMonth + "."+dateYear);
                                    }
                                    if (dateDay.length() == 2 && dateMonth.length() == 1 && dateYear.length() == 1) {
                                            akDateView.setText(dateDay + ".0" + dateMonth + ".0"+dateYear);
                                    }
                                    if (dateDay.length() == 1 && dateMonth.length() == 1 && dateYear.length() == 2) {
                                            akDateView.setText("0"+dateDay + ".0" + dateMonth + "."+dateYear);
                                    }
                                    if (dateDay.length() == 1 && dateMonth.length() == 1 && dateYear.length() == 1) {
                                            akDateView.setText("0"+dateDay + ".0" + dateMonth + ".0"+dateYear);
                                    }

                                    // Minutes and seconds are padded the same way, but the hour is
                                    // not: hour 9, minute 5, second 30 shows as "9:05:30". Any
                                    // combination with a text longer than two characters leaves
                                    // the dashes.
                                    if (clockMinutes.length() == 2 && clockSeconds.length() == 2) {
                                            akTimeView.setText(clockHours + ":" + clockMinutes + ":"+clockSeconds);
                                    }
                                    if (clockMinutes.length() == 1 && clockSeconds.length() == 2) {
                                            akTimeView.setText(clockHours + ":0" + clockMinutes + ":"+clockSeconds);
                                    }
                                    if (clockMinutes.length() == 2 && clockSeconds.length() == 1) {
                                            akTimeView.setText(clockHours + ":" + clockMinutes + ":0"+clockSeconds);
                                    }
                                    if (clockMinutes.length() == 1 && clockSeconds.length() == 1) {
                                            akTimeView.setText(clockHours + ":0" + clockMinutes + ":0"+clockSeconds);
                                    }


                                /**blok wyświetlenia stanów kanałów**/
                                q1StateText = "";
                                // Cleared before the eight-way decode below. Since
                                // outputStatesCode is always one of "0" to "7", exactly one branch
                                // then sets all three texts.
                                q2StateText = "";
                                q3StateText = "";

                                q1StateText = "";

                                // One branch per 3-bit value, with bit 0 of the value for Q1, bit
                                // 1 for Q2 and bit 2 for Q3. For "6" (binary 110), Q1 is off and
                                // Q2 and Q3 are on.
                                if(outputStatesCode.equals("0")) {
                                        q1StateText = getResources().getString(R.string.teksty_wylaczone);
                                        q2StateText = getResources().getString(R.string.teksty_wylaczone);
                                        q3StateText = getResources().getString(R.string.teksty_wylaczone);
                                }
                                if(outputStatesCode.equals("1")) {
                                        q1StateText = getResources().getString(R.string.teksty_zalaczone);
                                        q2StateText = getResources().getString(R.string.teksty_wylaczone);
                                        q3StateText = getResources().getString(R.string.teksty_wylaczone);
                                }
                                if(outputStatesCode.equals("2"))  {
                                        q1StateText = getResources().getString(R.string.teksty_wylaczone);
                                        q2StateText = getResources().getString(R.string.teksty_zalaczone);
                                        q3StateText = getResources().getString(R.string.teksty_wylaczone);
                                }
                                if(outputStatesCode.equals("3")) {
                                        q1StateText = getResources().getString(R.string.teksty_zalaczone);
                                        q2StateText = getResources().getString(R.string.teksty_zalaczone);
                                        q3StateText = getResources().getString(R.string.teksty_wylaczone);
                                }
                                if(outputStatesCode.equals("4"))  {
                                        q1StateText = getResources().getString(R.string.teksty_wylaczone);
                                        q2StateText = getResources().getString(R.string.teksty_wylaczone);
                                        q3StateText = getResources().getString(R.string.teksty_zalaczone);
                                }
                                if(outputStatesCode.equals("5")) {
                                        q1StateText = getResources().getString(R.string.teksty_zalaczone);
                                        q2StateText = getResources().getString(R.string.teksty_wylaczone);
                                        q3StateText = getResources().getString(R.string.teksty_zalaczone);
                                }
                                if(outputStatesCode.equals("6"))  {
                                        q1StateText = getResources().getString(R.string.teksty_wylaczone);
                                        q2StateText = getResources().getString(R.string.teksty_zalaczone);
                                        q3StateText = getResources().getString(R.string.teksty_zalaczone);
                                }
                                if(outputStatesCode.equals("7")) {
                                        q1StateText = getResources().getString(R.string.teksty_zalaczone);
                                        q2StateText = getResources().getString(R.string.teksty_zalaczone);
                                        q3StateText = getResources().getString(R.string.teksty_zalaczone);
                                }

                                // Colour follows the state by comparing each chosen text with the
                                // resource strings again: red for the on string, black for the off
                                // string. The colour is applied to the mode view even when the
                                // mode code below leaves its text unchanged.
                                if(q1StateText.equals(getResources().getString(R.string.teksty_zalaczone)))     {
                                        q1ModeView.setTextColor(Color.RED);
                                }
                                if(q1StateText.equals(getResources().getString(R.string.teksty_wylaczone)))     {
                                        q1ModeView.setTextColor(Color.BLACK);
                                }

                                if(q2StateText.equals(getResources().getString(R.string.teksty_zalaczone)))     {
                                        q2ModeView.setTextColor(Color.RED);
                                }
                                if(q2StateText.equals(getResources().getString(R.string.teksty_wylaczone)))     {
                                        q2ModeView.setTextColor(Color.BLACK);
                                }

                                if(q3StateText.equals(getResources().getString(R.string.teksty_zalaczone)))     {
                                        q3ModeView.setTextColor(Color.RED);
                                }
                                if(q3StateText.equals(getResources().getString(R.string.teksty_wylaczone)))     {
                                        q3ModeView.setTextColor(Color.BLACK);
                                }

                                /**Status poszczególnych kanałów**/
                                if (q1ModeCode.equals("0"))         {     }

                                // Codes 1, 4 and 16 each show the state followed by one mode name.
                                // Code 0, and any other code of two characters or fewer, leaves
                                // the view at "--", though its colour is still set above.
                                if(q1ModeCode.equals("1"))        {
                                        q1ModeView.setText(q1StateText + ", " + getResources().getString(R.string.astronomical_mode));
                                }

                                if(q1ModeCode.equals("4"))        {
                                        q1ModeView.setText(q1StateText + ", " + getResources().getString(R.string.cascade_mode));
                                }

                                if(q1ModeCode.equals("16"))        {
                                        q1ModeView.setText(q1StateText + ", " + getResources().getString(R.string.daily_mode));
                                }

                                // More than two characters means a byte from 100 to 127 or from
                                // -10 to -128. All of these show the service mode, e.g. "-128" or
                                // "110".
                                if(q1ModeCode.length()>2)       {
                                        q1ModeView.setText(q1StateText + ", " + getResources().getString(R.string.service_mode));
                                }

                                if (q2ModeCode.equals("0"))        {     }

                                // Q2 and Q3 use the same code rules, each reading its own mode
                                // byte and state text.
                                if(q2ModeCode.equals("1"))        {
                                        q2ModeView.setText(q2StateText + ", " + getResources().getString(R.string.astronomical_mode));
                                }

                                if(q2ModeCode.equals("4"))        {
                                        q2ModeView.setText(q2StateText + ", " + getResources().getString(R.string.cascade_mode));
                                }

                                if(q2ModeCode.equals("16"))        {
                                        q2ModeView.setText(q2StateText + ", " + getResources().getString(R.string.daily_mode));
                                }

                                if(q2ModeCode.length()>2)       {
                                        q2ModeView.setText(q2StateText + ", " + getResources().getString(R.string.service_mode));
                                }

                                if (q3ModeCode.equals("0"))        {     }

                                if(q3ModeCode.equals("1"))        {
                                        q3ModeView.setText(q3StateText + ", " + getResources().getString(R.string.astronomical_mode));
                                }

                                if(q3ModeCode.equals("4"))        {
                                        q3ModeView.setText(q3StateText + ", " + getResources().getString(R.string.cascade_mode));
                                }

                                if(q3ModeCode.equals("16"))        {
                                        q3ModeView.setText(q3StateText + ", " + getResources().getString(R.string.daily_mode));
                                }

                                if(q3ModeCode.length()>2)       {
                                        q3ModeView.setText(q3StateText + ", " + getResources().getString(R.string.service_mode));
                                }
                                }

                                // A byte 3 of 45 is a second display branch. It writes only the
                                // mode name, with no state text and no colour change, using the
                                // same code rules as above. Byte 3 cannot be both 1 and 45, so at
                                // most one of the two branches writes the mode views.
                                if ( statusPage8Data [3] == 45){
                                        if (q1ModeCode.equals("1")) { q1ModeView.setText(getResources().getString(R.string.astronomical_mode)); }
                                        if (q1ModeCode.equals("4")) { q1ModeView.setText(getResources().getString(R.string.cascade_mode)); }
                                        if (q1ModeCode.equals("16")) { q1ModeView.setText(getResources().getString(R.string.daily_mode)); }
                                        // For the service mode a longer text always wins, because
                                        // this test comes after the exact matches and cannot
                                        // overlap them.
                                        if (q1ModeCode.length()>2 ) { q1ModeView.setText(getResources().getString(R.string.service_mode)); }

                                        if (q2ModeCode.equals("1")) { q2ModeView.setText(getResources().getString(R.string.astronomical_mode)); }
                                        if (q2ModeCode.equals("4")) { q2ModeView.setText(getResources().getString(R.string.cascade_mode)); }
                                        if (q2ModeCode.equals("16")) { q2ModeView.setText(getResources().getString(R.string.daily_mode)); }
                                        if (q2ModeCode.length()>2 ) { q2ModeView.setText(getResources().getString(R.string.service_mode)); }

                                        if (q3ModeCode.equals("1")) { q3ModeView.setText(getResources().getString(R.string.astronomical_mode)); }
                                        if (q3ModeCode.equals("4")) { q3ModeView.setText(getResources().getString(R.string.cascade_mode)); }
                                        if (q3ModeCode.equals("16")) { q3ModeView.setText(getResources().getString(R.string.daily_mode)); }
                                        if (q3ModeCode.length()>2 ) { q3ModeView.setText(getResources().getString(R.string.service_mode)); }
                                }


                                /**blok czytania godzin załączen i wyłączen**/

                                modeFlag = (int)statusPage12Data [0];


                                // From here on, these Integer locals hide the String fields of the
                                // same names. They hold statusPage8Data[10..12], the base time
                                // used by off slots marked with 65 and 87.
                                Integer clockHours = (int)statusPage8Data [10];
                                Integer clockMinutes = (int)statusPage8Data [11];
                                Integer clockSeconds = (int)statusPage8Data [12];

                                // Base time for on times marked with 65 and 90, taken from
                                // statusPage8Data[13..15].
                                Integer nightHours = (int)statusPage8Data [13];
                                Integer nightMinutes = (int)statusPage8Data [14];
                                Integer nightSeconds = (int)statusPage8Data [15] ;


                                // Signed offsets in minutes. The Q1 on time uses q1, Q1 off slots
                                // q2, the Q2 on time q3, Q2 off slots q4, the Q3 on time q5 and Q3
                                // off slots q6. Within each pair, modeFlag picks _0 or _1.
                                Integer q1_shift_0 = (int)statusPage32Data [0];
                                Integer q1_shift_1 = (int)statusPage32Data [1];
                                Integer q2_shift_0 = (int)statusPage32Data [2];
                                Integer q2_shift_1 = (int)statusPage32Data [3];
                                Integer q3_shift_0 = (int)statusPage32Data [4];
                                Integer q3_shift_1 = (int)statusPage32Data [5];
                                Integer q4_shift_0 = (int)statusPage32Data [6];
                                Integer q4_shift_1 = (int)statusPage32Data [7];
                                Integer q5_shift_0 = (int)statusPage32Data [8];
                                Integer q5_shift_1 = (int)statusPage32Data [9];
                                Integer q6_shift_0 = (int)statusPage32Data [10];
                                Integer q6_shift_1 = (int)statusPage32Data [11];


                                // getInstance gives the current date and time in the default time
                                // zone. Only hour, minute and second are replaced, so the date is
                                // today's. Calendar is lenient by default, so an out-of-range
                                // field rolls over: minute 75 becomes the next hour and minute 15.
                                Calendar setClock = Calendar.getInstance();
                                // 24-hour format with two digits per field. Every on and off time
                                // view is written through this formatter, which is why the
                                // "21:45:45" comparisons below are exact string matches.
                                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

                                // Loads the on-time base; each output reloads it before its own on
                                // time is computed.
                                setClock.set(Calendar.HOUR_OF_DAY, nightHours);
                                setClock.set(Calendar.MINUTE, nightMinutes);
                                setClock.set(Calendar.SECOND, nightSeconds);

                                Log.d("tablica0x09", timePage36Data [0] + "" + "tablica0x09" + timePage36Data [1] + "" + "tablica0x09" + timePage36Data [2] + "");

                                // Bytes 65 and 90 mark an on time computed as base time plus an
                                // offset chosen by modeFlag. Example: base 20:30:00, modeFlag 0
                                // and q1_shift_0 of -15 give 20:15:00. If the result formats as
                                // "21:45:45", the astronomical mode name is shown instead.
                                if(timePage36Data [0] == 65 && timePage36Data [1] == 90) {
                                    if(modeFlag == 1) {     setClock.add(Calendar.MINUTE, q1_shift_1); }
                                    if(modeFlag == 0) {     setClock.add(Calendar.MINUTE, q1_shift_0); }
                                    q1OnTimeView.setText(sdf.format(setClock.getTime()));
                                    if(q1OnTimeView.getText().toString().equals("21:45:45")) {
                                        q1OnTimeView.setText(getResources().getString(R.string.astronomical_mode));
                                    }
                               }
                               // Any other first byte means an explicit time in bytes 0 to 2.
                               // Unlike off slots, an explicit on time is not moved when it falls
                               // after noon. A first byte of 65 with a second byte other than 90
                               // matches neither branch, and the view keeps its dashes.
                               if(timePage36Data [0] != 65) {
                                    setClock.set(Calendar.HOUR_OF_DAY, timePage36Data [0]);
                                    setClock.set(Calendar.MINUTE, timePage36Data [1]);
                                    setClock.set(Calendar.SECOND, timePage36Data [2]);
                                    q1OnTimeView.setText(sdf.format(setClock.getTime()));
                               }

                                        // Today at 12:00:00: an explicit off time later than this
                                        // is replaced by 00:00:00.
                                        Calendar q_NoonZegar = Calendar.getInstance();
                                        q_NoonZegar.set(Calendar.HOUR_OF_DAY, 12);
                                        q_NoonZegar.set(Calendar.MINUTE, 0);
                                        q_NoonZegar.set(Calendar.SECOND, 0);

                                        // Off slot at bytes 0 to 2. Bytes 65 and 87 select base
                                        // time plus offset; both bytes different from 65 and 87
                                        // select the raw time. A slot where only one of the two
                                        // bytes matches keeps the current time of day from
                                        // getInstance.
                                        Calendar qOffTime0 = Calendar.getInstance();

                                        if(timePage40Data [0] == 65 && timePage40Data [1] == 87) {
                                                qOffTime0.set(Calendar.HOUR_OF_DAY, clockHours);
                                                qOffTime0.set(Calendar.MINUTE, clockMinutes);
                                                qOffTime0.set(Calendar.SECOND, clockSeconds);
                                                // Adding minutes through Calendar.add carries into
                                                // hours, e.g. 23:50:00 plus 20 gives 00:10:00 the
                                                // next day. Only the formatted time is shown, but
                                                // the comparisons below use the full date.
                                                if(modeFlag == 1) {     qOffTime0.add(Calendar.MINUTE, q2_shift_1);             }
                                                if(modeFlag == 0) {     qOffTime0.add(Calendar.MINUTE, q2_shift_0);             }
                                                Log.d("godziny", String.valueOf(sdf.format(qOffTime0.getTime())));
                                        }
                                        if(timePage40Data [0] != 65 && timePage40Data [1] != 87) {
                                                qOffTime0.set(Calendar.HOUR_OF_DAY, timePage40Data [0]);
                                                qOffTime0.set(Calendar.MINUTE, timePage40Data [1]);
                                                qOffTime0.set(Calendar.SECOND, timePage40Data [2]);
                                                Log.d("godziny", String.valueOf(sdf.format(setClock.getTime())));
                                                // An explicit off time after noon moves to 00:00:00
                                                // today: 23:00:00 becomes 00:00:00, while 06:30:00
                                                // is kept.
                                                if(qOffTime0.after(q_NoonZegar)) {
                                                        qOffTime0.set(Calendar.HOUR_OF_DAY, 0);
                                                        qOffTime0.set(Calendar.MINUTE, 0);
                                                        qOffTime0.set(Calendar.SECOND, 0);
                                                }
                                        }

                                        // The same rules apply to the slot at bytes 3 to 5, then 6
                                        // to 8 and 9 to 11. Every marked slot of one output uses
                                        // the same offset.
                                        Calendar qOffTime3 = Calendar.getInstance();

                                        if(timePage40Data [3] == 65&& timePage40Data [4] == 87 ) {
                                                qOffTime3.set(Calendar.HOUR_OF_DAY, clockHours);
                                                qOffTime3.set(Calendar.MINUTE, clockMinutes);
                                                qOffTime3.set(Calendar.SECOND, clockSeconds);
                                                if(modeFlag == 1) {     qOffTime3.add(Calendar.MINUTE, q2_shift_1);             }
                                                if(modeFlag == 0) {     qOffTime3.add(Calendar.MINUTE, q2_shift_0);             }
                                                Log.d("godziny", String.valueOf(sdf.format(setClock.getTime())));
                                        }
                                        if(timePage40Data [3] != 65 && timePage40Data [4] != 87) {
                                                qOffTime3.set(Calendar.HOUR_OF_DAY, timePage40Data [3]);
                                                qOffTime3.set(Calendar.MINUTE, timePage40Data [4]);
                                                qOffTime3.set(Calendar.SECOND, timePage40Data [5]);
                                                Log.d("godziny", String.valueOf(sdf.format(setClock.getTime())));
                                                if(qOffTime3.after(q_NoonZegar)) {
                                                        qOffTime3.set(Calendar.HOUR_OF_DAY, 0);
                                                        qOffTime3.set(Calendar.MINUTE, 0);
                                                        qOffTime3.set(Calendar.SECOND, 0);
                                                }
                                        }

                                        Calendar qOffTime6 = Calendar.getInstance();

                                        if(timePage40Data [6] == 65&& timePage40Data [7] == 87 ) {
                                                qOffTime6.set(Calendar.HOUR_OF_DAY, clockHours);
                                                qOffTime6.set(Calendar.MINUTE, clockMinutes);
                                                qOffTime6.set(Calendar.SECOND, clockSeconds);
                                                if(modeFlag == 1) {     qOffTime6.add(Calendar.MINUTE, q2_shift_1);             }
                                                if(modeFlag == 0) {     qOffTime6.add(Calendar.MINUTE, q2_shift_0);             }
                                                Log.d("godziny", String.valueOf(sdf.format(setClock.getTime())));
                                        }
                                        if(timePage40Data [6] != 65 && timePage40Data [7] != 87) {
                                                qOffTime6.set(Calendar.HOUR_OF_DAY, timePage40Data [6]);
                                                qOffTime6.set(Calendar.MINUTE, timePage40Data [7]);
                                                qOffTime6.set(Calendar.SECOND, timePage40Data [8]);
                                                Log.d("godziny", String.valueOf(sdf.format(setClock.getTime())));
                                                if(qOffTime6.after(q_NoonZegar)) {
                                                        qOffTime6.set(Calendar.HOUR_OF_DAY, 0);
                                                        qOffTime6.set(Calendar.MINUTE, 0);
                                                        qOffTime6.set(Calendar.SECOND, 0);
                                                }
                                        }

                                        Calendar qOffTime9 = Calendar.getInstance();

                                        if(timePage40Data [9] == 65 && timePage40Data [10] == 87) {
                                                qOffTime9.set(Calendar.HOUR_OF_DAY, clockHours);
                                                qOffTime9.set(Calendar.MINUTE, clockMinutes);
                                                qOffTime9.set(Calendar.SECOND, clockSeconds);
                                                if(modeFlag == 1) {     qOffTime9.add(Calendar.MINUTE, q2_shift_1);             }
                                                if(modeFlag == 0) {     qOffTime9.add(Calendar.MINUTE, q2_shift_0);             }
                                                Log.d("godziny", String.valueOf(sdf.format(setClock.getTime())));
                                        }
                                        if(timePage40Data [9] != 65 && timePage40Data [10] != 87 ) {
                                                qOffTime9.set(Calendar.HOUR_OF_DAY, timePage40Data [9]);
                                                qOffTime9.set(Calendar.MINUTE, timePage40Data [10]);
                                                qOffTime9.set(Calendar.SECOND, timePage40Data [11]);
                                                Log.d("godziny", String.valueOf(sdf.format(setClock.getTime())));
                                                if(qOffTime9.after(q_NoonZegar)) {
                                                        qOffTime9.set(Calendar.HOUR_OF_DAY, 0);
                                                        qOffTime9.set(Calendar.MINUTE, 0);
                                                        qOffTime9.set(Calendar.SECOND, 0);
                                                }
                                        }

                                        // These four blocks show the latest of the four slots:
                                        // each pair is ordered first, then the later member of
                                        // each pair is compared. Example: slots 00:00:00,
                                        // 01:30:00, 00:45:00 and 02:10:00 make both flags true.
                                        // The slots at bytes 3 and 9 are then compared, and
                                        // 02:10:00 is shown. Exactly one block runs.
                                        boolean timeQ0a_less_Q0b = qOffTime0.before(qOffTime3);
                                        boolean timeQ0c_less_Q0d = qOffTime6.before(qOffTime9);

                                        // Neither pair is ascending, so the first member of each
                                        // pair is its later one, and those two are compared.
                                        if(!timeQ0a_less_Q0b && !timeQ0c_less_Q0d) {

                                                // If the two candidates are equal, neither before()
                                                // holds and the off view keeps its dashes.
                                                if(qOffTime0.before(qOffTime6)) {
                                                        q1OffTimeView.setText(sdf.format(qOffTime6.getTime()));
                                                }

                                                if(qOffTime6.before(qOffTime0)) {
                                                        q1OffTimeView.setText(sdf.format(qOffTime0.getTime()));
                                                }
                                        }

                                        // Both pairs are ascending, so the second members, at
                                        // bytes 3 and 9, are compared.
                                        if((timeQ0a_less_Q0b && timeQ0c_less_Q0d) == true ) {

                                                if(qOffTime3.before(qOffTime9)) {
                                                        q1OffTimeView.setText(sdf.format(qOffTime9.getTime()));
                                                }

                                                if(qOffTime9.before(qOffTime3)) {
                                                        q1OffTimeView.setText(sdf.format(qOffTime3.getTime()));
                                                }
                                        }

                                        // This reduces to: first pair not ascending, second pair
                                        // ascending. The slots at bytes 0 and 9 are compared.
                                        if((timeQ0a_less_Q0b && timeQ0c_less_Q0d) == false && timeQ0c_less_Q0d == true ) {

                                                if(qOffTime0.before(qOffTime9)) {
                                                        q1OffTimeView.setText(sdf.format(qOffTime9.getTime()));
                                                }

                                                if(qOffTime9.before(qOffTime0)) {
                                                        q1OffTimeView.setText(sdf.format(qOffTime0.getTime()));
                                                }
                                        }

                                        // First pair ascending, second not: the slots at bytes 3
                                        // and 6 are compared.
                                        if(timeQ0a_less_Q0b && !timeQ0c_less_Q0d) {

                                                if(qOffTime3.before(qOffTime6)) {
                                                        q1OffTimeView.setText(sdf.format(qOffTime6.getTime()));
                                                }

                                                if(qOffTime6.before(qOffTime3)) {
                                                        q1OffTimeView.setText(sdf.format(qOffTime3.getTime()));
                                                }
                                        }

                                // Checked after the selection, so the astronomical name replaces a
                                // "21:45:45" whether it came from an offset or a raw slot.
                                if( q1OffTimeView.getText().toString().equals("21:45:45")) {
                                        q1OffTimeView.setText(getResources().getString(R.string.astronomical_mode));
                                }



                                /**Q2**/

                                setClock.set(Calendar.HOUR_OF_DAY, nightHours);
                                // setClock still holds the Q1 on time. Resetting it to the base
                                // time here keeps Q2 from starting at Q1's result, and the same
                                // reset comes before Q3.
                                setClock.set(Calendar.MINUTE, nightMinutes);
                                setClock.set(Calendar.SECOND, nightSeconds);

                                Log.d("tablica0x0B", timePage44Data [0] + "" + "tablica0x0B" + timePage44Data [1] + "" + "tablica0x0B" + timePage44Data [2] + "");

                                // Q2 repeats the Q1 steps with timePage44Data for the on time,
                                // timePage48Data for the off slots, and the q3 and q4 offsets.
                                if(timePage44Data [0] == 65 && timePage44Data [1] == 90) {
                                        if(modeFlag == 1) {     setClock.add(Calendar.MINUTE, q3_shift_1);              }
                                        if(modeFlag == 0) {     setClock.add(Calendar.MINUTE, q3_shift_0);              }
                                        q2OnTimeView.setText(sdf.format(setClock.getTime()));
                                        if(q2OnTimeView.getText().toString().equals("21:45:45")) {
                                                q2OnTimeView.setText(getResources().getString(R.string.astronomical_mode));
                                        }
                                }
                                if(timePage44Data [0] != 65) {
                                        setClock.set(Calendar.HOUR_OF_DAY, timePage44Data [0]);
                                        setClock.set(Calendar.MINUTE, timePage44Data [1]);
                                        setClock.set(Calendar.SECOND, timePage44Data [2]);
                                        q2OnTimeView.setText(sdf.format(setClock.getTime()));
                                }

                                // Off slot at bytes 0 to 2 of timePage48Data; a marked slot takes
                                // the base time plus the q4 offset for modeFlag.
                                Calendar q2Off0 = Calendar.getInstance();

                                if(timePage48Data [0] == 65 && timePage48Data [1] == 87) {
                                        q2Off0.set(Calendar.HOUR_OF_DAY, clockHours);
                                        q2Off0.set(Calendar.MINUTE, clockMinutes);
                                        q2Off0.set(Calendar.SECOND, clockSeconds);
                                        if(modeFlag == 1) {     q2Off0.add(Calendar.MINUTE, q4_shift_1);                }
                                        if(modeFlag == 0) {     q2Off0.add(Calendar.MINUTE, q4_shift_0);                }
                                        Log.d("godziny", String.valueOf(sdf.format(q2Off0.getTime())));
                                }
                                if(timePage48Data [0] != 65 && timePage48Data [1] != 87) {
                                        q2Off0.set(Calendar.HOUR_OF_DAY, timePage48Data [0]);
                                        q2Off0.set(Calendar.MINUTE, timePage48Data [1]);
                                        q2Off0.set(Calendar.SECOND, timePage48Data [2]);
                                        Log.d("godziny", String.valueOf(sdf.format(q2Off0.getTime())));
                                        // The same noon cutoff as Q1: a raw off time after
                                        // 12:00:00 becomes 00:00:00.
                                        if(q2Off0.after(q_NoonZegar)) {
                                                q2Off0.set(Calendar.HOUR_OF_DAY, 0);
                                                q2Off0.set(Calendar.MINUTE, 0);
                                                q2Off0.set(Calendar.SECOND, 0);
                                        }
                                }

                                Calendar q2Off3 = Calendar.getInstance();

                                if(timePage48Data [3] == 65&& timePage48Data [4] == 87) {
                                        q2Off3.set(Calendar.HOUR_OF_DAY, clockHours);
                                        q2Off3.set(Calendar.MINUTE, clockMinutes);
                                        q2Off3.set(Calendar.SECOND, clockSeconds);
                                        if(modeFlag == 1) {     q2Off3.add(Calendar.MINUTE, q4_shift_1);                }
                                        if(modeFlag == 0) {     q2Off3.add(Calendar.MINUTE, q4_shift_0);                }
                                        Log.d("godziny", String.valueOf(sdf.format(q2Off3.getTime())));
                                }
                                if(timePage48Data [3] != 65 && timePage48Data [4] != 87) {
                                        q2Off3.set(Calendar.HOUR_OF_DAY, timePage48Data [3]);
                                        q2Off3.set(Calendar.MINUTE, timePage48Data [4]);
                                        q2Off3.set(Calendar.SECOND, timePage48Data [5]);
                                        Log.d("godziny", String.valueOf(sdf.format(q2Off3.getTime())));
                                        if(q2Off3.after(q_NoonZegar)) {
                                                q2Off3.set(Calendar.HOUR_OF_DAY, 0);
                                                q2Off3.set(Calendar.MINUTE, 0);
                                                q2Off3.set(Calendar.SECOND, 0);
                                        }
                                }

                                Calendar timeQ1Off6 = Calendar.getInstance();

                                if(timePage48Data [6] == 65&& timePage48Data [7] == 87) {
                                        timeQ1Off6.set(Calendar.HOUR_OF_DAY, clockHours);
                                        timeQ1Off6.set(Calendar.MINUTE, clockMinutes);
                                        timeQ1Off6.set(Calendar.SECOND, clockSeconds);
                                        if(modeFlag == 1) {     timeQ1Off6.add(Calendar.MINUTE, q4_shift_1);                }
                                        if(modeFlag == 0) {     timeQ1Off6.add(Calendar.MINUTE, q4_shift_0);                }
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ1Off6.getTime())));
                                }
                                if(timePage48Data [6] != 65 && timePage48Data [7] != 87) {
                                        timeQ1Off6.set(Calendar.HOUR_OF_DAY, timePage48Data [6]);
                                        timeQ1Off6.set(Calendar.MINUTE, timePage48Data [7]);
                                        timeQ1Off6.set(Calendar.SECOND, timePage48Data [8]);
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ1Off6.getTime())));
                                        if(timeQ1Off6.after(q_NoonZegar)) {
                                                timeQ1Off6.set(Calendar.HOUR_OF_DAY, 0);
                                                timeQ1Off6.set(Calendar.MINUTE, 0);
                                                timeQ1Off6.set(Calendar.SECOND, 0);
                                        }
                                }

                                Calendar timeQ1Off9 = Calendar.getInstance();

                                if(timePage48Data [9] == 65 && timePage48Data [10] == 87) {
                                        timeQ1Off9.set(Calendar.HOUR_OF_DAY, clockHours);
                                        timeQ1Off9.set(Calendar.MINUTE, clockMinutes);
                                        timeQ1Off9.set(Calendar.SECOND, clockSeconds);
                                        if(modeFlag == 1) {     timeQ1Off9.add(Calendar.MINUTE, q4_shift_1);                }
                                        if(modeFlag == 0) {     timeQ1Off9.add(Calendar.MINUTE, q4_shift_0);                }
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ1Off9.getTime())));
                                }
                                if(timePage48Data [9] != 65 && timePage48Data [10] != 87) {
                                        timeQ1Off9.set(Calendar.HOUR_OF_DAY, timePage48Data [9]);
                                        timeQ1Off9.set(Calendar.MINUTE, timePage48Data [10]);
                                        timeQ1Off9.set(Calendar.SECOND, timePage48Data [11]);
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ1Off9.getTime())));
                                        if(timeQ1Off9.after(q_NoonZegar)) {
                                                timeQ1Off9.set(Calendar.HOUR_OF_DAY, 0);
                                                timeQ1Off9.set(Calendar.MINUTE, 0);
                                                timeQ1Off9.set(Calendar.SECOND, 0);
                                        }
                                }

                                // The same latest-of-four selection as for Q1, writing
                                // q2OffTimeView.
                                boolean timeQ1Off0less3 = q2Off0.before(q2Off3);
                                boolean timeQ1Off6less9 = timeQ1Off6.before(timeQ1Off9);

                                if(!timeQ1Off0less3 && !timeQ1Off6less9) {

                                        if(q2Off0.before(timeQ1Off6)) {
                                                q2OffTimeView.setText(sdf.format(timeQ1Off6.getTime()));
                                        }

                                        if(timeQ1Off6.before(q2Off0)) {
                                                q2OffTimeView.setText(sdf.format(q2Off0.getTime()));
                                        }
                                }

                                if((timeQ1Off0less3 && timeQ1Off6less9) == true) {

                                        if(q2Off3.before(timeQ1Off9)) {
                                                q2OffTimeView.setText(sdf.format(timeQ1Off9.getTime()));
                                        }

                                        if(timeQ1Off9.before(q2Off3)) {
                                                q2OffTimeView.setText(sdf.format(q2Off3.getTime()));
                                        }
                                }

                                if((timeQ1Off0less3 && timeQ1Off6less9) == false && timeQ1Off6less9 == true) {

                                        if(q2Off0.before(timeQ1Off9)) {
                                                q2OffTimeView.setText(sdf.format(timeQ1Off9.getTime()));
                                        }

                                        if(timeQ1Off9.before(q2Off0)) {
                                                q2OffTimeView.setText(sdf.format(q2Off0.getTime()));
                                        }
                                }

                                if(timeQ1Off0less3 && !timeQ1Off6less9) {

                                        if(q2Off3.before(timeQ1Off6)) {
                                                q2OffTimeView.setText(sdf.format(timeQ1Off6.getTime()));
                                        }

                                        if(timeQ1Off6.before(q2Off3)) {
                                                q2OffTimeView.setText(sdf.format(q2Off3.getTime()));
                                        }
                                }

                                if( q2OffTimeView.getText().toString().equals("21:45:45")) {
                                        q2OffTimeView.setText(getResources().getString(R.string.astronomical_mode));
                                }


                                /**Q3**/
                                setClock.set(Calendar.HOUR_OF_DAY, nightHours);
                                setClock.set(Calendar.MINUTE, nightMinutes);
                                setClock.set(Calendar.SECOND, nightSeconds);

                                Log.d("tablica0x0D", timePage52Data [0] + "" + "tablica0x0D" + timePage52Data [1] + "" + "tablica0x0D" + timePage52Data [2] + "");

                                // Q3 uses timePage52Data for the on time, timePage56Data for the
                                // off slots, and the q5 and q6 offsets.
                                if(timePage52Data [0] == 65 && timePage52Data [1] == 90) {
                                        if(modeFlag == 1) {     setClock.add(Calendar.MINUTE, q5_shift_1);              }
                                        if(modeFlag == 0) {     setClock.add(Calendar.MINUTE, q5_shift_0);              }
                                        q3OnTimeView.setText(sdf.format(setClock.getTime()));
                                        if(q3OnTimeView.getText().toString().equals("21:45:45")) {
                                                q3OnTimeView.setText(getResources().getString(R.string.astronomical_mode));
                                        }
                                }
                                if(timePage52Data [0] != 65) {
                                        setClock.set(Calendar.HOUR_OF_DAY, timePage52Data [0]);
                                        setClock.set(Calendar.MINUTE, timePage52Data [1]);
                                        setClock.set(Calendar.SECOND, timePage52Data [2]);
                                        q3OnTimeView.setText(sdf.format(setClock.getTime()));
                                }

                                // Off slot at bytes 0 to 2 of timePage56Data, with the same three
                                // outcomes as the other outputs' slots.
                                Calendar timeQ2Off0 = Calendar.getInstance();

                                if(timePage56Data [0] == 65 && timePage56Data [1] == 87) {
                                        timeQ2Off0.set(Calendar.HOUR_OF_DAY, clockHours);
                                        timeQ2Off0.set(Calendar.MINUTE, clockMinutes);
                                        timeQ2Off0.set(Calendar.SECOND, clockSeconds);
                                        if(modeFlag == 1) {     timeQ2Off0.add(Calendar.MINUTE, q6_shift_1);                }
                                        if(modeFlag == 0) {     timeQ2Off0.add(Calendar.MINUTE, q6_shift_0);                }
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ2Off0.getTime())));
                                }
                                if(timePage56Data [0] != 65 && timePage56Data [1] != 87) {
                                        timeQ2Off0.set(Calendar.HOUR_OF_DAY, timePage56Data [0]);
                                        timeQ2Off0.set(Calendar.MINUTE, timePage56Data [1]);
                                        timeQ2Off0.set(Calendar.SECOND, timePage56Data [2]);
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ2Off0.getTime())));
                                        if(timeQ2Off0.after(q_NoonZegar)) {
                                                timeQ2Off0.set(Calendar.HOUR_OF_DAY, 0);
                                                timeQ2Off0.set(Calendar.MINUTE, 0);
                                                timeQ2Off0.set(Calendar.SECOND, 0);
                                        }
                                }

                                Calendar timeQ2Off3 = Calendar.getInstance();

                                if(timePage56Data [3] == 65&& timePage56Data [4] == 87) {
                                        timeQ2Off3.set(Calendar.HOUR_OF_DAY, clockHours);
                                        timeQ2Off3.set(Calendar.MINUTE, clockMinutes);
                                        timeQ2Off3.set(Calendar.SECOND, clockSeconds);
                                        if(modeFlag == 1) {     timeQ2Off3.add(Calendar.MINUTE, q6_shift_1);                }
                                        if(modeFlag == 0) {    timeQ2Off3.add(Calendar.MINUTE, q6_shift_0);                }
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ2Off3.getTime())));
                                }
                                if(timePage56Data [3] != 65 && timePage56Data [4] != 87) {
                                        timeQ2Off3.set(Calendar.HOUR_OF_DAY, timePage56Data [3]);
                                        timeQ2Off3.set(Calendar.MINUTE, timePage56Data [4]);
                                        timeQ2Off3.set(Calendar.SECOND, timePage56Data [5]);
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ2Off3.getTime())));
                                        if(timeQ2Off3.after(q_NoonZegar)) {
                                                timeQ2Off3.set(Calendar.HOUR_OF_DAY, 0);
                                                timeQ2Off3.set(Calendar.MINUTE, 0);
                                                timeQ2Off3.set(Calendar.SECOND, 0);
                                        }
                                }

                                Calendar timeQ2Off6 = Calendar.getInstance();

                                if(timePage56Data [6] == 65&& timePage56Data [7] == 87) {
                                        timeQ2Off6.set(Calendar.HOUR_OF_DAY, clockHours);
                                        timeQ2Off6.set(Calendar.MINUTE, clockMinutes);
                                        timeQ2Off6.set(Calendar.SECOND, clockSeconds);
                                        if(modeFlag == 1) {     timeQ2Off6.add(Calendar.MINUTE, q6_shift_1);                }
                                        if(modeFlag == 0) {     timeQ2Off6.add(Calendar.MINUTE, q6_shift_0);                }
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ2Off6.getTime())));
                                }
                                if(timePage56Data [6] != 65 && timePage56Data [7] != 87) {
                                        timeQ2Off6.set(Calendar.HOUR_OF_DAY, timePage56Data [6]);
                                        timeQ2Off6.set(Calendar.MINUTE, timePage56Data [7]);
                                        timeQ2Off6.set(Calendar.SECOND, timePage56Data [8]);
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ2Off6.getTime())));
                                        if(timeQ2Off6.after(q_NoonZegar)) {
                                                timeQ2Off6.set(Calendar.HOUR_OF_DAY, 0);
                                                timeQ2Off6.set(Calendar.MINUTE, 0);
                                                timeQ2Off6.set(Calendar.SECOND, 0);
                                        }
                                }

                                Calendar timeQ2Off9 = Calendar.getInstance();

                                if(timePage56Data [9] == 65 && timePage56Data [10] == 87) {
                                        timeQ2Off9.set(Calendar.HOUR_OF_DAY, clockHours);
                                        timeQ2Off9.set(Calendar.MINUTE, clockMinutes);
                                        timeQ2Off9.set(Calendar.SECOND, clockSeconds);
                                        if(modeFlag == 1) {     timeQ2Off9.add(Calendar.MINUTE, q6_shift_1);                }
                                        if(modeFlag == 0) {     timeQ2Off9.add(Calendar.MINUTE, q6_shift_0);                }
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ2Off9.getTime())));
                                }
                                if(timePage56Data [9] != 65 && timePage56Data [10] != 87) {
                                        timeQ2Off9.set(Calendar.HOUR_OF_DAY, timePage56Data [9]);
                                        timeQ2Off9.set(Calendar.MINUTE, timePage56Data [10]);
                                        timeQ2Off9.set(Calendar.SECOND, timePage56Data [11]);
                                        Log.d("godziny", String.valueOf(sdf.format(timeQ2Off9.getTime())));
                                        if(timeQ2Off9.after(q_NoonZegar)) {
                                                timeQ2Off9.set(Calendar.HOUR_OF_DAY, 0);
                                                timeQ2Off9.set(Calendar.MINUTE, 0);
                                                timeQ2Off9.set(Calendar.SECOND, 0);
                                        }
                                }

                                // The same latest-of-four selection, writing q3OffTimeView.
                                boolean timeQ2Off0less3 = timeQ2Off0.before(timeQ2Off3);
                                boolean timeQ2Off6less9 = timeQ2Off6.before(timeQ2Off9);

                                if(!timeQ2Off0less3 && !timeQ2Off6less9) {

                                        if(timeQ2Off0.before(timeQ2Off6)) {
                                                q3OffTimeView.setText(sdf.format(timeQ2Off6.getTime()));
                                        }

                                        if(timeQ2Off6.before(timeQ2Off0)) {
                                                q3OffTimeView.setText(sdf.format(timeQ2Off0.getTime()));
                                        }
                                }

                                if((timeQ2Off0less3 && timeQ2Off6less9) == true ) {

                                        if(timeQ2Off3.before(timeQ2Off9)) {
                                                q3OffTimeView.setText(sdf.format(timeQ2Off9.getTime()));
                                        }

                                        if(timeQ2Off9.before(timeQ2Off3)) {
                                                q3OffTimeView.setText(sdf.format(timeQ2Off3.getTime()));
                                        }
                                }

                                if((timeQ2Off0less3 && timeQ2Off6less9) == false && timeQ2Off6less9 == true ) {

                                        if(timeQ2Off0.before(timeQ2Off9)) {
                                                q3OffTimeView.setText(sdf.format(timeQ2Off9.getTime()));
                                        }

                                        if(timeQ2Off9.before(timeQ2Off0)) {
                                                q3OffTimeView.setText(sdf.format(timeQ2Off0.getTime()));
                                        }
                                }

                                if(timeQ2Off0less3 && !timeQ2Off6less9) {

                                        if(timeQ2Off3.before(timeQ2Off6)) {
                                                q3OffTimeView.setText(sdf.format(timeQ2Off6.getTime()));
                                        }

                                        if(timeQ2Off6.before(timeQ2Off3)) {
                                                q3OffTimeView.setText(sdf.format(timeQ2Off3.getTime()));
                                        }
                                }

                                if( q3OffTimeView.getText().toString().equals("21:45:45")) {
                                        q3OffTimeView.setText(getResources().getString(R.string.astronomical_mode));
                                }



                                Log.d("tablicaA", timePage40Data [0] + "" + "tablicaA" + timePage40Data [1] + "" + "tablicaA" + timePage40Data [2] + "" + "tablicaA" + timePage40Data [3] + "" + "tablicaA" + timePage40Data [4] + "" + "tablicaA" + timePage40Data [5] + "" + "tablicaA" + timePage40Data [6] + "" + "tablicaA" + timePage40Data [7] + "" + "tablicaA" + timePage40Data [8] + "" + "tablicaA" + timePage40Data [9] + "" + "tablicaA" + timePage40Data [10] + "" + "tablicaA" + timePage40Data [11] + "" + "tablicaA" + timePage40Data [13] + "" + "tablicaA" + timePage40Data [14] + "" + "tablicaA" + timePage40Data [15] + "");


                                        if (q1OnTimeView.getText().equals("21:45:45") && q1OffTimeView.getText().equals("21:45:45") && q2OnTimeView.getText().equals("21:45:45") && q2OffTimeView.getText().equals("21:45:45") && q3OnTimeView.getText().equals("21:45:45") && q3OffTimeView.getText().equals("21:45:45")) {
                                                q1OnTimeView.setText("-- : -- : --");
                                                q1OffTimeView.setText("-- : -- : --");
                                                q2OnTimeView.setText("-- : -- : --");
                                                q2OffTimeView.setText("-- : -- : --");
                                                q3OnTimeView.setText("-- : -- : --");
                                                q3OffTimeView.setText("-- : -- : --");
                                        }

                                        // When all three on views show exactly "00:15:00", they
                                        // all return to dashes together. One or two matching views
                                        // are left as they are.
                                        if (q1OnTimeView.getText().equals("00:15:00") && q2OnTimeView.getText().equals("00:15:00") && q3OnTimeView.getText().equals("00:15:00")) {
                                                q1OnTimeView.setText("-- : -- : --");
                                                q2OnTimeView.setText("-- : -- : --");
                                                q3OnTimeView.setText("-- : -- : --");
                                        }

                                         // A mode text longer than two characters, shown as the
                                         // service mode, greys that output's on and off times with
                                         // RGB 225, 227, 220.
                                         if (q1ModeCode.length() > 2)        {
                                                q1OnTimeView.setTextColor(Color.rgb(225, 227, 220));
                                                q1OffTimeView.setTextColor(Color.rgb(225, 227, 220));
                                        }

                                         if (q2ModeCode.length() > 2)        {
                                                q2OnTimeView.setTextColor(Color.rgb(225, 227, 220));
                                                q2OffTimeView.setTextColor(Color.rgb(225, 227, 220));
                                        }

                                         if (q3ModeCode.length() > 2)        {
                                                q3OnTimeView.setTextColor(Color.rgb(225, 227, 220));
                                                q3OffTimeView.setTextColor(Color.rgb(225, 227, 220));
                                        }

                                        // A raw mode byte of 4, the code that shows the cascade
                                        // name, also greys the times. These colour changes come
                                        // after all text is written, and the next tap resets them
                                        // to black.
                                        if (statusPage28Data[0] == 4) {
                                                q1OnTimeView.setTextColor(Color.rgb(225, 227, 220));
                                                q1OffTimeView.setTextColor(Color.rgb(225, 227, 220));
                                        }

                                        if (statusPage28Data[1] == 4) {
                                                q2OnTimeView.setTextColor(Color.rgb(225, 227, 220));
                                                q2OffTimeView.setTextColor(Color.rgb(225, 227, 220));
                                        }

                                        if (statusPage28Data[2] == 4) {
                                                q3OnTimeView.setTextColor(Color.rgb(225, 227, 220));
                                                q3OffTimeView.setTextColor(Color.rgb(225, 227, 220));
                                        }
                                        if (statusPage8Data [0] != 45 && statusPage8Data [1] != 45 && statusPage8Data [2] != 45 && statusPage8Data [3] != 45 ) {
                                        }
                            }
                        /**info o transmisji danych**/
                        showStatusToasts();

            }



            /**
             * Each of three menu ids opens a fixed web page through an ACTION_VIEW intent and
             * returns true. Any other id goes to the superclass implementation.
             */
            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                       int id = item.getItemId();


                    // The system chooses which installed app handles the ACTION_VIEW intent for
                    // the page.
                    if (id == R.id.akcja_instrukcja_otworz) {
                        Uri webpage = Uri.parse("http://vendor.example/pliki-do-pobrania/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(intent);
                        return true;
                        }

                     if (id == R.id.akcja_gdzienateny_samsung) {
                        Uri webpage = Uri.parse("https://www.samsung.com/hk_en/nfc-support/");
                        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                        startActivity(intent);
                        return true;
                        }

                    if (id == R.id.akcja_gdzienateny_htc) {
                          Uri webpage = Uri.parse("https://www.htc.com/pl/support/search/?q=nfc&pagination=1");
                          Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                          startActivity(intent);
                          return true; }

                     return super.onOptionsItemSelected(item);
                      }



            /**
             * Paired with onResume. Foreground dispatch may only be active while the activity is
             * resumed, so it is switched off before the activity leaves the foreground.
             */
            @Override
            public void onPause() {
                    super.onPause();
                    Log.d("Aktywność", "onPause()");
                    nfcAdapter.disableForegroundDispatch(this);
                }

            /**
             * Runs after onCreate on recreation, so the view fields are already set. It puts back
             * the four status arrays and the eleven view texts saved by onSaveInstanceState. The
             * mode views' colour is not saved, so it is rebuilt from whether the text contains the
             * on or off string; the on test runs last and wins if both match.
             */
            @Override
            public void onRestoreInstanceState(Bundle savedInstanceState) {
                    super.onRestoreInstanceState(savedInstanceState);
                    Log.d("Aktywność", "onRestoreInstanceState()");
                    if (savedInstanceState != null) {
                            // Keys must match those written in onSaveInstanceState. The page-4 and
                            // time-page arrays are not saved, so after recreation they are fresh
                            // zero arrays until the next tap.
                            statusPage8Data = savedInstanceState.getByteArray("tablica0x02");
                            statusPage28Data = savedInstanceState.getByteArray("tablica0x07");
                            statusPage12Data = savedInstanceState.getByteArray("tablica0x03");
                            statusPage32Data = savedInstanceState.getByteArray("tablica0x08");

                            // A restored mode text holds both the state and the mode name, which
                            // is why a contains test is used here instead of the equals test in
                            // onNewIntent.
                            q1ModeView.setText(savedInstanceState.getString("trybQ1"));
                            if (q1ModeView.getText().toString().contains(getResources().getString(R.string.teksty_wylaczone))) {
                            q1ModeView.setTextColor(Color.BLACK);
                            }
                            if (q1ModeView.getText().toString().contains(getResources().getString(R.string.teksty_zalaczone))) {
                            q1ModeView.setTextColor(Color.RED);
                            }

                            q2ModeView.setText(savedInstanceState.getString("trybQ2"));
                            if(q2ModeView.getText().toString().contains(getResources().getString(R.string.teksty_wylaczone)))     {
                            q2ModeView.setTextColor(Color.BLACK);
                            }
                            if(q2ModeView.getText().toString().contains(getResources().getString(R.string.teksty_zalaczone)))     {
                            q2ModeView.setTextColor(Color.RED);
                            }


                            q3ModeView.setText(savedInstanceState.getString("trybQ3"));
                            if(q3ModeView.getText().toString().contains(getResources().getString(R.string.teksty_wylaczone)))     {
                           q3ModeView.setTextColor(Color.BLACK);
                            }
                            if(q3ModeView.getText().toString().contains(getResources().getString(R.string.teksty_zalaczone)))     {
                           q3ModeView.setTextColor(Color.RED);
                            }

                            // Time, clock and date texts are restored verbatim, including
                            // placeholders and mode names. Their grey or black colour is not part
                            // of the saved state.
                            q1OnTimeView.setText(savedInstanceState.getString("Q1Hzal"));
                            q1OffTimeView.setText(savedInstanceState.getString("Q1Hwyl"));
                            q2OnTimeView.setText(savedInstanceState.getString("Q2Hzal"));
                            q2OffTimeView.setText(savedInstanceState.getString("Q2Hwyl"));
                            q3OnTimeView.setText(savedInstanceState.getString("Q3Hzal"));
                            q3OffTimeView.setText(savedInstanceState.getString("Q3Hwyl"));
                            akTimeView.setText(savedInstanceState.getString("akH"));
                            akDateView.setText(savedInstanceState.getString("akD"));
                            }
            }


            /**
             * With null filters and tech lists, every tag discovered while this activity is in
             * front comes here through pendingIntent and lands in onNewIntent.
             */
            @Override
            public void onResume() {
                    super.onResume();
                    Log.d("Aktywność", "onResume()");
                    nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
                }


            /**
             * Saves what onRestoreInstanceState reads back: four status arrays and the text of all
             * eleven views, each under its own key.
             */
            @Override
            public void onSaveInstanceState(Bundle outState) {
                        super.onSaveInstanceState(outState);

                        Log.d("Aktywność", "onSave()");
                        // These four arrays are the ones showStatusToasts reads, so a restored
                        // instance reports on the last saved read until a new tap replaces them.
                        outState.putByteArray("tablica0x02",statusPage8Data);
                        outState.putByteArray("tablica0x07",statusPage28Data);
                        outState.putByteArray("tablica0x03",statusPage12Data);
                        outState.putByteArray("tablica0x08",statusPage32Data);

                        // Texts are taken from the views rather than the String fields, so the
                        // saved state matches exactly what was on screen.
                        outState.putString("trybQ1",q1ModeView.getText().toString());
                        outState.putString("trybQ2",q2ModeView.getText().toString());
                        outState.putString("trybQ3",q3ModeView.getText().toString());
                        outState.putString("Q1Hzal",q1OnTimeView.getText().toString());
                        outState.putString("Q1Hwyl",q1OffTimeView.getText().toString());
                        outState.putString("Q2Hzal",q2OnTimeView.getText().toString());
                        outState.putString("Q2Hwyl",q2OffTimeView.getText().toString());
                        outState.putString("Q3Hzal",q3OnTimeView.getText().toString());
                        outState.putString("Q3Hwyl",q3OffTimeView.getText().toString());
                        outState.putString("akH",akTimeView.getText().toString());
                        outState.putString("akD",akDateView.getText().toString());
            }
}
