package com.example.alpamysdosbol.irbi.backend;

import android.content.Context;

import java.util.List;

/**
 * Shows one row per place, with the place's header.
 */
public class PlacesAdapter extends RowAdapter<Places> {

    public PlacesAdapter( List<Places> places, Context context ) {
        super( places, context );
    }

    @Override
    String text( Places place ) {
        return place.getHeader();
    }
}
