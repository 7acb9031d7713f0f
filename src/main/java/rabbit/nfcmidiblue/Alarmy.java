/*
 * Reads a MIFARE Ultralight tag while this screen is in front and shows five on/off indicators
 * from bits of the tag's data. onCreate builds a single-top PendingIntent, onResume hands it to
 * foreground dispatch and onPause withdraws it, so a tapped tag arrives through onNewIntent.
 * onNewIntent reads three 16-byte blocks and accepts the read only when both copies of page 4
 * start non-zero. It then paints each indicator as a pair of images with one shown and one hidden.
 * dataPages is saved on rotation, and onRestoreInstanceState repaints from it the same way.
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
import android.widget.Toast;

import java.io.IOException;

public class Alarmy extends AppCompatActivity {
    /**
     * The first 16 bytes read from page 0x04; its first byte must be non-zero for a read to count
     * as complete.
     */
    public byte[] headerPages  = new byte[16];
    /**
     * 16 bytes read from page 0x1C; only bytes 6 and 7 drive the indicators, and this is the only
     * array kept across rotation.
     */
    public byte[] dataPages    = new byte[16];
    /**
     * A second read of page 0x04, taken after the data, so a tag pulled away mid-read leaves its
     * first byte at zero.
     */
    public byte[] footerPages = new byte[16];
    /**
     * Each indicator is a pair of On and Off images; painting shows one and hides the other with
     * GONE.
     */
    public ImageView i1OnImage;
    public ImageView i1OffImage;
    public ImageView q1OnImage;
    public ImageView q1OffImage;
    public ImageView q2OnImage;
    public ImageView q2OffImage;
    public ImageView q3OnImage;
    public ImageView q3OffImage;
    public ImageView zasOnImage;
    public ImageView zasOffImage;
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    /**
     * Must run after setContentView, because the lookups search the current layout; onNewIntent
     * and onRestoreInstanceState both use these fields.
     */
    public void initViews() {
        i1OffImage = findViewById(R.id.iv_alarmy_I1_wyl);
        i1OnImage = findViewById(R.id.iv_alarmy_I1_zal);
        q1OnImage = findViewById(R.id.iv_alarmy_Q1_zal);
        q1OffImage = findViewById(R.id.iv_alarmy_Q1_wyl);
        q2OnImage = findViewById(R.id.iv_alarmy_Q2_zal);
        q2OffImage = findViewById(R.id.iv_alarmy_Q2_wyl);
        q3OnImage = findViewById(R.id.iv_alarmy_Q3_zal);
        q3OffImage = findViewById(R.id.iv_alarmy_Q3_wyl);
        zasOffImage = findViewById(R.id.iv_alarmy_ZAS_wyl);
        zasOnImage = findViewById(R.id.iv_alarmy_ZAS_zal);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarmy);
        Toast.makeText(this, getResources().getString(R.string.toast_aby_odczytac_dane), Toast.LENGTH_SHORT).show();
        initViews();
        // FLAG_ACTIVITY_SINGLE_TOP makes the dispatched tag reach this instance through
        // onNewIntent instead of starting a new copy of the screen.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, Alarmy.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }
    @Override
    public void onNewIntent(Intent intent) {
        Log.d("Aktywność", "onNewIntent()");
        Vibrator vib = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        MifareUltralight mifareUlTag = MifareUltralight.get(tag);
        // A tag of another kind has no MIFARE Ultralight to read.
        if (mifareUlTag == null) {
            return;
        }
        // The closing copy starts each tap at zero, so a read that stops early is never taken for
        // a complete one.
        footerPages = new byte[16];
        try {
            Log.d("transmisja", "sukces!");
            mifareUlTag.connect();
            // readPages returns four 4-byte pages, 16 bytes, so each call fills one whole array.
            headerPages = mifareUlTag.readPages(0x4 );
            dataPages = mifareUlTag.readPages(0x1C);
            footerPages = mifareUlTag.readPages(0x4);
            mifareUlTag.close();
        }catch(IOException e ){
            e.printStackTrace();
            try {
                mifareUlTag.close();
            } catch (IOException closeFailed) {
                closeFailed.printStackTrace();
            }
        }
        Log.d("odczyt poprawność", headerPages[0] + "" + "odczyt poprawność" +footerPages[0] +"");
        // A zero first byte in either copy of page 4 means the tag was not fully read; the
        // indicators are then left as they were.
        if(headerPages[0] ==0 || footerPages[0] ==0) {
            Toast.makeText(this, getResources().getString(R.string.data_transfer_interrupted), Toast.LENGTH_SHORT).show();
        }
        if (headerPages[0] != 0 && footerPages[0] != 0) {
            Toast.makeText(this, getResources().getString(R.string.data_read), Toast.LENGTH_SHORT).show();
            vib.vibrate(100);
            //ustawienie ekranu / Setting up the screen
            i1OffImage.setVisibility(View.VISIBLE);
            i1OnImage.setVisibility(View.GONE);
            q1OffImage.setVisibility(View.VISIBLE);
            q1OnImage.setVisibility(View.GONE);
            q2OffImage.setVisibility(View.VISIBLE);
            q2OnImage.setVisibility(View.GONE);
            q3OffImage.setVisibility(View.VISIBLE);
            q3OnImage.setVisibility(View.GONE);
            zasOffImage.setVisibility(View.VISIBLE);
            zasOnImage.setVisibility(View.GONE);
            //PLATFORM 1/q
            if ((dataPages[6] & 0x02) == 0x02) {
                i1OffImage.setVisibility(View.GONE);
                i1OnImage.setVisibility(View.VISIBLE);
            } else {
                i1OffImage.setVisibility(View.VISIBLE);
                i1OnImage.setVisibility(View.GONE);
            }
            // Bit 0x01 of byte 6 gates the three Q indicators; without it byte 7 is ignored and
            // all three stay off. Example: byte 6 = 0x23 and byte 7 = 0x05 give I1 on, Q1 on, Q2
            // off, Q3 on and ZAS on.
            if ((dataPages[6] & 0x01) == 0x01) {
                if ((dataPages[7] & 0x01) == 0x01) {
                    q1OffImage.setVisibility(View.GONE);
                    q1OnImage.setVisibility(View.VISIBLE);
                }
                if ((dataPages[7] & 0x02) == 0x02) {
                    q2OffImage.setVisibility(View.GONE);
                    q2OnImage.setVisibility(View.VISIBLE);
                }
                if ((dataPages[7] & 0x04) == 0x04) {
                    q3OffImage.setVisibility(View.GONE);
                    q3OnImage.setVisibility(View.VISIBLE);
                }
            }
            // Bit 0x20 of byte 6 turns ZAS on regardless of the Q gate.
            if ((dataPages[6] & 0x20) == 0x20) {
                zasOffImage.setVisibility(View.GONE);
                zasOnImage.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Foreground dispatch may only be enabled while the activity is resumed, so it is
        // withdrawn here and enabled again in onResume.
        nfcAdapter.disableForegroundDispatch(this);
        Log.d("intencja", "onPause()");
    }
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The page-4 checks of onNewIntent are replaced here by a test on dataPages[0], which is
        // still zero when no tag was read before the rotation.
        dataPages = savedInstanceState.getByteArray("tablica0x07");
        if (dataPages[0] !=0) {   //odzyskane po przekręceniu ekranu - recovered after the screen rotation
            //PLATFORM 1/q
            //ustawienie - setting up
            i1OffImage.setVisibility(View.VISIBLE);
            i1OnImage.setVisibility(View.GONE);
            q1OffImage.setVisibility(View.VISIBLE);
            q1OnImage.setVisibility(View.GONE);
            q2OffImage.setVisibility(View.VISIBLE);
            q2OnImage.setVisibility(View.GONE);
            q3OffImage.setVisibility(View.VISIBLE);
            q3OnImage.setVisibility(View.GONE);
            zasOffImage.setVisibility(View.VISIBLE);
            zasOnImage.setVisibility(View.GONE);
            if ((dataPages[6] & 0x02) == 0x02) {
                i1OffImage.setVisibility(View.GONE);
                i1OnImage.setVisibility(View.VISIBLE);
            } else {
                i1OffImage.setVisibility(View.VISIBLE);
                i1OnImage.setVisibility(View.GONE);
            }
            if ((dataPages[6] & 0x01) == 0x01) {
                if ((dataPages[7] & 0x01) == 0x01) {
                    q1OffImage.setVisibility(View.GONE);
                    q1OnImage.setVisibility(View.VISIBLE);
                }
                if ((dataPages[7] & 0x02) == 0x02) {
                    q2OffImage.setVisibility(View.GONE);
                    q2OnImage.setVisibility(View.VISIBLE);
                }
                if ((dataPages[7] & 0x04) == 0x04) {
                    q3OffImage.setVisibility(View.GONE);
                    q3OnImage.setVisibility(View.VISIBLE);
                }
            }
            if ((dataPages[6] & 0x20) == 0x20) {
                zasOffImage.setVisibility(View.GONE);
                zasOnImage.setVisibility(View.VISIBLE);
            }
        }
    }
    //Odczyt -  Read
    @Override
    public void onResume() {
        super.onResume();
        Log.d("intencja", "onResume()");
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // With null filters and tech lists, every tag discovered while this screen is in front is
        // delivered to pendingIntent.
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the data bytes are kept; the header and footer copies start again at zero after the
        // activity is recreated.
        outState.putByteArray("tablica0x07", this.dataPages);     //by zachować wartość w razie zmiany orientacji ekranu
    }
}
