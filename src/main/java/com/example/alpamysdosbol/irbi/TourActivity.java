/*
 * Shows one tour. It reads the tour id from the launching intent and loads the tour's image and
 * title and its places from Backendless. The places are drawn on the map as markers joined by blue
 * lines. Each place also gets a numbered line in the sights text and a 30-metre proximity alert
 * whose broadcast carries the place's title and objectId. In the place loop, placeIds collects
 * objectIds in load order and requestCode both indexes placeIds and keys each PendingIntent; after
 * it one receiver is registered for the alert action.
 */
package com.example.alpamysdosbol.irbi;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.BackendlessDataQuery;
import com.bumptech.glide.Glide;
import com.example.alpamysdosbol.irbi.backend.Tour;
import com.example.alpamysdosbol.irbi.backend.TourPlaces;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TourActivity extends AppCompatActivity implements OnMapReadyCallback{
    protected LocationManager locationManager;
    /**
     * Counts the proximity alerts set so far. It serves as the PendingIntent request code and as
     * the index into placeIds of the place being registered, and it advances only when a location
     * permission is granted.
     */
    protected Integer requestCode = 0;
    /**
     * ObjectIds of the loaded places in query order; addProximityAlert reads the entry at
     * requestCode.
     */
    protected List<String> placeIds = new ArrayList<>();
    /**
     * Minimum movement in metres between GPS updates for the first listener registered in
     * onCreate.
     */
    private static final long MINIMUM_DISTANCECHANGE_FOR_UPDATE = 19;
    /**
     * Minimum time between those updates in milliseconds, i.e. 10 seconds.
     */
    private static final long MINIMUM_TIME_BETWEEN_UPDATE = 10000;
    /**
     * Passed as the expiration of every proximity alert; -1 means the alert does not expire.
     */
    private static final long PROX_ALERT_EXPIRATION = -1;
    /**
     * Action shared by the alert intents and the IntentFilter, so the registered receiver matches
     * those broadcasts.
     */
    private static final String PROX_ALERT_INTENT = "com.example.alpamysdosbol.irbi.ProximityAlert";
    protected String tourId;
    protected ImageView imgTour;
    protected TextView header;
    protected ProgressBar mProgress;
    protected TextView sightsTxt;
    private MyLocationListener mylistener;
    /**
     * The first listener registered in onCreate; kept, as mylistener is, to be removed in
     * onDestroy.
     */
    private final MyLocationListener firstListener = new MyLocationListener();
    /**
     * The alert receiver and the alerts' PendingIntents, released in onDestroy.
     */
    private ResultClass alertReceiver;
    protected List<PendingIntent> alerts = new ArrayList<>();
    private IntentFilter intFilter;
    protected MapView mapv;
    GoogleMap mMap;
    SharedPreferences sPref;
    protected GoogleApiClient client;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        Intent intent = getIntent();
        final Bundle bundle = intent.getExtras();
        // getExtras() is null when the intent has no extras, so the activity must be started with
        // a "tourId" string; both Backendless queries filter on it.
        tourId = bundle.getString("tourId");
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        mapv = (MapView) findViewById(R.id.location_map);
        mapv.onCreate(savedInstanceState);
        mapv.onResume();
        mMap = mapv.getMap();
        // The maps library must be initialised before CameraUpdateFactory is used in the place
        // callback.
        MapsInitializer.initialize(this);
        imgTour = (ImageView) findViewById(R.id.img);
        header = (TextView) findViewById(R.id.header);
        mProgress = (ProgressBar)findViewById(R.id.login_progress2);
        sightsTxt = (TextView) findViewById(R.id.sights);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Both queries are asynchronous and run side by side; only the place callback hides the
        // spinner that downloadDescription shows.
        downloadDescription();
        downloadPlace();
        // Without a location permission the tour shows its places only: the location updates, the
        // settings screen and the my-location layer below all need it.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    MINIMUM_TIME_BETWEEN_UPDATE, MINIMUM_DISTANCECHANGE_FOR_UPDATE,
                    firstListener); //работа с GPS
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        mylistener = new MyLocationListener();

        // A cached fix is passed straight to the listener.
        if (location != null) {
            mylistener.onLocationChanged(location);
        } else {
            // no last known fix: ask the user to enable location
            Intent locIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(locIntent);
        }

        // Second GPS registration, every 10 seconds or 15 metres, with the listener that received
        // the cached fix.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                MINIMUM_TIME_BETWEEN_UPDATE, 15, mylistener);
        // Either fine or coarse permission is enough to show the user's position on the map.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }

    }
    //Загружаем данные о туре из таблицы tour
    protected void downloadDescription(){
        // Hidden later by downloadPlace's response, not by this query's callback.
        mProgress.setVisibility(View.VISIBLE);
        BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        // Single quotes in the id are doubled so the value stays inside the string literal: an id
        // a'b gives objectId = 'a''b'. A null tourId becomes the text null.
        String where = "objectId = '"+String.valueOf(tourId).replace("'", "''")+"'";
        dataQuery.setWhereClause(where);
        Backendless.Data.of(Tour.class).find(dataQuery, new AsyncCallback<BackendlessCollection<Tour>>() {
            @Override
            public void handleResponse(BackendlessCollection<Tour> response) {
                Iterator<Tour> iterator = response.getData().iterator();
                // With several rows the last one's image and title remain; with none the views
                // keep their layout contents.
                while (iterator.hasNext()) {
                    Tour tour = iterator.next();
                    Glide.with(getBaseContext()).load(tour.getImage()).into(imgTour);
                    header.setText(tour.getTitle());
                }
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                Log.d("error=>",fault.getMessage());
                Toast.makeText(TourActivity.this,"Error",Toast.LENGTH_LONG).show();
            }
        });
    }
    //Загружаем данные о местах, достопримечательности из таблицы TourPlaces
    protected void downloadPlace(){
        BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        // Selects places through their tourId relation by the related tour's objectId, with the
        // same quote doubling as the tour query.
        String where = "tourId.objectId = '"+String.valueOf(tourId).replace("'", "''")+"'";
        dataQuery.setWhereClause(where);
        Backendless.Data.of(TourPlaces.class).find(dataQuery, new AsyncCallback<BackendlessCollection<TourPlaces>>() {
            @Override
            public void handleResponse(BackendlessCollection<TourPlaces> response) {
                Iterator<TourPlaces> iterator = response.getData().iterator();
                // Index of the current place until it is incremented, then its 1-based number.
                int counter = 0;
                // The places' points in load order, read back when drawing lines.
                ArrayList<LatLng> arrPts = new ArrayList<>();
                while (iterator.hasNext()) {
                    TourPlaces places = iterator.next();
                    LatLng latLng;
                    Log.d("place:",places.getHeader());
                    mMap.addMarker(new MarkerOptions().position(new LatLng(places.getLat(),places.getLng())).title(places.getHeader()));
                    // The camera moves to each place at zoom 14 in turn, so it ends centred on the
                    // last place.
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(places.getLat(),places.getLng()),14));
                    latLng = new LatLng(places.getLat(),places.getLng());
                    arrPts.add(latLng);
                    // counter is always below the row count here. At place index counter, arrPts
                    // holds counter+1 points, so p+1 stays in range and every segment from point 0
                    // up to this one is drawn. For the third place (counter 2) that is 0-1 and
                    // 1-2, so earlier segments are added again.
                    if(counter < response.getData().size()){
                        for (int p = 0; p < counter; p++) {
                            mMap.addPolyline(new PolylineOptions()
                                    .add(
                                            arrPts.get(p),
                                                    arrPts.get(p + 1)
                                    )
                                    .width(5)
                                    .color(Color.BLUE)
                                    .geodesic(true));
                        }
                    }
                    // Must run before addProximityAlert, which reads placeIds at requestCode;
                    // otherwise that lookup would go past the end of the list.
                    placeIds.add(places.getObjectId());
                    counter++;
                    // Numbered after the increment, so the list reads 1), 2), and so on.
                    sightsTxt.append(counter + ") " + places.getHeader() + "\n");
                    addProximityAlert(places.getLat(), places.getLng(),places.getHeader(),places.getObjectId());
                }
                // One ResultClass receiver serves the alerts of all places, so one alert shows one
                // dialog.
                intFilter = new IntentFilter(PROX_ALERT_INTENT);
                alertReceiver = new ResultClass();
                registerReceiver(alertReceiver, intFilter);

                // Reached only after every place has been processed.
                mProgress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                Log.d("error=>",fault.getMessage());
                mProgress.setVisibility(View.INVISIBLE);
                Toast.makeText(TourActivity.this,"Error",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * All handlers have empty bodies, so the fixes delivered from onCreate change nothing.
     */
    private class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location loc) {
        }
        @Override
        public void onProviderEnabled(String provider) {
        }
        @Override
        public void onProviderDisabled(String provider) {
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onMapReady(GoogleMap googleMap) {
        // Enables the my-location layer on mMap, the map taken from the MapView in onCreate, under
        // the same permission rule as onCreate.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
    }
    private void addProximityAlert(double latitude, double longitude, String title, String id) {
        Intent intent = new Intent(PROX_ALERT_INTENT);
        intent.putExtra("title",title);
        // When permission is granted, requestCode equals the index of the place just appended to
        // placeIds, so this is the current place's objectId.
        intent.putExtra("sight_id",String.valueOf(placeIds.get(requestCode)));
        // Distinct request codes keep each place's PendingIntent separate. With a single code,
        // intents for the same action would resolve to one PendingIntent, and later extras would
        // not be seen.
        PendingIntent proximityIntent = PendingIntent.getBroadcast(TourActivity.this, requestCode,
                intent, Intent.FLAG_ACTIVITY_NEW_TASK); //наш интент с данными о месте, для того чтоб выдать результат
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE); //работа с GPS

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) { //лучше вынести в отдельное свойство
            // Alert radius is 30 metres around the place.
            locationManager.addProximityAlert(latitude, longitude,
                    30,
                    PROX_ALERT_EXPIRATION,
                    proximityIntent); //устанавливаем маячок(оповещение приближения)
            alerts.add(proximityIntent);
            // Advanced only after an alert is added, so without permission every call reuses code
            // 0 and the first objectId.
            requestCode++;
        }
    }
    /**
     * The MapView does not follow the activity lifecycle on its own, so resume, pause, destroy and
     * low-memory are forwarded to it. Destroy also removes the location listeners, the proximity
     * alerts and their receiver.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapv.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mapv.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapv.onDestroy();
        locationManager.removeUpdates(firstListener);
        if (mylistener != null)
            locationManager.removeUpdates(mylistener);
        for (PendingIntent alert : alerts)
            locationManager.removeProximityAlert(alert);
        if (alertReceiver != null)
            unregisterReceiver(alertReceiver);
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapv.onLowMemory();
    }


}
