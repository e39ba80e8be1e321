/*
 * Runs the third stage, an interactive board. Four arrow buttons cycle counters, a switch flips P
 * between 1 and 2, and two buttons set BLahum or BLana, never both. Each change is written into
 * the shared Data, then updateCounter runs Stage3 and shows Counter2. The starting layout depends
 * on myData.X. The akmal button starts StageFourActivity with the object, and a result with code
 * ACT_CODE is passed upward unchanged.
 */
package com.pribezo.bappp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pribezo.bappp.Data.Data;
import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.R;
import com.pribezo.bappp.Sounds.SoundEffects;

public class StageThreeActivity extends Activity implements View.OnClickListener {
	public static final String TAG = StageThreeActivity.class.getName();
	public static final int ACT_CODE = 400;
	
	int X;
	Button btnLahum, btnLana;
	Data myData;
	TextView counter;
	/**
	 * These local fields hold the next state of each control: sara, fifty and hund cycle through
	 * 0–4, fhund between 0 and 1, toggle between 1 and 2, and Blahum and Blana between 0 and 1.
	 * myData's matching fields are only written from them.
	 */
	int sara = 0, fifty = 0, hund = 0, fhund = 0, toggle = 1, Blahum = 0, Blana =0;  
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stagethree);
        counter = (TextView) findViewById(R.id.score);
        // Shows 0 until the first interaction, because Stage3 is not run at creation.
        counter.setText("0");
        
        myData = (Data) getIntent().getSerializableExtra("myObject");
        // Kept so the button4 case can check this.X without reading myData.
        X = myData.X;
        
        // For example, X = -1 gives toggle 1 and P = 1, while X = 2 or X = -2 gives toggle 2 and P
        // = 2.
        if ((X == 1) || (X == -1)){
        	toggle = 1;
        	myData.P = 1;
        } else {
        	toggle = 2;
        	myData.P = 2;
        }  	
        
		findViewById(R.id.akmal).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		findViewById(R.id.button2).setOnClickListener(this);
		findViewById(R.id.button3).setOnClickListener(this);
		
		Button btn4 = (Button) findViewById(R.id.button4);
		btn4.setOnClickListener(this);
		
		// A negative X hides the fourth arrow. With X = 0 neither this check nor the next hides
		// anything, so button 4 stays visible but the X > 0 check in onClick ignores its clicks.
		if (myData.X < 0){
			btn4.setVisibility(View.GONE);
			findViewById(R.id.arrow4).setVisibility(View.GONE);
		}
		
		btnLahum = (Button) findViewById(R.id.BLahum);
		btnLahum.setOnClickListener(this);
		btnLana = (Button) findViewById(R.id.Blana);
		btnLana.setOnClickListener(this);
		
		// INVISIBLE hides the two buttons but keeps their layout space, unlike GONE above.
		if (myData.X > 0){
			btnLahum.setVisibility(View.INVISIBLE);
			btnLana.setVisibility(View.INVISIBLE);	
		} 		
		
		ToggleButton switchButton = (ToggleButton) findViewById(R.id.switchbutton);
		switchButton.setOnClickListener(this);
		
		// The switch starts unchecked for toggle 1 and checked for toggle 2, the same mapping
		// changeToggle uses.
		if (toggle == 1){
			switchButton.setChecked(false);
		}else{
			switchButton.setChecked(true);
		}	

		RelativeLayout backBtn = (RelativeLayout) findViewById(R.id.backbtn);
		backBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				SoundEffects.click2(StageThreeActivity.this.getApplicationContext());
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
	public void onClick(View v) {
		// Every case except akmal ends with updateCounter, so Counter2 is refreshed after each
		// change.
		switch (v.getId()) {
			case R.id.button1:
				SoundEffects.typewriter_button(this.getApplicationContext());
				sara = changeButton(v, sara);	
				myData.P1X = sara;
				updateCounter();
				break;
			case R.id.button2:
				SoundEffects.typewriter_button(this.getApplicationContext());
				fifty = changeButton(v, fifty);
				myData.P2X = fifty;
				updateCounter();
				break;
			case R.id.button3:
				SoundEffects.typewriter_button(this.getApplicationContext());
				hund = changeButton(v, hund);
				myData.P3X = hund;
				updateCounter();
				break;
			case R.id.button4:
				// Ignores clicks unless X is positive, the only case where the fourth arrow is
				// shown.
				if (this.X >0){
					SoundEffects.typewriter_button(this.getApplicationContext());
					fhund = change4thArrow(v, fhund);
					myData.P4X = fhund;
					updateCounter();
				}
				break;
			case R.id.switchbutton:
				SoundEffects.sound2(this.getApplicationContext());
				// A ToggleButton flips its own checked state when clicked; changeToggle then sets
				// it explicitly from toggle, so the display follows the stored value.
				toggle = changeToggle(toggle, (ToggleButton) v);
				myData.P = toggle;
				updateCounter();
				break;
			case R.id.BLahum:
				SoundEffects.click3(this.getApplicationContext());
				// Pressing one button clears the other, so at most one of BLahum and BLana is 1.
				// Pressing an already selected button clears it, leaving both at 0.
				selectLahum(Blahum, (Button)v);
				deSelectLana();
				updateCounter();
				break;
			case R.id.Blana:
				SoundEffects.click3(this.getApplicationContext());
				selectLana(Blana, (Button)v);
				deSelectLahum();
				updateCounter();
				break;
			case R.id.akmal:
				SoundEffects.click3(this.getApplicationContext());
	       		Intent stageThreeFourScreen = new Intent(getApplicationContext(), StageFourActivity.class);
	       		stageThreeFourScreen.putExtra("myObject", myData);
	            // The result comes back to onActivityResult below.
	            startActivityForResult(stageThreeFourScreen, ACT_CODE);
	            break;
		}
	}
	
	/**
	 * Needs the button to sit in a RelativeLayout whose first child is the arrow ImageView. The
	 * cycle goes 0 to s31 (returns 1), 1 to s32, 2 to s33, 3 to s34 (returns 4), then 4 to s30
	 * (returns 0), so five presses return to the start. A value outside 0–4 is returned unchanged
	 * and the image stays the same.
	 */
	private int changeButton(View view, int num){
		RelativeLayout btn = (RelativeLayout) view.getParent();
		ImageView arrow = (ImageView) btn.getChildAt(0);
		
		if(num == 0){
			arrow.setImageDrawable(getResources().getDrawable(R.drawable.s31)); num++;
		}
		else if(num == 1){
			arrow.setImageDrawable(getResources().getDrawable(R.drawable.s32)); num++;
		}
		else if(num == 2){
			arrow.setImageDrawable(getResources().getDrawable(R.drawable.s33)); num++;
		}
		else if(num == 3){
			arrow.setImageDrawable(getResources().getDrawable(R.drawable.s34)); num++;
		}
		else if(num == 4){
			arrow.setImageDrawable(getResources().getDrawable(R.drawable.s30)); num=0;
		}
		return num;
	}
	
	/**
	 * Two states: 0 shows singlearrowc and returns 1, and any other value shows singlearrow and
	 * returns 0.
	 */
	private int change4thArrow(View view, int num){
		RelativeLayout btn = (RelativeLayout) view.getParent();
		ImageView arrow = (ImageView) btn.getChildAt(0);
		
		if(num == 0){
			arrow.setImageDrawable(getResources().getDrawable(R.drawable.singlearrowc)); num=1;
		}else{
			arrow.setImageDrawable(getResources().getDrawable(R.drawable.singlearrow)); num=0;
		}
		return num;
	}
	
	/**
	 * Stage3 recomputes from the current myData fields, and Counter2 is truncated to int for
	 * display.
	 */
	private void updateCounter() {	
		myData.Stage3();
		counter.setText(String.valueOf((int) myData.Counter2));
	}
	
	/**
	 * Changes 1 to 2 and any other value to 1, and sets the switch to match.
	 */
	private int changeToggle(int toggleNo, ToggleButton editView) {
		if (toggleNo == 1){
			toggleNo = 2;
			editView.setChecked(true);
		} else {
			toggleNo = 1;
			editView.setChecked(false);
		}	
		return toggleNo;
	}
	
    /**
     * Receives the current Blahum, so each call flips between selected (1) and cleared (0),
     * updating myData, the local field and the background together.
     */
    private void selectLahum(int lahum, Button btnView){
    	if(lahum == 0){
			myData.BLahum = 1;
			Blahum = 1;	
			btnView.setBackground(getResources().getDrawable(R.drawable.blotlhumclicked));
		} else {
			myData.BLahum = 0;
			Blahum = 0;	
			btnView.setBackground(getResources().getDrawable(R.drawable.blotlhum));
		}
    }
    
    private void selectLana(int lana, Button btnView){
    	if(lana == 0){
			myData.BLana = 1;
			Blana = 1;	
			btnView.setBackground(getResources().getDrawable(R.drawable.blotlanaclicked));
		} else {
			myData.BLana = 0;
			Blana = 0;	
			btnView.setBackground(getResources().getDrawable(R.drawable.blotlana));
		}
    }
    
    /**
     * Called when Lana is pressed; it clears Lahum no matter what its state was.
     */
    private void deSelectLahum(){
    	myData.BLahum = 0;
		Blahum = 0;	
		btnLahum.setBackground(getResources().getDrawable(R.drawable.blotlhum));
    }
    
    private void deSelectLana(){
    	myData.BLana = 0;
		Blana = 0;	
		btnLana.setBackground(getResources().getDrawable(R.drawable.blotlana));
    }

	@Override
	protected void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		// Only ACT_CODE from StageFourActivity is passed on; the score strings are copied and this
		// screen finishes so the caller receives them.
		switch (resCode) {
			case ACT_CODE: {
				Intent scoreIntent = new Intent();
				scoreIntent.putExtra("W_Value", data.getStringExtra("W_Value"));
				scoreIntent.putExtra("Q_Value", data.getStringExtra("Q_Value"));
				setResult(ACT_CODE, scoreIntent);
	            finish();
			}
		}
	}

}
