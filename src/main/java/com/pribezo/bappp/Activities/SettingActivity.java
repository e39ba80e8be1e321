/*
 * Shows two toggles that are set from stored values when the screen is created and written back on
 * each tap. The announcement flag lives in one stored list with the two scoring toggles, so saving
 * it reads that list first and writes all three values together. The button-sound flag is stored
 * on its own through saveBtnSound.
 */
package com.pribezo.bappp.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.R;
import com.pribezo.bappp.Sounds.SoundEffects;

import java.util.ArrayList;

/**
 * Edits the two sound settings that SettingDialog leaves alone: score announcements and button
 * sounds. Each toggle is saved as soon as it is tapped.
 */
public class SettingActivity extends Activity implements View.OnClickListener {

    ToggleButton announceToggle, soundToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        announceToggle = (ToggleButton) findViewById(R.id.announceToggle);
        // Index 2 of the settings list holds the announcement flag as 1 or 0; HomeScreenActivity
        // reads the same index before each announcement.
        announceToggle.setChecked(MainApplication.getSettings(this).get(2) == 1);
        announceToggle.setOnClickListener(this);
        soundToggle = (ToggleButton) findViewById(R.id.soundToggle);
        soundToggle.setChecked(MainApplication.getBtnSound(this) == 1);
        soundToggle.setOnClickListener(this);
        findViewById(R.id.backbtn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.hideBars(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.announceToggle:
                SoundEffects.sound2(getApplicationContext());
                // The two scoring toggles are written back as they were read.
                ArrayList<Integer> settings = MainApplication.getSettings(this);
                MainApplication.saveSettings(this, settings.get(0), settings.get(1), announceToggle.isChecked() ? 1 : 0);
                break;
            case R.id.soundToggle:
                // Stored apart from the settings list as 1 for on and 0 for off; getBtnSound reads
                // it back the same way.
                MainApplication.saveBtnSound(this, soundToggle.isChecked() ? 1 : 0);
                SoundEffects.sound2(getApplicationContext());
                break;
            case R.id.backbtn:
                SoundEffects.click2(getApplicationContext());
                finish();
                break;
        }
    }
}
