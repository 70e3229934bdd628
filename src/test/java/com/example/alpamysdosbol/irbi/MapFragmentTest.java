/*
 * Robolectric tests of the main screen's map. Each test starts MainActivity through
 * DataScreensTest.startMain and takes the GoogleMap held by its mapView. They check how many
 * markers there are and their hues, how the radio buttons hide and show markers by colour, what
 * the info window adapter builds for a marker, and that my-location is enabled only when a
 * location permission was granted beforehand.
 */
package com.example.alpamysdosbol.irbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {

    private MainActivity activity;

    /**
     * Sets the activity field as a side effect, so tests call this before clicking any view on
     * activity.
     */
    private GoogleMap startMap() {
        activity = DataScreensTest.startMain();
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    private static Marker marker(GoogleMap map, String title) {
        for (Marker m : map.getMarkers())
            if (m.getTitle().equals(title))
                return m;
        // Failing with the title named makes a missing place obvious in the test report.
        throw new AssertionError("no marker " + title);
    }

    /**
     * Counts the visible markers and asserts that each one has the given hue, with its title as
     * the message, so a wrongly coloured visible marker fails the test rather than being
     * miscounted.
     */
    private static int visible(GoogleMap map, float hue) {
        int n = 0;
        for (Marker m : map.getMarkers()) {
            if (m.isVisible()) {
                assertEquals(m.getTitle(), hue, m.getIcon().getHue(), 0f);
                n++;
            }
        }
        return n;
    }

    @Test
    public void markersInTheirColoursFilteredByTheRadioButtons() {
        // Granted before the activity starts, so the permission is already in place when the
        // screen sets up its map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GoogleMap map = startMap();

        assertEquals(35, map.getMarkers().size());
        assertTrue(map.isMyLocationEnabled());
        assertEquals(BitmapDescriptorFactory.HUE_ORANGE, marker(map, "Tau SPA").getIcon().getHue(), 0f);
        assertEquals(BitmapDescriptorFactory.HUE_VIOLET, marker(map, "State Almaty Zoo").getIcon().getHue(), 0f);

        // Each category button leaves only its own markers visible, for example 11 red ones;
        // radioAll shows all 35 again.
        activity.findViewById(R.id.radioCon).performClick();
        assertEquals(11, visible(map, BitmapDescriptorFactory.HUE_RED));
        activity.findViewById(R.id.radioCin).performClick();
        assertEquals(6, visible(map, BitmapDescriptorFactory.HUE_AZURE));
        activity.findViewById(R.id.radioAll).performClick();
        for (Marker m : map.getMarkers())
            assertTrue(m.isVisible());
    }

    @Test
    public void infoWindowShowsTitleAndSnippetLines() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        GoogleMap map = startMap();
        Marker medeo = marker(map, "High mountain skating rink Medeo");

        ViewGroup info = (ViewGroup) map.getInfoWindowAdapter().getInfoContents(medeo);
        assertEquals(medeo.getTitle(), ((TextView) info.getChildAt(0)).getText().toString());
        // The snippet line holds exactly one newline: "a\nb" splits into 2 parts, while a trailing
        // "a\n" would give only 1.
        assertEquals(2, ((TextView) info.getChildAt(1)).getText().toString().split("\n").length);
    }

    @Test
    public void withoutALocationPermissionTheMarkersAndFiltersStillWork() {
        // No permission is granted here, so my-location stays off while all 35 markers are still
        // added.
        GoogleMap map = startMap();
        assertEquals(35, map.getMarkers().size());
        assertFalse(map.isMyLocationEnabled());
        activity.findViewById(R.id.radioAkimat).performClick();
        assertEquals(4, visible(map, BitmapDescriptorFactory.HUE_BLUE));
    }
}
