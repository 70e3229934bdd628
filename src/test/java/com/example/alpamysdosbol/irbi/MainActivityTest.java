/*
 * Checks that MainActivity opens on MapFragment and that the services, guide and map buttons each
 * replace the container's fragment with their own.
 */
package com.example.alpamysdosbol.irbi;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Object shown(MainActivity activity) {
        // commit() only schedules the replace, so the looper is idled before the container is
        // read.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void startsOnTheMapAndTheButtonsSwitchTheFragments() {
        MainActivity activity = DataScreensTest.startMain();
        assertTrue(shown(activity) instanceof MapFragment);

        activity.findViewById(R.id.servicesBtn).performClick();
        assertTrue(shown(activity) instanceof ServiceFragment);
        activity.findViewById(R.id.guideBtn).performClick();
        assertTrue(shown(activity) instanceof PicFragment);
        // The map button brings a new MapFragment, not the first one.
        activity.findViewById(R.id.mapBtn).performClick();
        assertTrue(shown(activity) instanceof MapFragment);
    }
}
