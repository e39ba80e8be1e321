package com.pribezo.bappp.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.R;
import com.pribezo.bappp.Sounds.SoundEffects;

import java.util.ArrayList;

/**
 * Start screen: holds both teams' totals and adds each round that the stage screens hand back as
 * W (ours) and Q (theirs).
 */
public class HomeScreenActivity extends Activity {
    public static final String TAG = HomeScreenActivity.class.getName();
    public static final int ACT_CODE = 400;

    int ourTotal = 0;
    int theirTotal = 0;
    // Each recorded round's W and Q, oldest first.
    ArrayList<int[]> rounds = new ArrayList<>();
    TextView ourScore, theirScore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen);

        ourScore = (TextView) findViewById(R.id.ourTotal);
        theirScore = (TextView) findViewById(R.id.theirTotal);
        showTotals();

        findViewById(R.id.newRound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.click3(getApplicationContext());
                startActivityForResult(new Intent(getApplicationContext(), StageOneActivity.class), ACT_CODE);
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
        // StageFour's record button sets ACT_CODE, and each stage passes it back unchanged.
        if (resCode == ACT_CODE) {
            int w = Integer.parseInt(data.getStringExtra("W_Value"));
            int q = Integer.parseInt(data.getStringExtra("Q_Value"));
            rounds.add(new int[]{w, q});
            ourTotal += w;
            theirTotal += q;
            showTotals();
        }
    }

    private void showTotals() {
        ourScore.setText(String.valueOf(ourTotal));
        theirScore.setText(String.valueOf(theirTotal));
    }
}
