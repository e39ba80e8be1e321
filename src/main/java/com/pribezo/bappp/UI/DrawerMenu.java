/*
 * A navigation drawer view that inflates the drawer_menu layout into itself and wires two icons in
 * it to open the settings and contact screens. All setup runs from the constructor through init,
 * so the view is ready as soon as it is built.
 */
package com.pribezo.bappp.UI;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ImageView;

import com.pribezo.bappp.Activities.ContactUsActivity;
import com.pribezo.bappp.Activities.SettingActivity;
import com.pribezo.bappp.R;

public class DrawerMenu extends NavigationView {

/**
 * Kept for both click handlers, which start their activities from it.
 */
private Context ctxt;

public DrawerMenu(Context context) {
        super(context);
        this.ctxt = context;
        init();
        }

private void init() {

    // The drawer's layout is inflated into this view first, so nav_view and its icons are found.
    inflate(ctxt, R.layout.drawer_menu, this);
    // Requires the inflated layout to carry the nav_view, setting and contactus ids, since
    // findViewById returns null for an id it cannot find.
    NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
    ImageView settingDrawer = (ImageView) navigationView.findViewById(R.id.setting);
    settingDrawer.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intentnew = new Intent(ctxt, SettingActivity.class);
            ctxt.startActivity(intentnew);
        }
    });

    ImageView contactusDrawer = (ImageView) navigationView.findViewById(R.id.contactus);
    contactusDrawer.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intentnew = new Intent(ctxt, ContactUsActivity.class);
            ctxt.startActivity(intentnew);
        }
    });
}

}
