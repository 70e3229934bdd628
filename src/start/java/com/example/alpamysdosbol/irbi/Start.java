/*
 * Runs the app from MainActivity under Robolectric with native graphics once the helper servers
 * are up, then reports the first screen: the fragment class in the container, each visible text
 * view that has text, found depth-first through the window's views, the number of map markers, and
 * a PNG of the window. The steps go in that order: servers, permissions, activity, then the queued
 * work.
 */
package com.example.alpamysdosbol.irbi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, from MainActivity, under Robolectric (its host here), with the
 * stand-in Backendless server and GreenMail's SMTP server running; prints what the main screen
 * shows and draws it into target/main-screen.png. Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Servers has to be loaded before the activity is built, because MainActivity.onCreate
        // reads backendless.url only once, when it sets up the SDK.
        Servers.BACKEND.getClass(); // starts both servers
        System.out.println("Backendless stand-in server at " + System.getProperty("backendless.url")
                + ", GreenMail SMTP at " + System.getProperty("mail.smtp.host") + ":" + System.getProperty("mail.smtp.port"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued fragment transaction; commit() only schedules it, so without this the
        // container lookup below could find no fragment.
        ShadowLooper.idleMainLooper();

        System.out.println("Main screen shows " + main.getSupportFragmentManager()
                .findFragmentById(R.id.container).getClass().getSimpleName() + ":");
        View screen = main.getWindow().getDecorView();
        print(screen);
        System.out.println("  map markers: " + ((MapView) main.findViewById(R.id.mapView)).getMap().getMarkers().size());

        // Sized from the laid-out window; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen drawn into target/main-screen.png");
    }

    private static void print(View view) {
        // Buttons extend TextView, so their labels print too; hidden or empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
