/*
 * Speaks a number given as text by chaining short raw audio clips, each resolved by name through
 * the package resources and played by its own MediaPlayer. playSound parses the text and picks a
 * player method by range. That method starts the first clip, and each clip's completion listener
 * releases it and starts the next, so the clips never overlap and the callback fires only after
 * the last one ends. Numbers with several parts are spoken smallest part first: ones before tens,
 * and tens before the hundred. Separate win and lose clips are picked at random and play without a
 * callback.
 */
package com.pribezo.bappp.Sounds;

import android.content.Context;
import android.media.MediaPlayer;

import com.pribezo.bappp.Data.myCallback;

import java.util.Random;

public class SoundAnnouncements {

    /**
     * Static, so turning it off silences announcements for every instance; when off, the callback
     * is called at once.
     */
    public static boolean enableSound = true;
    /**
     * Set by playWinSound to the player it creates; that player resets and releases itself when
     * its clip ends, after which this reference points at a released player.
     */
    MediaPlayer mpWin = null;
    /**
     * Same role as mpWin, for playLooseSound.
     */
    MediaPlayer mplost = null;

    public SoundAnnouncements() {

    }

    /**
     * Returns at once, because the clips play asynchronously. callback.onComplete marks the end
     * and is called either right away or from the completion listener of the last clip in the
     * chosen chain. Text that Integer.parseInt rejects, such as "4a", throws
     * NumberFormatException, and the callback is then never called.
     */
    public void playSound(String num, Context ctxt, myCallback callback) {


        // Empty or null input, or announcements turned off, finish at once so callers waiting on
        // the callback still move on.
        if (num == null || num.equalsIgnoreCase("") || !enableSound) {
            callback.onComplete();
            return;
        }

        int number = Integer.parseInt(num);

        // Up to 20
        if (number <= 20) {
            // Zero and negative values also land here, since only the upper bound is tested; 7
            // plays the single clip a7.
            if (enableSound)
                playSoundTill20(number, ctxt, callback);
        } else if (number > 20 && number <= 99 && number % 10 != 0) {
            // Covers 21 to 99 except round tens; 63 plays a3, and, a60.
            if (enableSound)
                playSoundTill99(num, ctxt, callback);
        } else if (number == 100) {
            // Exactly 100 is the single clip a100.
            if (enableSound)
                play100(number, ctxt, callback);
        } else if ((number > 100 && number <= 120) || (number > 120 && number % 10 == 0 && number < 200)) {
            // Covers 101 to 120, plus 130, 140 and so on up to 190; 115 plays a15 then past100,
            // and 150 plays a50 then past100.
            if (enableSound)
                play100Till120(number, ctxt, callback);
        } else if (number > 120 && number <= 199 && number % 10 != 0) {
            // Covers the rest of 121 to 199, those not ending in 0; 185 plays a5, and, a80,
            // past100.
            if (enableSound)
                playGreaterthan100(number, ctxt, callback);
        } else if (number % 10 == 0 && number < 200) {
            // Only 30 to 90 in steps of ten still reach this test, because 10 and 20 went to the
            // first branch and 100 to 190 went to earlier ones.
            if (enableSound)
                playSound10s(number, ctxt, callback);
        } else {  //200 and above
            // No clip chain covers these numbers, so the callback completes without sound.
            callback.onComplete();
        }
    }

    /**
     * Plays two clips, the part above 100 and then the hundred; 112 gives a12 then past100. The
     * ids sit in a final array so the anonymous listeners can read them.
     */
    private void play100Till120(int number, Context ctxt, myCallback callback) {
        int firstNum = 100;
        int secondNum = number - firstNum;
        String firstSound = "past" + String.valueOf(firstNum);
        String secondSound = "a" + String.valueOf(secondNum);

        final int[] soundIDs = new int[4];
        String packageName = ctxt.getPackageName();

        soundIDs[0] = ctxt.getResources().getIdentifier(firstSound, "raw", packageName);
        soundIDs[1] = ctxt.getResources().getIdentifier(secondSound, "raw", packageName);

        // The second clip is created only in the first one's completion listener, so within this
        // announcement the clips never overlap and one player is live at a time.
        MediaPlayer mp1 = MediaPlayer.create(ctxt, soundIDs[1]);
        mp1.start();
        setVolume(mp1);
        mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The finished player is freed before the next one is created; it cannot be used
                // again after release.
                mediaPlayer.reset();
                mediaPlayer.release();
                MediaPlayer mp2 = MediaPlayer.create(ctxt, soundIDs[0]);
                setVolume(mp2);
                mp2.start();
                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        // Reached only once both clips have ended.
                        callback.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Splits the number by integer arithmetic: 47 / 10 * 10 is 40 and 47 % 10 is 7, giving a40 and
     * a7. It plays a7, and, a40, each clip started from the previous clip's completion listener,
     * and calls the callback after a40 ends.
     */
    private void playSoundTill99(String num, Context ctxt, myCallback callback) {
        int firstNum = Integer.parseInt(num) / 10 * 10;
        int secondNum = Integer.parseInt(num) % 10;
        String firstSound = "a" + String.valueOf(firstNum);
        String secondSound = "a" + String.valueOf(secondNum);
        String andSound = "and";

        final int[] soundIDs = new int[4];
        String packageName = ctxt.getPackageName();

        soundIDs[0] = ctxt.getResources().getIdentifier(firstSound, "raw", packageName);
        soundIDs[1] = ctxt.getResources().getIdentifier(andSound, "raw", packageName);
        soundIDs[2] = ctxt.getResources().getIdentifier(secondSound, "raw", packageName);


        // Index 2 holds the ones clip, so the speaking order is index 2, 1, 0, the reverse of how
        // the ids were stored.
        MediaPlayer mp1 = MediaPlayer.create(ctxt, soundIDs[2]);
        setVolume(mp1);
        mp1.start();
        mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            mediaPlayer.reset();
                                            mediaPlayer.release();
                                            MediaPlayer mp2 = MediaPlayer.create(ctxt, soundIDs[1]);
                                            setVolume(mp2);
                                            mp2.start();
                                            mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mediaPlayer) {
                                                    mediaPlayer.reset();
                                                    mediaPlayer.release();
                                                    MediaPlayer mp3 = MediaPlayer.create(ctxt, soundIDs[0]);
                                                    setVolume(mp3);
                                                    mp3.start();
                                                    mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                                        @Override
                                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                                            mediaPlayer.reset();
                                                            mediaPlayer.release();
                                                            callback.onComplete();
                                                        }
                                                    });
                                                }
                                            });
                                        }
                                    }


        );

    }

    /**
     * Plays the one clip named a plus the number, e.g. a13 for 13, and calls the callback when it
     * ends.
     */
    private void playSoundTill20(int num, Context ctxt, myCallback callback) {
        String soundName = "a" + String.valueOf(num);

        int soundID;
        String packageName = ctxt.getPackageName();

        // getIdentifier returns 0 when no raw resource has that name, so every number that reaches
        // here needs its clip packaged.
        soundID = ctxt.getResources().getIdentifier(soundName, "raw", packageName);

        MediaPlayer mp = MediaPlayer.create(ctxt, soundID);
        setVolume(mp);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
                callback.onComplete();
            }
        });
    }

    /**
     * Follows the same single-clip pattern; only 100 reaches it, so it always resolves a100.
     */
    private void play100(int number, Context ctxt, myCallback callback) {
        String soundName = "a" + String.valueOf(number);

        int soundID;
        String packageName = ctxt.getPackageName();

        soundID = ctxt.getResources().getIdentifier(soundName, "raw", packageName);

        MediaPlayer mp = MediaPlayer.create(ctxt, soundID);
        setVolume(mp);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
                callback.onComplete();
            }
        });
    }

    /**
     * Splits the part above 100 into tens and ones: for 147 that part is 47, so 47 / 10 * 10 is 40
     * and 47 % 10 is 7. Four clips follow one another, a7, and, a40, past100, each started from
     * the previous one's completion listener, and the callback runs after past100.
     */
    private void playGreaterthan100(int number, Context ctxt, myCallback callback) {
        int firstNum = 100;
        int secondNum = (number - firstNum) / 10 * 10;
        int thirdNum = (number - firstNum) % 10;
        String firstSound = "past" + String.valueOf(firstNum);
        String secondSound = "a" + String.valueOf(secondNum);
        String thirdSound = "a" + String.valueOf(thirdNum);
        String andSound = "and";

        final int[] soundIDs = new int[4];
        String packageName = ctxt.getPackageName();

        soundIDs[0] = ctxt.getResources().getIdentifier(firstSound, "raw", packageName);
        soundIDs[1] = ctxt.getResources().getIdentifier(secondSound, "raw", packageName);
        soundIDs[2] = ctxt.getResources().getIdentifier(thirdSound, "raw", packageName);
        soundIDs[3] = ctxt.getResources().getIdentifier(andSound, "raw", packageName);

        // The speaking order by index is 2, 3, 1, 0: ones, and, tens, hundred.
        MediaPlayer mp1 = MediaPlayer.create(ctxt, soundIDs[2]);
        setVolume(mp1);
        mp1.start();
        mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                MediaPlayer mp2 = MediaPlayer.create(ctxt, soundIDs[3]);
                setVolume(mp2);
                mp2.start();
                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        MediaPlayer mp3 = MediaPlayer.create(ctxt, soundIDs[1]);
                        setVolume(mp3);
                        mp3.start();
                        mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                MediaPlayer mp4 = MediaPlayer.create(ctxt, soundIDs[0]);
                                setVolume(mp4);
                                mp4.start();
                                mp4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {
                                        mediaPlayer.reset();
                                        mediaPlayer.release();
                                        callback.onComplete();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Plays the single clip for a round ten from 30 to 90, e.g. a60 for 60.
     */
    private void playSound10s(int number, Context ctxt, myCallback callback) {
        String soundName = "a" + String.valueOf(number);

        int soundID;
        String packageName = ctxt.getPackageName();

        soundID = ctxt.getResources().getIdentifier(soundName, "raw", packageName);

        MediaPlayer mp = MediaPlayer.create(ctxt, soundID);
        setVolume(mp);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
                callback.onComplete();
            }
        });
    }

    /**
     * Plays one of five clips, winLoose followed by 1 to 5: nextInt(5) yields 0 to 4, and the +1
     * shifts that to 1 to 5. Unlike playSound it ignores enableSound, sets no volume and reports
     * no completion.
     */
    public void playWinSound(String winLoose, Context ctxt) {
        int n = new Random().nextInt(5) + 1;

        int soundID = ctxt.getResources().getIdentifier(winLoose + n, "raw", ctxt.getPackageName());
        mpWin = MediaPlayer.create(ctxt, soundID);
        mpWin.start();
        mpWin.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });


    }

    /**
     * Works like playWinSound but picks among four clips, winLoose1 to winLoose4.
     */
    public void playLooseSound(String winLoose, Context ctxt) {
        int n = new Random().nextInt(4) + 1;

        int soundID = ctxt.getResources().getIdentifier(winLoose + n, "raw", ctxt.getPackageName());
        mplost = MediaPlayer.create(ctxt, soundID);
        mplost.start();
        mplost.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });

    }

    /**
     * Applies a fixed 0.8 on both channels to each announcement clip.
     */
    private void setVolume(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0.8f, 0.8f);

    }
}
