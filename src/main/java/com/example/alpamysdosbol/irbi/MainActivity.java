package com.example.alpamysdosbol.irbi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.example.alpamysdosbol.irbi.backend.Tour;

import java.util.List;

/**
 * The launcher: sets up Backendless and shows the map, the service categories or the guide form,
 * with the ways to the check-in form and to a tour.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The system property backendless.url points the SDK at another server; unset, the
        // SDK's own default stays.
        String url = System.getProperty( "backendless.url" );
        if (url != null)
            Backendless.setUrl( url );
        Backendless.initApp( this, konst.APP_ID, konst.ANDROID_ID, "v1" );
        setContentView( R.layout.activity_main );
        if (savedInstanceState == null)
            show( new MapFragment() );
    }

    /**
     * The buttons' methods are bound from the layout, so renaming one breaks its button.
     */
    public void onMap( View v ) {
        show( new MapFragment() );
    }

    public void onServices( View v ) {
        show( new ServiceFragment() );
    }

    public void onGuide( View v ) {
        show( new PicFragment() );
    }

    public void onCheckIn( View v ) {
        startActivity( new Intent( this, CheckInRegist.class ) );
    }

    private void show( Fragment fragment ) {
        getSupportFragmentManager().beginTransaction().replace( R.id.container, fragment ).commit();
    }

    /**
     * Loads the tours and offers their titles; a pick opens that tour.
     */
    public void onTours( View v ) {
        Backendless.Persistence.of( Tour.class ).find( new AsyncCallback<BackendlessCollection<Tour>>() {
            @Override
            public void handleResponse( BackendlessCollection<Tour> response ) {
                final List<Tour> tours = response.getData();
                String[] titles = new String[tours.size()];
                for (int i = 0; i < titles.length; i++)
                    titles[i] = tours.get( i ).getTitle();
                new AlertDialog.Builder( MainActivity.this )
                        .setTitle( R.string.tours )
                        .setItems( titles, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick( DialogInterface dialog, int which ) {
                                Intent intent = new Intent( MainActivity.this, TourActivity.class );
                                intent.putExtra( "tourId", tours.get( which ).getObjectId() );
                                startActivity( intent );
                            }
                        } )
                        .show();
            }

            @Override
            public void handleFault( BackendlessFault fault ) {
                Log.d( "error=>", fault.getMessage() );
                Toast.makeText( MainActivity.this, "Error", Toast.LENGTH_LONG ).show();
            }
        } );
    }
}
