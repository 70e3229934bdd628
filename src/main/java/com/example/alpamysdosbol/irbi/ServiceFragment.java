/*
 * Lists service categories fetched from the backend and opens SightsActivity for the one tapped.
 * onCreateView starts the download and wires the click handler. The response stores the list and
 * installs a CategoryAdapter over it, and a click reads that stored list by position.
 */
package com.example.alpamysdosbol.irbi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.backendless.Backendless;
import com.backendless.BackendlessCollection;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.example.alpamysdosbol.irbi.backend.Category;
import com.example.alpamysdosbol.irbi.backend.CategoryAdapter;

import java.util.List;

public class ServiceFragment extends Fragment{
    private static final String TAG = "CityActivity: ";
    private ListView listView;
    private ProgressBar mProgress;
    /**
     * Set only in displayCategory, together with the adapter, so any clickable position indexes
     * this same list.
     */
    private List<Category> category;
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        listView = (ListView) view.findViewById(R.id.ListView);
        mProgress=(ProgressBar) view.findViewById( R.id.login_progress2);
        downloadCategory();
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ){
               openSights(position);
            }
        });
        return view;
    }

    private void openSights( int position){
        Intent intent = new Intent(getContext(),SightsActivity.class);
        // The category's objectId goes under the key "sights_id", which SightsActivity reads as
        // its category filter.
        intent.putExtra("sights_id",category.get(position).getObjectId());
        startActivity(intent);
    }

    private void downloadCategory() {
        mProgress.setVisibility( View.VISIBLE );
        // No query is given, so the backend returns its default result page of categories.
        Backendless.Persistence.of( Category.class).find( new AsyncCallback<BackendlessCollection<Category>>() {
            @Override
            public void handleResponse( BackendlessCollection<Category> response ) {
                // Logs the whole fetched list before it is shown.
                Log.d(TAG, response.getData().toString());
                displayCategory(response.getData());
                mProgress.setVisibility( View.INVISIBLE );
            }

            @Override
            public void handleFault( BackendlessFault fault ) {
                Log.e(TAG, "some error" + fault.getMessage());
                mProgress.setVisibility( View.INVISIBLE );
                Toast.makeText(getContext(),"Error",Toast.LENGTH_LONG).show();
            }
        });
    }

    private void displayCategory(List<Category> category){
        this.category = category;
        CategoryAdapter adapter = new CategoryAdapter(category,getContext());
        listView.setAdapter(adapter);
    }
}
