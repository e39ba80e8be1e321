/*
 * Settings dialog with two coupled on/off toggles whose values are loaded from and saved to
 * MainApplication's settings list. The constructor builds an inner untitled, transparent Dialog
 * from the settingdialog layout, wires both toggles and the close icon, and then loads the stored
 * values; showDialog shows that inner dialog. Clicks keep one rule between the toggles: switching
 * the first on also switches the second on, and switching the second off also switches the first
 * off. After any click, therefore, the first is never on while the second is off. Closing by the
 * cross or the back key goes through saveAndDismiss, which writes both values, keeps the third
 * stored setting unchanged, dismisses, and then calls the callback.
 */
package com.pribezo.bappp.UI;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.Data.myCallback;
import com.pribezo.bappp.R;
import com.pribezo.bappp.Sounds.SoundEffects;

import java.util.ArrayList;

public class SettingDialog extends Dialog {
    Dialog dialog;
    RelativeLayout closebtn;
    ToggleButton toggle1;
    ToggleButton toggle2;
    myCallback callback;
    Context context;
    /**
     * Holds toggle1's state as 0 or 1; clicks branch on this value rather than on isChecked, and
     * saveAndDismiss stores it.
     */
    int toggle1Val = 0;
    int toggle2Val = 0;

    public SettingDialog(final Context context, final myCallback callback) {
        super(context);
        dialog = new Dialog(context);
        this.context = context;
        this.callback = callback;
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.settingdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        closebtn = (RelativeLayout) dialog.findViewById(R.id.crossbtn);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndDismiss();
            }
        });
        toggle1 = (ToggleButton) dialog.findViewById(R.id.toggle1);
        toggle2 = (ToggleButton) dialog.findViewById(R.id.toggle2);
        toggle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.sound2(context);
                // Checked states are set explicitly from the int values, so what is shown always
                // matches what gets saved. Turning the first toggle on forces the second on too:
                // 0,0 and 0,1 both become 1,1.
                if(toggle1Val == 0)
                {
                    toggle1.setChecked(true);
                    toggle1Val = 1;
                    toggle2.setChecked(true);
                    toggle2Val = 1;
                }
                else
                {
                    // Turning the first toggle off leaves the second alone: 1,1 becomes 0,1.
                    toggle1.setChecked(false);
                    toggle1Val = 0;
                }
            }
        });
        toggle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.sound2(context);
                if(toggle2Val == 0)
                {
                    // Turning the second toggle on leaves the first alone: 0,0 becomes 0,1.
                    toggle2.setChecked(true);
                    toggle2Val = 1;
                }
                else
                {
                    // Turning the second toggle off also turns the first off: 1,1 and 0,1 both
                    // become 0,0.
                    toggle1.setChecked(false);
                    toggle1Val = 0;
                    toggle2.setChecked(false);
                    toggle2Val = 0;
                }
            }
        });

        // Runs after the listeners are attached; setChecked does not fire OnClickListener, so
        // loading plays no sound and does not apply the coupling rule.
        setToggleSettings(context);
    }

    private void setToggleSettings(Context context) {
                // Expects at least two entries, index 0 for the first toggle and index 1 for the
                // second. Stored values are taken as they are, and any non-zero value shows as on.
                ArrayList<Integer> settingsToggle = MainApplication.getSettings(context);
                toggle1Val = settingsToggle.get(0);
                toggle2Val = settingsToggle.get(1);
                if(toggle1Val == 0)
                    toggle1.setChecked(false);
                else
                    toggle1.setChecked(true);
                if(toggle2Val == 0)
                    toggle2.setChecked(false);
                else
                    toggle2.setChecked(true);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Only a key release that was not cancelled saves, so one press, which
                            // sends both a down and an up event, saves once. Returning true keeps
                            // the dialog's own back handling from closing it without saving.
                            if (event.getAction() == KeyEvent.ACTION_UP
                                    && !event.isCanceled()) {
                                saveAndDismiss();
                                return true;
                            }
                        }
                        return false; // pass on to be processed as normal
                    }
                });
    }

    public void showDialog() {
        dialog.show();
    }

    private void saveAndDismiss(){
        // Reads the settings again only to carry index 2 over unchanged, so the list must hold at
        // least three entries.
        MainApplication.saveSettings(getContext(), toggle1Val, toggle2Val, MainApplication.getSettings(getContext()).get(2));
        dialog.dismiss();
        // Runs after saveSettings has been called and the dialog dismissed.
        callback.onComplete();
    }
}
