/*
 * Lists the places that belong to one category and opens OneSightActivity for the tapped place.
 * The category objectId arrives in the sights_id extra. downloadPlaces queries the places whose
 * related Category has that id, and displayPlaces keeps the result and binds it to the list.
 * Clicks read the kept list by position.
 */
package com.example.alpamysdosbol.irbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.BackendlessDataQuery;
import com.example.alpamysdosbol.irbi.backend.Places;
import com.example.alpamysdosbol.irbi.backend.PlacesAdapter;

import java.util.List;

public class SightsActivity extends AppCompatActivity {

    private ListView listView;
    private ProgressBar mProgress;
    private String categoryId;
    private List<Places> places;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_sights );
        listView = (ListView) findViewById(R.id.ListView);
        // Set by ServiceFragment to the tapped category's objectId; getExtras() must not be null.
        categoryId = getIntent().getExtras().getString( "sights_id" );
        mProgress = (ProgressBar) findViewById(R.id.login_progress);
        downloadPlaces(categoryId);
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ){
                    openSight(position);
            }

        });
    }
    /**
     * places is assigned together with the adapter, so each clickable position is a valid index
     * into it.
     */
    private void openSight(int position){
        Intent intent = new Intent(SightsActivity.this, OneSightActivity.class);
        // The id is passed on under sight_id, the key that both OneSightActivity and
        // MapsOneSightActivity read.
        intent.putExtra("sight_id", places.get(position).getObjectId());
        startActivity(intent);
    }

    /**
     * Filters places by their related Category.
     */
    private void downloadPlaces( String categoryId){
        mProgress.setVisibility( View.VISIBLE );
        // quotes are doubled so the id cannot break out of the where clause
        String safeId = categoryId == null ? null : categoryId.replace( "'", "''" );
        // Filters on the related Category's objectId: an id abc gives Category.objectId = 'abc',
        // and an id a'b gives 'a''b'.
        String whereClause = "Category.objectId = '"+safeId+"'";
        BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        dataQuery.setWhereClause( whereClause );
        Backendless.Persistence.of( Places.class).find( dataQuery, new AsyncCallback<BackendlessCollection<Places>>() {
            @Override
            public void handleResponse( BackendlessCollection<Places> response ) {
                // An empty result still installs an adapter and hides the progress bar, leaving an
                // empty list.
                displayPlaces(response.getData());
                mProgress.setVisibility( View.INVISIBLE );
            }

            // A fault stops the progress bar and is shown; the list stays empty.
            @Override
            public void handleFault( BackendlessFault fault ) {
                mProgress.setVisibility( View.INVISIBLE );
                Toast.makeText( SightsActivity.this, "Error", Toast.LENGTH_LONG ).show();
            }
        } );
    }

    private void displayPlaces(List<Places> places){
        this.places = places;
        PlacesAdapter adapter = new PlacesAdapter(places,this);
        listView.setAdapter(adapter);
    }



}
