/*
 * Undo confirmation dialog built around an inner Dialog, not the one this class extends. The
 * constructor gives it an untitled, transparent, wrap-content window from undo_confirmation_dialog
 * and wires three controls, and showDialog shows it. Only the yes button calls
 * callback.onComplete, after dismissing; the close icon and the no button just dismiss, so the
 * caller's undo step runs only on confirmation.
 */
package com.pribezo.bappp.UI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribezo.bappp.Data.myCallback;
import com.pribezo.bappp.R;

public class UndoDialogue extends Dialog {

    Dialog dialog;
    RelativeLayout closebtn;
    ImageView undoNo;
    ImageView undoYes;
    myCallback callback;


    public UndoDialogue(Context context, final myCallback callback) {
        super(context);
        this.callback = callback;
        dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.undo_confirmation_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        closebtn = (RelativeLayout) dialog.findViewById(R.id.crossbtn);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither this handler nor the no button reaches the callback.
                dialog.dismiss();
            }
        });
        undoNo = (ImageView) dialog.findViewById(R.id.undoNo);
        undoNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        undoYes = (ImageView) dialog.findViewById(R.id.undoYes);
        undoYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so it is already closing when the
                // caller's undo step runs.
                dialog.dismiss();
                callback.onComplete();
            }
        });

    }

    public void showDialog()
    {
        dialog.show();
    }
}
