/*
 * Reads coordinates, a zone number, a format flag and date and time bytes from a MIFARE Ultralight
 * tag, lets the user change them, and writes them back. A tap while busyFlag is 0 reads pages 4,
 * 8, 24 and 28 into 16-byte blocks and fills the views from them. Values can then come from
 * typing, from the first GPS fix (with a country-to-zone lookup), from MapsActivity, or from the
 * date and time pickers. Save needs an earlier read. It starts WriteTask, and a tap during that
 * countdown runs prepareWriteBlocks and sends ten page writes, counting replies of 0x0A.
 */
package rabbit.nfcmidiblue;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the listener for both picker dialogs. onDateSet and onTimeSet keep the chosen values
 * in fields until prepareWriteBlocks copies them into the page images.
 */
public class GPS extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    public TextView timeView;
    public TextView dateView;
    public EditText longitudeField,latitudeField,zoneField; //pola tekstylowe z danymi wpisywanymi do tagu
    public RadioGroup methodGroup,tabGroup;
    public  RadioButton gpsRadio, manualRadio;
    public ImageView openMapButton,setTimeButton,setDateButton; //obiekty graficzne
    public Button saveButton;
    public LocationManager locationManager;
    public LocationListener locationListener;
    /**
     * Text of the latest accepted GPS fix, as produced by Double.toString. Only onLocationChanged
     * sets these, and only while gpsMode is 1.
     */
    public String lastLongitude = "0",lastLatitude = "0";
    /**
     * Decimal degrees as text, built from degree, minute and second parts during a tag read or a
     * map result, then shown in the coordinate fields.
     */
    public String latitudeValue, longitudeValue;
    /**
     * zoneCode holds the zone as text from the map result, from the tag byte, or from the country
     * lookup after a GPS fix. The degree, minute and second strings hold the parts as decimal text
     * of signed tag bytes or of map extras.
     */
    public String zoneCode = "", longitudeDegreesText = "", longitudeMinutesText = "";
    public  String longitudeSecondsText = "", latitudeDegreesText = "", latitudeMinutesText="", latitudeSecondsText = "";
    /**
     * Picker values as text; the minute and month strings are padded to two digits, and the year
     * string is reduced to two digits by onDateSet.
     */
    public String minuteText, yearText, monthText;
    /**
     * tabBlock[5] as signed decimal text. The read path compares it with "32" and "0" to select a
     * format radio button.
     */
    public String methodCode = "";
    public TextView  currentTimeView, currentDateView;
    public int gpsMode = 0; //zmienna==1 w trakcie wyszukiwania współrzędnych GPS; ==0 niedziałają
    public int inputEdited = 0; //czy nastąpiła edycja lub wpisanie danych nr jak nie to przycisk zapis niewidoczny
    public int readDone = 0; //odczyt został dokonany, dzięki temu możliwy jest zapis
    /**
     * Each flag becomes 1 when the user confirms a picker and makes prepareWriteBlocks put the
     * picked values into the page 9 and 10 images. Both are cleared only after a write with all
     * ten pages acknowledged.
     */
    public int dateSetFlag = 0,timeSetFlag = 0;
    /**
     * Working values of a tag read: degree, minute and second bytes as floats and the decimal
     * degrees computed from them.
     */
    public float latDegrees = 0,latMinutes = 0,latSeconds = 0,latDecimal = 0;
    public float lonDegrees = 0,lonMinutes = 0,lonSeconds = 0,lonDecimal = 0;
    /**
     * Zone number: parsed from the tag byte during a read and from the zone field during a write,
     * where it is stored as a single byte.
     */
    public int zoneNumber = 0;
    public String zoneText="";
    /**
     * Number of page writes, from 0 to 10, whose reply equals 0x0A. onPostExecute reports success
     * only at 10 and then sets it back to 0.
     */
    public int ackCount = 0;
    /**
     * Scratch values for splitting the latitude field into degrees, minutes and seconds.
     * prepareWriteBlocks zeroes them at the start of each call.
     */
    public float latInput=0;
    public int latDegreesInt=0;
    public double latFraction=0;
    public double latTotalSeconds=0;
    public int latTotalSecondsInt=0;
    public float latTotalMinutes=0;
    public int latMinutesInt = 0;
    public double latSecondsRounded = 0;
    public int latSecondsInt=0;
    /**
     * Scratch values for splitting the longitude field, handled like the latitude set above.
     */
    public float lonInput=0;
    public int lonDegreesInt=0;
    public double lonFraction=0;
    public double lonTotalSeconds=0;
    public float lonTotalMinutes=0;
    public int lonMinutesInt = 0;
    public double lonSecondsRounded = 0;
    public int lonSecondsInt=0;
    /**
     * Picker results. The year keeps only two digits (2024 becomes 24), and the month is 1-based.
     */
    public int day, month, year,hour,minute;

    /**klasa zadania asynchronicznego odliczającego czas zapisu */
    public class WriteTask extends AsyncTask<Integer,String,String>{

        /**
         * Counts countdown down from the value set in onPreExecute, one step every 40 ms, so 100
         * steps give a window of about 4 s in which a tag tap is written instead of read.
         * onNewIntent runs on the UI thread and may lower countdown to 30 after a fully
         * acknowledged write, which ends this loop sooner.
         */
        @Override
        public String doInBackground(Integer ... params) {
            Log.d("watek", "doInBackground");
            //pętla odliczająca, krok co 40ms
            while (countdown>0)
            {
                try {
                    // An interrupt is only logged, and the loop goes on counting.
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                countdown--;
                // The value is sent as text, but onProgressUpdate reads the countdown field
                // instead.
                publishProgress(String.valueOf(countdown));

            }
            return null;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        /**
         * Runs on the UI thread once the countdown reaches 0. Clearing busyFlag makes the next tap
         * a read again. The toast and the 1 s vibration appear only if a tap inside this window
         * got all ten acknowledgements. Resetting ackCount keeps a later window without a tap
         * silent.
         */
        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            Vibrator myVib=(Vibrator)getSystemService(VIBRATOR_SERVICE);

            busyFlag=0;
            progressBar.setVisibility(View.GONE);
            Log.d("watek", "onPostExecute");
            Log.d("watek", "zapis=0");

            if(ackCount == 10)
            {
                Toast.makeText(appContext,getResources().getString(R.string.data_write), Toast.LENGTH_SHORT).show();
                ackCount=0;
                myVib.vibrate(1000);
            }
        }

        /**
         * Runs on the UI thread before the loop starts. Setting busyFlag to 1 here switches
         * onNewIntent from reading to writing for as long as the countdown lasts. The bar starts
         * at 100 and then follows countdown down.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Log.d("watek", "onPreExecute");
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(100);
            countdown = 100;
            busyFlag =1;
            Log.d("watek", "zapis=1");
        }

        /**
         * Shows the current countdown. The text value passed in is not used.
         */
        @Override
        public void onProgressUpdate(String ... text) {
            super.onProgressUpdate(text);
            Log.d("watek", "onProgressUpdate");
            progressBar.setProgress(countdown);
        }
    }

    /**
     * Steps left in the write window: 100 when the task starts, and cut to 30 by onNewIntent after
     * a successful write.
     */
    public int countdown;
    public ProgressBar progressBar; //komponent paska postępu zapisu

    public Context appContext;

    /**
     * 1 from onPreExecute until onPostExecute, 0 otherwise. onNewIntent uses it to choose between
     * reading and writing, and a failed read check sets it back to 0.
     */
    public int busyFlag = 0;
    /**
     * Used for foreground dispatch, which onResume enables and onPause disables.
     */
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    /**
     * readPages returns four pages, so each 16-byte block covers pages N to N+3: dateTimeBlock
     * holds pages 8-11, geoBlock 24-27, tabBlock 28-31 and the header blocks 4-7.
     */
    public byte[] dateTimeBlock = new byte [16]; //tablica przechowywująca dane ze strony 08h
    public byte[] geoBlock = new byte[16];
    public byte[] tabBlock = new byte[16];
    /**
     * Page 4 is read first and last. The read counts as complete only when byte 0 is nonzero in
     * both copies, and both are zeroed after every check.
     */
    public byte[] headerBlockA = new byte[16], headerBlockB = new byte[16];
    /**
     * One-byte replies to the ten page writes, named by page number in decimal like the page images
     * below; a reply of 0x0A is counted as acknowledged.
     */
    public byte[] ackPage8 = new byte[1];
    public byte[] ackPage9 = new byte[1];
    public byte[] ackPage10 = new byte[1];
    public byte[] ackPage11 = new byte[1];
    public byte[] ackPage24 = new byte[1];
    public byte[] ackPage25 = new byte[1];
    public byte[] ackPage26 = new byte[1];
    public byte[] ackPage27 = new byte[1];
    public byte[] ackPage29 = new byte[1];
    public byte[] ackPage7 = new byte[1];
    /**
     * Zeroes element 0 of the current reply arrays. It is called after each good read, so a write
     * that throws partway does not count replies left over from an earlier write for the pages it
     * never reached.
     */
    public void resetAckBuffers()
    {
        ackPage7[0]=0;
        ackPage8[0]=0;
        ackPage9[0]=0;
        ackPage10[0]=0;
        ackPage11[0]=0;
        ackPage24[0]=0;
        ackPage25[0]=0;
        ackPage26[0]=0;
        ackPage27[0]=0;
        ackPage29[0]=0;
    }

    /**
     * Page 7 image. onCreate fills it once with fixed characters, and it is sent last in every
     * write.
     */
    public byte[] writeBlock7 = new byte[4];

    /**
     * Page 8-11 images: prepareWriteBlocks copies them from dateTimeBlock and then applies any
     * picked date and time.
     */
    public byte[] writeBlock8 = new byte[4];
    public byte[] writeBlock9 = new byte[4];
    public byte[] writeBlock10 = new byte[4];
    public byte[] writeBlock11 = new byte[4];

    /**
     * Page 24-27 images, built by prepareWriteBlocks from the coordinate and zone fields.
     */
    public byte[] writeBlock24 = new byte[4];
    public byte[] writeBlock25 = new byte[4];
    public byte[] writeBlock26 = new byte[4];
    public byte[] writeBlock27 = new byte[4];

    /**
     * Page 29 image, taken from bytes 4-7 of tabBlock, with its byte 1 changed by the selected
     * format.
     */
    public byte[] writeBlock29 = new byte[4];

    /**
     * MapsActivity returns each coordinate as degree, minute and second strings, which are joined
     * into decimal degrees: 52, 13 and 47 give 52 + 0.21667 + 0.01306 = 52.2297. The request code
     * is not checked, so any RESULT_OK is parsed, and every extra must hold numeric text for
     * parseFloat.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Aktywność", "onActivityResult()");
        if (resultCode == RESULT_OK) //odebrano współrzędne z widoku mapy
        {
            latitudeDegreesText = data.getStringExtra("SzerSt");
            latitudeMinutesText = data.getStringExtra("SzerMin");
            latitudeSecondsText = data.getStringExtra("SzerSek");
            Log.d("odebrabezgooglemapy", latitudeDegreesText);
            Log.d("odebrabezgooglemapy", latitudeMinutesText);
            Log.d("odebrabezgooglemapy", latitudeSecondsText);
            float latDeg = Float.parseFloat(latitudeDegreesText);
            float latMin = Float.parseFloat(latitudeMinutesText);
            latitudeValue = String.valueOf(latDeg + latMin / 60 + Float.parseFloat(latitudeSecondsText) / 3600);
            latitudeField.setText(latitudeValue);

            longitudeDegreesText = data.getStringExtra("DluSt");
            longitudeMinutesText = data.getStringExtra("DluMin");
            longitudeSecondsText = data.getStringExtra("DluSek");
            float lonDeg = Float.parseFloat(longitudeDegreesText);
            float lonMin = Float.parseFloat(longitudeMinutesText);
            longitudeValue = String.valueOf(lonDeg + lonMin / 60 + Float.parseFloat(longitudeSecondsText) / 3600);
            longitudeField.setText(longitudeValue);

            zoneCode = data.getStringExtra("Strefa");
            // The round trip through Integer.parseInt normalises the text, so "01" becomes "1".
            // Text that is not an integer throws.
            String zone = String.valueOf(Integer.parseInt(zoneCode));
            zoneField.setText(zone);
            // The button is shown here because setText alone shows it only while inputEdited is 1.
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds views and hides the save button, map icon and progress bar. It then prepares the
     * pending intent for foreground dispatch and installs every listener. Location updates start
     * here when permission is already held, and otherwise from onRequestPermissionsResult.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps);
        bindViews();
        Log.d("Aktywność", "onCreate()");
        appContext=getApplicationContext();
        Toast.makeText(this,getResources().getString(R.string.toast_aby_odczytac_dane), Toast.LENGTH_SHORT).show();
        saveButton.setVisibility(View.GONE); //czerwony przycisk zapisania zmian domyślnie niewidoczny
        openMapButton.setVisibility(View.GONE); //ikonka otwarca widoku z mapą
        progressBar.setVisibility(View.GONE); //pasek postępu zapisu domyślnie niewidoczny

        // The page 7 image is fixed for the lifetime of the activity. Only the write path sends
        // it, as the last command.
        writeBlock7[0]= ' ';
        writeBlock7[1]= ' ';
        writeBlock7[2]= ' ';
        writeBlock7[3]= 'Z';
        //włączenie obsługi NFC
        pendingIntent = PendingIntent.getActivity(this,0,new Intent(this,GPS.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),0);
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        //obsługa przycisku obsługującego intencję z mapami Google
        openMapButton.setOnClickListener(new View.OnClickListener()
        {
            // Each empty coordinate field gets its own toast, and the map opens only when both
            // hold text. The current field texts travel as extras, and the chosen point returns
            // through onActivityResult.
            @Override
            public void onClick(View v)
            {
                Intent intent=new Intent(GPS.this ,MapsActivity.class);

                if (latitudeField.getText().toString().equals(""))
                {
                    Toast.makeText(appContext,getResources().getString(R.string.enter_lat_before_map_open), Toast.LENGTH_SHORT).show();
                }
                if (longitudeField.getText().toString().equals(""))
                {
                    Toast.makeText(appContext,getResources().getString(R.string.enter_lon_before_map_open), Toast.LENGTH_SHORT).show();
                }
                if (!latitudeField.getText().toString().equals("") && !longitudeField.getText().toString().equals(""))
                {
                    intent.putExtra("dlugosc", longitudeField.getText().toString());
                    intent.putExtra("szerokosc", latitudeField.getText().toString());
                    startActivityForResult(intent, 1); //zadeklarowanie "zależności" od aktywności MapsActivity
                }
            }
        });

        // Manual edits are possible only after the Manual method is chosen, which enables these
        // fields.
        longitudeField.setEnabled(false);
        latitudeField.setEnabled(false);
        zoneField.setEnabled(false); //pola editText nieaktywne domyślnie


        // Manual enables the fields, Map shows the map icon, and GPS sets gpsMode to 1 so the next
        // fix fills the fields. If the GPS provider is off, the GPS choice is undone by
        // clearCheck, which calls this listener again with -1. That value matches no branch.
        methodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(checkedId == R.id.rb_recznie) //reakcja na wybór metody Ręcznie
                {
                    gpsRadio.setText("GPS"); //ustawienie defaultowych ustawień przycisku GPS
                    gpsRadio.setTextColor(Color.BLACK);
                    gpsMode = 0;
                    longitudeField.setEnabled(true); //aktywowanie pól do ręcznego wprowadzenia i edycji
                    latitudeField.setEnabled(true);
                    zoneField.setEnabled(true);
                    openMapButton.setVisibility(View.GONE); //ukrycie przycisku otwarcia mapy
                }
                if(checkedId == R.id.rb_mapa) //reakcja na wybór metody Mapa
                {
                    gpsRadio.setText("GPS"); //ustawienie defaultowych ustawień przycisku GPS
                    gpsRadio.setTextColor(Color.BLACK);
                    gpsMode = 0;
                    longitudeField.setEnabled(false); //dezaktywacja pól do ręcznego wprowadzenia i edycji
                    latitudeField.setEnabled(false);
                    zoneField.setEnabled(false);
                    openMapButton.setVisibility(View.VISIBLE); //pokazanie przycisku otwarcia mapy
                }
                if(checkedId == R.id.rb_gps) //reakcja na wybór metody GPS
                {
                    gpsMode = 1;
                    longitudeField.setEnabled(false); //dezaktywacja pól do ręcznego wprowadzenia i edycji
                    latitudeField.setEnabled(false);
                    zoneField.setEnabled(false);
                    gpsRadio.setTextColor(Color.rgb(255,204,0));
                    gpsRadio.setText("GPS - "+getResources().getString(R.string.search_satelites));
                    openMapButton.setVisibility(View.GONE); //ukrycie przycisku otwarcia mapy
                    // Uses the locationManager assigned later in onCreate, which is already set by
                    // the time a user can tap a radio button.
                    if (!locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER))
                    {
                        gpsRadio.setText("GPS");
                        gpsRadio.setTextColor(Color.BLACK);
                        methodGroup.clearCheck();
                        Toast.makeText(GPS.this,getResources().getString(R.string.gps_off_turn_on), Toast.LENGTH_LONG).show();
                    }
                }
            }
            });

        // Any change shows the save button, including the tabGroup.check done by a tag read.
        // onNewIntent hides the button again right after that call.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                saveButton.setVisibility(View.VISIBLE); //zmiana stanu przycisku TAB<->GEO, przycisk zapisu ustawiony jako widoczny
            }
        });

        locationManager=(LocationManager)getSystemService(Context.LOCATION_SERVICE); //usługa dostępu do lokalizacji GPS

        locationListener= new LocationListener() {  //nadsłuchiwacz GPS

            // Fixes arrive every time the provider reports one, but they are ignored unless
            // gpsMode is 1. Setting gpsMode to 0 on the first accepted fix stops later fixes from
            // overwriting the user's values.
            @Override
            public void onLocationChanged(Location location) { //odebrano dane o lokalizacji
                Log.d("Lokacja",location.toString()); //informacja z systemu
                if(gpsMode==1) //system przyjął że lokalizacja wyznaczona więc:
                {
                    gpsMode=0;
                    saveButton.setVisibility(View.VISIBLE); //zmiana stanu przycisku zapisu zmian na widoczny
                    //finalnie pobranie danych z lokalizacji i uaktualnienie pól tekstowych współrzędnych
                    lastLongitude = Double.toString(location.getLongitude());
                    lastLatitude = Double.toString(location.getLatitude());
                    longitudeField.setText(lastLongitude);
                    latitudeField.setText(lastLatitude);
                    gpsRadio.setText("GPS");
                    gpsRadio.setTextColor(Color.GREEN);
                    // The country code of the first geocoder result picks the zone. A code not
                    // listed below keeps the previous zoneCode, and an IOException leaves the zone
                    // field unchanged.
                    try {
                        Geocoder geocoder = new Geocoder(GPS.this, Locale.getDefault());
                        Log.d("GEOCODER001", "weszlo w TRY CATCH:");

                        List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        // No answer, or one without a country, leaves the zone as it is.
                        if (addresses == null || addresses.isEmpty() || addresses.get(0).getCountryCode() == null) {
                            return;
                        }
                        String address = addresses.get(0).getCountryCode();
                        Log.d("GEOCODER001", "" + location.getLatitude());
                        // Each matching line overwrites zoneCode: for example ES, FR or PL give 1,
                        // GB or PT give 0, FI or GR give 2, and BY or RU give 3.
                        if(address.equals("ES"))zoneCode="1";
                        if(address.equals("GB"))zoneCode="0";
                        if(address.equals("IE"))zoneCode="0";
                        if(address.equals("PT"))zoneCode="0";
                        if(address.equals("FR"))zoneCode="1";
                        if(address.equals("NL"))zoneCode="1";
                        if(address.equals("BE"))zoneCode="1";
                        if(address.equals("DE"))zoneCode="1";
                        if(address.equals("LU"))zoneCode="1";
                        if(address.equals("PL"))zoneCode="1";
                        if(address.equals("CZ"))zoneCode="1";
                        if(address.equals("SK"))zoneCode="1";
                        if(address.equals("AT"))zoneCode="1";
                        if(address.equals("HU"))zoneCode="1";
                        if(address.equals("HU"))zoneCode="1";
                        if(address.equals("CH"))zoneCode="1";
                        if(address.equals("IT"))zoneCode="1";
                        if(address.equals("SI"))zoneCode="1";
                        if(address.equals("HR"))zoneCode="1";
                        if(address.equals("RS"))zoneCode="1";
                        if(address.equals("BA"))zoneCode="1";
                        if(address.equals("ME"))zoneCode="1";
                        if(address.equals("AL"))zoneCode="1";
                        if(address.equals("MT"))zoneCode="1";
                        if(address.equals("VA"))zoneCode="1";
                        if(address.equals("NO"))zoneCode="1";
                        if(address.equals("SE"))zoneCode="1";
                        if(address.equals("DK"))zoneCode="1";
                        if(address.equals("FI"))zoneCode="2";
                        if(address.equals("EE"))zoneCode="2";
                        if(address.equals("EE"))zoneCode="2";
                        if(address.equals("LV"))zoneCode="2";
                        if(address.equals("LT"))zoneCode="2";
                        if(address.equals("UA"))zoneCode="2";
                        if(address.equals("MD"))zoneCode="2";
                        if(address.equals("RO"))zoneCode="2";
                        if(address.equals("BG"))zoneCode="2";
                        if(address.equals("MK"))zoneCode="2";
                        if(address.equals("MK"))zoneCode="2";
                        if(address.equals("GR"))zoneCode="2";
                        if(address.equals("TR"))zoneCode="2";
                        if(address.equals("BY"))zoneCode="3";
                        if(address.equals("RU"))zoneCode="3";


                        Log.d("GEOCODER001", "całkowity adres: " + address);

                        // Setting the text fires the zone watcher, which may clamp or normalise
                        // it.
                        zoneField.setText(zoneCode);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };

        // Asks only when both fine and coarse location are denied, and asks for fine location
        // alone. The answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }  else {

            // Minimum interval of 10 s and a minimum distance of 0 m between GPS updates.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,10000,0,locationListener);

        }

        //obsługa ręcznej edycji pola z wartością długości geograficznej
        longitudeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }
            // The save button appears only after the user has touched a field (inputEdited is 1).
            // A tag read sets inputEdited to 0 before it fills the fields.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if(inputEdited==1) saveButton.setVisibility(View.VISIBLE); //gdy nastąpi edycja to włączyć przycisk zapisu zmian

            }

            // Rewrites leading zeros and bare decimal points into plain numbers: "05" becomes "5",
            // ".5" becomes "0.5" and "-.5" becomes "-0.5". Each setText runs this watcher again
            // with the new text, which matches no rule, so the chain stops. Moving the cursor to
            // the end keeps typing after the replaced text.
            @Override
            public void afterTextChanged(Editable s) {
                longitudeField.setSelection(longitudeField.getText().length()); //ustawienie kursora na ostatniej pozycji pola tekstowego
                float longit;
                Log.d("zmiany", "afterTextChanged: ");
                String value0 = longitudeField.getText().toString(); //bieżąca wartość poola
                // These partial inputs would make parseFloat throw, so they count as 0 for the
                // range check.
                if (value0.equals("") || value0.equals("-")||value0.equals(".")|| value0.equals("-.")) longit=0;
                else longit = Float.parseFloat(value0);

                if (value0.equals("-.")) longitudeField.setText("0");
                if (value0.equals("00")) longitudeField.setText("0");
                if (value0.equals("01")) longitudeField.setText("1");
                if (value0.equals("02")) longitudeField.setText("2");
                if (value0.equals("03")) longitudeField.setText("3");
                if (value0.equals("04")) longitudeField.setText("4");
                if (value0.equals("05")) longitudeField.setText("5");
                if (value0.equals("06")) longitudeField.setText("6");
                if (value0.equals("07")) longitudeField.setText("7");
                if (value0.equals("08")) longitudeField.setText("8");
                if (value0.equals("09")) longitudeField.setText("9");
                if (value0.equals(".0")) longitudeField.setText("0");
                if (value0.equals(".1")) longitudeField.setText("0.1");
                if (value0.equals(".2")) longitudeField.setText("0.2");
                if (value0.equals(".3")) longitudeField.setText("0.3");
                if (value0.equals(".4")) longitudeField.setText("0.4");
                if (value0.equals(".5")) longitudeField.setText("0.5");
                if (value0.equals(".6")) longitudeField.setText("0.6");
                if (value0.equals(".7")) longitudeField.setText("0.7");
                if (value0.equals(".8")) longitudeField.setText("0.8");
                if (value0.equals(".9")) longitudeField.setText("0.9");
                if (value0.equals("-.0")) longitudeField.setText("0");
                if (value0.equals("-.1")) longitudeField.setText("-0.1");
                if (value0.equals("-.2")) longitudeField.setText("-0.2");
                if (value0.equals("-.3")) longitudeField.setText("-0.3");
                if (value0.equals("-.4")) longitudeField.setText("-0.4");
                if (value0.equals("-.5")) longitudeField.setText("-0.5");
                if (value0.equals("-.6")) longitudeField.setText("-0.6");
                if (value0.equals("-.7")) longitudeField.setText("-0.7");
                if (value0.equals("-.8")) longitudeField.setText("-0.8");
                if (value0.equals("-.9")) longitudeField.setText("-0.9");

                // 180.5 is replaced by "180" with a toast. The new text re-enters the watcher and
                // parses to exactly 180, so the clamp does not repeat.
                if (longit>180) {//nie może być liczby wiekszej niż 180
                    longitudeField.setText("180");
                    Toast.makeText(GPS.this,getResources().getString(R.string.value_less_than_180),Toast.LENGTH_LONG).show();
                }

                if (longit<-180){  //nie może być liczby mniejszej niż -180
                    longitudeField.setText("-180");
                    Toast.makeText(GPS.this,getResources().getString(R.string.value_greater_than_neg_180), Toast.LENGTH_LONG).show();
                }
            }

        });

        //obsługa ręcznej edycji pola z wartością szerokości geograficznej
        latitudeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if(inputEdited==1) saveButton.setVisibility(View.VISIBLE); //gdy nastąpi edycja to włączyć przycisk zapisu zmian
            }
            // Same normalisation as the longitude watcher, with the range limited to -90 to 90.
            @Override
            public void afterTextChanged(Editable s) {
                latitudeField.setSelection(latitudeField.getText().length()); //ustawienie kursora na ostatniej pozycji pola tekstowego
                float latit;
                Log.d("zmiany", "afterTextChanged: ");
                String value = latitudeField.getText().toString(); //bieżąca wartość poola
                if (value.equals("") || value.equals("-") || value.equals(".")|| value.equals("-.")) latit=0;
                else latit=Float.parseFloat(value);

                if (value.equals("-.")) latitudeField.setText("0");
                if (value.equals("00")) latitudeField.setText("0");
                if (value.equals("01")) latitudeField.setText("1");
                if (value.equals("02")) latitudeField.setText("2");
                if (value.equals("03")) latitudeField.setText("3");
                if (value.equals("04")) latitudeField.setText("4");
                if (value.equals("05")) latitudeField.setText("5");
                if (value.equals("06")) latitudeField.setText("6");
                if (value.equals("07")) latitudeField.setText("7");
                if (value.equals("08")) latitudeField.setText("8");
                if (value.equals("09")) latitudeField.setText("9");
                if (value.equals(".0")) latitudeField.setText("0");
                if (value.equals(".1")) latitudeField.setText("0.1");
                if (value.equals(".2")) latitudeField.setText("0.2");
                if (value.equals(".3")) latitudeField.setText("0.3");
                if (value.equals(".4")) latitudeField.setText("0.4");
                if (value.equals(".5")) latitudeField.setText("0.5");
                if (value.equals(".6")) latitudeField.setText("0.6");
                if (value.equals(".7")) latitudeField.setText("0.7");
                if (value.equals(".8")) latitudeField.setText("0.8");
                if (value.equals(".9")) latitudeField.setText("0.9");
                if (value.equals("-.0")) latitudeField.setText("0");
                if (value.equals("-.1")) latitudeField.setText("-0.1");
                if (value.equals("-.2")) latitudeField.setText("-0.2");
                if (value.equals("-.3")) latitudeField.setText("-0.3");
                if (value.equals("-.4")) latitudeField.setText("-0.4");
                if (value.equals("-.5")) latitudeField.setText("-0.5");
                if (value.equals("-.6")) latitudeField.setText("-0.6");
                if (value.equals("-.7")) latitudeField.setText("-0.7");
                if (value.equals("-.8")) latitudeField.setText("-0.8");
                if (value.equals("-.9")) latitudeField.setText("-0.9");

                // 91 becomes "90". The rewritten text re-enters this watcher and passes the check.
                if (latit>90) {//nie może być liczby wiekszej niż 90

                    latitudeField.setText("90");
                    Toast.makeText(GPS.this,getResources().getString(R.string.value_90), Toast.LENGTH_LONG).show();

                }
                if (latit<-90) {//nie może być liczby mniejszej niż -90

                    latitudeField.setText("-90");
                    Toast.makeText(GPS.this, getResources().getString(R.string.value_90), Toast.LENGTH_LONG).show();
                }
            }

        });
        //obsługa ręcznej edycji pola z wartością stefy czasowej
        zoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("zmiany", "beforeTextChanged: ");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("zmiany", "onTextChanged: ");
                if(inputEdited==1) saveButton.setVisibility(View.VISIBLE); //gdy nastąpi edycja to włączyć przycisk zapisu zmian
            }
            // Keeps the zone between -12 and 12. Only leading-zero rules apply here, and a lone
            // "-" counts as 0.
            @Override
            public void afterTextChanged(Editable s) {
                zoneField.setSelection(zoneField.getText().length()); //ustawienie kursora na ostatniej pozycji pola tekstowego
                float zoneTab;
                Log.d("zmiany", "afterTextChanged: ");
                String value2 = zoneField.getText().toString(); //bieżąca wartość poola
                if (value2.equals("") || value2.equals("-")) zoneTab=0;
                else zoneTab=Float.parseFloat(value2);
                if (value2.equals("00")) zoneField.setText("0");
                if (value2.equals("01")) zoneField.setText("1");
                if (value2.equals("02")) zoneField.setText("2");
                if (value2.equals("03")) zoneField.setText("3");
                if (value2.equals("04")) zoneField.setText("4");
                if (value2.equals("05")) zoneField.setText("5");
                if (value2.equals("06")) zoneField.setText("6");
                if (value2.equals("07")) zoneField.setText("7");
                if (value2.equals("08")) zoneField.setText("8");
                if (value2.equals("09")) zoneField.setText("9");
                // 13 becomes "12" with a toast, and the new text parses inside the range.
                if (zoneTab>12)
                {
                    zoneField.setText("12");
                    Toast.makeText(GPS.this,getResources().getString(R.string.value_12), Toast.LENGTH_LONG).show();
                }
                if (zoneTab<-12) {
                    zoneField.setText("-12");
                    Toast.makeText(GPS.this,getResources().getString(R.string.value_12), Toast.LENGTH_LONG).show();
                }
            }

        });

        //obsługa przycisku zapisania zmian
        saveButton.setOnClickListener(new View.OnClickListener()
                {
                    // Rewrites empty, sign-only and trailing-point text so that prepareWriteBlocks
                    // can parse every field, for example "5." becomes "5". Only single digits
                    // followed by a point are handled. The write window opens only when a tag has
                    // been read since start or restore.
                    @Override
                    public void onClick(View v)
                    {
                        Log.d("przycisek", "weszło w przycisk");
                        if(zoneField.getText().toString().equals("")||zoneField.getText().toString().equals("-")){
                            zoneField.setText("0");
                        }

                        if(latitudeField.getText().toString().equals("")||latitudeField.getText().toString().equals("-")||latitudeField.getText().toString().equals(".")){
                            latitudeField.setText("0");
                        }
                        if(latitudeField.getText().toString().equals("0.")){
                            latitudeField.setText("0");
                        }
                        if(latitudeField.getText().toString().equals("1.")){
                            latitudeField.setText("1");
                        }
                        if(latitudeField.getText().toString().equals("2.")){
                            latitudeField.setText("2");
                        }
                        if(latitudeField.getText().toString().equals("3.")){
                            latitudeField.setText("3");
                        }
                        if(latitudeField.getText().toString().equals("4.")){
                            latitudeField.setText("4");
                        }if(latitudeField.getText().toString().equals("5.")){
                            latitudeField.setText("5");
                        }
                        if(latitudeField.getText().toString().equals("6.")){
                            latitudeField.setText("6");
                        }
                        if(latitudeField.getText().toString().equals("7.")){
                            latitudeField.setText("7");
                        }
                        if(latitudeField.getText().toString().equals("8.")){
                            latitudeField.setText("8");
                        }
                        if(latitudeField.getText().toString().equals("9.")){
                            latitudeField.setText("9");
                        }

                        if(longitudeField.getText().toString().equals("")||longitudeField.getText().toString().equals("-")||(longitudeField.getText().toString().equals("."))){
                            longitudeField.setText("0");
                        }
                        if(longitudeField.getText().toString().equals("0.")){
                            longitudeField.setText("0");
                        }
                        if(longitudeField.getText().toString().equals("1.")){
                            longitudeField.setText("1");
                        }
                        if(longitudeField.getText().toString().equals("2.")){
                            longitudeField.setText("2");
                        }
                        if(longitudeField.getText().toString().equals("3.")){
                            longitudeField.setText("3");
                        }
                        if(longitudeField.getText().toString().equals("4.")){
                            longitudeField.setText("4");
                        }if(longitudeField.getText().toString().equals("5.")){
                            longitudeField.setText("5");
                        }
                        if(longitudeField.getText().toString().equals("6.")){
                            longitudeField.setText("6");
                        }
                        if(longitudeField.getText().toString().equals("7.")){
                            longitudeField.setText("7");
                        }
                        if(longitudeField.getText().toString().equals("8.")){
                            longitudeField.setText("8");
                        }
                        if(longitudeField.getText().toString().equals("9.")){
                            longitudeField.setText("9");
                        }

                        // Runs again after the rules above so that no field reaches the parser
                        // empty.
                        if(longitudeField.getText().toString().equals("")){
                            longitudeField.setText("0");
                        }
                        if(latitudeField.getText().toString().equals("")){
                            latitudeField.setText("0");
                        }
                        if(zoneField.getText().toString().equals("")) {
                            zoneField.setText("0");
                        }
                        // WriteTask opens a countdown window, and the user must tap the tag inside
                        // it for onNewIntent to perform the write.
                        if(readDone==1) new WriteTask().execute();  //zapis możliwy tylko po wcześniejszym odczycie tagu
                        if(readDone==0)  Toast.makeText(GPS.this,getResources().getString(R.string.read_before_write),Toast.LENGTH_SHORT).show();
                    }

                });
        // The longitude field marks editing on click, while the latitude and zone fields mark it
        // on focus change.
        longitudeField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputEdited=1;
                Log.d("intencja", "dotknieto()");
            }
        });
        latitudeField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputEdited=1;
                Log.d("intencja", "dotknieto()");
            }
        });
        zoneField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                inputEdited=1;
                Log.d("intencja", "dotknieto()");
            }
        });
        //obsluga nacisniecia przycisku doatwiania daty
        dateView.setOnClickListener(new View.OnClickListener() {
            // The picker starts at today's date, and the result reaches onDateSet because this
            // activity is the listener.
            @Override
            public void onClick(View v) {
                new DatePickerDialog(GPS.this,GPS.this,Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show();  //ustawienie dialogu do wyboru z kalendarza
            }
        });
        setDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(GPS.this,GPS.this,Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show();  //j.w.
            }
        });
        //obsluga nacisniecia przycisku doatwiania czasu
        timeView.setOnClickListener(new View.OnClickListener() {
            // 24-hour picker starting at the current time. The result reaches onTimeSet.
            @Override
            public void onClick(View v) {
                new android.app.TimePickerDialog(GPS.this,GPS.this,Calendar.getInstance().get(Calendar.HOUR_OF_DAY),Calendar.getInstance().get(Calendar.MINUTE),true).show();
            }
        });
        setTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new android.app.TimePickerDialog(GPS.this,GPS.this,Calendar.getInstance().get(Calendar.HOUR_OF_DAY),Calendar.getInstance().get(Calendar.MINUTE),true).show();  //j.w.
            }
        });
    }

    /**
     * Keeps two year digits: 2024 becomes 24 and 1999 becomes 99. The picker month is 0-based, so
     * 1 is added and the result padded, giving March as "03". The date is shown as day.month.year.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Log.d("DATACZAS", "właśnie ustawiono datę");
        dateSetFlag =1; //ustawiono datę
        this.year = year;
        if (this.year<2000)this.year=this.year-1900;
        if (this.year>=2000)this.year=this.year-2000;
        yearText= "" + this.year;
        if( yearText.length() == 1)
        {
            yearText="0"+yearText;
        }

        this.month =month+1;
        monthText= "" + this.month;
        if( monthText.length() == 1)
        {
            monthText="0"+monthText;
        }

        this.day =dayOfMonth;
        dateView.setText(getResources().getString(R.string.date_selected)+": " + this.day+"."+ monthText+"."+ ""+ yearText);
        dateView.setTextColor(Color.RED);
        saveButton.setVisibility(View.VISIBLE); //zmiana stanu przycisku zapisu zmian na widoczny
    }

    /**
     * Receives every tag tap routed by foreground dispatch. With busyFlag at 0 the tag is read
     * into the blocks and views. With busyFlag at 1, which only WriteTask sets, the page images
     * are built and written. The read path leaves busyFlag at 0, so the two blocks never run for
     * the same tap.
     */
    @Override
    public void onNewIntent(Intent intent)
    {

        Vibrator myVib=(Vibrator)getSystemService(VIBRATOR_SERVICE);
        // MifareUltralight.get returns null for a tag without that technology.
        MifareUltralight mfu1 = MifareUltralight.get(intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
        // A tag of another kind has no MIFARE Ultralight to read or write.
        if (mfu1 == null) {
            return;
        }
        if (busyFlag == 0) //etap odczytu
        {
            // Marked before reading. The header check below sets it back to 0 if the transfer was
            // incomplete.
            readDone=1;
            try
            {
                mfu1.connect();
                // Short pauses separate the commands sent to the tag.
                Thread.sleep(10);
                headerBlockA = mfu1.readPages(4); //czytaj z pamieci tag'a stronę 04h
                Thread.sleep(10);
                dateTimeBlock = mfu1.readPages(8); //czytaj z pamieci tag'a strone 08h
                Thread.sleep(10);
                // Pages 20-23 are read and the result is discarded.
                mfu1.readPages(20);
                Thread.sleep(10);
                geoBlock = mfu1.readPages(24); //czytaj z pamieci tag'a stronę 18h
                Thread.sleep(10);
                tabBlock = mfu1.readPages(28); //czytaj z pamieci tag'a stronę 1Ch
                Thread.sleep(10);
                // A second read of page 4 at the end. If any command before it threw, headerBlockB
                // still holds the zeros left by the previous read, so the check fails.
                headerBlockB = mfu1.readPages(4); //ponowny odczyt strony 04h
                Thread.sleep(10);
                mfu1.close();
            }
            catch (IOException e) {
                // After an error, any block that was not reached keeps its earlier content.
                e.printStackTrace();
                try {
                    mfu1.close();
                } catch (IOException closeFailed) {
                    closeFailed.printStackTrace();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Reset before the fields are filled so that the text watchers do not show the save
            // button.
            inputEdited=0;
            saveButton.setVisibility(View.GONE);

            for (int i=0; i<16; i++)
            {
                Log.d("surowe dane 0x06", geoBlock[i] + "");
            }

            // A zero first byte in either header copy means the read did not finish, and the
            // read-done mark is withdrawn.
            if(headerBlockA[0]==0 || headerBlockB[0]==0)//test poprawności odczytu
            {
                Toast.makeText(this,getResources().getString(R.string.data_transfer_interrupted), Toast.LENGTH_SHORT).show();
                busyFlag=0;
                readDone=0;
                readDone=0;
                Log.d("poprawnosc","błąd");
            }

            if (headerBlockA[0]!=0 && headerBlockB[0] !=0)//test poprawności odczytu
            {
                Toast.makeText(this,getResources().getString(R.string.data_read), Toast.LENGTH_SHORT).show(); //komunikat informujący o poprawnym przeniesieniu danych
                myVib.vibrate(100); //krótkie wibracje na znak powodzenia
                Log.d("poprawnosc","odczytano OK");

                // Clears old replies so a later partial write cannot count them.
                resetAckBuffers();

                latitudeDegreesText = " ";
                latitudeMinutesText = " ";
                latitudeSecondsText = " ";

                latDegrees = 0;
                latMinutes = 0;
                latSeconds = 0;
                latDecimal = 0;

                longitudeDegreesText = " ";
                longitudeMinutesText = " ";
                longitudeSecondsText = " ";

                lonDegrees=0;
                lonMinutes=0;
                lonSeconds=0;
                lonDecimal=0;

                // Bytes are signed, so a tag byte above 127 turns into negative text, for example
                // 0xC8 gives "-56". Bytes 1, 3 and 11 hold the latitude degrees, minutes and
                // seconds.
                latitudeDegreesText = geoBlock[1] + "";
                latitudeMinutesText = geoBlock[3] + "";
                latitudeSecondsText = geoBlock[11] + "";
                latDegrees = Float.parseFloat(latitudeDegreesText);
                latMinutes = Float.parseFloat(latitudeMinutesText);
                latSeconds = Float.parseFloat(latitudeSecondsText);

                Log.d("zaokraglanie", latitudeDegreesText);
                Log.d("zaokraglanie", latitudeMinutesText);
                Log.d("zaokraglanie", latitudeSecondsText);

                // 52 + 13/60 + 47/3600 = 52.2297, which reverses the split done in
                // prepareWriteBlocks.
                latDecimal=latDegrees+(latMinutes/60)+(latSeconds/3600);
                latitudeValue=String.valueOf(latDecimal);
                latitudeField.setText(latitudeValue);

                longitudeDegreesText = geoBlock[5] + "";
                longitudeMinutesText = geoBlock[7] + "";
                longitudeSecondsText = geoBlock[13] + "";
                lonDegrees = Float.parseFloat(longitudeDegreesText);
                lonMinutes = Float.parseFloat(longitudeMinutesText);
                lonSeconds = Float.parseFloat(longitudeSecondsText);

                // Longitude uses bytes 5, 7 and 13 the same way.
                lonDecimal=lonDegrees+(lonMinutes/60)+(lonSeconds/3600);
                longitudeValue=String.valueOf(lonDecimal);
                longitudeField.setText(longitudeValue);

                // Byte 9 holds the zone.
                zoneCode = geoBlock[9] + "";
                zoneNumber = Integer.parseInt(zoneCode);
                zoneText=String.valueOf(zoneNumber);
                zoneField.setText(zoneText);

                //wprowadzanie metody wpisywania współrzędnych: test bieżacego ustawienia i selekcja przycisku
                methodCode = tabBlock[5] + "";
                Log.d("TABGEO", methodCode);
                // Only the values 32 and 0 select a button. Any other value leaves the current
                // selection.
                if(methodCode.equals("32"))
                {
                    tabGroup.check(R.id.rb_sposob_tab);
                }
                if(methodCode.equals("0"))
                {
                    tabGroup.check(R.id.rb_sposob_poz);
                }
                Log.d("GEOTAB", ""+tabBlock[5]);
                // Hidden again because tabGroup.check above fires the tab listener, which shows
                // the button.
                saveButton.setVisibility(View.GONE);
                //aktualizacja wyświetlanej daty
                Calendar c = Calendar.getInstance(); //pobranie daty z tagu
                // Day, month and year come from bytes 9, 8 and 7, with the month stored 1-based. A
                // year byte of 24 becomes year 24, which "yy" prints as "24".
                SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd");
                c.set(Calendar.DAY_OF_MONTH, dateTimeBlock[9]);
                c.set(Calendar.MONTH, dateTimeBlock[8]-1);  //bo liczone od 0 do 11
                c.set(Calendar.YEAR, dateTimeBlock[7]);

                // The date is shown only when byte 3 equals 1. If byte 4 equals 45, the next check
                // replaces it with "--".
                if (dateTimeBlock[3]==1) currentDateView.setText(getResources().getString(R.string.date)+": "+df.format(c.getTime()));

                if (dateTimeBlock[4]==45)
                {
                    currentDateView.setText(getResources().getString(R.string.date)+": --");
                }
                //aktualizacja wyswietlanego czasu
                Calendar ct = Calendar.getInstance(); //pobranie aktualnego czasu z tagu
                SimpleDateFormat dft = new SimpleDateFormat("HH:mm:ss");
                // Bytes 4, 5 and 6 give hours, minutes and seconds, under the same byte 3 and byte
                // 4 rules as the date.
                ct.set(Calendar.HOUR_OF_DAY, dateTimeBlock[4]);
                ct.set(Calendar.MINUTE, dateTimeBlock[5]);
                ct.set(Calendar.SECOND, dateTimeBlock[6]);
                Log.d("CZARDZER", dateTimeBlock[3] + "");
                Log.d("CZARDZER HH", dateTimeBlock[4] + "");
                Log.d("CZARDZER MM", dateTimeBlock[5] + "");
                Log.d("CZARDZER SS", dateTimeBlock[6] + "");
                if (dateTimeBlock[3]==1)   currentTimeView.setText(getResources().getString(R.string.time)+": "+ dft.format(ct.getTime()));
                if (dateTimeBlock[4]==45)  currentTimeView.setText(getResources().getString(R.string.time)+": --");
            }

            // Zeroing both headers makes the next read fail its check unless both copies of page 4
            // are actually read again.
            for (int i=0; i<16; i++)
            {
                headerBlockA[i]=0;
            }
            for (int i=0; i<16; i++)
            {
                headerBlockB[i]=0;
            }
        }
        // Reached only during the WriteTask countdown.
        if (busyFlag == 1) //etap wykonywania zapisu
        {
            // Fills all page images from the read blocks, the fields and the picker values. It
            // needs an earlier read, which the save button enforces.
            prepareWriteBlocks();
            try {
                mfu1.connect();
                Thread.sleep(10);
                // 0xA2 is the MIFARE Ultralight WRITE command, taking a page address and four data
                // bytes, and transceive returns the tag's raw reply. The addresses 0x08-0x0B,
                // 0x18-0x1B and 0x1D are pages 8-11, 24-27 and 29.
                ackPage8 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x08,writeBlock8[0],writeBlock8[1],writeBlock8[2],writeBlock8[3]});
                Thread.sleep(10);
                ackPage9 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x09,writeBlock9[0],writeBlock9[1],writeBlock9[2],writeBlock9[3]});
                Thread.sleep(10);
                ackPage10 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x0A,writeBlock10[0],writeBlock10[1],writeBlock10[2],writeBlock10[3]});
                Thread.sleep(10);
                ackPage11 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x0B,writeBlock11[0],writeBlock11[1],writeBlock11[2],writeBlock11[3]});
                Thread.sleep(10);
                ackPage24 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x18,writeBlock24[0],writeBlock24[1],writeBlock24[2],writeBlock24[3]});
                Thread.sleep(10);
                ackPage25 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x19,writeBlock25[0],writeBlock25[1],writeBlock25[2],writeBlock25[3]});
                Thread.sleep(10);
                ackPage26 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x1A,writeBlock26[0],writeBlock26[1],writeBlock26[2],writeBlock26[3]});
                Thread.sleep(10);
                ackPage27 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x1B,writeBlock27[0],writeBlock27[1],writeBlock27[2],writeBlock27[3]});
                Thread.sleep(10);
                ackPage29 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x1D,writeBlock29[0],writeBlock29[1],writeBlock29[2],writeBlock29[3]});
                Thread.sleep(10);
                // Page 7 is written after all data pages.
                ackPage7 = mfu1.transceive(new byte[]{(byte)0xA2,(byte)0x07,writeBlock7[0],writeBlock7[1],writeBlock7[2],writeBlock7[3]});
                Thread.sleep(10);
                mfu1.close();
            }
            catch (IOException | InterruptedException e) {
                // Pages not reached keep the reply arrays from before, which resetAckBuffers
                // zeroed after the last read.
                e.printStackTrace();
                try {
                    mfu1.close();
                } catch (IOException closeFailed) {
                    closeFailed.printStackTrace();
                }
            }
            Log.d("ACK_FLAGA", writeBlock7[0] + "");
            Log.d("ACK_FLAGA", writeBlock7[1] + "");
            Log.d("ACK_FLAGA", writeBlock7[2] + "");
            Log.d("ACK_FLAGA", writeBlock7[3] + "");
            Log.d("ACK_FLAGA", ackPage7[0] + "");
            Log.d("ACK_0x02_1", ackPage8[0] + "");
            Log.d("ACK_0x02_2", ackPage9[0] + "");
            Log.d("ACK_0x02_3", ackPage10[0] + "");
            Log.d("ACK_0x02_4", ackPage11[0] + "");
            Log.d("ACK_0x06_1", ackPage24[0] + "");
            Log.d("ACK_0x06_2", ackPage25[0] + "");
            Log.d("ACK_0x06_3", ackPage26[0] + "");
            Log.d("ACK_0x06_4", ackPage27[0] + "");
            Log.d("ACK_0x07_2", ackPage29[0] + "");
            // Counted from scratch for this write. With nine replies of 0x0A, for example,
            // ackCount is 9 and the failure branch runs.
            ackCount=0;
            if(ackPage7[0]==0x0A) {ackCount++;}
            if(ackPage8[0]==0x0A) {ackCount++;}
            if(ackPage9[0]==0x0A) {ackCount++;}
            if(ackPage10[0]==0x0A) {ackCount++;}
            if(ackPage11[0]==0x0A) {ackCount++;}
            if(ackPage24[0]==0x0A) {ackCount++;}
            if(ackPage25[0]==0x0A) {ackCount++;}
            if(ackPage26[0]==0x0A) {ackCount++;}
            if(ackPage27[0]==0x0A) {ackCount++;}
            if(ackPage29[0]==0x0A){ackCount++;}

            if (ackCount==10) {
                // Cuts the remaining window to 30 steps of 40 ms, so onPostExecute reports success
                // after about 1.2 s.
                countdown=30;
                saveButton.setVisibility(View.GONE);
                inputEdited=0;
                gpsMode=0;
                dateSetFlag=0;
                timeSetFlag=0;
            }
            else
            {
                // The date and time flags stay set, so the next write sends them again.
                Toast.makeText(this,getResources().getString(R.string.data_transfer_interrupted), Toast.LENGTH_SHORT).show();
                saveButton.setVisibility(View.VISIBLE);
            }
            // After every write attempt the method choice and the editable fields return to their
            // idle state.
            if(manualRadio.isChecked())methodGroup.clearCheck();

            longitudeField.setEnabled(false); //dezaktywacja pól do ręcznego wprowadzenia i edycji
            latitudeField.setEnabled(false);
            zoneField.setEnabled(false);
            gpsRadio.setChecked(false);
            gpsRadio.setTextColor(Color.BLACK);
            gpsRadio.setText("GPS");
        }
        for (int i=0; i<16; i++)
        {
            Log.d("tablica0x06", "" + geoBlock[i]);
        }
        for (int i=0; i<16; i++)
        {
            Log.d("tablica0x07", ""+ tabBlock[i]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location updates started in onCreate or onRequestPermissionsResult end with the screen.
        locationManager.removeUpdates(locationListener);
    }

    /**
     * Foreground dispatch is enabled in onResume and must be turned off here before the activity
     * leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("Aktywność", "onPause()");
        nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * Starts updates only when the first result is a grant and fine location is held. The interval
     * here is 1 s, while onCreate uses 10 s.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED)
        {
            if(ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED)
            {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,1000,0,locationListener);
            }
        }
    }


    /**
     * Keys must match onSaveInstanceState. Every value there but the read blocks is stored as a
     * string and parsed back to int here. Visibility 8 is View.GONE and 0 is View.VISIBLE.
     */
    @Override
    public void onRestoreInstanceState(Bundle resumeInstanceState)
    {
        super.onRestoreInstanceState(resumeInstanceState);
        Log.d("Aktywność","onRestoreInstanceState");
        timeView.setText(resumeInstanceState.getString("czassave"));
        dateView.setText(resumeInstanceState.getString("datasave"));
        currentTimeView.setText(resumeInstanceState.getString("czas_biez_save"));
        currentDateView.setText(resumeInstanceState.getString("data_biez_save"));
        // A text that is not ten characters long turns red. The saved colours applied below then
        // replace this colour.
        if (!(timeView.getText().toString().length()==10))
        {
            timeView.setTextColor(Color.RED);
        }
        if (!(dateView.getText().toString().length()==10))
        {
            dateView.setTextColor(Color.RED);
        }

        // Only GONE and VISIBLE are handled. Any other stored visibility leaves the button as it
        // is.
        int buttonVisibility=Integer.parseInt(resumeInstanceState.getString("czerwony_guzik_stan"));
        if (buttonVisibility==View.GONE){
            saveButton.setVisibility(View.GONE);
        }
        if (buttonVisibility==View.VISIBLE){
            saveButton.setVisibility(View.VISIBLE);
        }
        // Restoring the read mark keeps saving allowed after recreation without a new read.
        readDone = Integer.parseInt(resumeInstanceState.getString("blokada_przypadkowego_napisania_ET"));
        timeView.setTextColor(Integer.parseInt(resumeInstanceState.getString("tv_time_color")));
        dateView.setTextColor(Integer.parseInt(resumeInstanceState.getString("tv_date_color")));
        // The blocks are needed because prepareWriteBlocks copies pages 8-11 and 29 from them.
        dateTimeBlock = resumeInstanceState.getByteArray("tablica0x02");
        geoBlock = resumeInstanceState.getByteArray("tablica0x06");
        tabBlock = resumeInstanceState.getByteArray("tablica0x07");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Aktywność", "onResume()");
        // With null filters and tech lists, any discovered tag is routed to this activity while it
        // is in the foreground.
        nfcAdapter.enableForegroundDispatch(this,pendingIntent,null,null);
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState)
    {
        super.onSaveInstanceState(saveInstanceState);
        Log.d("Aktywność","onSaveInstanceState");
        saveInstanceState.putString("czassave", timeView.getText().toString());
        saveInstanceState.putString("datasave", dateView.getText().toString());
        saveInstanceState.putString("blokada_przypadkowego_napisania_ET", readDone+"");
        saveInstanceState.putString("czerwony_guzik_stan",saveButton.getVisibility()+"");
        saveInstanceState.putString("czas_biez_save", currentTimeView.getText().toString());
        saveInstanceState.putString("data_biez_save", currentDateView.getText().toString());
        saveInstanceState.putString("tv_time_color",timeView.getCurrentTextColor()+"");
        saveInstanceState.putString("tv_date_color",dateView.getCurrentTextColor()+"");
        // A write after recreation builds its pages from these read blocks.
        saveInstanceState.putByteArray("tablica0x02", dateTimeBlock);
        saveInstanceState.putByteArray("tablica0x06", geoBlock);
        saveInstanceState.putByteArray("tablica0x07", tabBlock);

    }

    /**
     * Seconds are shown as 00, and prepareWriteBlocks writes 0 for them. The minute is padded but
     * the hour is not, so 9 and 5 show as "9:05:00".
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) { //funkcja wywoływana po ustawnieniu czasuw dialogu
        Log.d("DATACZAS", "właśnie ustawiono czas");
        timeSetFlag=1; //ustawiono czas
        this.hour =hourOfDay;
        this.minute =minute;
        minuteText = "" + this.minute;
        if( minuteText.length() == 1)
        {
            minuteText="0"+minuteText;
        }
        timeView.setText(getResources().getString(R.string.time_selected)+": " + this.hour +":"+ minuteText +":00");
        timeView.setTextColor(Color.RED);
        saveButton.setVisibility(View.VISIBLE); //zmiana stanu przycisku zapisu zmian na widoczny
    }

    /**
     * Must run after setContentView and before any listener is attached, since every later call
     * uses these fields.
     */
    public void bindViews()
    {
        longitudeField=findViewById(R.id.et_gps_dl);
        latitudeField=findViewById(R.id.et_gps_szer);
        zoneField=findViewById(R.id.et_gps_stre);
        saveButton=findViewById(R.id.bt_GPS_zapisz_zmiany);
        methodGroup=findViewById(R.id.rg_wybor_sposobu);
        gpsRadio=findViewById(R.id.rb_gps);
        manualRadio= findViewById(R.id.rb_recznie);
        tabGroup= findViewById(R.id.rg_tab_geo);
        openMapButton=findViewById(R.id.iv_open_map);
        setTimeButton=findViewById(R.id.iv_ustaw_czas);
        setDateButton=findViewById(R.id.iv_ustaw_date);
        timeView=findViewById(R.id.tv_ustaw_czas);
        dateView=findViewById(R.id.tv_ustaw_date);
        progressBar=findViewById(R.id.progressBarr);
        currentDateView=findViewById(R.id.tv_biezaca_data);
        currentTimeView=findViewById(R.id.tv_biezaca_godzina);
    }

    /**
     * Builds the ten page images. The coordinates are split into whole degrees, minutes and
     * seconds: latitude 52.2297 gives 52, 13 and 47. The zone is stored as one byte, page 29 gets
     * its format byte from tabBlock and the selected radio button, and pages 8-11 are copied from
     * dateTimeBlock with any picked date and time applied.
     */
    public void prepareWriteBlocks()
    {
        //użyta strona 18h !!!
        writeBlock24[0]=geoBlock[0];
        writeBlock24[1]=geoBlock[1];
        writeBlock24[2]=geoBlock[2];
        writeBlock24[3]=geoBlock[3];
        writeBlock25[0]=geoBlock[4];
        writeBlock25[1]=geoBlock[5];
        writeBlock25[2]=geoBlock[6];
        writeBlock25[3]=geoBlock[7];
        writeBlock26[0]=geoBlock[8];
        writeBlock26[1]=geoBlock[9];
        writeBlock26[2]=geoBlock[10];
        writeBlock26[3]=geoBlock[11];
        writeBlock27[0]=geoBlock[12];
        writeBlock27[1]=geoBlock[13];
        writeBlock27[2]=geoBlock[14];
        writeBlock27[3]=geoBlock[15];
        // Zeroing first keeps no value from a previous write.
        latInput=0;
        latDegreesInt=0;
        latFraction=0;
        latTotalSeconds=0;
        latTotalSecondsInt=0;
        latTotalMinutes=0;
        latMinutesInt=0;
        latSecondsRounded=0;
        latSecondsInt=0;
        // The text must parse as a float. The save button's normalisation covers the empty and
        // partial cases.
        latInput=Float.parseFloat(latitudeField.getText().toString());
        Log.d("analiza glowna", "" + latInput);
        // The cast truncates toward zero: 52.2297 gives 52, and -12.5 gives -12 with a fraction of
        // -0.5.
        latDegreesInt= (int)latInput;
        latFraction=(double)latInput-latDegreesInt;
        // Rounding to four places removes float noise, turning 0.22970009 into 0.2297.
        latFraction=Math.round(latFraction*10000);
        latFraction=latFraction/10000;
        Log.d("analiza_ostatnia", "" + latFraction);
        // 0.2297 × 3600 = 826.92 seconds past the whole degree.
        latTotalSeconds=latFraction*3600;
        Log.d("analiza_ostatnia", "" + latTotalSeconds);
        latTotalSecondsInt=(int)latTotalSeconds;
        Log.d("analiza_ostatnia", "" + latTotalSecondsInt);
        // 826.92 / 60 gives about 13.782 minutes.
        latTotalMinutes=(float)latTotalSeconds/60;
        Log.d("analiza_ostatnia", "" + latTotalMinutes);
        // The cast binds before the division: (int)826.92 is 826, and 826/60 is 13.
        latMinutesInt=(int)latTotalSeconds/60;
        Log.d("analiza_ostatnia", "" + latMinutesInt);
        // (13.782 − 13) × 60 = 46.92, which rounds to 47 seconds.
        latSecondsRounded=(float)(Math.round((latTotalMinutes-latMinutesInt)*60));
        Log.d("analiza_ostatnia", "" + latSecondsRounded);
        latSecondsInt=(int)Math.round(latSecondsRounded);
        Log.d("analiza_ostatnia", latSecondsInt + "");
        Log.d("pomiar_calkowita_szer", latDegreesInt + "");
        Log.d("pomiar_szerokosc_minuty", latMinutesInt + "");
        Log.d("pomiar_szerokosc_sekun", latSecondsInt + "");
        lonInput=0;
        lonDegreesInt=0;
        lonFraction=0;
        lonTotalSeconds=0;
        lonTotalMinutes=0;
        lonMinutesInt=0;
        lonSecondsRounded=0;
        lonSecondsInt=0;
        // Same split as for latitude, without the four-place rounding. For 21.0122 the fraction is
        // about 0.0122, giving about 43.92 s, 0 whole minutes and 44 seconds.
        lonInput=Float.parseFloat(longitudeField.getText().toString());
        lonDegreesInt= (int)lonInput;
        lonFraction=(double)lonInput-lonDegreesInt;
        lonTotalSeconds=lonFraction*3600;
        lonTotalMinutes=(float)lonTotalSeconds/60;
        lonMinutesInt=(int)lonTotalSeconds/60;
        lonSecondsRounded=(float)(Math.round((lonTotalMinutes-lonMinutesInt)*60));
        lonSecondsInt=(int)Math.round(lonSecondsRounded);
        // Must be an integer string, or parseInt throws.
        zoneNumber = Integer.parseInt(zoneField.getText().toString());
        Log.d("naprawa", latDegreesInt + "");
        Log.d("naprawa", latMinutesInt + "");
        Log.d("naprawa", latSecondsInt + "");
        // Latitude degrees and minutes go to bytes 1 and 3 of page 24, longitude to bytes 1 and 3
        // of page 25, zone and latitude seconds to page 26, and longitude seconds to byte 1 of
        // page 27. These are the geoBlock offsets 1, 3, 5, 7, 9, 11 and 13 that a read uses. The
        // byte cast wraps values above 127, so 150 is stored as -106.
        writeBlock24[0]=0;
        writeBlock24[1]=(byte)latDegreesInt;
        writeBlock24[2]=0;
        writeBlock24[3]=(byte)latMinutesInt;
        writeBlock25[0]=0;
        writeBlock25[1]=(byte)lonDegreesInt;
        writeBlock25[2]=0;
        writeBlock25[3]=(byte)lonMinutesInt;
        writeBlock26[0]=0;
        writeBlock26[1]=(byte)zoneNumber;
        writeBlock26[2]=0;
        writeBlock26[3]=(byte)latSecondsInt;
        writeBlock27[0]=0;
        writeBlock27[1]=(byte)lonSecondsInt;
        writeBlock27[2]=0;
        writeBlock27[3]=0;
        // Bytes 4-7 of tabBlock are page 29, because tabBlock starts at page 28.
        writeBlock29[0]=tabBlock[4];
        writeBlock29[1]=tabBlock[5];
        writeBlock29[2]=tabBlock[6];
        writeBlock29[3]=tabBlock[7];

        int currentFormat;
        // Position of the checked button within tabGroup. With nothing checked the result is -1,
        // no branch runs, and the byte read from the tag is kept.
        currentFormat = tabGroup.indexOfChild(findViewById(tabGroup.getCheckedRadioButtonId()));
        Log.d("formowanieDanych", "" + currentFormat);
        // Clearing the byte gives 0, which a later read maps to rb_sposob_poz.
        if (currentFormat==0) {
            Log.d("formowanieDanych", "weszlow GEO");
            writeBlock29[1] &= 0;
        }

        // Setting the 32 bit gives 32 when the byte was 0, which a later read maps to
        // rb_sposob_tab. The read selects that button only for exactly 32.
        if (currentFormat==1) {
            Log.d("formowanieDanych", "weszlow TAB");
            writeBlock29[1] |= 32;
        }
        // Pages 8-11 start as they were read, so bytes the user did not change are written back
        // unchanged.
        writeBlock8[0]=dateTimeBlock[0];
        writeBlock8[1]=dateTimeBlock[1];
        writeBlock8[2]=dateTimeBlock[2];
        writeBlock8[3]=dateTimeBlock[3];
        writeBlock9[0]=dateTimeBlock[4];
        writeBlock9[1]=dateTimeBlock[5];
        writeBlock9[2]=dateTimeBlock[6];
        writeBlock9[3]=dateTimeBlock[7];
        writeBlock10[0]=dateTimeBlock[8];
        writeBlock10[1]=dateTimeBlock[9];
        writeBlock10[2]=dateTimeBlock[10];
        writeBlock10[3]=dateTimeBlock[11];
        writeBlock11[0]=dateTimeBlock[12];
        writeBlock11[1]=dateTimeBlock[13];
        writeBlock11[2]=dateTimeBlock[14];
        writeBlock11[3]=dateTimeBlock[15];

        // Sets the high bit of byte 4 and puts the day, month and year into bytes 7, 8 and 9 of
        // the page 8-11 image.
        if (dateSetFlag ==1)
        {
            writeBlock9[0]= (byte)(writeBlock9[0] |128);
            writeBlock9[3]=(byte)day;
            writeBlock10[0]=(byte)month;
            writeBlock10[1]=(byte)year;
        }
        // Byte 4 becomes the hour with its high bit set, so 14 becomes 142, stored as -114. The
        // minute goes to byte 5 and byte 6 becomes 0. This replaces byte 4 as set by the date
        // branch, but the high bit is set again.
        if (timeSetFlag ==1)
        {
            writeBlock9[0]= (byte)hour;
            writeBlock9[0]= (byte)(writeBlock9[0] |128);
            writeBlock9[1]= (byte)minute;
            writeBlock9[2]= 0;
        }
    }
}
