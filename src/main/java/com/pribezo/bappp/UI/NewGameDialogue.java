/*
 * Confirmation dialog for starting a new game, built around an inner Dialog rather than the one
 * this class extends. The constructor gives the inner dialog an untitled, transparent,
 * wrap-content window from undo_newgame_dialog and wires its buttons, and showDialog shows it. The
 * close icon and the no button only dismiss; yes dismisses and returns to the home screen.
 */
package com.pribezo.bappp.UI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pribezo.bappp.Activities.HomeScreenActivity;
import com.pribezo.bappp.R;

public class NewGameDialogue extends Dialog {

    /**
     * This is the dialog actually shown; these methods never show the Dialog this class itself is.
     */
    Dialog dialog;
    RelativeLayout closebtn;
    ImageView undoNo;
    ImageView undoYes;

    public NewGameDialogue(final Context context) {
        super(context);
        dialog = new Dialog(context);
        // requestFeature must come before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.undo_newgame_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        closebtn = (RelativeLayout) dialog.findViewById(R.id.crossbtn);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        undoNo = (ImageView) dialog.findViewById(R.id.newgame_no);
        undoNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        undoYes = (ImageView) dialog.findViewById(R.id.newgame_yes);
        undoYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(context, HomeScreenActivity.class);
                // With CLEAR_TOP, if HomeScreenActivity is already in the task, the activities
                // above it are finished rather than a new copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        });
    }

    public void showDialog()
    {
        dialog.show();
    }
}
