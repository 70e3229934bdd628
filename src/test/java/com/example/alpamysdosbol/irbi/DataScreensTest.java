/*
 * Walks the app as a user would, starting MainActivity and clicking through, against the tables
 * that Servers holds: the category list to its sights to one sight and its map, the guide form,
 * the first tour's map, and faults with the Places table removed. The static helpers are shared
 * with CheckInRegistTest and MainActivityTest: startMain brings up the servers and the activity,
 * started and next follow the last intent an activity fired, and waits go through Servers.waitFor
 * because the data comes back through asynchronous callbacks. A test that removes a table restores
 * it in finally, as every test shares one server.
 */
package com.example.alpamysdosbol.irbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The screens that read and write Backendless, from MainActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DataScreensTest {

    static MainActivity startMain() {
        // This must come before the activity is built, since MainActivity.onCreate reads
        // backendless.url only then.
        Servers.BACKEND.getClass(); // starts the servers before the SDK's first call
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued commit of the first MapFragment so callers find it in the container.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // Takes the next intent the shadow recorded; the class check fails fast if the screen
        // started something else.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built with that intent so that the extras it carries reach the new activity.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        return started(from, type).get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until Glide has put the row's image into the view. */
    static void waitForImage(Activity activity, int id) {
        Servers.waitFor(() -> ((ImageView) activity.findViewById(id)).getDrawable() != null);
    }

    static void click(ListView list, int position) {
        // Builds a fresh row view for the position and passes the position as the id too, which
        // matches RowAdapter's ids.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void categoryToSightToItsMap() {
        MainActivity main = startMain();
        main.findViewById(R.id.servicesBtn).performClick();
        ShadowLooper.idleMainLooper();
        ListView categories = (ListView) main.findViewById(R.id.ListView);
        // The test takes a set adapter as the sign that the categories have loaded.
        Servers.waitFor(() -> categories.getAdapter() != null);
        assertEquals(3, categories.getAdapter().getCount());
        // Position 1 is the second category in the order the server returned.
        assertEquals("Parks", ((TextView) categories.getAdapter().getView(1, null, categories)).getText());

        click(categories, 1);
        SightsActivity sights = next(main, SightsActivity.class);
        ListView places = (ListView) sights.findViewById(R.id.ListView);
        Servers.waitFor(() -> places.getAdapter() != null);
        assertEquals(2, places.getAdapter().getCount());
        assertEquals("Botanical Garden", ((TextView) places.getAdapter().getView(1, null, places)).getText());

        click(places, 1);
        OneSightActivity sight = next(sights, OneSightActivity.class);
        // The map button turns visible once the sight has loaded; after a fault it stays hidden,
        // as the last test checks.
        Servers.waitFor(() -> sight.findViewById(R.id.map).getVisibility() == View.VISIBLE);
        assertEquals("Botanical Garden", text(sight, R.id.headerText));
        assertTrue(text(sight, R.id.descriptionText).startsWith("Over a hundred hectares"));
        waitForImage(sight, R.id.ImageSight);

        sight.findViewById(R.id.map).performClick();
        MapsOneSightActivity mapScreen = next(sight, MapsOneSightActivity.class);
        // A one-slot array lets the callback lambda hand the map out, since a captured local must
        // be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapScreen.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> map[0] = googleMap);
        Servers.waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        Marker marker = map[0].getMarkers().get(0);
        assertEquals("Botanical Garden", marker.getTitle());
        assertEquals(43.220556, marker.getPosition().latitude, 1e-9);
        assertEquals(76.913889, map[0].getCameraPosition().target.longitude, 1e-9);
        // A delta of 0 demands a zoom of exactly 15.
        assertEquals(15f, map[0].getCameraPosition().zoom, 0f);
    }

    @Test
    public void guideFormSavesAGuidesRowAndClears() {
        int before = Servers.rows("Guides");
        MainActivity main = startMain();
        main.findViewById(R.id.guideBtn).performClick();
        ShadowLooper.idleMainLooper();
        EditText idea = (EditText) main.findViewById(R.id.ideaText);
        EditText email = (EditText) main.findViewById(R.id.email);
        EditText number = (EditText) main.findViewById(R.id.wanumber);
        idea.setText("Night walks");
        number.setText("+7 700 000 00 00");
        main.findViewById(R.id.confirmBtn).performClick();
        // Email is still empty, so this confirm only toasts and adds no row; the count is checked
        // after the second confirm.
        assertEquals("Please, fill in all rows", ShadowToast.getTextOfLatestToast());

        email.setText("guide@mail.example");
        ((CheckBox) main.findViewById(R.id.langCheckRegist)).setChecked(true);
        main.findViewById(R.id.confirmBtn).performClick();
        // The dialog appears only after the row is saved.
        Servers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        List<Map<String, Object>> saved = Servers.BACKEND.tables().get("Guides");
        assertEquals(before + 1, saved.size());
        Map<String, Object> row = saved.get(saved.size() - 1);
        assertEquals("Night walks", row.get("idea"));
        assertEquals("guide@mail.example", row.get("email"));
        assertEquals("+7 700 000 00 00", row.get("number"));
        assertEquals("yes", row.get("lang"));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one that clears the three text fields.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", idea.getText().toString());
        assertEquals("", email.getText().toString());
        assertEquals("", number.getText().toString());
    }

    /**
     * Tours, then the first title, location permission granted; waits for the tour's places and
     * image, so that no image load outlives the test.
     */
    static ActivityController<TourActivity> openFirstTour() {
        MainActivity main = startMain();
        // Granted before the tour screen starts, so that screen finds location already allowed.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        main.findViewById(R.id.toursBtn).performClick();
        Servers.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ListView titles = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The dialog's items are the titles that MainActivity copied from the Tour rows, in the
        // order they came back.
        assertEquals("Old city walk", titles.getAdapter().getItem(0));
        click(titles, 0);

        ActivityController<TourActivity> tour = started(main, TourActivity.class);
        // The progress view turning INVISIBLE is taken as the end of the places load.
        Servers.waitFor(() -> tour.get().findViewById(R.id.login_progress2).getVisibility() == View.INVISIBLE);
        waitForImage(tour.get(), R.id.img);
        return tour;
    }

    @Test
    public void tourShowsItsPlacesJoinedByLines() {
        TourActivity tour = openFirstTour().get();
        GoogleMap map = ((MapView) tour.findViewById(R.id.location_map)).getMap();
        assertEquals("Old city walk", text(tour, R.id.header));
        // One numbered line per place, each ending in a line break.
        assertEquals("1) Ascension Cathedral\n2) Green Bazaar\n3) Arbat\n", text(tour, R.id.sights));
        assertEquals(3, map.getMarkers().size());
        assertEquals("Arbat", map.getMarkers().get(2).getTitle());
        // Each place is joined to the ones before it, redrawing the earlier segments: 0-1, 0-1, 1-2.
        List<Polyline> lines = map.getPolylines();
        assertEquals(3, lines.size());
        // The third line runs from the second marker to the third.
        assertEquals(map.getMarkers().get(1).getPosition().latitude, lines.get(2).getPoints().get(0).latitude, 0);
        assertEquals(map.getMarkers().get(2).getPosition().latitude, lines.get(2).getPoints().get(1).latitude, 0);
    }

    @Test
    public void aFaultFromTheServerIsShownAndLeavesTheScreenStanding() {
        // With Places gone, queries on it fault, and both screens below have to survive that.
        List<Map<String, Object>> places = Servers.BACKEND.tables().remove("Places");
        try {
            startMain();
            // Built straight from an intent instead of through the lists; startMain still runs
            // first, because it starts the servers and initialises the SDK.
            SightsActivity sights = Robolectric.buildActivity(SightsActivity.class,
                    new Intent().putExtra("sights_id", "cat-parks")).setup().get();
            Servers.waitFor(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.INVISIBLE, sights.findViewById(R.id.login_progress).getVisibility());

            Intent intent = new Intent().putExtra("sight_id", "place-navat");
            OneSightActivity sight = Robolectric.buildActivity(OneSightActivity.class, intent).setup().get();
            // No toast is checked for this screen; the wait is on a log line under the error=>
            // tag.
            Servers.waitFor(() -> !org.robolectric.shadows.ShadowLog.getLogsForTag("error=>").isEmpty());
            assertEquals(View.INVISIBLE, sight.findViewById(R.id.map).getVisibility());
            // The header stays empty because no data arrived.
            assertEquals("", text(sight, R.id.headerText));
        } finally {
            Servers.BACKEND.tables().put("Places", places);
        }
    }
}
