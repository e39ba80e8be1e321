/*
 * Thank-you message dialog built around an inner Dialog, not the one this class extends. The
 * constructor gives it an untitled, transparent, wrap-content window from thanksdialog and makes
 * the close icon dismiss it; showDialog and discard show and dismiss that inner dialog.
 */
package com.pribezo.bappp.UI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pribezo.bappp.R;

public class ThanksDialog extends Dialog {
    Dialog dialog;
    RelativeLayout closebtn;

    public ThanksDialog(Context context) {
        super(context);
        dialog = new Dialog(context);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.thanksdialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        closebtn = (RelativeLayout) dialog.findViewById(R.id.crossbtn);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discard();
            }
        });

    }

    public void showDialog()
    {
        dialog.show();
    }
    /**
     * Public so the owner can also close the dialog from code, the same way the close icon does.
     */
    public void discard()
    {
        dialog.dismiss();
    }
}
