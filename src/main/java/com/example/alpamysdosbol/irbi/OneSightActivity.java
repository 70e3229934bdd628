/*
 * Shows one sight's image, header and description, loaded from the backend by the objectId passed
 * in the sight_id extra. Loading runs once from onCreate. The response fills the views and reveals
 * the map button, which hands the same id to MapsOneSightActivity.
 */
package com.example.alpamysdosbol.irbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.example.alpamysdosbol.irbi.backend.Places;

import java.util.List;

public class OneSightActivity extends AppCompatActivity {

    private String sightId;
    private TextView header;
    private TextView desc;
    private Button mapBtn;
    private ImageView sightImg;
    private ProgressBar mProgress;
    private List<Places> places;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_one_sight );
        mProgress = (ProgressBar) findViewById(R.id.login_progress);

        // getExtras() must be present; SightsActivity supplies this extra as the objectId of the
        // tapped place.
        sightId = getIntent().getExtras().getString( "sight_id" );

        header=(TextView)findViewById(R.id.headerText);
        desc=(TextView)findViewById(R.id.descriptionText);
        sightImg=(ImageView)findViewById( R.id.ImageSight);
        mapBtn = (Button)findViewById(R.id.map);
        // The button stays hidden until a matching record arrives, so the map cannot be opened for
        // a sight that never loaded.
        mapBtn.setVisibility(View.INVISIBLE);

        downloadPlace(sightId);

        mapBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ){
                Intent intent = new Intent(OneSightActivity.this,MapsOneSightActivity.class);
                intent.putExtra( "sight_id", sightId );
                startActivity(intent);
            }
        } );

    }
    /**
     * The progress bar is hidden inside the result loop, so it keeps spinning on an empty result;
     * a fault stops it and is shown.
     */
    private void downloadPlace( String sightId){
        mProgress.setVisibility( View.VISIBLE );
        // quotes are doubled so the id cannot break out of the where clause
        String safeId = sightId == null ? null : sightId.replace( "'", "''" );
        BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        dataQuery.setWhereClause( "objectId = '"+safeId+"'" );
        Backendless.Data.of( Places.class).find ( dataQuery, new AsyncCallback<BackendlessCollection<Places>>() {
            @Override
            public void handleResponse( BackendlessCollection<Places> response ) {
                // Every matching record overwrites the same views, so the last one wins; an
                // objectId match normally gives a single record.
                for(Places x : response.getData()){
                    // Glide loads the image URL asynchronously and sets it into sightImg when it
                    // is ready.
                    Glide.with( getBaseContext() ).load( x.getImageurl() ).into( sightImg );
                    header.setText( x.getHeader() );
                    desc.setText( x.getDescripton() );
                    mapBtn.setVisibility( View.VISIBLE );
                    mProgress.setVisibility( View.INVISIBLE );
                }
            }

            @Override
            public void handleFault( BackendlessFault fault ) {
                Log.d("error=>", fault.getMessage());
                mProgress.setVisibility( View.INVISIBLE );
                Toast.makeText( OneSightActivity.this, "Error", Toast.LENGTH_LONG ).show();
            }
        } );
    }

}
