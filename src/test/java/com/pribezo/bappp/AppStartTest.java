/*
 * Builds the launcher screen through Robolectric's full lifecycle. It checks that the application
 * object is the app's MainApplication and that both totals start at 0. It then draws the window's
 * decor view into an ARGB bitmap, writes it as a PNG under target and prints the file's path.
 */
package com.pribezo.bappp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.pribezo.bappp.Activities.HomeScreenActivity;
import com.pribezo.bappp.Data.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the manifest's Application class, then the launcher activity.
 * Also the README's start command, which saves a screenshot of the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startShowsBothTotalsAtZero() throws Exception {
        Activity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals("0", ((TextView) home.findViewById(R.id.ourTotal)).getText().toString());
        assertEquals("0", ((TextView) home.findViewById(R.id.theirTotal)).getText().toString());

        View screen = home.getWindow().getDecorView();
        // Takes the decor view's size as laid out by setup; native graphics mode makes the drawn
        // pixels real rather than empty.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File shot = new File("target/home-screen.png");
        // Try-with-resources closes the stream even if compress throws. FileOutputStream fails if
        // the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of the first screen: " + shot.getAbsolutePath());
    }
}
