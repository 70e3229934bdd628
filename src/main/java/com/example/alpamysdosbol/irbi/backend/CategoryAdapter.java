package com.example.alpamysdosbol.irbi.backend;

import android.content.Context;

import java.util.List;

/**
 * Shows one row per category, with the category's name.
 */
public class CategoryAdapter extends RowAdapter<Category> {

    public CategoryAdapter( List<Category> category, Context context ) {
        super( category, context );
    }

    @Override
    String text( Category category ) {
        return category.getName();
    }
}
