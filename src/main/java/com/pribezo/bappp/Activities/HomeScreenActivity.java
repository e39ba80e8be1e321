/*
 * Runs the score screen. A New round tap starts the stage screens for a result, and a recorded
 * round comes back through onActivityResult. That method stores the round's pair, adds it to both
 * totals, redraws them and starts the spoken announcement. Undo, after a confirming dialog,
 * removes only the newest pair and subtracts it. The menu button shows or hides a drawer added to
 * the home layout.
 */
package com.pribezo.bappp.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribezo.bappp.Data.MainApplication;
import com.pribezo.bappp.Data.myCallback;
import com.pribezo.bappp.R;
import com.pribezo.bappp.Sounds.SoundAnnouncements;
import com.pribezo.bappp.Sounds.SoundEffects;
import com.pribezo.bappp.UI.DrawerMenu;
import com.pribezo.bappp.UI.NewGameDialogue;
import com.pribezo.bappp.UI.UndoDialogue;

import java.util.ArrayList;

/**
 * Start screen: holds both teams' totals and adds each round that the stage screens hand back as
 * W (ours) and Q (theirs).
 */
public class HomeScreenActivity extends Activity {
    /**
     * Serves both as the request code when stage one is started and as the result code a recorded
     * round must carry; only the result code is checked on return.
     */
    public static final int ACT_CODE = 400;

    /**
     * Running sums of the stored rounds, always equal to the column sums of rounds, because adding
     * and undoing change the list and both totals together.
     */
    int ourTotal = 0;
    int theirTotal = 0;
    // Each recorded round's W and Q, oldest first.
    ArrayList<int[]> rounds = new ArrayList<>();
    TextView ourScore, theirScore;
    DrawerMenu drawer;
    SoundAnnouncements announcer = new SoundAnnouncements();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen);

        ourScore = (TextView) findViewById(R.id.ourTotal);
        theirScore = (TextView) findViewById(R.id.theirTotal);
        // Shows 0 and 0 before any round is recorded.
        showTotals();

        findViewById(R.id.newRound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.click3(getApplicationContext());
                // Started for a result so that the recorded round, handed back through each stage
                // in turn, ends up in onActivityResult here.
                startActivityForResult(new Intent(getApplicationContext(), StageOneActivity.class), ACT_CODE);
            }
        });

        findViewById(R.id.undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.click3(getApplicationContext());
                // The callback runs only when the dialog is confirmed; the tests show that No and
                // the cross leave the totals unchanged.
                new UndoDialogue(HomeScreenActivity.this, new myCallback() {
                    @Override
                    public void onComplete() {
                        undoLastRound();
                    }
                }).showDialog();
            }
        });

        findViewById(R.id.newGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.click3(getApplicationContext());
                new NewGameDialogue(HomeScreenActivity.this).showDialog();
            }
        });

        drawer = new DrawerMenu(this);
        // Starts hidden; the menu button below flips it between GONE and VISIBLE on each tap.
        drawer.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.home)).addView(drawer);
        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundEffects.menu_pop_up(getApplicationContext());
                drawer.setVisibility(drawer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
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
            // W and Q arrive as strings and are parsed as whole numbers. A Back tap on any stage
            // gives RESULT_CANCELED instead, so nothing is added. For example, W 24 and Q 6 on
            // empty totals make rounds hold {24, 6} and the totals read 24 and 6.
            int w = Integer.parseInt(data.getStringExtra("W_Value"));
            int q = Integer.parseInt(data.getStringExtra("Q_Value"));
            rounds.add(new int[]{w, q});
            ourTotal += w;
            theirTotal += q;
            showTotals();
            // Only the round's own W and Q decide the final clip, not the totals. With 8 against 8
            // in a round, w > q is false and the lost clip plays even when we lead overall.
            announce(ourTotal, theirTotal, w > q);
        }
    }

    /**
     * Says our total, then theirs, then plays a win clip if we took more points in the round than
     * they did, else a lost clip; with announcements off, only that clip plays.
     */
    private void announce(final int ours, final int theirs, final boolean won) {
        final Context ctxt = getApplicationContext();
        // Read again before every announcement, so turning announcements off on the settings
        // screen takes effect from the next recorded round. Index 2 is the third value that
        // saveSettings writes.
        SoundAnnouncements.enableSound = MainApplication.getSettings(this).get(2) == 1;
        // Each clip starts only from the previous clip's completion callback, which fixes the
        // order: ours, then theirs, then the result clip.
        announcer.playSound(String.valueOf(ours), ctxt, new myCallback() {
            @Override
            public void onComplete() {
                announcer.playSound(String.valueOf(theirs), ctxt, new myCallback() {
                    @Override
                    public void onComplete() {
                        if (won) {
                            announcer.playWinSound("win", ctxt);
                        } else {
                            announcer.playLooseSound("lost", ctxt);
                        }
                    }
                });
            }
        });
    }

    private void undoLastRound() {
        // Confirming undo with no rounds left does nothing, so the totals stay at zero.
        if (!rounds.isEmpty()) {
            // Removes from the end, so repeated undos take rounds back newest first. For two
            // rounds of {24, 6}, one undo leaves 24 and 6.
            int[] last = rounds.remove(rounds.size() - 1);
            ourTotal -= last[0];
            theirTotal -= last[1];
            showTotals();
        }
    }

    private void showTotals() {
        ourScore.setText(String.valueOf(ourTotal));
        theirScore.setText(String.valueOf(theirTotal));
    }
}
