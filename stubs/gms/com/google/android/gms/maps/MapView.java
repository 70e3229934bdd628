/*
 * Stand-in for Google Play services (which cannot run here): only the members the app calls.
 * It keeps what it is given so that a run can see what a screen drew.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public GoogleMap getMap() {
        return map;
    }

    /** Answers later on the main thread, never inside this call, as the real map does. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        map.answerLater(callback);
    }
}
