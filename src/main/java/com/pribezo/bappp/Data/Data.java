/*
 * Computes a two-team round score from counts a caller writes into the public fields, in stages
 * that must be called in order. Stage1 sets pointRate and targetPoints from the sign of X. Stage2
 * weights the X-suffixed counts into scoreSum, derives roundTotal and roundedTotal, and seeds
 * G1/G2 from KLana/KLahum. Stage3 totals P1X–P4X into cardPoints and picks a 20-point bonus,
 * Stage4 fills G1/G2, B1/B2 and M1/M2, and Total turns those into W and _Q under the active
 * setting flag. Result compares W with _Q into the result string, so every stage reads fields that
 * earlier stages wrote.
 */
package com.pribezo.bappp.Data;

import android.util.Log;

import java.io.Serializable;

public class Data implements Serializable {

    /**
     * Log tag for Stage1's debug output of targetPoints.
     */
    public static String TAG = Data.class.getName();

    /**
     * Stage1 looks only at the sign of X, but Stage4, Total and Result branch on the exact values
     * 1, -1, 2 and -2, and Stage2 compares _J with both X and -X.
     */
    public int X;
    /**
     * Set only by Stage1: 130 when X is positive, 162 when negative; an X of 0 leaves it unchanged
     * (0 on a fresh object).
     */
    int targetPoints;
    /**
     * Set only by Stage1: 0.2 for positive X, 0.1 for negative X; every B and G value in Stage3
     * and Stage4 is scaled by it.
     */
    float pointRate;
    boolean scoring_style1 = false;
    boolean scoring_style2 = false;

    /**
     * Total branches on these flags; MainApplication.settingsData sets one true and the other two
     * false for three of the four toggle combinations, otherwise they keep their values, starting
     * with setting1 true.
     */
    public boolean setting1 = true;
    public boolean setting2 = false;
    public boolean setting3 = false;

    /**
     * Weighted card sum computed by Stage2.
     */
    int scoreSum = 0;
    int points = 0;

    /**
     * Public copy of scoreSum written by Stage2; nothing in this class reads it.
     */
    public int Counter1 = 0;
    /**
     * Weighted values, each computed by Stage2 from the matching X-suffixed count.
     */
    public int A = 0;
    public int K = 0;
    public int Q = 0;
    public int J = 0;
    public int Ten = 0;
    public int G = 0;
    public int JS = 0;
    public int S9 = 0;

    /**
     * Counts set by the caller before Stage2, weighted 11, 4, 3, 2, 10, 10, 20 and 14 in
     * declaration order.
     */
    public int AX = 0;
    public int KX = 0;
    public int QX = 0;
    public int JX = 0;
    public int TenX = 0;
    public int GX = 0;
    public int JSX = 0;
    public int S9X = 0;
    /**
     * Read by Stage2, where only the value 1 counts; if both are 1, KLahum wins because its block
     * runs second and zeroes G1.
     */
    public int KLahum;
    public int KLana;
    /**
     * Seeded by Stage2 (44 or 25 for the flagged side, 0 otherwise) and then overwritten by
     * Stage4, which chooses its case by which of the two is nonzero.
     */
    public float G1 = 0;
    public float G2 = 0;
    /**
     * Stage2 compares it with X and -X to choose between targetPoints - scoreSum and scoreSum.
     */
    public int _J = 0;
    /**
     * Multiplier in Stage4's products; Total and Result change rule when it is above 1, and set
     * nothing when it is below 1.
     */
    public int D = 1;
    /**
     * roundTotal is Stage2's unrounded value, used in the M1/M2 sums; roundedTotal is roundTotal
     * brought to a multiple of 10 and feeds G1/G2.
     */
    int roundTotal = 0;
    int roundedTotal = 0;

    int pointsP1 = 0;
    int pointsP2 = 0;
    int pointsP3 = 0;
    int pointsP4 = 0;

    /**
     * Counts weighted 20, 50, 100 and 200 by Stage3 into cardPoints.
     */
    public int P1X = 0;
    public int P2X = 0;
    public int P3X = 0;
    public int P4X = 0;

    /**
     * Decides which side cardPoints is credited to in Stage3 and Stage4; a value other than 1 or 2
     * leaves Counter2 and the matching Stage4 outputs unchanged.
     */
    public int P = 1;

    /**
     * 20 or 0, set by Stage3 from BLana and BLahum.
     */
    int bonusAna = 0;
    int cardPoints = 0;

    int bonusAhum = 0;

    /**
     * Only the value 1 counts; if both are 1, BLana is tested first, so only bonusAna gets 20, and
     * a nonzero value other than 1 leaves both bonuses as the previous call set them.
     */
    public int BLahum = 0;
    public int BLana = 0;

    /**
     * Stage3's (bonus + cardPoints) * pointRate for the side chosen by P.
     */
    public float Counter2 = 0;
    /**
     * Filled by Stage4: B values are pointRate-scaled card and bonus points, and M values are
     * unscaled sums that Total compares in some of its rules.
     */
    public float B1 = 0;
    public float M1 = 0;
    public float B2 = 0;
    public float M2 = 0;
    int Team1 = 0;
    int Team2 = 0;
    /**
     * Outputs of Total, compared by Result.
     */
    public float W = 0;
    public float _Q = 0;
    /**
     * Set by Result; it keeps its earlier value, empty at first, when X is not ±1 or ±2 or D is
     * below 1.
     */
    public String result = "";

    /**
     * Must run first because Stage2 to Stage4 read targetPoints and pointRate; X = 1 and X = 2
     * both give 130 and 0.2.
     */
    public void Stage1(int X){

        this.X = X;

        if (X > 0){
            this.pointRate = 0.2f;
            this.targetPoints = 130;
        }else if (X < 0){
            this.pointRate = 0.1f;
            this.targetPoints = 162;
        }
        Log.d(TAG, String.valueOf(this.targetPoints));

    }

    /**
     * Example: AX = 2 and KX = 1 give scoreSum 26; if _J equals X or -X and targetPoints is 130,
     * roundTotal is 104, otherwise 26.
     */
    public void Stage2(){

        this.A = this.AX *11;
        this.K = this.KX * 4;
        this.Q = this.QX * 3;
        this.J = this.JX * 2;
        this.Ten = this.TenX * 10;
        this.G = this.GX * 10 ;
        this.JS = this.JSX * 20 ;
        this.S9 = this.S9X * 14;

        this.scoreSum = A + K + Q + J + Ten
                + G + JS + S9;

        Counter1 = scoreSum;

        if (this._J == this.X || this._J == this.X * -1){
            roundTotal = this.targetPoints - scoreSum;
        }else{
            roundTotal = scoreSum;
        }

        int rem = 0;

        // The KLahum block runs second and zeroes G1 when it fires, so at most one of G1 and G2
        // ends nonzero, which is how Stage4 picks its case.
        if (this.KLana == 1){
            this.G2 = 0;
            if (this.X > 0){
                this.G1 = 44;
            }else{
                this.G1 = 25;
            }
        }else{
            this.G1 = 0;
        }

        if (this.KLahum == 1){
            this.G1 = 0;
            if (this.X > 0){
                this.G2 = 44;
            }else{
                this.G2 = 25;
            }
        }else{
            this.G2 = 0;
        }

        // Positive X keeps totals ending in 0 or 5, so 105 stays 105, and rounds the rest to the
        // nearest ten: 104 becomes 100, 107 becomes 110.
        if (X > 0){

            rem = roundTotal % 10;

            if (roundTotal % 5 == 0 || rem == 0){
                if (roundTotal % 5 == 0 && rem !=0 ){
                    roundedTotal = roundTotal;
                } else if (rem == 0){
                    roundedTotal = roundTotal;
                }
            }else{
                if (rem < 5){
                    roundedTotal = roundTotal - rem;
                }else if(rem > 5){
                    roundedTotal = roundTotal - rem + 10;
                }
            }
        }


        // Negative X keeps only exact tens and rounds a final 5 down, so 125 becomes 120 and 126
        // becomes 130; a negative total gives a negative rem and moves toward zero, -14 to -10.
        if (X < 0) {

            rem = roundTotal % 10;

            if (rem == 0){
                if (rem == 0){
                    roundedTotal = roundTotal;
                }
            }else{
                if (rem <= 5){
                    roundedTotal = roundTotal - rem;
                }else if(rem > 5){
                    roundedTotal = roundTotal - rem + 10;
                }
            }
        }

    }

    /**
     * Example: P1X = 2 and P3X = 1 give cardPoints 140; with BLana = 1, P = 1 and pointRate 0.2,
     * Counter2 is (20 + 140) * 0.2 = 32.
     */
    public void Stage3(){

        this.pointsP1 = P1X * 20;
        this.pointsP2 = P2X * 50;
        this.pointsP3 = P3X * 100;
        this.pointsP4 = P4X * 200;

        this.cardPoints = pointsP1 + pointsP2 + pointsP3 + pointsP4;

        if (BLana == 0 && BLahum == 0){
            bonusAna = 0;
            bonusAhum = 0;
        }else if(BLana == 1){
            bonusAna = 20;
            bonusAhum = 0;
        }else if (BLahum == 1){
            bonusAhum = 20;
            bonusAna = 0;
        }

        if (this.P == 1){
            this.Counter2 = (bonusAna + this.cardPoints) * this.pointRate;
        }else if (this.P == 2){
            this.Counter2 = (bonusAhum + this.cardPoints) * this.pointRate;
        }


    }

    /**
     * Must follow Stage2 and Stage3, since it reads G1/G2 as Stage2 left them plus cardPoints, the
     * bonuses, roundTotal and roundedTotal; each of the three blocks tests G1 and G2 as they stand
     * when it is reached.
     */
    public void Stage4(){

        // Only our team holds KL
        if (G2 == 0 && G1 != 0){

            // With X = 1, P = 2 gives B1 0 and a fixed M1 of 220, while P = 1 credits cardPoints:
            // 140 card points at rate 0.2 with D = 1 give B1 28 and M1 360.
            if (this.X == 1){
                if (this.P == 2){
                    G1 = D*44;
                    G2 = 0;
                    B1 = 0;
                    M1 = 220;
                }
                if (this.P == 1){
                    G1 = D*44;
                    G2 = 0;
                    B1 = this.cardPoints * pointRate*D;
                    M1 = this.cardPoints+220;
                }


            }

            if (this.X == 2 ){
                if (this.P == 1 || this.P == 2){
                    G1 = D*44;
                    G2 = 0;
                    B1 = this.cardPoints * pointRate*D;
                    M1 = this.cardPoints+220;
                }

            }

            // Negative X uses 25 and 250 instead of 44 and 220 and adds bonusAna without scaling
            // it by D: cardPoints 140, bonusAna 20, D = 2 and rate 0.1 give B1 (280 + 20) * 0.1 =
            // 30 and M1 410.
            if (this.X == -1){

                if (P == 2){
                    G1 = D*25;
                    G2 = 0;
                    B1 = this.bonusAna*pointRate;
                    M1 = this.bonusAna+250;
                }
                if (P == 1){
                    G1 = D*25;
                    G2 = 0;
                    B1 = (this.cardPoints*D+this.bonusAna)*pointRate;
                    M1 = this.cardPoints+250+bonusAna;
                }


            }

            if (this.X == -2){
                if (P == 1 || P == 2){
                    G1 = D*25;
                    G2 = 0;
                    B1 = (this.cardPoints*D+this.bonusAna)*pointRate;
                    M1 = this.cardPoints+250+bonusAna;
                }
            }



        }

        // Only their team holds KL
        if (G1 == 0 && G2 != 0){

            // Mirror of the block above with P reversed: here P = 1 gives B2 0 and a fixed M2 of
            // 220.
            if (this.X == 2 ){
                if (P == 1){
                    G1 = 0;
                    G2 = D*44;
                    B2 = 0;
                    M2 = 220;
                }

                if (P == 2){
                    G1 = 0;
                    G2 = D*44;
                    B2 = this.cardPoints * pointRate*D;
                    M2 = this.cardPoints+220;
                }

            }

            if (this.X == 1){
                if (P == 1 || P == 2){
                    G1 = 0;
                    G2 = D*44;
                    B2 = this.cardPoints * pointRate*D;
                    M2 = this.cardPoints+220;
                }

            }

            // With X = -2 and P = 1, only bonusAhum feeds B2 and M2, because cardPoints belongs to
            // the other side.
            if (this.X == -2){
                if (P == 2){
                    G1 = 0;
                    G2 = D*25;
                    B2 = (this.cardPoints*D+this.bonusAhum)*pointRate;
                    M2 = this.cardPoints+250+bonusAhum;
                }
                if (P == 1){
                    G1 = 0;
                    G2 = D*25;
                    B2 = (this.bonusAhum)*pointRate;
                    M2 = (this.bonusAhum)+250;
                }
            }

            if (this.X == -1){

                if ( P == 1 || P == 2){
                    G1 = 0;
                    G2 = D*25;
                    B2 = (this.cardPoints*D+this.bonusAhum)*pointRate;
                    M2 = this.cardPoints+250+bonusAhum;
                }
            }



        }


        // Neither team holds KL
        if (G1 == 0 && G2 == 0){

            // With X ±1, side 1 gets targetPoints minus roundedTotal and side 2 gets roundedTotal;
            // X ±2 swaps them. Example: X = 1, target 130, roundedTotal 100, rate 0.2, D = 1 give
            // G1 6 and G2 20.
            if (this.X == 1 || this.X == -1){
                if (P == 1){


                    // For negative X the difference is rounded again by round, so 162 - 120 = 42
                    // becomes 40 and G1 is 4 at rate 0.1; positive X uses the difference as it is.
                    if (this.X < 1){
                        G1 = round(this.targetPoints - this.roundedTotal) * this.pointRate*D;
                    }else{
                        G1 = (this.targetPoints - this.roundedTotal) * this.pointRate*D;
                    }
                    B1 = (this.cardPoints*D+this.bonusAna)*pointRate;
                    // M1 uses the unrounded roundTotal while G1 uses the rounded value.
                    M1 = this.targetPoints-this.roundTotal+this.cardPoints+this.bonusAna;
                }


                if (P == 2){

                    if (this.X < 1){
                        G1 = round(this.targetPoints - this.roundedTotal) * this.pointRate*D;
                    }else{
                        G1 = (this.targetPoints - this.roundedTotal) * this.pointRate*D;
                    }
                    // P = 2 credits cardPoints to side 2, so B1 holds only the bonus.
                    B1 = (this.bonusAna)*pointRate;
                    M1 = this.targetPoints-this.roundTotal+this.bonusAna;
                }
            }


            if (this.X == 2 || this.X == -2){
                if (P == 1){
                    G1 = this.roundedTotal * this.pointRate*D;
                    B1 = (this.cardPoints*D+this.bonusAna)*pointRate;
                    M1 = this.roundTotal+this.cardPoints+this.bonusAna;

                }

                if (P == 2){
                    G1 = this.roundedTotal * this.pointRate*D;
                    B1 = (this.bonusAna)*pointRate;
                    M1 = this.roundTotal+this.bonusAna;
                }
            }


            if (this.X == 1 || this.X == -1){
                if (P == 1){
                    G2 = this.roundedTotal * this.pointRate*D;
                    B2 = (this.bonusAhum)*pointRate;
                    M2 = this.roundTotal+this.bonusAhum;
                }

                if (P == 2){
                    G2 = this.roundedTotal * this.pointRate*D;

                    B2 = (this.cardPoints*D+this.bonusAhum)*pointRate;
                    M2 = this.roundTotal+this.bonusAhum+this.cardPoints;
                }
            }


            if (this.X == 2 || this.X == -2){
                if (P == 1){

                    if (this.X < 1){
                        G2 = round(this.targetPoints - this.roundedTotal) * this.pointRate*D;
                    }else{
                        G2 = (this.targetPoints - this.roundedTotal) * this.pointRate*D;
                    }

                    B2 = (this.bonusAhum)*pointRate;
                    M2 = this.targetPoints-this.roundTotal+this.bonusAhum;
                }


                if (P == 2){

                    if (this.X < 1){
                        G2 = round(this.targetPoints - this.roundedTotal) * this.pointRate*D;
                    }else{
                        G2 = (this.targetPoints - this.roundedTotal) * this.pointRate*D;
                    }
                    B2 = (this.cardPoints*D+this.bonusAhum)*pointRate;
                    M2 = this.targetPoints-this.roundTotal+this.cardPoints+this.bonusAhum;
                }
            }



        }



    }

    /**
     * Reads Stage4's outputs and the setting flags; the flag blocks are independent ifs, so if
     * more than one flag were true the last matching block would set W and _Q.
     */
    public void Total(){

        // X ±1: a tie counts for side 1; a side-1 loss sets W to 0 and puts all four values in _Q,
        // and with D above 1 a side-1 win puts B1 + G1 + G2 in W and 0 in _Q.
        if (X == 1 || X == -1){
            if (setting1 && D == 1){
                if (B1 + G1 > G2 + B2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
                if (B1 + G1 == G2 + B2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
                if (B1 + G1 < G2 + B2){
                    W = 0;
                    _Q = B2 + G2 + G1 + B1;
                }
            }

            // Each side's bonus part is kept whole and the rest is divided by D before comparing:
            // B1 + G1 = 30, bonusAna 20, rate 0.1 and D = 2 give (30 - 2) / 2 + 2 = 16.
            if (setting1 && D > 1){
                if ((B1 + G1 -bonusAna*pointRate)/D+bonusAna*pointRate >
                        (B2 + G2-bonusAhum*pointRate)/D+bonusAhum*pointRate){
                    W = B1 + G1 + G2;
                    _Q = 0;
                }
                if ((B1 + G1-bonusAna*pointRate)/D+bonusAna*pointRate ==
                        (B2 + G2-bonusAhum*pointRate)/D+bonusAhum*pointRate ){
                    W = B1 + G1 + G2;
                    _Q = 0;
                }
                if ((B1 + G1 -bonusAna*pointRate)/D+bonusAna*pointRate <
                        (B2 + G2-bonusAhum*pointRate)/D+bonusAhum*pointRate ){
                    W = 0;
                    _Q = B2 + G2 + G1 + B1;
                }
            }

            if (setting2 && D == 1){
                if (B1 + G1 > G2 + B2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
                if (B1 + G1 == G2 + B2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
                if (B1 + G1 < G2 + B2){
                    W = 0;
                    _Q = B2 + G2 + G1 + B1;
                }
            }

            // For D above 1, setting2 compares the unscaled M1 and M2 instead of the B + G sums;
            // setting3 does so for D = 1 as well.
            if (setting2 && D > 1){
                if (M1 > M2){
                    W = B1 + G1+G2 ;
                    _Q = 0;
                }
                if (M1 == M2){
                    W = B1 + G1 + G2;
                    _Q = 0;
                }
                if (M1 < M2){
                    W = 0;
                    _Q = B2 + G2 + G1 + B1;
                }
            }

            if (setting3 && D == 1){
                if (M1 > M2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
                if (M1 == M2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
                if (M1 < M2){
                    W = 0;
                    _Q = B2 + G2 + G1 + B1;
                }
            }

            if (setting3 && D > 1){
                if (M1 > M2){
                    W = B1 + G1 + G2;
                    _Q = 0;
                }
                if (M1 == M2){
                    W = B1 + G1 + G2;
                    _Q = 0;
                }
                if (M1 < M2){
                    W = 0;
                    _Q = B2 + G2 + G1 + B1;
                }
            }

        }

        // X ±2 reverses the outcome: a larger side-1 total puts all four values in W and 0 in _Q;
        // a tie splits the totals when D is 1 but gives W 0 when D is above 1, and _Q then holds
        // B2, G1 and G2 without B1.
        if (X == 2 || X == -2){
            if (setting1 && D == 1){
                if (B1 + G1 > G2 + B2){
                    W = B2 + G2 + G1 + B1;
                    _Q = 0;
                }
                if (B1 + G1 == G2 + B2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
                if (B1 + G1 < G2 + B2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
            }

            if (setting1 && D > 1){
                if ((B1 + G1-bonusAna*pointRate)/D+bonusAna*pointRate >
                        (B2 + G2-bonusAhum*pointRate)/D+bonusAhum*pointRate ){
                    W = B2 + G2 + G1 + B1;
                    _Q = 0;
                }
                if ((B1 + G1-bonusAna*pointRate)/D+bonusAna*pointRate ==
                        (B2 + G2-bonusAhum*pointRate)/D+bonusAhum*pointRate){
                    W = 0;
                    _Q = B2 + G1+G2;
                }
                if ((B1 + G1-bonusAna*pointRate)/D+bonusAna*pointRate <
                        (B2 + G2-bonusAhum*pointRate)/D+bonusAhum*pointRate){
                    W = 0;
                    _Q = B2 + G1+G2 ;
                }
            }

            if (setting2 && D == 1){
                if (B1 + G1 > G2 + B2){
                    W = B2 + G2 + G1 + B1;
                    _Q = 0;
                }
                if (B1 + G1 == G2 + B2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
                if (B1 + G1 < G2 + B2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
            }

            if (setting2 && D > 1){
                if (M1 > M2){
                    W = B2 + G2 + G1 + B1;
                    _Q = 0;
                }
                if (M1 == M2){
                    W = 0;
                    _Q = B2 + G1 + G2;
                }
                if (M1 < M2){
                    W = 0;
                    _Q = B2 + G1+ G2;
                }
            }

            if (setting3 && D == 1){
                if (M1 > M2){
                    W = B2 + G2 + G1 + B1;
                    _Q = 0;
                }
                if (M1 == M2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
                if (M1 < M2){
                    W = B1 + G1;
                    _Q = B2 + G2;
                }
            }

            if (setting3 && D > 1){
                if (M1 > M2){
                    W = B2 + G2 + G1 + B1;
                    _Q = 0;
                }
                if (M1 == M2){
                    W = 0;
                    _Q = B2 + G1+ G2 ;
                }
                if (M1 < M2){
                    W = 0;
                    _Q = B2 + G1+ G2;
                }
            }


        }
    }

    /**
     * Rounds to a multiple of 10 and rounds a final 5 down, 45 to 40 and 46 to 50, the same rule
     * as Stage2 uses for negative X; a negative non-multiple moves toward zero, so -14 and -16
     * both give -10.
     */
    int round(int num){
        int rounded = 0;
        int rem = num % 10;

        if (rem == 0){
            if (rem == 0){
                rounded = num;
            }
        }else{
            if (rem <= 5){
                rounded = num - rem;
            }else if(rem > 5){
                rounded = num - rem + 10;
            }
        }

        return rounded;
    }

    /**
     * For X ±1 a W at least as large as _Q is a win; for X ±2 a larger W is a loss and a tie is a
     * win only when D is 1; with D above 1 any tie sets a third result string.
     */
    public void Result(){

        if (X == 1 || X == -1){
            if (D == 1){
                if (W > _Q){
                    result = "Won";
                }
                if (W == _Q){
                    result = "Won";
                }
                if (W < _Q){
                    result = "Lost";
                }
            }

            if (D > 1){
                if (W > _Q){
                    result = "Won";
                }
                if (W == _Q){
                    result = "مدبل خسران";
                }
                if (W < _Q){
                    result = "Lost";
                }
            }

        }

        if (X == 2 || X == -2){
            if (D == 1){
                if (W > _Q){
                    result = "Lost";
                }
                if (W == _Q){
                    result = "Won";
                }
                if (W < _Q){
                    result = "Won";
                }
            } if (D > 1){
                if (W > _Q){
                    result = "Lost";
                }
                if (W == _Q){
                    result = "مدبل خسران";
                }
                if (W < _Q){
                    result = "Won";
                }
            }
        }

    }


}
