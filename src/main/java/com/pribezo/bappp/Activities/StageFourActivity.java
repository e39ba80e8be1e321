/*
 * Runs the last stage: it reads a Data object from the launching intent, recomputes it and shows
 * the computed values, a comparison image and a won/lost image. calculateGame runs once in
 * onCreate and again each time the settings dialog completes, so a settings change redraws every
 * value through setScore. The coin button returns W and _Q as strings under result code ACT_CODE
 * and finishes. StageThreeActivity, which launches this screen, forwards that result to its own
 * caller.
 */
package com.pribezo.bappp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribezo.bappp.Data.Data;
import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.Data.myCallback;
import com.pribezo.bappp.R;
import com.pribezo.bappp.Sounds.SoundEffects;
import com.pribezo.bappp.UI.SettingDialog;
import com.pribezo.bappp.UI.ThanksDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StageFourActivity extends Activity {
	public static final String TAG = StageFourActivity.class.getName();
	/**
	 * Passed to setResult as a result code, not a request code; the stage activities that launch
	 * this one check for the same value 400 in onActivityResult.
	 */
	public static final int ACT_CODE = 400;
	
	int X;
	/**
	 * The object received from the intent; calculateGame changes it in place, setScore reads from
	 * it, and the coin button reads W and _Q from it.
	 */
	Data myData;
	TextView tx1, tx2, tx3, tx4, tx5, tx6, tx7, tx8;
	ImageView greaterThan, winloose;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stagefour_gridpractice);
		
		tx1 = (TextView) findViewById(R.id.textView1);
		tx2 = (TextView) findViewById(R.id.textView2);
		tx3 = (TextView) findViewById(R.id.textView3);
		tx4 = (TextView) findViewById(R.id.textView4);
		tx5 = (TextView) findViewById(R.id.textView5);
		tx6 = (TextView) findViewById(R.id.textView6);
		tx7 = (TextView) findViewById(R.id.textView7);
		tx8 = (TextView) findViewById(R.id.textView8);
        
        // Must be read before calculateGame, which uses myData straight away.
        myData = (Data) getIntent().getSerializableExtra("myObject");
        
    	// Runs only after the eight text views are found, because setScore writes to them.
    	calculateGame();
    	
		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.backbtn);
		backBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundEffects.click3(StageFourActivity.this.getApplicationContext());
				finish();
			}	
		});
		
		ImageView settingsbtn = (ImageView) findViewById(R.id.setting);
		settingsbtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The callback runs calculateGame again, so settings changed in the dialog are
				// applied to myData and shown.
				SettingDialog ps = new SettingDialog(StageFourActivity.this, new myCallback(){
					@Override
					public void onComplete() {
						calculateGame();
					}
				});
				SoundEffects.click3(StageFourActivity.this.getApplicationContext());
				ps.showDialog();
			}			
		});
		
		ImageView errorReport = (ImageView) findViewById(R.id.errorreport);
		errorReport.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundEffects.click3(StageFourActivity.this.getApplicationContext());
				ThanksDialog td = new ThanksDialog(StageFourActivity.this);
				td.showDialog();
			}			
		});
        
		ImageView sajjalbutton = (ImageView) findViewById(R.id.sajalbutton);
        sajjalbutton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundEffects.coins(StageFourActivity.this.getApplicationContext());
	       		Intent scoreIntent = new Intent();
	       		// Each value is cast to int, dropping any fractional part, and sent as a string;
	       		// the receiving activities read it back with getStringExtra.
	       		scoreIntent.putExtra("W_Value", String.valueOf((int) myData.W));
	       		scoreIntent.putExtra("Q_Value", String.valueOf((int) myData._Q));
				// Using ACT_CODE rather than RESULT_OK is what lets the parent activities match
				// this result and pass it further up.
				setResult(ACT_CODE, scoreIntent);
	            finish();
			}	
        });
        
        AdView mAdView = (AdView) findViewById(R.id.adv1);
        
        // Builds a banner request that registers one test device ID, then loads it into the view.
        AdRequest adRequest = new AdRequest.Builder()
        						.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        						.build();   
        mAdView.loadAd(adRequest);	
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    	// Called on every resume, not only at creation, so it is applied again whenever the
    	// activity comes back to the front.
    	MainApplication.hideBars(this);
    }
    
    /**
     * Order matters: settings are copied into myData first, then Stage4, Total and Result run in
     * that order, and only then does setScore read the fields, including the result string.
     */
    private void calculateGame(){
    	MainApplication.settingsData(myData, this);
        myData.Stage4();
        myData.Total();
        myData.Result();
    	setScore();
    }
	
	private void setScore() {
		// Each pair is shown in reverse order (tx1 gets G2 and tx2 gets G1, and so on), and every
		// value is truncated to int for display.
		tx1.setText(String.valueOf((int) myData.G2));
		tx2.setText(String.valueOf((int) myData.G1));
		tx3.setText(String.valueOf((int) myData.B2));
		tx4.setText(String.valueOf((int) myData.B1));
		tx5.setText(String.valueOf((int) myData.M2));
		tx6.setText(String.valueOf((int) myData.M1));
		tx7.setText(String.valueOf((int) myData._Q));
		tx8.setText(String.valueOf((int) myData.W));	
		
		winloose = (ImageView) findViewById(R.id.winloose);
		greaterThan = (ImageView) findViewById(R.id.greaterthan); 
		// Picks the comparison image from M2 and M1: for example M2 = 3 and M1 = 5 shows
		// geaterthan, equal values show equal, and M2 = 6 with M1 = 5 shows lessthan.
		if(myData.M2 < myData.M1){
			greaterThan.setImageDrawable(getResources().getDrawable(R.drawable.geaterthan));	
		} else if(myData.M2 == myData.M1){
			greaterThan.setImageDrawable(getResources().getDrawable(R.drawable.equal));	
		} else {
			greaterThan.setImageDrawable(getResources().getDrawable(R.drawable.lessthan));	
		}
		
		// Only a case-insensitive match of "Lost" shows the lost image; any other string shows
		// won.
		if (myData.result.equalsIgnoreCase("Lost")){
			winloose.setImageDrawable(getResources().getDrawable(R.drawable.lost));	
		}else{
			winloose.setImageDrawable(getResources().getDrawable(R.drawable.won));	
		}		
	}
}
