/*
 * Manages app-wide settings kept in one private SharedPreferences file: two scoring toggles, an
 * announcement sound value and a button sound value. settingsData reads the toggles back through
 * getSettings and maps them onto a Data object's three setting flags. onCreate initializes the
 * Mobile Ads SDK with an app ID when the application starts, and hideBars puts an activity's
 * window in fullscreen.
 */
package com.pribezo.bappp.Data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainApplication extends Application {

    /**
     * Name of the preferences file every method here opens in private mode; the constants below
     * are its keys.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String Toggle1 = "toggle1Key";
    public static final String Toggle2 = "toggle2Key";

    public static final String soundAnnoucement = "soundAnnoucementKey";
    public static final String soundBtn = "soundBtn";

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(getApplicationContext(),
                "ca-app-pub-0000000000000000~0000000000");
    }

    public static void hideBars(Activity context){
        context.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN);
        context.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * Reads through getSettings, so toggles never saved count as 0 and select setting1; toggle1 =
     * 1 with toggle2 = 0 matches no branch and leaves the flags unchanged.
     */
    public static void settingsData(Data myData, Context context){

        ArrayList<Integer> settingsToggle = getSettings(context);

        int toggle1Val = settingsToggle.get(0);
        int toggle2Val = settingsToggle.get(1);

        if (toggle1Val == 0 && toggle2Val == 0 ){
            myData.setting1 = true;
            myData.setting2 = false;
            myData.setting3 = false;
        }else if (toggle1Val == 0 && toggle2Val == 1){
            myData.setting1 = false;
            myData.setting2 = true;
            myData.setting3 = false;
        }else if (toggle1Val == 1 && toggle2Val == 1){
            myData.setting1 = false;
            myData.setting2 = false;
            myData.setting3 = true;
        }

    }

    /**
     * All three values go in one editor and are written together; commit writes synchronously on
     * the calling thread.
     */
    public static void saveSettings(Context ctxt, int toggle1, int toggle2, int soundVal){
        SharedPreferences settings = ctxt.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(Toggle1, toggle1);
        editor.putInt(Toggle2, toggle2);
        editor.putInt(soundAnnoucement, soundVal);
        editor.commit();
    }

    /**
     * Returns toggle1, toggle2 and the announcement sound in that order, defaulting to 0, 0 and 1;
     * settingsData depends on indices 0 and 1.
     */
    public static ArrayList<Integer> getSettings(Context ctxt) {

        ArrayList<Integer> settingToggle = new ArrayList<>();

        SharedPreferences settings = ctxt.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        int toggle1 = settings.getInt(Toggle1, 0);
        int toggle2 = settings.getInt(Toggle2, 0);
        int soundVal = settings.getInt(soundAnnoucement, 1);

        settingToggle.add(toggle1);
        settingToggle.add(toggle2);
        settingToggle.add(soundVal);

        return settingToggle;
    }

    /**
     * Stored under its own key, separate from the values saveSettings writes, so each can change
     * without rewriting the other.
     */
    public static void saveBtnSound(Context ctxt, int sound){
        SharedPreferences settings = ctxt.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(soundBtn, sound);
        editor.commit();
    }

    /**
     * Returns 1 if no button sound value has been saved yet.
     */
    public static int getBtnSound(Context ctxt){
        SharedPreferences settings = ctxt.getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        return settings.getInt(soundBtn, 1);
    }

}
