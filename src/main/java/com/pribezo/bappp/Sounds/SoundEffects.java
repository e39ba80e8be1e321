/*
 * Plays short one-shot effects from fixed raw resources: each public method hands its own resource
 * id to one private helper, which does all the work. The button-sound setting is read from
 * MainApplication on every call, so a change takes effect at the next sound without any state kept
 * here.
 */
package com.pribezo.bappp.Sounds;

import android.content.Context;
import android.media.MediaPlayer;

import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.R;

/**
 * Button sounds: each method plays the raw clip of its own name while the button-sound setting is
 * on.
 */
public class SoundEffects {

    public SoundEffects() {
    }

    public static void sound3(Context ctxt) {
        play(ctxt, R.raw.sound3);
    }

    public static void menu_pop_up(Context ctxt) {
        play(ctxt, R.raw.menu_pop_up);
    }

    public static void click1(Context ctxt) {
        play(ctxt, R.raw.click1);
    }

    public static void sound2(Context ctxt) {
        play(ctxt, R.raw.sound2);
    }

    public static void typewriter_button(Context ctxt) {
        play(ctxt, R.raw.typewriter_button);
    }

    public static void coins(Context ctxt) {
        play(ctxt, R.raw.coins);
    }

    public static void click2(Context ctxt) {
        play(ctxt, R.raw.click2);
    }

    public static void click3(Context ctxt) {
        play(ctxt, R.raw.click3);
    }

    public static void sound7(Context ctxt) {
        play(ctxt, R.raw.sound7);
    }

    public static void sound8(Context ctxt) {
        play(ctxt, R.raw.sound8);
    }

    public static void click5(Context ctxt) {
        play(ctxt, R.raw.click5);
    }

    /**
     * The player frees itself when its clip ends, as the announcement clips do.
     */
    private static void play(Context ctxt, int soundID) {
        // Only the stored value 1 plays; any other value keeps the effect silent.
        if (MainApplication.getBtnSound(ctxt) == 1) {
            // A new player is made per call, so quick repeated taps overlap instead of restarting
            // one clip.
            MediaPlayer mp = MediaPlayer.create(ctxt, soundID);
            mp.start();
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
            });
        }
    }

}
