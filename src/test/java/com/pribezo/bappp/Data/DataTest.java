package com.pribezo.bappp.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The scoring rules in Data, from Stage1 to Result, and how the saved toggles pick a setting.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * Sets X through Stage1, then the card counts, then runs Stage2 on them.
     */
    private static Data counted(int x, int j, int aces, int tens, int kings) {
        Data d = new Data();
        d.Stage1(x);
        d._J = j;
        d.AX = aces;
        d.TenX = tens;
        d.KX = kings;
        d.Stage2();
        return d;
    }

    @Test
    public void signOfXPicksRateAndTarget() {
        // One P1X count: positive X targets 130 at a Counter2 of 4, negative X targets 162 at 2; X
        // of 0 sets no target.
        Data up = counted(1, 0, 0, 0, 0);
        up.P1X = 1;
        up.Stage3();
        assertEquals(130, up.targetPoints);
        assertEquals(4f, up.Counter2, 0.001f);

        Data down = counted(-1, 0, 0, 0, 0);
        down.P1X = 1;
        down.Stage3();
        assertEquals(162, down.targetPoints);
        assertEquals(2f, down.Counter2, 0.001f);

        assertEquals(0, counted(0, 0, 0, 0, 0).targetPoints);
    }

    @Test
    public void stageTwoCountsAndRoundsToTens() {
        // Two A and one K give 26, so A counts 11 and K counts 4.
        assertEquals(26, counted(1, 0, 2, 0, 1).Counter1);
        // positive X: a remainder of 5 stays, others go to the nearest ten
        assertEquals(45, counted(1, 0, 3, 0, 3).roundedTotal);
        assertEquals(40, counted(1, 0, 3, 1, 0).roundedTotal);
        assertEquals(50, counted(1, 0, 3, 1, 1).roundedTotal);
        // negative X: a remainder of 5 goes down
        assertEquals(40, counted(-1, 0, 3, 0, 3).roundedTotal);
        assertEquals(50, counted(-1, 0, 2, 2, 1).roundedTotal);
        // the switch matching X in either sign counts from the target down
        assertEquals(104, counted(1, 1, 2, 0, 1).roundTotal);
        assertEquals(136, counted(-1, 1, 2, 0, 1).roundTotal);
        assertEquals(26, counted(-1, 2, 2, 0, 1).roundTotal);

        Data d = new Data();
        // The plain round() sends a remainder of 5 down and 6 up.
        assertEquals(60, d.round(65));
        assertEquals(70, d.round(66));
    }

    @Test
    public void klFlagsGiveTheFixedPoints() {
        Data ours = new Data();
        ours.Stage1(1);
        ours.KLana = 1;
        ours.Stage2();
        assertEquals(44f, ours.G1, 0f);
        assertEquals(0f, ours.G2, 0f);

        ours.Stage1(-1);
        ours.Stage2();
        assertEquals(25f, ours.G1, 0f);

        ours.KLahum = 1;
        ours.Stage2();
        assertEquals(0f, ours.G1, 0f);
        assertEquals(25f, ours.G2, 0f);
    }

    @Test
    public void stageFourBranchesOnWhoHoldsKl() {
        Data ours = new Data();
        ours.Stage1(1);
        ours.KLana = 1;
        ours.P = 2;
        ours.D = 2;
        ours.P1X = 1;
        ours.Stage2();
        ours.Stage3();
        ours.Stage4();
        assertEquals(88f, ours.G1, 0f);
        assertEquals(0f, ours.B1, 0f);
        assertEquals(220f, ours.M1, 0f);

        Data theirs = new Data();
        theirs.Stage1(-2);
        theirs.KLahum = 1;
        theirs.BLahum = 1;
        theirs.P = 1;
        theirs.Stage2();
        theirs.Stage3();
        theirs.Stage4();
        assertEquals(25f, theirs.G2, 0f);
        assertEquals(2f, theirs.B2, 0.001f);
        assertEquals(270f, theirs.M2, 0f);

        // neither: negative X rounds what is left of the target with round()
        Data neither = counted(-1, 2, 3, 0, 3);
        neither.Stage3();
        neither.Stage4();
        assertEquals(12f, neither.G1, 0.001f);
        assertEquals(4f, neither.G2, 0.001f);
        assertEquals(117f, neither.M1, 0f);
        assertEquals(45f, neither.M2, 0f);
    }

    private static Data sides(int x, int d, float g1, float b1, float m1, float g2, float b2, float m2) {
        Data data = new Data();
        data.X = x;
        data.D = d;
        data.G1 = g1;
        data.B1 = b1;
        data.M1 = m1;
        data.G2 = g2;
        data.B2 = b2;
        data.M2 = m2;
        return data;
    }

    private static void settle(Data data, boolean s1, boolean s2, boolean s3) {
        data.setting1 = s1;
        data.setting2 = s2;
        data.setting3 = s3;
        data.Total();
        data.Result();
    }

    @Test
    public void totalAndResultFollowTheSetting() {
        // a tie on G + B, but fewer M for us: setting 2 still compares G + B when not doubled
        Data tie = sides(-1, 1, 8, 0, 78, 8, 0, 84);
        settle(tie, false, true, false);
        assertEquals(8f, tie.W, 0f);
        assertEquals("Won", tie.result);

        // doubled: setting 1 takes the scaled bonus out before comparing, 8 against 10; setting 2
        // compares M
        Data doubled = sides(-1, 2, 12, 2, 100, 20, 0, 82);
        doubled.pointRate = 0.1f;
        doubled.bonusAna = 20;
        settle(doubled, true, false, false);
        assertEquals(0f, doubled.W, 0f);
        // 34 is both sides' G and B together, 12 + 2 + 20, all of it going to them.
        assertEquals(34f, doubled._Q, 0.001f);
        assertEquals("Lost", doubled.result);
        settle(doubled, false, true, false);
        assertEquals(34f, doubled.W, 0.001f);
        assertEquals(0f, doubled._Q, 0f);
        assertEquals("Won", doubled.result);

        // |X| of 2 is reversed: the higher side takes all, and that is a loss
        Data two = sides(2, 1, 20, 4, 0, 6, 0, 0);
        settle(two, true, false, false);
        // 20 + 4 + 6 = 30, all to the higher side.
        assertEquals(30f, two.W, 0.001f);
        assertEquals("Lost", two.result);
        // and doubled, 8 against 10 after the scaled bonus is taken out
        Data twoDoubled = sides(-2, 2, 12, 2, 0, 20, 0, 0);
        twoDoubled.pointRate = 0.1f;
        twoDoubled.bonusAna = 20;
        settle(twoDoubled, true, false, false);
        assertEquals(32f, twoDoubled._Q, 0.001f);
        assertEquals("Won", twoDoubled.result);
        Data evenDoubled = sides(1, 2, 0, 0, 0, 0, 0, 0);
        settle(evenDoubled, true, false, false);
        // All zero and doubled gives a result text of its own rather than "Won" or "Lost".
        assertEquals("مدبل خسران", evenDoubled.result);
    }

    @Test
    public void savedTogglesPickOneSetting() {
        Context context = RuntimeEnvironment.getApplication();
        Data data = new Data();
        // Toggle pairs {0,1}, {1,1} and {0,0} pick settings 2, 3 and 1; the third saved value
        // plays no part.
        int[][] toggles = {{0, 1}, {1, 1}, {0, 0}};
        boolean[][] settings = {{false, true, false}, {false, false, true}, {true, false, false}};
        for (int i = 0; i < 3; i++) {
            MainApplication.saveSettings(context, toggles[i][0], toggles[i][1], 1);
            MainApplication.settingsData(data, context);
            assertEquals(settings[i][0], data.setting1);
            assertEquals(settings[i][1], data.setting2);
            assertEquals(settings[i][2], data.setting3);
        }
        // toggle 1 on with toggle 2 off matches no setting and leaves the flags
        MainApplication.saveSettings(context, 1, 0, 1);
        MainApplication.settingsData(data, context);
        // setting1 is still true from the {0,0} pass before this one.
        assertTrue(data.setting1);
        assertFalse(data.setting2);
    }
}
