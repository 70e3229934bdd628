/*
 * Robolectric tests of a tour's proximity alerts and the place screen they lead to. Opening the
 * first tour registers one broadcast PendingIntent per place, with request codes 0 to 2, each
 * carrying a title and a sight_id. Sending one of these intents as an entering event shows a
 * dialog. Its positive button opens TourOneSightActivity, which loads its texts and image and
 * plays the place's audio guide, and clicking the map view pauses or resumes the guide. Destroying
 * the tour removes its location listeners, after which an alert shows nothing.
 */
package com.example.alpamysdosbol.irbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TourAlertTest {
    /**
     * Has to match the action the app gives its alert intents, because getBroadcast with
     * FLAG_NO_CREATE only returns an existing PendingIntent whose intent and request code match,
     * and null otherwise.
     */
    private static final String ALERT = "com.example.alpamysdosbol.irbi.ProximityAlert";

    private static TourOneSightActivity waitForTexts(TourOneSightActivity sight) {
        // Servers.waitFor runs the main looper for up to 10 seconds. The map view turning visible
        // is taken as the sign that the place's texts have arrived.
        Servers.waitFor(() -> sight.findViewById(R.id.map).getVisibility() == View.VISIBLE);
        return sight;
    }

    @Test
    public void anAlertOpensThePlaceAndItsGuidePlaysAndPauses() throws Exception {
        TourActivity tour = DataScreensTest.openFirstTour().get();

        // Each array index is also the request code of that place's alert, so the order has to
        // follow the tour's order of places.
        String[][] places = {{"Ascension Cathedral", "tp-cathedral"}, {"Green Bazaar", "tp-green-bazaar"}, {"Arbat", "tp-arbat"}};
        PendingIntent[] alerts = new PendingIntent[places.length];
        for (int code = 0; code < places.length; code++) {
            alerts[code] = PendingIntent.getBroadcast(tour, code, new Intent(ALERT), PendingIntent.FLAG_NO_CREATE);
            Intent carried = shadowOf(alerts[code]).getSavedIntent();
            assertEquals(places[code][0], carried.getStringExtra("title"));
            assertEquals(places[code][1], carried.getStringExtra("sight_id"));
        }

        // Registers the guide file for Green Bazaar with ShadowMediaPlayer: a 60000 ms duration
        // and no preparation delay, so the player can prepare and start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/guide/tp-green-bazaar.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Counting the dialogs first means the assertion proves that exactly one new dialog
        // appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // The fill-in intent adds KEY_PROXIMITY_ENTERING=true, as LocationManager does. Request
        // code 1 selects Green Bazaar, and idling the looper delivers the broadcast.
        alerts[1].send(tour, 0, new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, true));
        ShadowLooper.idleMainLooper();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
        AlertDialog near = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Рядом с вами Green Bazaar",
                ((TextView) near.findViewById(android.R.id.message)).getText().toString());

        near.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ActivityController<TourOneSightActivity> screen = DataScreensTest.started(tour, TourOneSightActivity.class);
        TourOneSightActivity sight = waitForTexts(screen.get());
        assertEquals("Green Bazaar", DataScreensTest.text(sight, R.id.headerText));
        assertTrue(DataScreensTest.text(sight, R.id.descriptionText).startsWith("The city's old market"));
        DataScreensTest.waitForImage(sight, R.id.ImageSight);
        assertTrue(sight.mp.isPlaying());
        // The map view acts as a play/pause toggle for the guide.
        sight.findViewById(R.id.map).performClick();
        assertFalse(sight.mp.isPlaying());
        sight.findViewById(R.id.map).performClick();
        assertTrue(sight.mp.isPlaying());
        // Destroying the screen has to release the player, which ShadowMediaPlayer reports as the
        // END state.
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sight.mp).getState());
    }

    @Test
    public void closingTheTourStopsItsLocationUpdatesAndAlerts() throws Exception {
        ActivityController<TourActivity> screen = DataScreensTest.openFirstTour();
        TourActivity tour = screen.get();
        // The alert is fetched while the tour is still open, so it can be fired again after the
        // tour is destroyed.
        PendingIntent alert = PendingIntent.getBroadcast(tour, 0, new Intent(ALERT), PendingIntent.FLAG_NO_CREATE);
        LocationManager location = (LocationManager) tour.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(2, shadowOf(location).getLocationUpdateListeners().size());

        screen.destroy();
        assertTrue(shadowOf(location).getLocationUpdateListeners().isEmpty());
        int dialogs = ShadowDialog.getShownDialogs().size();
        alert.send(tour, 0, new Intent().putExtra(LocationManager.KEY_PROXIMITY_ENTERING, true));
        ShadowLooper.idleMainLooper();
        // An unchanged count shows that the alert no longer produces a dialog once the tour is
        // closed.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aPlaceWithoutAnAudioFileStillShowsItsTexts() {
        DataScreensTest.startMain();
        // No media info is registered for tp-arbat, so its guide never plays, but the texts still
        // have to load.
        Intent intent = new Intent().putExtra("sight_id", "tp-arbat");
        TourOneSightActivity sight = waitForTexts(
                Robolectric.buildActivity(TourOneSightActivity.class, intent).setup().get());
        assertEquals("Arbat", DataScreensTest.text(sight, R.id.headerText));
        assertEquals("A pedestrian street of artists and street musicians.", DataScreensTest.text(sight, R.id.descriptionText));
        assertFalse(sight.mp.isPlaying());
    }
}
