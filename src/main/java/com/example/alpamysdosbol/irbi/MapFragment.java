/*
 * Shows a map of points of interest in six colour-coded categories, with radio buttons that filter
 * which category is visible. onCreateView inflates the layout, binds the buttons and the MapView,
 * then requests the map asynchronously. Every marker, every filter listener and the info window
 * adapter are created inside the single onMapReady callback. The markers exist only as local
 * variables captured by the listeners, so filtering toggles each marker's visibility instead of
 * adding or removing markers. The remaining overrides forward lifecycle events to the MapView,
 * which does not follow the fragment lifecycle by itself.
 */
package com.example.alpamysdosbol.irbi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Support-library fragment that embeds its own MapView. The host must therefore forward each
 * lifecycle call to it, starting with onCreate inside onCreateView before anything else touches
 * the map.
 */
public class MapFragment extends Fragment {
/**
 * Assigned in onCreateView and used by every lifecycle override below. Those overrides dereference
 * it without a null check, so they rely on onCreateView having run first.
 */
MapView mMapView;
    /**
     * Stays null until onMapReady fires. Only code running inside that callback can rely on it
     * being set; within this fragment, nothing else reads it.
     */
    private GoogleMap googleMap;
    /**
     * Category filter buttons, bound in onCreateView. Their click listeners are attached only once
     * the map is ready, so a click before then changes no marker.
     */
    protected RadioButton radioCulture;
    protected RadioButton radioHistoric;
    protected RadioButton radioShopping;
    protected RadioButton radioParks;
    protected RadioButton radioNature;
    protected RadioButton radioCinema;
    protected RadioButton radioAll;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_map, container, false);
        // Each radio button shows one category; radioAll shows everything.
        radioCulture=(RadioButton) v.findViewById(R.id.radioCon);
        // IDs and field names do not line up one to one (radioHistoric is bound to
        // R.id.radioAkimat, radioShopping to R.id.radioDgd, radioParks to R.id.radioCop), so the
        // layout resource decides which button filters which category.
        radioHistoric=(RadioButton)v.findViewById(R.id.radioAkimat);
        radioShopping=(RadioButton)v.findViewById(R.id.radioDgd);
        radioParks=(RadioButton)v.findViewById(R.id.radioCop);
        radioNature=(RadioButton)v.findViewById(R.id.radioNat);
        radioCinema=(RadioButton)v.findViewById(R.id.radioCin);
        radioAll=(RadioButton)v.findViewById(R.id.radioAll);
        mMapView = (MapView) v.findViewById(R.id.mapView);
        // The MapView must receive onCreate with the fragment's saved state before getMapAsync or
        // any other call. This is the first of the lifecycle events the fragment forwards by hand.
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume(); // needed to get the map to display immediately

        try {
            // Prepares the map library, including BitmapDescriptorFactory and CameraUpdateFactory,
            // which the callback below uses. Any exception is only printed, and view creation
            // carries on regardless.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The callback runs on the main thread once the map is ready, usually after onCreateView
        // has already returned. Everything inside it, including the filter listeners, is wired
        // only at that point and only once per view.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                // Kept in the field so it stays reachable after the callback returns; every use
                // shown here is inside this same callback.
                googleMap = mMap;

                // Only the my-location layer needs a granted location permission; the markers,
                // filter listeners and info window adapter below are set up either way. No
                // permission is requested here.
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                    // setMyLocationEnabled throws a SecurityException when neither location
                    // permission is granted, which is why it sits behind the check above. Either
                    // the fine or the coarse permission is enough.
                    googleMap.setMyLocationEnabled(true);
                }

                    //Natural Sites
                    LatLng nature1 = new LatLng(43.118918, 76.912837);
                    // Each marker pairs a LatLng with a hue-tinted default pin, a title and an
                    // optional snippet. LatLng takes latitude first, then longitude, so 43.118918
                    // is degrees north and 76.912837 degrees east. Orange (hue 30) marks this
                    // first group.
                    Marker nat1 = googleMap.addMarker(new MarkerOptions().position(nature1)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("Tau SPA").snippet("Phone:+7(727)275-91-44, +7(727)327-97-75\nWorking hours: 10:00–02:00 (сб, вс)"));

                    LatLng nature2 = new LatLng(43.214781, 77.096355);
                    // The returned Marker is the only handle for changing the pin later. Each one
                    // (nat1 to nat7 here) must stay in its own variable because the filter
                    // listeners show and hide it by that reference.
                    Marker nat2 = googleMap.addMarker(new MarkerOptions().position(nature2)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("Ski Tabagan").snippet("Phone:+7 (727) 298-00-40"));

                    LatLng nature3 = new LatLng(43.167756, 76.825381);
                    // Every pin in a group must use the same hue constant, because colour is the
                    // only visual cue telling the categories apart once All is selected.
                    Marker nat3 = googleMap.addMarker(new MarkerOptions().position(nature3)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("Bath complex Arasan").snippet("Phone:+7 (727) 390 10 10"));

                    LatLng nature4 = new LatLng(43.305030,76.977286 );
                    // No snippet() call here, so getSnippet returns null. The custom info window
                    // below still adds its gray second line, just empty.
                    Marker nat4 = googleMap.addMarker(new MarkerOptions().position(nature4)
                      .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("The river Small  Almaty"));

                    LatLng nature5 = new LatLng(43.157496, 76.943182);
                    Marker nat5 = googleMap.addMarker(new MarkerOptions().position(nature5)
                  .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("The river Big Almaty"));

                    LatLng nature6 = new LatLng(43.157773, 77.059480);
                    // The \n inside the snippet becomes a real line break in the info window's
                    // TextView. This one shows the phone numbers on the first line and the hours
                    // on the second.
                    Marker nat6 = googleMap.addMarker(new MarkerOptions().position(nature6)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("High mountain skating rink Medeo").snippet("Phone:+7(727)275-91-44, +7(727)327-97-75\nWorking hours: 10:00–02:00"));

                    LatLng nature7 = new LatLng(43.118918, 76.912837);
                    Marker nat7 = googleMap.addMarker(new MarkerOptions().position(nature7)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)).title("TV Tower"));

//Historic places

                    LatLng historic1 = new LatLng(43.118918, 76.912837);
                    // Historic places use the blue pin (hue 240). The four markers his1 to his4
                    // are exactly the set that radioHistoric leaves visible.
                    Marker his1 = googleMap.addMarker(new MarkerOptions().position(historic1)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)).title("Monument to Abai"));

                    LatLng historic2 = new LatLng(43.167756, 76.825381);
                    Marker his2 = googleMap.addMarker(new MarkerOptions().position(historic2)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)).title("Photo Bust Shevchenko"));

                    LatLng historic3 = new LatLng(43.248829, 76.956851);
                    Marker his3 = googleMap.addMarker(new MarkerOptions().position(historic3)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)).title("Monument of Dzhambul"));

                    LatLng historic4 = new LatLng(43.238495, 76.945944);
                    // LatLng normalises its arguments, clamping latitude to -90..90 and wrapping
                    // longitude into -180..180. A swapped pair here would quietly put the pin in
                    // the wrong place rather than fail.
                    Marker his4 = googleMap.addMarker(new MarkerOptions().position(historic4)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)).title("Independence Monument"));

//CULTURAL POINTS

                    LatLng culture1 = new LatLng(43.246018,76.953141);
                    // Culture points use the red pin (hue 0) and form the largest group, cul1 to
                    // cul11. Every one of the seven listeners names all eleven, so adding a
                    // twelfth marker means editing all seven.
                    Marker cul1 = googleMap.addMarker(new MarkerOptions().position(culture1).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("The Academy of Sciences of the Republic of Kazakhstan").snippet("Phone:+7 727 261 0025"));

                    LatLng culture2 = new LatLng(43.130776,76.905099);
                    Marker cul2 = googleMap.addMarker(new MarkerOptions().position(culture2).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("\u0421ableway"));

                    LatLng culture3 = new LatLng(43.350153,77.025289);
                    Marker cul3 = googleMap.addMarker(new MarkerOptions().position(culture3).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("Airport of Almaty").snippet("Phone:+7 727 270 3333"));

                    LatLng culture4 = new LatLng(43.236312,76.883315);
                    Marker cul4 = googleMap.addMarker(new MarkerOptions().position(culture4).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("\"White piano\", art gallery"));

                    LatLng culture5 = new LatLng(43.259650,76.956861);
                    // Two-line snippet: phone number first, then, after the \n, a second line of
                    // text. Both lines show because the info window adapter below renders the
                    // snippet in an ordinary multi-line TextView.
                    Marker cul5 = googleMap.addMarker(new MarkerOptions().position(culture5).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("Almaty Museum of Military History").snippet("Phone Number: 7-727-291-06-19 \nAddress: Zenkova St., 24, Almaty 50010, Kazakhstan"));

                    LatLng culture6 = new LatLng(43.236152,76.950737);
                    Marker cul6 = googleMap.addMarker(new MarkerOptions().position(culture6).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("Museum of the History of Political Repression").snippet("Str. Nauryzbai Batyr, 108 Tel .: +7 727 261-73-01"));

                    LatLng culture7 = new LatLng(43.236152,76.950737);
                    Marker cul7 = googleMap.addMarker(new MarkerOptions().position(culture7).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("Almaty historical museum").snippet("9.30am-6pm. Closed Tuesdays \n Phone: +7 727 264 2680"));

                    LatLng culture8 = new LatLng(43.256448,76.958048);
                    Marker cul8 = googleMap.addMarker(new MarkerOptions().position(culture8).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("Kazakh State Philharmonic n.a. Zhambyl").snippet("Address: Kaldayakova, 35, Almaty 50010, Kazakhstan\nPhone Number: 7-727-2918048"));

                    LatLng culture9 = new LatLng(43.243563,76.959402);
                    Marker cul9 = googleMap.addMarker(new MarkerOptions().position(culture9).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("Palace of the Republic").snippet("Address: 56 Dostyk str. \nPhone: + 7 727 291-55-14 "));

                    LatLng culture10 = new LatLng(43.251709,76.942881);
                    Marker cul10 = googleMap.addMarker(new MarkerOptions().position(culture10).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("Kazakh National Conservatory named after Kurmangazy").snippet("Phone:+ 7 (727) 261 76 40"));

                    LatLng culture11 = new LatLng(43.240295,76.926607);
                    Marker cul11 = googleMap.addMarker(new MarkerOptions().position(culture11).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                            .title("Sports and Palace of Culture. Baluan Sholak.").snippet("Phone:+7 727 292 3785\n44 Abai Ave., corner Baitursynuly St."));

//cinema
                    LatLng cinema1 = new LatLng(43.241520,76.776319);
                    // Cinemas use the azure pin (hue 210), cin1 to cin6.
                    Marker cin1 = googleMap.addMarker(new MarkerOptions().position(cinema1).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                            .title("StarCinema (MEGA Alma-Ata) 3D").snippet("Phone:+7 (727) 341 04 08, +7 (701) 783 82 41"));

                    LatLng cinema2 = new LatLng(43.237540,76.915366);
                    Marker cin2 = googleMap.addMarker(new MarkerOptions().position(cinema2).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                            .title("Cinema Towers 3D").snippet("Phone:+7 727 313 1515"));

                    LatLng cinema3 = new LatLng(43.211814,76.842161);
                    Marker cin3 = googleMap.addMarker(new MarkerOptions().position(cinema3).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                            .title("Kinopark 6 (Sputnik) 3D").snippet("Phone:+7 (727) 330-8197"));

                    LatLng cinema4 = new LatLng(43.240576,76.905785);
                    Marker cin4 = googleMap.addMarker(new MarkerOptions().position(cinema4).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                            .title("Kinopark 4 (Глобус) 3D").snippet("Phone:8 (727) 356-1010"));

                    LatLng cinema5 = new LatLng(43.218517,76.927772);
                    Marker cin5 = googleMap.addMarker(new MarkerOptions().position(cinema5).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                            .title("Kinopark 11 (Есентай) IMAX 3D"));

                    LatLng cinema6 = new LatLng(43.233399,76.956605);
                    Marker cin6 = googleMap.addMarker(new MarkerOptions().position(cinema6).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                            .title("Cinemax (Dostyk Plaza) Dolby Atmos 3D").snippet("Phone:+7 (727) 222 00 77"));

//shopping center

                    LatLng shopping1 = new LatLng(43.240599,76.924542);
                    // Shopping centres use the green pin (hue 120), shp1 to shp3. Snippet text is
                    // shown exactly as written, including any prefix inside the string.
                    Marker shp1 = googleMap.addMarker(new MarkerOptions().position(shopping1)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).title("PROMENADE").snippet("Phone:8 (727) 270 0700"));

                    LatLng shopping2 = new LatLng(43.204450, 76.892163);
                    Marker shp2 = googleMap.addMarker(new MarkerOptions().position(shopping2)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).title("MEGA\u00a0- big shopping center").snippet("Phone:Телефон: 8 (747) 891 0892"));

                    LatLng shopping3 = new LatLng(43.218517, 76.927772);
                    Marker shp3 = googleMap.addMarker(new MarkerOptions().position(shopping3)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).title("Esentai mall").snippet("Phone:Телефон: 8 (727) 330 8877"));


//parks

                    LatLng park1 = new LatLng(43.226308,76.855859);
                    // Parks use the violet pin (hue 270), par1 to par4. That brings the total to
                    // 35 markers: 7 nature, 4 historic, 11 culture, 6 cinema, 3 shopping and 4
                    // parks.
                    Marker par1 = googleMap.addMarker(new MarkerOptions().position(park1)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)).title("Family park"));

                    LatLng park2 = new LatLng(43.275629,76.969438);
                    Marker par2 = googleMap.addMarker(new MarkerOptions().position(park2)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)).title("\"Восьмое чудо света\" \u0430quapark"));

                    LatLng park3 = new LatLng(43.267778,76.976526);
                    Marker par3 = googleMap.addMarker(new MarkerOptions().position(park3)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)).title("“Gorky tennis park” - tennis club"));

                    LatLng park4 = new LatLng(43.263197,76.927772);
                    // Last marker added. MarkerOptions are visible by default, so right after this
                    // point all 35 pins are shown. The camera is then animated to the cinema2
                    // position at zoom 12, before any filter has been clicked.
                    Marker par4 = googleMap.addMarker(new MarkerOptions().position(park4)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_VIOLET)).title("State Almaty Zoo"));



// For zooming automatically to the location of the marker
                    CameraPosition cameraPosition = new CameraPosition.Builder().target(cinema2).zoom(12).build();

                    // animateCamera moves the view smoothly rather than jumping.
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

//Listener for Culture points
                    radioCulture.setOnClickListener(new View.OnClickListener() {
                        // Culture filter: shows cul1 to cul11 and hides the other 24 markers. Each
                        // filter sets all 35 markers explicitly, so the result never depends on
                        // the filter clicked before. For example, Culture after Parks hides par1
                        // to par4 and turns the eleven red pins back on.
                        @Override
                        public void onClick(View v) {
                            // Anonymous listeners can read these local Marker variables only
                            // because none is ever reassigned after addMarker. Reassigning one
                            // would stop this code from compiling.
                            cul1.setVisible(true);
                            cul2.setVisible(true);
                            cul3.setVisible(true);
                            cul4.setVisible(true);
                            cul5.setVisible(true);
                            cul6.setVisible(true);
                            cul7.setVisible(true);
                            cul8.setVisible(true);
                            cul9.setVisible(true);
                            cul10.setVisible(true);
                            cul11.setVisible(true);

                            // Hiding is grouped by category only for readability. Each call sets a
                            // single marker's flag, so the order of the groups has no effect on
                            // the final state.
                            his1.setVisible(false);
                            his2.setVisible(false);
                            his3.setVisible(false);
                            his4.setVisible(false);

                            nat1.setVisible(false);
                            nat2.setVisible(false);
                            nat3.setVisible(false);
                            nat4.setVisible(false);
                            nat5.setVisible(false);
                            nat6.setVisible(false);
                            nat7.setVisible(false);

                            cin1.setVisible(false);
                            cin2.setVisible(false);
                            cin3.setVisible(false);
                            cin4.setVisible(false);
                            cin5.setVisible(false);
                            cin6.setVisible(false);

                            shp1.setVisible(false);
                            shp2.setVisible(false);
                            shp3.setVisible(false);

                            par1.setVisible(false);
                            par2.setVisible(false);
                            par3.setVisible(false);
                            par4.setVisible(false);
                        }
                    });

//Listener for Historic place
                    radioHistoric.setOnClickListener(new View.OnClickListener() {
                        // Historic filter: only his1 to his4 stay visible and the other 31 are
                        // hidden. Hidden markers are not removed, so showing them again needs no
                        // re-creation and keeps their titles and snippets.
                        @Override
                        public void onClick(View v) {
                            his1.setVisible(true);
                            his2.setVisible(true);
                            his3.setVisible(true);
                            his4.setVisible(true);

                            cul1.setVisible(false);
                            cul2.setVisible(false);
                            cul3.setVisible(false);
                            cul4.setVisible(false);
                            cul5.setVisible(false);
                            cul6.setVisible(false);
                            cul7.setVisible(false);
                            cul8.setVisible(false);
                            cul9.setVisible(false);
                            cul10.setVisible(false);
                            cul11.setVisible(false);
                            nat1.setVisible(false);
                            nat2.setVisible(false);
                            nat3.setVisible(false);
                            nat4.setVisible(false);
                            nat5.setVisible(false);
                            nat6.setVisible(false);
                            nat7.setVisible(false);

                            cin1.setVisible(false);
                            cin2.setVisible(false);
                            cin3.setVisible(false);
                            cin4.setVisible(false);
                            cin5.setVisible(false);
                            cin6.setVisible(false);

                            shp1.setVisible(false);
                            shp2.setVisible(false);
                            shp3.setVisible(false);

                            par1.setVisible(false);
                            par2.setVisible(false);
                            par3.setVisible(false);
                            par4.setVisible(false);
                        }
                    });
//Listener for shopping places
                    radioShopping.setOnClickListener(new View.OnClickListener() {
                        // Shopping filter: shows the 3 green pins and hides the other 32. All
                        // changes happen inside one click on the main thread, so the map never
                        // draws a half-filtered state between them.
                        @Override
                        public void onClick(View v) {
                            shp1.setVisible(true);
                            shp2.setVisible(true);
                            shp3.setVisible(true);

                            his1.setVisible(false);
                            his2.setVisible(false);
                            his3.setVisible(false);
                            his4.setVisible(false);
                            nat1.setVisible(false);
                            nat2.setVisible(false);
                            nat3.setVisible(false);
                            nat4.setVisible(false);
                            nat5.setVisible(false);
                            nat6.setVisible(false);
                            nat7.setVisible(false);
                            cin1.setVisible(false);
                            cin2.setVisible(false);
                            cin3.setVisible(false);
                            cin4.setVisible(false);
                            cin5.setVisible(false);
                            cin6.setVisible(false);
                            cul1.setVisible(false);
                            cul2.setVisible(false);
                            cul3.setVisible(false);
                            cul4.setVisible(false);
                            cul5.setVisible(false);
                            cul6.setVisible(false);
                            cul7.setVisible(false);
                            cul8.setVisible(false);
                            cul9.setVisible(false);
                            cul10.setVisible(false);
                            cul11.setVisible(false);
                            par1.setVisible(false);
                            par2.setVisible(false);
                            par3.setVisible(false);
                            par4.setVisible(false);
                        }
                    });

                    radioParks.setOnClickListener(new View.OnClickListener() {
                        // Parks filter: shows par1 to par4 and hides the other 31. It follows the
                        // same show-one-group, hide-the-rest pattern as the other filters.
                        @Override
                        public void onClick(View v) {
                            par1.setVisible(true);
                            par2.setVisible(true);
                            par3.setVisible(true);
                            par4.setVisible(true);

                            his1.setVisible(false);
                            his2.setVisible(false);
                            his3.setVisible(false);
                            his4.setVisible(false);
                            nat1.setVisible(false);
                            nat2.setVisible(false);
                            nat3.setVisible(false);
                            nat4.setVisible(false);
                            nat5.setVisible(false);
                            nat6.setVisible(false);
                            nat7.setVisible(false);
                            cin1.setVisible(false);
                            cin2.setVisible(false);
                            cin3.setVisible(false);
                            cin4.setVisible(false);
                            cin5.setVisible(false);
                            cin6.setVisible(false);
                            cul1.setVisible(false);
                            cul2.setVisible(false);
                            cul3.setVisible(false);
                            cul4.setVisible(false);
                            cul5.setVisible(false);
                            cul6.setVisible(false);
                            cul7.setVisible(false);
                            cul8.setVisible(false);
                            cul9.setVisible(false);
                            cul10.setVisible(false);
                            cul11.setVisible(false);
                            shp1.setVisible(false);
                            shp2.setVisible(false);
                            shp3.setVisible(false);
                        }
                    });

                    radioNature.setOnClickListener(new View.OnClickListener() {
                        // Nature filter: shows nat1 to nat7 and hides the other 28, including the
                        // culture group, which has no overlap with it.
                        @Override
                        public void onClick(View v) {
                            nat1.setVisible(true);
                            nat2.setVisible(true);
                            nat3.setVisible(true);
                            nat4.setVisible(true);
                            nat5.setVisible(true);
                            nat6.setVisible(true);
                            nat7.setVisible(true);

                            his1.setVisible(false);
                            his2.setVisible(false);
                            his3.setVisible(false);
                            his4.setVisible(false);
                            cul1.setVisible(false);
                            cul2.setVisible(false);
                            cul3.setVisible(false);
                            cul4.setVisible(false);
                            cul5.setVisible(false);
                            cul6.setVisible(false);
                            cul7.setVisible(false);
                            cul8.setVisible(false);
                            cul9.setVisible(false);
                            cul10.setVisible(false);
                            cul11.setVisible(false);
                            cin1.setVisible(false);
                            cin2.setVisible(false);
                            cin3.setVisible(false);
                            cin4.setVisible(false);
                            cin5.setVisible(false);
                            cin6.setVisible(false);
                            shp1.setVisible(false);
                            shp2.setVisible(false);
                            shp3.setVisible(false);
                            par1.setVisible(false);
                            par2.setVisible(false);
                            par3.setVisible(false);
                            par4.setVisible(false);
                        }
                    });

                    radioCinema.setOnClickListener(new View.OnClickListener() {
                        // Cinema filter: shows the 6 azure pins and hides the other 29 markers.
                        @Override
                        public void onClick(View v) {
                            cin1.setVisible(true);
                            cin2.setVisible(true);
                            cin3.setVisible(true);
                            cin4.setVisible(true);
                            cin5.setVisible(true);
                            cin6.setVisible(true);

                            his1.setVisible(false);
                            his2.setVisible(false);
                            his3.setVisible(false);
                            his4.setVisible(false);
                            cul1.setVisible(false);
                            cul2.setVisible(false);
                            cul3.setVisible(false);
                            cul4.setVisible(false);
                            cul5.setVisible(false);
                            cul6.setVisible(false);
                            cul7.setVisible(false);
                            cul8.setVisible(false);
                            cul9.setVisible(false);
                            cul10.setVisible(false);
                            cul11.setVisible(false);
                            nat1.setVisible(false);
                            nat2.setVisible(false);
                            nat3.setVisible(false);
                            nat4.setVisible(false);
                            nat5.setVisible(false);
                            nat6.setVisible(false);
                            nat7.setVisible(false);

                            shp1.setVisible(false);
                            shp2.setVisible(false);
                            shp3.setVisible(false);

                            par1.setVisible(false);
                            par2.setVisible(false);
                            par3.setVisible(false);
                            par4.setVisible(false);
                        }
                    });

                    radioAll.setOnClickListener(new View.OnClickListener() {
                        // Show-all: sets every marker back to visible, restoring the state the map
                        // had right after creation, before any filter was clicked. Unlike the
                        // other listeners, it hides nothing.
                        @Override
                        public void onClick(View v) {
                            nat1.setVisible(true);
                            nat2.setVisible(true);
                            nat3.setVisible(true);
                            nat4.setVisible(true);
                            nat5.setVisible(true);
                            nat6.setVisible(true);
                            nat7.setVisible(true);

                            his1.setVisible(true);
                            his2.setVisible(true);
                            his3.setVisible(true);
                            his4.setVisible(true);
                            cul1.setVisible(true);
                            cul2.setVisible(true);
                            cul3.setVisible(true);
                            cul4.setVisible(true);
                            cul5.setVisible(true);
                            cul6.setVisible(true);
                            cul7.setVisible(true);
                            cul8.setVisible(true);
                            cul9.setVisible(true);
                            cul10.setVisible(true);
                            cul11.setVisible(true);

                            cin1.setVisible(true);
                            cin2.setVisible(true);
                            cin3.setVisible(true);
                            cin4.setVisible(true);
                            cin5.setVisible(true);
                            cin6.setVisible(true);

                            shp1.setVisible(true);
                            shp2.setVisible(true);
                            shp3.setVisible(true);

                            par1.setVisible(true);
                            par2.setVisible(true);
                            par3.setVisible(true);
                            par4.setVisible(true);
                        }
                    });
                    // Replaces how marker details are rendered for every marker on this map. The
                    // map asks it for a view each time a marker is tapped and its info window
                    // opens.
                    googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                        // Use default InfoWindow frame
                        @Override
                        public View getInfoWindow(Marker marker) {
                            // Returning null here makes the map fall back to getInfoContents. The
                            // default bubble frame is kept, and only the inner view is supplied.
                            return null;
                        }
                        // Defines the contents of the InfoWindow
                        @Override
                        public View getInfoContents(Marker marker) {

                            // The map draws the returned view as a static image, not as a live
                            // view. A fresh layout is therefore built on every tap, always from
                            // the tapped marker's current title and snippet.
                            Context context = getContext();
                            LinearLayout info = new LinearLayout(context);
                            info.setOrientation(LinearLayout.VERTICAL);

                            // Title line: black, bold and centred, taken from the marker's title.
                            TextView title = new TextView(context);
                            title.setTextColor(Color.BLACK);
                            title.setGravity(Gravity.CENTER);
                            title.setTypeface(null, Typeface.BOLD);
                            title.setText(marker.getTitle());

                            // Snippet line in gray, left at default gravity. A plain TextView
                            // honours the \n inside snippets, so multi-line phone and hours
                            // entries stay readable; a null snippet leaves the line empty.
                            TextView snippet = new TextView(context);
                            snippet.setTextColor(Color.GRAY);
                            snippet.setText(marker.getSnippet());

                            // Title is added before snippet, and the vertical orientation set
                            // above stacks them in that order.
                            info.addView(title);
                            info.addView(snippet);

                            return info;
                        }
                    });
            }
        });


        // Returned before onMapReady usually fires, so the caller gets a view whose map is still
        // loading and whose filter buttons do nothing yet.
        return v;
    }

    @Override
    public void onResume() {
        // Each override calls super first, then the matching MapView method, keeping the embedded
        // map in step with the fragment.
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded so the MapView pauses whenever the fragment does. The next onResume above
        // resumes it again.
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Last lifecycle call forwarded to the MapView. After it, neither the map nor the markers
        // created on it are used again.
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Passes the system's low-memory signal on to the MapView so it can react as well.
        mMapView.onLowMemory();
    }
}
