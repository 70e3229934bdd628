/*
 * Stand-in for Google Play services (which cannot run here): only the members the app calls.
 * It keeps what it is given so that a run can see what a screen drew.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Nothing to load: the stand-in map needs no renderer. */
    public static void initialize(Context context) {
    }
}
