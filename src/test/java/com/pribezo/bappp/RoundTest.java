/*
 * Drives whole rounds through the real screens. Each stage is built from the intent its
 * predecessor started for a result, taps go through performClick, and a recorded result is handed
 * back stage by stage to the home screen. The activity fields hold the current chain of screens
 * and are replaced on each new round. The players list collects every MediaPlayer created, so
 * clips can name what was played. The clip hooks must be registered before the home screen is
 * built.
 */
package com.pribezo.bappp;

import static com.pribezo.bappp.Screens.clips;
import static com.pribezo.bappp.Screens.fromMenu;
import static com.pribezo.bappp.Screens.handBack;
import static com.pribezo.bappp.Screens.hostPlaysClips;
import static com.pribezo.bappp.Screens.image;
import static com.pribezo.bappp.Screens.next;
import static com.pribezo.bappp.Screens.tap;
import static com.pribezo.bappp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.ToggleButton;

import com.pribezo.bappp.Activities.HomeScreenActivity;
import com.pribezo.bappp.Activities.SettingActivity;
import com.pribezo.bappp.Activities.StageFourActivity;
import com.pribezo.bappp.Activities.StageOneActivity;
import com.pribezo.bappp.Activities.StageThreeActivity;
import com.pribezo.bappp.Activities.StageTwoActivity;
import com.pribezo.bappp.Data.Data;
import com.pribezo.bappp.Data.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * One round from the home screen through the four stages and back, as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    HomeScreenActivity home;
    StageOneActivity one;
    StageTwoActivity two;
    StageThreeActivity three;
    StageFourActivity four;
    /**
     * Filled by the create listener from hostPlaysClips; clips empties it after reading it.
     */
    List<MediaPlayer> players;

    @Before
    public void start() {
        // Registered first so that any player made while the home screen starts is also caught.
        players = hostPlaysClips();
        home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    private StageOneActivity openStageOne() {
        tap(home, R.id.newRound, 1);
        return next(home, StageOneActivity.class);
    }

    /**
     * Peeks at the Data serialized under myObject in the next intent started for a result without
     * taking it off the queue, so next can still build the following stage from that intent.
     */
    private static Data sent(Activity from) {
        return (Data) shadowOf(from).peekNextStartedActivityForResult().intent.getSerializableExtra("myObject");
    }

    /** X = 1; A twice and K once (26 in stage two); one count of 20 in stage three. */
    private void playToStageFour() {
        one = openStageOne();
        tap(one, R.id.button1, 1);
        two = next(one, StageTwoActivity.class);
        tap(two, R.id.btnA, 2);
        tap(two, R.id.btnK, 1);
        // Two A taps and one K tap give 26, the same Counter1 that DataTest finds for these
        // counts.
        assertEquals("26", text(two, R.id.score));
        tap(two, R.id.akmal, 1);
        three = next(two, StageThreeActivity.class);
        tap(three, R.id.button1, 1);
        // One count of 20 shows as 4, so with a positive X stage three scales counts by 0.2.
        assertEquals("4", text(three, R.id.score));
        goOnToStageFour();
    }

    /** X = -1; A and 10 four times each give 84, which the two ways of counting score apart. */
    private void playEightyFour() {
        one = openStageOne();
        tap(one, R.id.button3, 1);
        two = next(one, StageTwoActivity.class);
        tap(two, R.id.btnA, 4);
        tap(two, R.id.btnten, 4);
        tap(two, R.id.akmal, 1);
        three = next(two, StageThreeActivity.class);
        goOnToStageFour();
    }

    /** Go on must have a size on the host's small screen, then it opens stage four. */
    private void goOnToStageFour() {
        assertTrue(three.findViewById(R.id.akmal).getHeight() > 0);
        tap(three, R.id.akmal, 1);
        four = next(three, StageFourActivity.class);
    }

    private void record() {
        // The record button sets the result on stage four. It is then delivered parent by parent,
        // from stage four back to home, the same way each stage passes it on.
        tap(four, R.id.sajalbutton, 1);
        handBack(four, three);
        handBack(three, two);
        handBack(two, one);
        handBack(one, home);
    }

    private String[] stageFourValues() {
        String[] values = new String[8];
        int[] ids = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4,
                R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8};
        for (int i = 0; i < 8; i++) {
            values[i] = text(four, ids[i]);
        }
        return values;
    }

    @Test
    public void stageOneButtonsGiveX() {
        one = openStageOne();
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4};
        int[] xs = {1, 2, -1, -2};
        for (int i = 0; i < 4; i++) {
            tap(one, buttons[i], 1);
            assertEquals(xs[i], sent(one).X);
            // Consumes the started intent, so sent reads the intent from the following tap; stage
            // one stays open between taps.
            shadowOf(one).getNextStartedActivityForResult();
        }
    }

    @Test
    public void roundIsWorkedOutAndRecordedTwice() {
        playToStageFour();
        // their and our G, B and M, then Q and W
        assertEquals(Arrays.asList("6", "20", "0", "4", "26", "124", "6", "24"), Arrays.asList(stageFourValues()));
        // W 24 over Q 6 shows the greater-than image and the won image.
        assertEquals(R.drawable.geaterthan, image(four, R.id.greaterthan));
        assertEquals(R.drawable.won, image(four, R.id.winloose));

        record();
        // Home adds W to our total and Q to theirs, giving 24 and 6 after this first round.
        assertEquals("24", text(home, R.id.ourTotal));
        assertEquals("6", text(home, R.id.theirTotal));

        playEightyFour();
        // The last two values, Q and W, are 8 each, so this round's W is not greater than its Q.
        assertEquals(Arrays.asList("8", "8", "0", "0", "84", "78", "8", "8"), Arrays.asList(stageFourValues()));
        record();
        // The second round adds 8 and 8: 24 + 8 gives 32 and 6 + 8 gives 14.
        assertEquals("32", text(home, R.id.ourTotal));
        assertEquals("14", text(home, R.id.theirTotal));
    }

    /**
     * Opens the undo dialog and clicks one of its buttons by id on the newest dialog.
     */
    private void undo(int answer) {
        tap(home, R.id.undo, 1);
        ShadowDialog.getLatestDialog().findViewById(answer).performClick();
    }

    @Test
    public void undoTakesBackTheLastRound() {
        // Confirming undo with no rounds recorded leaves the total at 0.
        undo(R.id.undoYes);
        assertEquals("0", text(home, R.id.ourTotal));
        playToStageFour();
        record();
        playToStageFour();
        record();
        // Neither No nor the cross runs the undo callback, so both rounds remain and our total
        // stays at 48.
        undo(R.id.undoNo);
        undo(R.id.crossbtn);
        assertEquals("48", text(home, R.id.ourTotal));
        // Yes removes only the second round, leaving the first round's 24 and 6.
        undo(R.id.undoYes);
        assertEquals("24", text(home, R.id.ourTotal));
        assertEquals("6", text(home, R.id.theirTotal));
    }

    @Test
    public void stageTwoSwitchAndRatingReachData() {
        one = openStageOne();
        tap(one, R.id.button2, 1);
        two = next(one, StageTwoActivity.class);
        ToggleButton toggle = (ToggleButton) two.findViewById(R.id.switchbutton);
        // The switch starts unchecked. One tap checks it, and together with the rating tap the
        // Data sent on carries _J 2 and D 2.
        assertFalse(toggle.isChecked());
        tap(two, R.id.switchbutton, 1);
        assertTrue(toggle.isChecked());
        tap(two, R.id.ratings, 1);
        assertEquals(R.drawable.duble2, image(two, R.id.ratings));
        // X > 0: nine and J-star take no taps
        tap(two, R.id.btnnine, 1);
        tap(two, R.id.btnJstar, 1);
        tap(two, R.id.btnalarz, 1);
        tap(two, R.id.btnQ, 1);
        tap(two, R.id.btnJ, 1);
        assertEquals("15", text(two, R.id.score));
        tap(two, R.id.akmal, 1);
        Data data = sent(two);
        assertEquals(2, data._J);
        assertEquals(2, data.D);
        assertEquals(0, data.S9X + data.JSX);
    }

    @Test
    public void stageThreeCountsAndBonuses() {
        one = openStageOne();
        tap(one, R.id.button3, 1);
        two = next(one, StageTwoActivity.class);
        // X < 0: J goes back to 0 after three taps, and nine counts
        tap(two, R.id.btnJ, 4);
        tap(two, R.id.btnnine, 1);
        // With J back at 0, the 14 comes from the single nine tap alone.
        assertEquals("14", text(two, R.id.score));
        tap(two, R.id.akmal, 1);
        three = next(two, StageThreeActivity.class);
        // A Lana bonus alone shows 2 on stage three.
        tap(three, R.id.Blana, 1);
        assertEquals("2", text(three, R.id.score));
        // Lahum clears Lana; it counts only once the switch gives P = 2
        tap(three, R.id.BLahum, 1);
        assertEquals("0", text(three, R.id.score));
        tap(three, R.id.switchbutton, 1);
        assertEquals("2", text(three, R.id.score));
        tap(three, R.id.button1, 1);
        tap(three, R.id.button2, 1);
        tap(three, R.id.button3, 1);
        // (20 + 50 + 100 + 20) * 0.1; X < 0 ignores the fourth count
        tap(three, R.id.button4, 1);
        assertEquals("19", text(three, R.id.score));
    }

    /** Taps an option on stage two, checks what it sends on, then goes Back from stage three. */
    private void optionThenBack(ActivityController<StageTwoActivity> stageTwo, int option, int lahum, int lana) {
        tap(two, option, 1);
        Data data = sent(two);
        assertEquals(lahum, data.KLahum);
        assertEquals(lana, data.KLana);
        // The A tap made before the option is not carried over, so an option sends AX 0.
        assertEquals(0, data.AX);
        three = next(two, StageThreeActivity.class);
        tap(three, R.id.backbtn, 1);
        // Pausing and then resuming is how stage two is returned to here. Its resume clears the
        // counts and the option images, as the later taps show.
        stageTwo.pause().resume();
    }

    @Test
    public void optionsGoStraightToStageThreeAndStartAfreshOnReturn() {
        one = openStageOne();
        tap(one, R.id.button1, 1);
        // Kept as a controller, unlike the activities built by next, so that stage two can be
        // paused and resumed later.
        ActivityController<StageTwoActivity> stageTwo = Robolectric.buildActivity(StageTwoActivity.class,
                shadowOf(one).getNextStartedActivityForResult().intent).setup();
        two = stageTwo.get();
        tap(two, R.id.btnA, 1);
        optionThenBack(stageTwo, R.id.Klahum, 1, 0);
        // back on stage two both options show unselected, and a tap selects one
        optionThenBack(stageTwo, R.id.Klahum, 1, 0);
        optionThenBack(stageTwo, R.id.Klana, 0, 1);
        // the counts start again from zero
        tap(two, R.id.btnA, 1);
        // A single A tap from a fresh start shows 11, half of the 22 that two A taps add towards
        // 26.
        assertEquals("11", text(two, R.id.score));
    }

    @Test
    public void backClosesEachStageWithNoResult() {
        playToStageFour();
        record();
        playToStageFour();
        for (Activity stage : new Activity[]{four, three, two, one}) {
            tap(stage, R.id.backbtn, 1);
            assertTrue(stage.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(stage).getResultCode());
        }
        // Only stage one's cancelled result reaches home, so the totals stay at the first round's
        // 24 and 6.
        handBack(one, home);
        assertEquals("24", text(home, R.id.ourTotal));
        assertEquals("6", text(home, R.id.theirTotal));
    }

    @Test
    public void settingDialogChangesHowStageFourCounts() {
        playEightyFour();
        assertEquals(R.drawable.won, image(four, R.id.winloose));
        // The setting button opens the settings dialog. Tapping toggle 1 there also checks toggle
        // 2, and the cross closes the dialog after saving.
        tap(four, R.id.setting, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.toggle1).performClick();
        assertTrue(((ToggleButton) dialog.findViewById(R.id.toggle2)).isChecked());
        dialog.findViewById(R.id.crossbtn).performClick();
        assertFalse(dialog.isShowing());
        // The saved list holds toggle 1, toggle 2 and the unchanged announcement flag; toggles 1
        // and 1 pick setting 3 in settingsData.
        assertEquals(Arrays.asList(1, 1, 1), MainApplication.getSettings(four));
        // now the M values decide: 78 against 84
        assertEquals("16", text(four, R.id.textView7));
        assertEquals("0", text(four, R.id.textView8));
        // With Q 16 and W 0, the round now shows as lost.
        assertEquals(R.drawable.lost, image(four, R.id.winloose));
    }

    @Test
    public void errorReportShowsThanksThatCloses() {
        playToStageFour();
        tap(four, R.id.errorreport, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.crossbtn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recordingAnnouncesBothTotalsThenWinOrLost() {
        playToStageFour();
        // Drains and discards clips made before recording, so the list read after record holds
        // only the recording's clips.
        clips(players);
        record();
        List<String> played = clips(players);
        // After the record button's coins clip, 24 is spoken as a4, and, a20, and 6 as the single
        // clip a6.
        assertEquals(Arrays.asList("coins", "a4", "and", "a20", "a6"), played.subList(0, 5));
        // The win clip is one of several, so only its name pattern is checked.
        assertTrue(played.get(5).matches("win[1-5]"));
        // Six clips in all, so nothing else is queued after the result clip.
        assertEquals(6, played.size());

        // 8 against 8 is no win: totals 32 and 14
        playEightyFour();
        clips(players);
        record();
        played = clips(players);
        // 32 is spoken as a2, and, a30, and 14 as the single clip a14.
        assertEquals(Arrays.asList("coins", "a2", "and", "a30", "a14"), played.subList(0, 5));
        // The round's 8 against 8 is not a win, so a lost clip ends the chain.
        assertTrue(played.get(5).matches("lost[1-4]"));
    }

    @Test
    public void noAnnouncementOnceTurnedOff() {
        // Opens the settings screen from the drawer and turns announcements off, which saves 0 as
        // the third setting.
        Activity settings = fromMenu(home, R.id.setting, SettingActivity.class);
        tap(settings, R.id.announceToggle, 1);
        playToStageFour();
        clips(players);
        record();
        List<String> played = clips(players);
        assertEquals("coins", played.get(0));
        // Only the coins clip and the result clip play, and the round is still added to the
        // totals.
        assertTrue(played.get(1).matches("win[1-5]"));
        assertEquals(2, played.size());
        assertEquals("24", text(home, R.id.ourTotal));
    }
}
