/*
 * Shows the contact screen, where one button opens a mail composer and the other closes the
 * screen. Each tap first plays its own click sound, and the system bars are hidden again on every
 * resume.
 */
package com.pribezo.bappp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.R;
import com.pribezo.bappp.Sounds.SoundEffects;

/**
 * Hands a message to the device's mail app, with the app's name as its subject.
 */
public class ContactUsActivity extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);
        findViewById(R.id.sendMail).setOnClickListener(this);
        findViewById(R.id.backbtn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so the call repeats whenever the user
        // comes back from the mail app.
        MainApplication.hideBars(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendMail:
                SoundEffects.click3(getApplicationContext());
                // ACTION_SENDTO with a bare mailto: URI lets only mail apps answer. It leaves the
                // recipient empty for the user to fill in.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                startActivity(mail);
                break;
            case R.id.backbtn:
                SoundEffects.click2(getApplicationContext());
                finish();
                break;
        }
    }
}
