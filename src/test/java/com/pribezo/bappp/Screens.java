package com.pribezo.bappp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers that join the screens as Android would: an activity started for a result is
 * created from the intent that started it, and its result is handed back to the one that started
 * it.
 */
final class Screens {

    private Screens() {
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from the started intent gives the new screen the extras the old one put in.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    static void handBack(Activity child, Activity parent) {
        ShadowActivity shadow = shadowOf(child);
        // The child's own starting intent lets receiveResult find the request code it was started
        // with, so the parent sees that code in onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    static void tap(Activity screen, int id, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(id).performClick();
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int image(Activity screen, int id) {
        // The id of the resource the drawable was created from, so tests compare against
        // R.drawable ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the home screen's menu and taps one of its icons. */
    static <T extends Activity> T fromMenu(Activity home, int icon, Class<T> screen) {
        tap(home, R.id.menu, 1);
        assertTrue(home.findViewById(R.id.nav_view).isShown());
        tap(home, icon, 1);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * The host's part: gives every clip a length of 200 ms, so that MediaPlayer.create works, and
     * notes each player that is made.
     */
    static List<MediaPlayer> hostPlaysClips() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every source reports 200 ms, so MediaPlayer.create can prepare it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** Lets each clip in a chain end, then names the clips that were played, in order. */
    static List<String> clips(List<MediaPlayer> players) {
        // Eight steps of 300 ms, each longer than a 200 ms clip, let a chain of up to eight clips
        // finish one by one.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        List<String> names = new ArrayList<>();
        for (MediaPlayer player : players) {
            int clip = shadowOf(player).getSourceResId();
            names.add(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(clip));
        }
        // Cleared so the next call names only clips made after this one.
        players.clear();
        return names;
    }
}
