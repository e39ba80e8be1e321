/*
 * Lets the user tap a row of counting buttons, each cycling a count with matching images, and
 * shows the total that the shared Data object computes after every change. Each change to a count,
 * the switch or the rating is written into myData, and then updateCounter re-runs myData.Stage2
 * and shows Counter1. The value of myData.X, read once in onCreate, picks the switch's starting
 * state, whether the nine and J-star buttons respond, and how far the J count cycles. The akmal
 * button, or either of the Klahum and Klana buttons, sends myData on to StageThreeActivity; the
 * latter two first clear every count and image. When that screen returns result code ACT_CODE,
 * this one forwards its two string values and finishes, so the chain of screens unwinds.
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

public class StageTwoActivity extends Activity implements View.OnClickListener
{

    /**
     * Request code used to start StageThreeActivity, and also the result code that
     * onActivityResult waits for and passes back to this screen's own caller.
     */
    public final static int ACT_CODE = 400;
    public static String TAG = StageTwoActivity.class.getName();

    TextView counter;
    Data myData;

    /**
     * Per-button tap counts for this screen. Each is copied into the matching myData field (a to
     * AX, k to KX, and so on) right after it changes, and setAlltoZero clears them all. The
     * standard buttons cycle 0 to 4, while g, nine and jstar only alternate between 0 and 1.
     */
    int k = 0;
    int q = 0;
    int a = 0;
    int ten = 0;
    int j = 0;
    int g = 0;
    int nine = 0;
    int jstar = 0;
    /**
     * Holds 1 or 2, is copied into myData._J, and matches the switch, where 2 means checked.
     */
    int toggle = 0;
    /**
     * Cycles 1 to 5 on each tap of the ratings image and is copied into myData.D; setAlltoZero
     * does not reset it.
     */
    int rating=1;
    int Klahum=0, Klana=0; // 0 = not selected, 1 = selected

    ImageView ratingbtn;

    /**
     * Copy of myData.X taken once in onCreate. X equal to 1 or -1 starts the switch checked, X
     * above 0 disables the nine and J-star buttons, and X below 0 caps the J count at 3.
     */
    int X;

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.stagetwo_1);

        // The Data object must arrive under "myObject", since the next line reads from it;
        // moveToNextScreen sends it on under the same key.
        myData = (Data) getIntent ().getSerializableExtra ("myObject");

        X = myData.X;
        // For example, X = -1 gives toggle 2 and a checked switch, while X = 0 or 2 gives toggle 1
        // and an unchecked one.
        if (X == 1 || X == -1)
        {
            toggle = 2;
            myData._J = 2;
        }
        else
        {
            toggle = 1;
            myData._J = 1;
        }

        counter = (TextView) findViewById (R.id.score);
        // Shows 0 until the first tap; after that, updateCounter sets the shown value from
        // myData.Counter1.
        counter.setText ("0");


        findViewById (R.id.btnA).setOnClickListener(this);
        findViewById (R.id.btnK).setOnClickListener(this);
        findViewById (R.id.btnQ).setOnClickListener(this);
        findViewById (R.id.btnJ).setOnClickListener(this);
        findViewById (R.id.btnten).setOnClickListener(this);
        findViewById (R.id.btnalarz).setOnClickListener(this);
        findViewById (R.id.btnnine).setOnClickListener(this);
        findViewById (R.id.btnJstar).setOnClickListener(this);
        findViewById (R.id.ratings).setOnClickListener(this);
        findViewById (R.id.akmal).setOnClickListener(this);

        ToggleButton switchButton = (ToggleButton)findViewById(R.id.switchbutton);
        switchButton.setOnClickListener (this);
        // Keeps the switch's checked state in step with toggle, so that the next flip by
        // changeToggle starts from the right side.
        if (toggle == 1)
        {
            switchButton.setChecked(false);
        }
        else
        {
            switchButton.setChecked(true);
        }

        findViewById (R.id.Klahum).setOnClickListener(this);
        findViewById (R.id.Klana).setOnClickListener(this);


        // With X above 0, the nine and J-star companion images are shown as inactive here, and the
        // click cases for those buttons ignore taps; setOriginalImages repeats the same choice.
        if (X > 0)
        {
            findViewById (R.id.btnninenine).setBackground(getResources().getDrawable(R.drawable.nineinactive));
            findViewById (R.id.btnJstarJstar).setBackground(getResources().getDrawable(R.drawable.j_star_inactive));
        }

        RelativeLayout backBtn = (RelativeLayout) findViewById (R.id.backbtn);
        // The back control only plays a sound and closes the screen without setting a result, so
        // the caller gets the default result code rather than ACT_CODE.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundEffects.click2 (getApplicationContext ());
                finish();
            }
        });
    }



    @Override
    protected void onResume()
    {
        super.onResume();
        MainApplication.hideBars (StageTwoActivity.this);
        // Each time this screen comes back into view, both option buttons show their unclicked
        // image again, and neither option stays selected.
        findViewById (R.id.Klahum).setBackground(getResources().getDrawable(R.drawable.kbotlahum));
        findViewById (R.id.Klana).setBackground(getResources().getDrawable(R.drawable.kbotlana));
        // Clearing myData's fields as well means that a return from StageThreeActivity leaves no
        // option flag set in the shared object.
        Klahum = Klana = 0;
        myData.KLahum = myData.KLana = 0;
    }



    @Override
    public void onClick(View view)
    {
        // Each counting case follows the same order: advance the count and the button's own image,
        // show the companion letter view as used for any count of 1 or more, copy the count into
        // myData, and then recompute the total.
        switch (view.getId()) {

            case R.id.btnA:
                a = changebtnImages (view, a);
                if (a >= 1) {
                    findViewById (R.id.btnAA).setBackground(getResources().getDrawable(R.drawable.a_letterused));
                }
                else if (a == 0) {
                    findViewById (R.id.btnAA).setBackground(getResources().getDrawable(R.drawable.a_letter));
                }
                myData.AX = a;
                updateCounter();
                break;

            case R.id.btnK:

                k = changebtnImages (view, k);
                if (k >= 1) {
                    findViewById (R.id.btnKK).setBackground(getResources().getDrawable(R.drawable.k_used));
                }
                else if (k == 0) {
                    findViewById (R.id.btnKK).setBackground(getResources().getDrawable(R.drawable.k_letter));
                }
                myData.KX = k;

                updateCounter();


                break;

            case R.id.btnQ:
                q = changebtnImages (view, q);
                if (q >= 1) {
                    findViewById (R.id.btnQQ).setBackground(getResources().getDrawable(R.drawable.q_used));
                }
                else if (q == 0) {
                    findViewById (R.id.btnQQ).setBackground(getResources().getDrawable(R.drawable.q_letter));
                }
                myData.QX = q;
                updateCounter();
                break;

            case R.id.btnJ:

                // When X is below 0, the J count wraps after 3: taps take j through 1, 2 and 3,
                // and the fourth tap returns it to 0 with the zero image, so j never reaches 4 in
                // that mode. Otherwise J uses the full 0 to 4 cycle.
                if (X < 0 && j == 3)
                {
                    view.setBackground(getResources().getDrawable(R.drawable.percent_z));
                    findViewById (R.id.btnJJ).setBackground(getResources().getDrawable(R.drawable.jletter));
                    j = 0;

                }
                else
                {
                    j = changebtnImages (view, j);
                    if (j >= 1) {
                        findViewById (R.id.btnJJ).setBackground(getResources().getDrawable(R.drawable.j_used));
                    }
                    else if (j == 0) {
                        findViewById (R.id.btnJJ).setBackground(getResources().getDrawable(R.drawable.jletter));
                    }
                }
                myData.JX = j;
                updateCounter();
                break;

            case R.id.btnten:
                ten = changebtnImages (view, ten);
                if (ten >= 1) {
                    findViewById (R.id.btntenten).setBackground(getResources().getDrawable(R.drawable.tenused));
                }
                else if (ten == 0) {
                    findViewById (R.id.btntenten).setBackground(getResources().getDrawable(R.drawable.ten));
                }
                myData.TenX = ten;
                updateCounter();
                break;

            case R.id.btnalarz:
                // g, nine and jstar use the two-step cycle, so their values are only ever 0 or 1.
                g = changeSpecialbtnImages (view, g);
                if (g >= 1) {
                    findViewById (R.id.btnarzarz).setBackground(getResources().getDrawable(R.drawable.arzclicked));
                }
                else if (g == 0) {
                    findViewById (R.id.btnarzarz).setBackground(getResources().getDrawable(R.drawable.arz));
                }
                myData.GX = g;
                updateCounter();
                break;

            case R.id.btnnine:
                // Taps are ignored when X is above 0, which leaves nine and myData.S9X untouched.
                if (X <= 0)
                {
                    nine = changeSpecialbtnImages (view, nine);
                    if (nine >= 1) {
                        findViewById (R.id.btnninenine).setBackground(getResources().getDrawable(R.drawable.nineused));

                    }
                    else if (nine == 0) {
                        findViewById(R.id.btnninenine).setBackground(getResources().getDrawable(R.drawable.nine));

                    }

                    myData.S9X = nine;
                    updateCounter();
                }
                break;

            case R.id.btnJstar:
                if (X <= 0)
                {
                    jstar = changeSpecialbtnImages (view, jstar);
                    if (jstar >= 1) {
                        findViewById (R.id.btnJstarJstar).setBackground(getResources().getDrawable(R.drawable.j_starused));
                    }
                    else if (jstar == 0) {
                        findViewById (R.id.btnJstarJstar).setBackground(getResources().getDrawable(R.drawable.j_star));
                    }
                    myData.JSX = jstar;
                    updateCounter();
                }
                break;

            case R.id.switchbutton:

                SoundEffects.sound2 (getApplicationContext ());
                // changeToggle flips toggle and sets the switch's checked state from the new
                // value, so the widget and myData._J agree before the recount.
                toggle = changeToggle (toggle, (ToggleButton) view);
                myData._J = toggle;
                updateCounter();
                break;

            case R.id.akmal:
                SoundEffects.click3 (getApplicationContext ());
                 // Moves on with every current count kept, unlike the two option buttons below.
                 moveToNextScreen();
                break;

            case R.id.ratings:

                SoundEffects.menu_pop_up (getApplicationContext ());
                rating = changeRating(rating, (ImageView) view);
                myData.D = rating;
                updateCounter();
                break;


            case R.id.Klahum:
                SoundEffects.click3 (getApplicationContext ());
                // The flag is set before the reset and the recount, so Stage2 runs with the chosen
                // option and all counts at zero, and moveToNextScreen sends that state. Because
                // onResume clears Klahum, the argument here is normally 0, which selects the
                // option.
                selectLahum (Klahum, (Button) view);
                setAlltoZero ();
                setOriginalImages ();
                updateCounter();
                moveToNextScreen(); // to move to next screen on clicking Klahum and Klana btns
                break;

            case R.id.Klana:
                SoundEffects.click3 (getApplicationContext ());
                // Same sequence as the case above, for the other option and myData.KLana.
                selectLana (Klana, (Button) view);
                setAlltoZero ();
                setOriginalImages ();
                updateCounter();
                moveToNextScreen();
                break;


            default:
                break;
        }
    }



    private void moveToNextScreen()
    {
        // The Data object goes under the same "myObject" key this screen reads. The next screen is
        // started for a result, so onActivityResult runs when it ends.
        Intent stageTwotoThree = new Intent (getApplicationContext(), StageThreeActivity.class);
        stageTwotoThree.putExtra ("myObject", myData);
        startActivityForResult (stageTwotoThree, ACT_CODE);
    }


    private void updateCounter()
    {
        // Stage2 must run before Counter1 is read, because the value shown is whatever Stage2
        // leaves there.
        myData.Stage2();
        counter.setText (String.valueOf (myData.Counter1));
    }


    /**
     * Advances a five-step count 0, 1, 2, 3, 4 and back to 0, setting this button's image for the
     * new step. For example, a value of 4 becomes 0 and shows percent_z, the same image
     * setOriginalImages uses for an unset button. Any value outside 0 to 4 comes back unchanged,
     * with no image change.
     */
    private int changebtnImages (View view, int value)
    {
        if (value == 0)
        {
            view.setBackground(getResources().getDrawable(R.drawable.percent_tf));
            value ++;
        }
        else if (value == 1)
        {
            view.setBackground(getResources().getDrawable(R.drawable.percent_f));
            value ++;
        }
        else if (value == 2)
        {
            view.setBackground(getResources().getDrawable(R.drawable.percent_sf));
            value ++;
        }
        else if (value == 3)
        {
            view.setBackground(getResources().getDrawable(R.drawable.percent_h));
            value ++;
        }
        else if (value == 4)
        {
            view.setBackground(getResources().getDrawable(R.drawable.percent_z));
            value = 0;
        }
        return value;
    }


    // Switches between 1 (unchecked) and 2 (checked); the caller stores the result in myData._J.
    private int changeToggle (int value, ToggleButton view)
    {
        // Any value other than 1, including 2 or an unexpected number, becomes 1.
        if (value == 1)
        {
            value = 2;
            view.setChecked (true);
        }
        else
        {
            value = 1;
            view.setChecked (false);
        }

        return value;
    }


    /**
     * Advances 1 to 5 and back to 1, showing duble2 for 2 through duble5 for 5, and duble1 for 1.
     * Anything outside 1 to 5 is returned unchanged with the image left alone. The parameters hide
     * the fields of the same names, so the rating field changes only when the caller assigns the
     * result.
     */
    private int changeRating(int rating, ImageView ratingbtn)
    {

        if (rating==1)
        {
            ratingbtn.setImageDrawable(getResources().getDrawable(R.drawable.duble2));
            rating++;
        }
        else if (rating==2)
        {
            ratingbtn.setImageDrawable(getResources().getDrawable(R.drawable.duble3));
            rating++;
        }
        else if (rating==3)
        {
            ratingbtn.setImageDrawable(getResources().getDrawable(R.drawable.duble4));
            rating++;
        }
        else if (rating==4)
        {
            ratingbtn.setImageDrawable(getResources().getDrawable(R.drawable.duble5));
            rating++;
        }
        else if (rating==5)
        {
            ratingbtn.setImageDrawable(getResources().getDrawable(R.drawable.duble1));
            rating=1;
        }

        return  rating;
    }


    /**
     * Toggles the first option from the passed state, updating this screen's flag, myData.KLahum
     * and the button image together.
     */
    private void selectLahum (int lahum, Button view)
    {
        if (lahum == 0)
        {
            myData.KLahum = 1;
            Klahum = 1;
            view.setBackground(getResources().getDrawable(R.drawable.kbotlahumclicked));
        }
        else
        {
            myData.KLahum = 0;
            Klahum = 0;
            view.setBackground(getResources().getDrawable(R.drawable.kbotlahum));
        }
    }

    /**
     * Mirror of selectLahum for the second option, using Klana and myData.KLana.
     */
    private void selectLana (int lana, Button view)
    {
        if (lana == 0)
        {
            myData.KLana = 1;
            Klana = 1;
            view.setBackground(getResources().getDrawable(R.drawable.kbotlanaclicked));
        }
        else
        {
            myData.KLana = 0;
            Klana = 0;
            view.setBackground(getResources().getDrawable(R.drawable.kbotlana));
        }
    }


    /**
     * Two-step version of changebtnImages: 0 shows percent_h and becomes 1, and 1 shows percent_z
     * and becomes 0. Any other value passes through unchanged.
     */
    private int changeSpecialbtnImages (View view, int value)
    {
        if (value == 0)
        {
            view.setBackground(getResources().getDrawable(R.drawable.percent_h));
            value = 1;
        }
        else if (value == 1)
        {
            view.setBackground(getResources().getDrawable(R.drawable.percent_z));
            value = 0;
        }
        return value;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when the next screen ends with result code ACT_CODE does this screen copy W_Value
        // and Q_Value into its own result with the same code and close, which passes them one
        // level further back. Any other code leaves this screen open.
        if (resultCode == ACT_CODE)
        {
            Intent intent = new Intent();
            intent.putExtra ("W_Value", data.getStringExtra ("W_Value"));
            intent.putExtra ("Q_Value", data.getStringExtra ("Q_Value"));
            setResult (ACT_CODE, intent);
            finish();
        }
    }


    /**
     * Clears every letter count in myData, including the two special ones, S9X and JSX, and the
     * counters kept on this screen.
     */
    private void setAlltoZero()
    {
        // Clears only the counts; toggle, rating and the two option flags keep their values.
        a = k = q = j = ten = g = nine = jstar = 0;
        myData.AX = 0;
        myData.KX = 0;
        myData.QX = 0;
        myData.JX = 0;
        myData.TenX = 0;
        myData.GX = 0;
        myData.JSX = 0;
        myData.S9X = 0;
    }

    /**
     * Puts every image back to its count-zero look, so the screen agrees with the counts that
     * setAlltoZero has just cleared. The nine and J-star companion images again show as inactive
     * when X is above 0, as in onCreate.
     */
    private void setOriginalImages()
    {
        findViewById (R.id.btnAA).setBackground(getResources().getDrawable(R.drawable.a_letter));
        findViewById (R.id.btnKK).setBackground(getResources().getDrawable(R.drawable.k_letter));
        findViewById (R.id.btnQQ).setBackground(getResources().getDrawable(R.drawable.q_letter));
        findViewById (R.id.btnJJ).setBackground(getResources().getDrawable(R.drawable.jletter));
        findViewById (R.id.btntenten).setBackground(getResources().getDrawable(R.drawable.ten));
        findViewById (R.id.btnarzarz).setBackground(getResources().getDrawable(R.drawable.arz));

        if (X > 0)
        {
            findViewById (R.id.btnninenine).setBackground(getResources().getDrawable(R.drawable.nineinactive));
            findViewById (R.id.btnJstarJstar).setBackground(getResources().getDrawable(R.drawable.j_star_inactive));
        }
        else
        {
            findViewById (R.id.btnninenine).setBackground(getResources().getDrawable(R.drawable.nine));
            findViewById (R.id.btnJstarJstar).setBackground(getResources().getDrawable(R.drawable.j_star));
        }

        // percent_z is the image that changebtnImages and changeSpecialbtnImages show when a count
        // returns to 0.
        findViewById (R.id.btnA).setBackground(getResources().getDrawable(R.drawable.percent_z));
        findViewById (R.id.btnK).setBackground(getResources().getDrawable(R.drawable.percent_z));
        findViewById (R.id.btnQ).setBackground(getResources().getDrawable(R.drawable.percent_z));
        findViewById (R.id.btnJ).setBackground(getResources().getDrawable(R.drawable.percent_z));
        findViewById (R.id.btnten).setBackground(getResources().getDrawable(R.drawable.percent_z));
        findViewById (R.id.btnalarz).setBackground(getResources().getDrawable(R.drawable.percent_z));
        findViewById (R.id.btnnine).setBackground(getResources().getDrawable(R.drawable.percent_z));
        findViewById (R.id.btnJstar).setBackground(getResources().getDrawable(R.drawable.percent_z));
    }

}
