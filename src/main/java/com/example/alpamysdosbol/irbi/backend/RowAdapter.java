/*
 * Backs a ListView with one TextView row per item; every method reads the same list by position,
 * and the subclass's text() picks the string each row shows.
 */
package com.example.alpamysdosbol.irbi.backend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.alpamysdosbol.irbi.R;

import java.util.List;

/**
 * Shows one text row per item of a list; the subclass says which text.
 */
abstract class RowAdapter<T> extends BaseAdapter {
    /**
     * Held without copying, so later changes made by the caller are seen by the next getCount or
     * getView call.
     */
    private final List<T> items;
    private final Context context;

    RowAdapter( List<T> items, Context context ) {
        this.items = items;
        this.context = context;
    }

    abstract String text( T item );

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem( int position ) {
        return items.get( position );
    }

    @Override
    public long getItemId( int position ) {
        // The position doubles as the id, so an id belongs to a slot and not to an item.
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        // Inflates only when no recycled row is given; list_item's root has to be a TextView for
        // the cast below.
        if (convertView == null)
            convertView = LayoutInflater.from( context ).inflate( R.layout.list_item, parent, false );
        ((TextView) convertView).setText( text( items.get( position ) ) );
        return convertView;
    }
}
