/*
 * Shows one tour place. It looks up a TourPlaces row by the "sight_id" extra, the same key
 * TourActivity's alert intent carries, and fills the image, header and description when the reply
 * arrives. Meanwhile it plays an audio guide from /sdcard/guide/<id>.mp3. The guide button stays
 * hidden until the data loads and then toggles that playback.
 */
package com.example.alpamysdosbol.irbi;

import android.content.Intent;
import android.media.MediaPlayer;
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
import com.example.alpamysdosbol.irbi.backend.TourPlaces;

import java.util.Iterator;

public class TourOneSightActivity extends AppCompatActivity {
    private ImageView sightImg;
    private TextView header;
    private TextView desc;
    private String sightId;
    private ProgressBar mProgress;
    /**
     * Created with the activity, prepared and started in onCreate, and released in onDestroy.
     */
    final MediaPlayer mp = new MediaPlayer();
    private Button guideBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour_one_sight);
        mProgress = (ProgressBar)findViewById(R.id.login_progress);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        sightId = bundle.getString("sight_id");
        header = (TextView) findViewById(R.id.headerText);
        desc = (TextView) findViewById(R.id.descriptionText);
        sightImg = (ImageView) findViewById(R.id.ImageSight);
        guideBtn = (Button) findViewById(R.id.map);
        // Stays hidden until the place query replies.
        guideBtn.setVisibility(View.INVISIBLE);
        downloadPlace(sightId);
        try {
            // A missing or unreadable file makes setDataSource or prepare throw; the exception is
            // printed and the place data still loads.
            mp.setDataSource("/sdcard/guide/"+sightId+".mp3");
            // prepare() blocks until the file is ready, so start() follows only on success.
            mp.prepare();
            mp.start();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        guideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A playing guide pauses; a paused or finished one starts again.
                if(mp.isPlaying()){
                    mp.pause();
                }else{
                    mp.start();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }

    protected void downloadPlace(String sightId){
        mProgress.setVisibility(View.VISIBLE);
        BackendlessDataQuery dataQuery = new BackendlessDataQuery();
        // Quotes in the id are doubled, as in TourActivity, so the id stays inside the string
        // literal.
        String where = "objectId = '"+String.valueOf(sightId).replace("'", "''")+"'";
        dataQuery.setWhereClause(where);
        Backendless.Data.of(TourPlaces.class).find(dataQuery, new AsyncCallback<BackendlessCollection<TourPlaces>>() {
            @Override
            public void handleResponse(BackendlessCollection<TourPlaces> response) {
                Iterator<TourPlaces> iterator = response.getData().iterator();
                while (iterator.hasNext()) {
                    TourPlaces places = iterator.next();
                    Glide.with(getBaseContext()).load(places.getImgUrl()).into(sightImg);
                    header.setText(places.getHeader());
                    desc.setText(places.getDesc());
                    // Hidden inside the loop, so with no matching row the spinner stays visible
                    // while the button is still shown.
                    mProgress.setVisibility(View.INVISIBLE);
                }
                guideBtn.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleFault(BackendlessFault fault) {
                // The spinner stops and the fault is shown; the button stays hidden.
                Log.d("error=>",fault.getMessage());
                mProgress.setVisibility(View.INVISIBLE);
                Toast.makeText(TourOneSightActivity.this,"Error",Toast.LENGTH_LONG).show();
            }
        });
    }
}
