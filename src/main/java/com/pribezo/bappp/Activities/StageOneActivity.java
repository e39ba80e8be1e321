/*
 * Runs the first stage: each of four buttons gives X a different value, records it in a new Data
 * object through Stage1 and starts StageTwoActivity with that object for a result. If a later
 * screen returns result code ACT_CODE, the W_Value and Q_Value strings are copied into this
 * activity's own result and it finishes. In this way the final score moves up the chain of stage
 * activities.
 */
package com.pribezo.bappp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pribezo.bappp.Data.Data;
import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.R;
import com.pribezo.bappp.Sounds.SoundEffects;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StageOneActivity extends Activity {
	public static final String TAG = StageOneActivity.class.getName();
	public static final int ACT_CODE = 400;
	
	int X;
	Button btn1, btn2, btn3, btn4;
	/**
	 * A new Data object for each activity instance; settingsData fills it in onCreate before any
	 * button can be pressed.
	 */
	Data myData = new Data();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stageone_1);
		MainApplication.settingsData(myData, this);	
				
		btn1 = (Button) findViewById(R.id.button1);
		btn1.setOnClickListener(btnListener);
		btn2 = (Button) findViewById(R.id.button2);
		btn2.setOnClickListener(btnListener);
		btn3 = (Button) findViewById(R.id.button3);
		btn3.setOnClickListener(btnListener);
		btn4 = (Button) findViewById(R.id.button4);
		btn4.setOnClickListener(btnListener);
		
        AdView mAdView = (AdView) findViewById(R.id.adViewstage1);
        
        AdRequest adRequest = new AdRequest.Builder()
        						.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        						.build();       
        mAdView.loadAd(adRequest);
        
		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.backbtn);
		backBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundEffects.click2(StageOneActivity.this.getApplicationContext());
				finish();
			}	
		});
	}
	
    @Override
    protected void onResume() {
    	super.onResume();
    	MainApplication.hideBars(this);
    }
    
	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		// Switches on the result code, not the request code. A child that simply finishes, such as
		// through its back button, returns RESULT_CANCELED, so nothing happens and this screen
		// stays open.
		switch (resCode) {
			case ACT_CODE: {
				Intent scoreIntent = new Intent();
				// The two score strings are copied unchanged from the child's result.
				scoreIntent.putExtra("W_Value", data.getStringExtra("W_Value"));
				scoreIntent.putExtra("Q_Value", data.getStringExtra("Q_Value"));
				setResult(ACT_CODE, scoreIntent);
	            finish();
			}
		}
	}
	
    /**
     * Maps the pressed button to X: btn1 gives 1, btn2 gives 2, btn3 gives -1 and btn4 gives -2.
     * StageThreeActivity later checks the sign of myData.X and whether it is ±1.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
    		if(v == btn1){
    			X = 1;
    		} else if(v == btn2){
    			X = 2;
    		} else if(v == btn3){
    			X = -1;
    		} else if(v == btn4){
    			X = -2;
    		}
    		
    		SoundEffects.click3(StageOneActivity.this.getApplicationContext());
			Intent stageonetoTwoScreen = new Intent(getApplicationContext(), StageTwoActivity.class);
			// Stage1 runs before the object is attached, so the next stage gets the updated state.
			myData.Stage1(X);
			stageonetoTwoScreen.putExtra("myObject", myData);
			StageOneActivity.this.startActivityForResult(stageonetoTwoScreen, ACT_CODE);      
			StageOneActivity.this.overridePendingTransition(R.anim.animation_enter, R.anim.animation_leave);
        }
    };  
}
