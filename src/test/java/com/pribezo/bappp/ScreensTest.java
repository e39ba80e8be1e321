/*
 * Drives the home, settings and contact screens and the setting dialog under Robolectric, then
 * checks what each tap leaves behind: closed dialogs, started or finishing activities, and the
 * values MainApplication stores. Each test starts from a new HomeScreenActivity that start builds
 * after hostPlaysClips. The settings test writes both stored sound values before it opens the
 * screen, so the toggles' starting states are known.
 */
package com.pribezo.bappp;

import static com.pribezo.bappp.Screens.fromMenu;
import static com.pribezo.bappp.Screens.hostPlaysClips;
import static com.pribezo.bappp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ToggleButton;

import com.pribezo.bappp.Activities.ContactUsActivity;
import com.pribezo.bappp.Activities.HomeScreenActivity;
import com.pribezo.bappp.Activities.SettingActivity;
import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.UI.SettingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Built anew before each test; the other screens are reached from it through its menu.
     */
    HomeScreenActivity home;

    @Before
    public void start() {
        // Runs before the activity is built, so it is already in effect while the home screen sets
        // itself up.
        hostPlaysClips();
        home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    @Test
    public void menuShowsAndHides() {
        // The test expects the navigation view to be hidden again after the menu button is tapped
        // twice.
        tap(home, R.id.menu, 2);
        assertFalse(home.findViewById(R.id.nav_view).isShown());
    }

    @Test
    public void newGameYesStartsTheHomeScreenAgain() {
        // Each of the three buttons must close the dialog; across all three taps, only one
        // activity start is allowed, which is checked below.
        int[] closers = {R.id.newgame_no, R.id.crossbtn, R.id.newgame_yes};
        for (int closer : closers) {
            tap(home, R.id.newGame, 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(closer).performClick();
            assertFalse(dialog.isShowing());
        }
        // getNextStartedActivity takes the oldest queued start, so this and the null check show
        // that the three taps together started one activity: the home screen again, with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        Intent again = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void settingScreenShowsAndSavesBothSoundSettings() {
        // Stored settings (1, 1, 0) and button sound 0 make both toggles open unchecked.
        MainApplication.saveSettings(RuntimeEnvironment.getApplication(), 1, 1, 0);
        MainApplication.saveBtnSound(RuntimeEnvironment.getApplication(), 0);
        Activity settings = fromMenu(home, R.id.setting, SettingActivity.class);
        ToggleButton announce = (ToggleButton) settings.findViewById(R.id.announceToggle);
        ToggleButton sound = (ToggleButton) settings.findViewById(R.id.soundToggle);
        assertFalse(announce.isChecked());
        assertFalse(sound.isChecked());

        tap(settings, R.id.announceToggle, 1);
        tap(settings, R.id.soundToggle, 1);
        // Announce switches the third settings value from 0 to 1 and leaves the first two at 1;
        // sound writes the separate button-sound value.
        assertEquals(Arrays.asList(1, 1, 1), MainApplication.getSettings(settings));
        assertEquals(1, MainApplication.getBtnSound(settings));
        // The value is saved on each tap, before back is pressed, so a second tap writes 0
        // straight back.
        tap(settings, R.id.announceToggle, 1);
        assertEquals(Arrays.asList(1, 1, 0), MainApplication.getSettings(settings));

        tap(settings, R.id.backbtn, 1);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void contactScreenHandsAMessageToTheMailApp() {
        Activity contact = fromMenu(home, R.id.contactus, ContactUsActivity.class);
        tap(contact, R.id.sendMail, 1);
        Intent mail = shadowOf(contact).getNextStartedActivity();
        // The request must be ACTION_SENDTO with bare mailto: data and the app name as its
        // subject.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals(contact.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        tap(contact, R.id.backbtn, 1);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void settingDialogLinksItsTogglesAndSavesOnBack() {
        // A bare Activity hosts the dialog, so this test depends on nothing in the home screen.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda count completions, since a lambda may only capture
        // effectively final locals.
        int[] completed = {0};
        new SettingDialog(screen, () -> completed[0]++).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ToggleButton toggle1 = (ToggleButton) dialog.findViewById(R.id.toggle1);
        ToggleButton toggle2 = (ToggleButton) dialog.findViewById(R.id.toggle2);

        // The toggles are linked: after a toggle2 click toggle1 is off, and after two toggle1
        // clicks toggle2 is on; the clicks end in the state that is saved as (0, 1, 1).
        toggle2.performClick();
        assertFalse(toggle1.isChecked());
        toggle1.performClick();
        toggle1.performClick();
        assertTrue(toggle2.isChecked());
        toggle1.performClick();
        toggle2.performClick();
        assertFalse(toggle1.isChecked());
        toggle2.performClick();

        // Back is sent as a down then an up event because Dialog acts on back only on the up of a
        // tracked down.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // The completion runs once for the whole back press, not once per key event.
        assertEquals(1, completed[0]);
        assertEquals(Arrays.asList(0, 1, 1), MainApplication.getSettings(screen));
    }
}
