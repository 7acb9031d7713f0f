package rabbit.nfcmidiblue;

import android.support.v4.app.FragmentActivity;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareUltralight;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import common.internal.CommonUtils;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import map.GoogleMap;
import map.OnMapReadyCallback;
import map.model.Marker;
import map.model.MarkerOptions;

/**
 * Shows a map with a marker at the coordinates passed in. A tag read moves the marker to the
 * position stored on the tag, and the geocoding block returns the chosen point to the caller as
 * degrees, minutes, seconds and a whole-hour offset.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {
    public GoogleMap                         map;
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;
    public double longitude;
    public double latitude;
    public int timeZone = 0;
    public String longitudeText = "0";
    public String latitudeText = "0";
    public String tappedLatitudeText;
    public String tappedLongitudeText;
    public byte[] tag = new byte[16];      //zainicjowane zerami
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MapsActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        Log.d("intencje", "onCreate");
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Both extras must be present as decimal strings. A missing one makes parseDouble throw,
        // and the activity fails to start.
        longitudeText = getIntent().getStringExtra("dlugosc");
        latitudeText = getIntent().getStringExtra("szerokosc");
        longitude = Double.parseDouble(longitudeText);
        latitude = Double.parseDouble(latitudeText);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // map stays null until the callback onMapReady(googleMap) below runs; a tag read before
        // that moves nothing.
        mapFragment.getMapAsync(this);
    }
    @Override
    public void onNewIntent(Intent intent) {
        Tag tagXD = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        MifareUltralight mifareUlTag = MifareUltralight.get(tagXD);
        // A tag of another kind has no MIFARE Ultralight to read, and the map may not be ready yet.
        if (mifareUlTag == null || map == null) {
            return;
        }
        try {
            mifareUlTag.connect();
            // Reads 16 bytes starting at page 0x18. On IOException the tag is closed and the marker
            // stays where it is.
            tag = mifareUlTag.readPages(0x18);
            mifareUlTag.close();
        }catch(IOException e){
            e.printStackTrace();
            try {
                mifareUlTag.close();
            } catch (IOException closeFailed) {
                closeFailed.printStackTrace();
            }
            return;
        }
        for(int i = 0; i<16; i++){
            Log.d("wspolrzedne odczytane", "" +tag[i]);
        }
        // Degrees, minutes and seconds are at bytes 1, 3 and 11 for latitude and at bytes 5, 7 and
        // 13 for longitude. Java bytes are signed, so each part ranges from -128 to 127.
        String tempLatDeg = tag[0x01] + "";
        String tempLatMin = tag[0x03] + "";
        String tempLatSec = tag[0x0b] + "";
        float latDeg = Float.parseFloat(tempLatDeg);
        float latMin = Float.parseFloat(tempLatMin);
        float latSec = Float.parseFloat(tempLatSec);
        // Example: 52, 13 and 30 give 52 + 13/60 + 30/3600 = 52.225 degrees.
        float Lat = latDeg + latMin/60 +latSec/3600;
        String tempLonDeg = tag[0x05] + "";
        String tempLonMin = tag[0x07] + "";
        String tempLonSec = tag[0x0d] + "";
        float lonDeg = Float.parseFloat(tempLonDeg);
        float lonMin = Float.parseFloat(tempLonMin);
        float lonSec = Float.parseFloat(tempLonSec);
        float Lon = lonDeg + lonMin/60 +lonSec/3600;
        LatLng ll = new LatLng(Lat, Lon);
        map.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setPosition(ll);
        markerOptions.title = getResources().getString(R.string.position_midiblue);
        markerOptions.icon = CommonUtils.bitmapFromResource(R.drawable.miniaturka4);              //icon
        map.addMarker(markerOptions);
        map.setMapType(1);
        map.moveCamera(CommonUtils.newLatLng(ll));
        map.animateCamera(CommonUtils.newLatLngZoom(ll, 14.0f));
    }
    @Override
    public void onPause() {
        super.onPause();
        nfcAdapter.disableForegroundDispatch(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // LatLngBounds takes the southwest corner first. Its latitude must not exceed the
        // northeast one, or the constructor throws.
        LatLng cornerA = new LatLng(49., 14.);
        LatLng cornerB = new LatLng(60., 40.);
        LatLngBounds borders = new LatLngBounds(cornerA, cornerB);
        map.setLatLngBoundsForCameraTarget(borders);
        map.setMinZoomPreference(5.0f);
        LatLng ll = new LatLng(latitude, longitude);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.setPosition(ll);
        markerOptions.title = getResources().getString(R.string.position_midiblue);
        markerOptions.icon = CommonUtils.bitmapFromResource(R.drawable.miniaturka4);              //icon
        map.addMarker(markerOptions);
        map.setMapType(1);
        map.moveCamera(CommonUtils.newLatLng(ll));
        map.animateCamera(CommonUtils.newLatLngZoom(ll, 14.0f));
        map.setOnMarkerClickListener(new MarkerClickHandler());
        map.setOnMapClickListener(new MapClickHandler(this));
    }
    public class MarkerClickHandler implements GoogleMap.OnMarkerClickListener {   //do konwersji timezone
            public boolean onMarkerClick(Marker m) {
                double lat = m.getPosition().latitude;
                double lng = m.getPosition().longitude;
                try {
                    Geocoder geocoder = new Geocoder(MapsActivity.this, Locale.getDefault());
                    // getFromLocation throws IOException when the network or service is
                    // unavailable. That case, an empty list and a missing country code all return
                    // without setting a result, so the activity stays open.
                    List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                    if (addresses == null || addresses.size() <= 0) {
                        return true;
                    }
                    final String cc = addresses.get(0).getCountryCode();
                    if (cc == null) {
                        Toast.makeText(MapsActivity.this, getResources().getString(R.string.offshore_area), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // Offsets are fixed whole hours, and any country not listed gets 0. Each code
                    // always maps to the same value, so the order of the checks does not change
                    // the result.
                    timeZone = 0;
                    if (cc.equals("ES")) {  //Spain" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("GB")) {  //United Kingdom" GMT +0 during winter scheme
                        timeZone = 0;
                    }
                    if (cc.equals("IE")) {  //Ireland" GMT +0 during winter scheme
                        timeZone = 0;
                    }
                    if (cc.equals("PT")) {  //Portugal" GMT +0 during winter scheme
                        timeZone = 0;
                    }
                    if (cc.equals("FR")) {  //France" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("NL")) {  //Netherlands, Kingdom of the" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("BE")) {  //Belgium" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("DE")) {  //Germany" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("LU")) {  //Luxembourg" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("PL")) {  //Poland" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("CZ")) {  //Czech Republic" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("SK")) {  //Slovakia" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("AT")) {  //Austria" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("HU")) {  //Hungary" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("HU")) {  //Hungary" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("CH")) {  //Switzerland" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("IT")) {  //Italy" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("SI")) {  //Slovenia" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("HR")) {  //Croatia" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("RS")) {  //Serbia" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("BA")) {  //Bosnia and Herzegovina" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("ME")) {  //Montenegro" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("AL")) {  //Albania" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("MT")) {  //Malta" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("VA")) {  //Vatican City" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("NO")) {  //Norway" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("SE")) {  //Sweden" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("DK")) {  //Denmark" GMT +1 during winter scheme
                        timeZone = 1;
                    }
                    if (cc.equals("FI")) {  //Finland" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("EE")) {  //Estonia" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("EE")) {  //Estonia" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("LV")) {  //Latvia" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("LT")) {  //Lithuania" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("UA")) {  //Ukraine" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("MD")) {  //Moldova" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("RO")) {  //Romania" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("BG")) {  //Bulgaria" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("MK")) {  //North Macedonia" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("MK")) {  //North Macedonia" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("GR")) {  //Greece" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("TR")) {  //Turkey" GMT +2 during winter scheme
                        timeZone = 2;
                    }
                    if (cc.equals("BY")) {  //Belarus" GMT +3 during winter scheme
                        timeZone = 3;
                    }
                    if (cc.equals("RU")) {  //Russia (the Russian Federation)" GMT +3 during winter scheme
                        timeZone = 3;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return true;
                }
                // stopnie, minuty i sekundy szerokości
                double latSt = lat;
                // Degrees are truncated toward zero, and latSt then holds the fractional degree in
                // seconds. Example: 52.2297 gives 52 and 826.92 s. Then 826 / 60 = 13 minutes,
                // 13.782 − 13 = 0.782 min, and 0.782 × 60 = 46.92, which rounds to 47 s.
                int lat1 = (int) latSt;
                latSt -= lat1;
                latSt *= 3600;
                int lat2 = (int)latSt;
                float latMinutes = (float) latSt / 60;       //wersja z min i sec
                lat2 /= 60;
                latMinutes -= lat2;
                latMinutes *= 60;
                // The seconds range from 0 to 60 after rounding; a remainder of 59.6 s gives 60.
                // For a negative coordinate, degrees, minutes and seconds all come out zero or
                // negative.
                int lat3 = Math.round(latMinutes);
                // stopnie, minuty i sekundy długości
                double lngSt = lng;
                int lng1 = (int) lngSt;
                lngSt -= lng1;
                lngSt *= 3600;
                int lng2 = (int)lngSt;
                float lngMinutes = (float) lngSt / 60;       //wersja z min i sec
                lng2 /= 60;
                lngMinutes -= lng2;
                lngMinutes *= 60;
                int lng3 = Math.round(lngMinutes);
                Intent intent = new Intent();
                // These keys and their string values are what the calling activity reads from the
                // result intent.
                intent.putExtra("SzerSt", Integer.toString(lat1));
                intent.putExtra("SzerMin", Integer.toString(lat2));
                intent.putExtra("DluSt", Integer.toString(lng1));
                intent.putExtra("DluMin", Integer.toString(lng2));
                intent.putExtra("DluSek", Integer.toString(lng3));
                intent.putExtra("SzerSek", Integer.toString(lat3));
                intent.putExtra("Strefa", Integer.toString(timeZone));
                // RESULT_OK and this intent reach the caller only if this activity was started for
                // a result.
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
    }
    public static class MapClickHandler implements GoogleMap.OnMapClickListener {   //do postawienia markera
            public final MapsActivity activity;
            public MapClickHandler(MapsActivity activity) {
                this.activity = activity;
            }
            @Override
            public void onMapClick(LatLng latLng) {
                // AbstractOnMapClickListenerStub does the click's work: the marker, the
                // coordinates and the toasts.
            }
    }
}
