package com.example.alpamysdosbol.irbi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.BackendlessDataQuery;
import com.example.alpamysdosbol.irbi.backend.Places;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows one sight on a map, identified by the "sight_id" extra from the starting intent.
 */
public class MapsOneSightActivity extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private String sightId;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_maps_one_sight );
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById( R.id.map);
        // The map callback can arrive only after onCreate returns, so sightId is already set when
        // onMapReady reads it.
        mapFragment.getMapAsync(this);

        // Throws if the activity is started without any extras.
        sightId = getIntent().getExtras().getString( "sight_id" );
    }


    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * Here the selected sight is loaded and shown with a marker.
     */
    @Override
    public void onMapReady( GoogleMap googleMap) {
        mMap = googleMap;
        downloadPlace( sightId );
    }

    /**
     * Adds one marker per matching row; with a single objectid match the camera ends on that sight
     * at zoom 15.
     */
    private void downloadPlace( String sightId){
        // quotes are doubled so the id cannot break out of the where clause
        String safeId = sightId == null ? null : sightId.replace( "'", "''" );
        BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        // A null id becomes the literal text 'null' in the clause and matches nothing.
        dataQuery.setWhereClause( "objectid = '"+safeId+"'" );
        Backendless.Data.of( Places.class ).find( dataQuery, new AsyncCallback<BackendlessCollection<Places>>() {
            @Override
            public void handleResponse( BackendlessCollection<Places> response ) {
                for(Places x : response.getData()){
                    // Add a marker at the sight and move the camera
                    LatLng sight = new LatLng( x.getLatitude1(), x.getLongitude1() );
                    mMap.addMarker(new MarkerOptions().position(sight).title(x.getHeader()));
                    mMap.animateCamera( CameraUpdateFactory.newLatLngZoom( sight, 15));
                }

            }

            @Override
            public void handleFault( BackendlessFault fault ) {
                Log.d("error=>", fault.getMessage());
                Toast.makeText( MapsOneSightActivity.this, "Error", Toast.LENGTH_LONG ).show();
            }
        } );
    }
}
