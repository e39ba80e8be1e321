/*
 * Checks which sound clips the app plays, read through clips from the MediaPlayer list that
 * hostPlaysClips returns before each test. It covers the first stage's buttons, the settings sound
 * toggle, and SoundAnnouncements speaking numbers. clips is called before an action so that the
 * next check sees only what that action played.
 */
package com.pribezo.bappp;

import static com.pribezo.bappp.Screens.clips;
import static com.pribezo.bappp.Screens.fromMenu;
import static com.pribezo.bappp.Screens.hostPlaysClips;
import static com.pribezo.bappp.Screens.next;
import static com.pribezo.bappp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;

import com.pribezo.bappp.Activities.HomeScreenActivity;
import com.pribezo.bappp.Activities.SettingActivity;
import com.pribezo.bappp.Activities.StageOneActivity;
import com.pribezo.bappp.Sounds.SoundAnnouncements;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    List<MediaPlayer> players;

    @Before
    public void start() {
        players = hostPlaysClips();
    }

    @Test
    public void stageButtonsPlayTheirClipsUntilTurnedOff() {
        Activity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        tap(home, R.id.newRound, 1);
        Activity one = next(home, StageOneActivity.class);
        // The result is dropped, so the check below expects only the two clips from the taps that
        // follow.
        clips(players);
        tap(one, R.id.button1, 1);
        // The first player is kept so the test can check it reached END once the stage was left.
        MediaPlayer player = players.get(0);
        tap(one, R.id.backbtn, 1);
        // In tap order: click3 from button1, then click2 from back.
        assertEquals(Arrays.asList("click3", "click2"), clips(players));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        Activity settings = fromMenu(home, R.id.setting, SettingActivity.class);
        tap(settings, R.id.soundToggle, 1);
        assertEquals(Arrays.asList("menu_pop_up"), clips(players));
        tap(home, R.id.newRound, 1);
        one = next(home, StageOneActivity.class);
        tap(one, R.id.button1, 1);
        // With sound off, button1 plays no clip.
        assertTrue(clips(players).isEmpty());
    }

    @Test
    public void numbersAreSpokenByRange() {
        // enableSound is a static flag, so it is set here rather than relying on what earlier
        // tests left in it.
        SoundAnnouncements.enableSound = true;
        // Pairs of input and expected clips, joined by spaces: 47 gives a7, and, a40; 115 gives
        // a15 then past100; 147 gives a7 and a40 past100; 200 and the empty string give nothing.
        String[][] cases = {{"7", "a7"}, {"20", "a20"}, {"47", "a7 and a40"}, {"40", "a40"}, {"100", "a100"},
                {"115", "a15 past100"}, {"150", "a50 past100"}, {"147", "a7 and a40 past100"}, {"200", ""}, {"", ""}};
        for (String[] c : cases) {
            int[] completed = {0};
            new SoundAnnouncements().playSound(c[0], RuntimeEnvironment.getApplication(), () -> completed[0]++);
            assertEquals(c[0], c[1], String.join(" ", clips(players)));
            // The completion runs exactly once per call, even when nothing is spoken.
            assertEquals(c[0], 1, completed[0]);
        }
    }
}
