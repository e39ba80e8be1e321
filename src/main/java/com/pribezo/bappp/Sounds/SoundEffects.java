package com.pribezo.bappp.Sounds;

import android.content.Context;

/**
 * Every method has an empty body, so callers such as SettingDialog get no sound from these calls.
 */
public class SoundEffects {

    public SoundEffects() {
    }

    public static void sound3(Context ctxt) {
    }

    public static void menu_pop_up(Context ctxt) {
    }

    public static void click1(Context ctxt) {
    }

    public static void sound2(Context ctxt) {
    }

    public static void typewriter_button(Context ctxt) {
    }

    public static void coins(Context ctxt) {
    }

    public static void click2(Context ctxt) {
    }

    public static void click3(Context ctxt) {
    }

    public static void sound7(Context ctxt) {
    }

    public static void sound8(Context ctxt) {
    }

    public static void click5(Context ctxt) {
    }

}
