/*
 * Runs a board bonus on top of StakePanel. The constructor loads fixed flag, reward, payout and
 * reel-frame tables. enterBonus clears the per-round state and sets the step budget for the chosen
 * bonus type, onPlayResult takes the landed position from winLevel, and step advances one move.
 * Bonus 1 adds up board pays in winTotal and credits it to totalWin times lineBet once its step
 * budget, stretched by flag hits, runs out; Bonus 2 credits one reward at once. restoreState takes
 * bonusType and two parameters from the random source's bytes.
 */
package ru.brironor.bonus;

import java.lang.reflect.Array;
import ru.brironor.main.BonusType;

// BonusGame: бонус тоглоом. StakePanel-ийг өргөтгөнө.
public class BonusGame extends StakePanel {

    public BonusType bonusType2; // бонусын төрөл: btBonus1, btBonus2, гэх мэт

    /**
     * Positions 5, 11 and 15 hold 1; this is copied into flags, where stepBonus1 counts landing on
     * one of them as a hit.
     */
    private final int [] flagTable = {0,0,0,0,0, 1,0,0,0,0, 0,1,0,0,0, 1,0,0,0,0};

    /**
     * Twenty rewards indexed by position; stepBonus2 pays rewards[position] times lineBet, e.g.
     * position 6 with lineBet 5 adds 300 * 5 = 1500 to totalWin.
     */
    private final int [] rewardTable = {1000,10,25,100,10,
                                         50,300,10,50,200,
                                         10,25,100,25,10,
                                         100,10,50,10,25};

    public int stepCount; // хэдэн удаа явсны тоо
    public int bonusHits; // хэдэн flag-тай дашрамд тааралдсан
    public int position; // одоогийн байрлал
    public int winTotal; // ялсан нийт
    public int[] payouts = new int[6];
    public int[][] grid = (int[][]) Array.newInstance(int.class, 5, 5);
    public int[] flags = new int[20];
    public int[] rewards = new int[20];
    public int limit = 50;
    /**
     * Added to winTotal by stepBonus1 once noWinStreak reaches 7.
     */
    public int jackpotValue = 5000;
    public boolean bonusAwarded;
    public int bonusParam;
    public int bonusExtraParam;
    private short [] scratch = new short[100];
    /**
     * Steps left in Bonus 1; enterBonus sets it and each stepBonus1 decrements it, so it can go
     * negative while bonusHits keep the round running.
     */
    private int bonus1Counter;
    private int bonus2Counter;
    /**
     * Consecutive Bonus 1 steps whose starting position paid zero in bonusPays; any paying step
     * resets it, and so does the jackpot.
     */
    private int noWinStreak;
    private int extraCount2;
    private int flagCount;
    private int rewardCount;

    private final int [][] transitionTable = {
        {8, 5, 3, 6, 4, 3, 1, 9, 2, 5, 6, 3, 1, 4, 9, 3, 10, 1, 4, 5, 2, 1, 4, 3, 8, 7, 1, 6, 8, 7, 9,
         1, 2, 7, 3, 5, 8, 9, 1, 4, 0, 2, 3, 8, 5, 1, 2, 5, 1, 3, 4, 2, 3, 6, 1, 3, 5, 1, 7, 4, 3, 1, 6, 2, 1, 5,
         4, 0, 2, 6, 7, 5, 1, 3, 5, 0, 7, 1, 2, 0, 3, 1, 2, 5, 3, 1, 2, 6, 1, 2, 9, 4, 1, 6, 4, 8, 7, 1, 3, 4, 1,
         3, 6, 7, 3, 9, 1, 2, 3, 5, 4, 7, 1, 2, 4, 1, 2, 7, 4, 5, 7, 0, 2, 1, 10, 3, 1, 2, 7, 0, 3, 5, 2, 1, 6,
         8, 7, 3, 4, 1, 3, 2, 8, 4, 5, 1, 4, 3, 6, 9, 1, 8, 4, 6, 1, 8, 7, 1, 2, 3, 1, 7, 10, 2, 1, 6, 7, 2, 1,
         6, 5, 8, 1, 2, 8, 3, 10, 8, 1, 4, 5, 10, 2, 4, 6, 2, 1, 3, 4, 1, 7, 2, 3, 5, 6, 1, 2, 3, 6, 2, 8, 6, 3,
         5, 1, 0, 10, 3, 0, 1, 2, 4, 3, 8, 5, 2, 6, 10, 3, 1, 2, 9, 1, 10, 2},
        {1, 2, 5, 4, 2, 1, 3, 2, 4, 3, 6, 4, 1, 8, 3, 11, 1, 6, 5, 2, 9, 10, 7, 3, 8, 0, 4, 9, 6, 2, 1, 7, 2, 5,
         3, 2, 5, 6, 9, 2, 1, 3, 4, 7, 2, 3, 10, 9, 4, 10, 7, 1, 8, 4, 2, 5, 7, 1, 10, 6, 0, 7, 1, 8, 3, 5, 1, 0,
         6, 7, 3, 1, 4, 2, 1, 4, 2, 1, 5, 10, 3, 2, 1, 9, 8, 5, 1, 10, 7, 1, 5, 6, 3, 4, 8, 0, 1, 3, 11, 5, 2, 7,
         4, 2, 8, 4, 3, 6, 7, 4, 5, 3, 1, 8, 2, 6, 3, 1, 8, 11, 1, 6, 3, 8, 6, 4, 11, 3, 1, 4, 6, 7, 1, 9, 5, 2,
         3, 11, 4, 3, 9, 4, 0, 1, 3, 2, 9, 1, 0, 3, 2, 1, 3, 6, 5, 4, 1, 3, 2, 0, 4, 1, 6, 2, 7, 11, 2, 3, 5, 8,
         7, 2, 3, 5, 7, 1, 4, 6, 3, 1, 2, 6, 4, 2, 1, 8, 11, 3, 7, 5, 8, 2, 1, 6, 2, 10, 1, 2, 3, 1, 10, 6, 2, 1,
         3, 8, 2, 4, 7, 0, 5, 2, 3, 7, 1, 5, 3, 1, 6, 8, 5, 1, 2, 5, 3},
        {11, 2, 1, 5, 2, 8, 4, 1, 0, 10, 1, 7, 3, 1, 8, 4, 5, 2, 7, 1, 2, 5, 3, 1, 2, 8, 10, 3, 7, 1, 11, 3, 2,
         6, 1, 3, 5, 8, 1, 10, 3, 7, 1, 10, 4, 2, 5, 3, 2, 11, 5, 3, 6, 4, 1, 0, 2, 7, 8, 2, 4, 3, 6, 7, 3, 5, 2,
         4, 3, 8, 1, 3, 2, 10, 8, 2, 3, 4, 7, 6, 3, 2, 6, 1, 5, 3, 2, 5, 6, 7, 1, 4, 3, 1, 8, 6, 3, 1, 7, 10, 6,
         2, 5, 6, 3, 2, 6, 3, 1, 4, 2, 8, 9, 1, 6, 7, 2, 3, 7, 2, 4, 1, 2, 8, 3, 1, 2, 4, 0, 1, 9, 7, 8, 2, 1, 7,
         4, 11, 8, 7, 1, 5, 3, 1, 10, 6, 8, 10, 4, 9, 1, 3, 0, 6, 2, 1, 9, 7, 1, 3, 0, 5, 2, 11, 4, 2, 1, 9, 5,
         6, 3, 5, 9, 7, 6, 9, 1, 3, 4, 6, 1, 11, 3, 2, 4, 8, 9, 4, 3, 0, 5, 2, 1, 8, 5, 4, 1, 3, 4, 6, 5, 1, 2,
         6, 11, 1, 2, 5, 4, 3, 1, 6, 4, 2, 5, 1, 3, 7, 0, 3, 5, 1, 2, 0, 4},
        {5, 4, 8, 2, 1, 11, 8, 0, 5, 10, 1, 2, 3, 4, 5, 2, 7, 4, 3, 0, 1, 6, 3, 5, 4, 9, 2, 1, 3, 4, 5, 2, 1, 8,
         5, 3, 4, 1, 3, 2, 8, 11, 1, 2, 10, 9, 5, 7, 1, 3, 7, 8, 2, 5, 1, 4, 6, 2, 1, 0, 9, 8, 5, 3, 6, 7, 8, 3,
         4, 2, 3, 6, 4, 2, 1, 6, 11, 4, 1, 7, 4, 3, 6, 1, 3, 2, 4, 1, 7, 9, 11, 1, 3, 4, 0, 7, 2, 5, 3, 1, 5, 8,
         9, 1, 3, 2, 5, 3, 2, 5, 9, 4, 1, 8, 3, 5, 2, 0, 1, 10, 0, 6, 8, 1, 3, 5, 8, 6, 1, 4, 3, 7, 6, 3, 11, 2,
         5, 4, 1, 2, 7, 1, 8, 2, 0, 5, 1, 0, 6, 3, 2, 10, 1, 6, 3, 7, 2, 1, 7, 2, 1, 9, 3, 10, 1, 5, 3, 4, 2, 1,
         6, 8, 4, 1, 3, 7, 6, 2, 10, 1, 6, 4, 3, 2, 8, 6, 2, 7, 3, 10, 6, 4, 5, 1, 2, 3, 7, 4, 2, 6, 7, 1, 4, 8,
         1, 7, 2, 6, 1, 3, 2, 7, 3, 10, 5, 9, 3, 11, 1, 2, 6, 3, 2, 1, 11},
        {4, 1, 2, 4, 5, 1, 3, 5, 8, 1, 9, 6, 3, 4, 1, 6, 5, 1, 10, 3, 1, 9, 5, 2, 7, 3, 5, 4, 3, 8, 5, 9, 2, 1,
         3, 2, 6, 1, 5, 2, 6, 1, 2, 4, 8, 6, 1, 10, 9, 4, 7, 1, 2, 0, 7, 8, 2, 1, 3, 6, 8, 2, 7, 6, 1, 5, 4, 2,
         1, 4, 5, 8, 3, 2, 5, 1, 10, 4, 6, 2, 1, 3, 4, 1, 9, 2, 7, 1, 2, 7, 1, 5, 3, 4, 8, 3, 1, 0, 8, 4, 10, 2,
         1, 0, 6, 7, 8, 4, 1, 3, 2, 10, 4, 6, 10, 2, 1, 7, 4, 6, 7, 1, 3, 2, 1, 7, 3, 9, 5, 1, 7, 5, 3, 1, 2, 9,
         3, 4, 1, 3, 2, 6, 4, 5, 2, 7, 1, 3, 9, 1, 3, 7, 5, 3, 1, 7, 3, 4, 1, 5, 2, 7, 3, 8, 2, 5, 7, 8, 3, 1, 6,
         4, 8, 2, 10, 3, 2, 1, 3, 6, 1, 3, 4, 1, 5, 6, 0, 1, 6, 2, 4, 1, 7, 3, 1, 5, 8, 6, 2, 1, 3, 4, 8, 6, 2,
         3, 1, 10, 3, 0, 2, 5, 3, 2, 1, 0, 2, 6, 1, 2, 0, 1, 8, 3, 0}
    };

    /**
     * Copied in order into the six-entry payouts array.
     */
    private final int [] payoutTable = {10,12,15,20,25,1};

    public BonusGame(GameContext context) {
        super(context);
        flagCount = flagTable.length;
        int i;
        for(i=0;i<flagCount;i++) flags[i] = flagTable[i];
        rewardCount = rewardTable.length;
        for(i=0;i<rewardCount;i++) rewards[i] = rewardTable[i];
        // Copies 225 entries per row into reelFrames; a failing index is printed and the loop
        // moves on to the next one.
        for(i=0;i<5;i++) for(int j=0;j<225;j++) {
            try { reelFrames[i][j] = (byte)transitionTable[i][j]; }
            catch(Exception e){e.printStackTrace();}
        }
        for(i=0;i<payoutTable.length;i++) payouts[i] = payoutTable[i];
    }

    // Bonus 1: алхам бүрт шагнал нэмж, 7 удаа дараалан хоосон бол jackpot нэмнэ
    public void stepBonus1() {
        stepCount++;
        bonus1Counter--;
        // The zero test reads bonusPays at the position before the remap below, while the win
        // reads it after, so at 7, 12 and 16 the two can come from different entries.
        if (bonusPays[position] == 0) noWinStreak++;
        else noWinStreak = 0;
        // Positions 7, 12 and 16 jump back to 0, 4 and 6; every other position stays where it
        // landed.
        switch (position) {
            case 7: position = 0; break;
            case 12: position = 4; break;
            case 16: position = 6; break;
        }
        if (flags[position] == 1) bonusHits++;
        winTotal = winTotal + bonusPays[position];
        // Example: seven zero-pay steps in a row bring noWinStreak to 7, which adds 5000 with the
        // default jackpotValue and restarts the count from 0.
        if (noWinStreak >= 7) {
            winTotal += jackpotValue;
            bonusAwarded = true;
            noWinStreak = 0;
        }
        // Each flag hit offsets one spent step: with a budget of 10 and two hits, the credit first
        // happens on the twelfth step, when -2 + 2 reaches 0. The test runs on every step, so each
        // further call while the sum stays at or below zero adds winTotal * lineBet again.
        if (bonus1Counter + bonusHits <= 0) {
            totalWin += winTotal * lineBet;
        }
    }

    // Bonus 2: сонгосон байрлалын шагналыг олгоно
    public void stepBonus2() {
        stepCount++;
        bonus2Counter--;
        // Replaces winTotal instead of adding to it, so only the latest reward is kept.
        winTotal = rewards[position];
        totalWin += winTotal * lineBet;
    }

    @Override
    protected void restoreState(GameState state) {
        super.restoreState(state);
        // bytes[0] is used as an ordinal and must be below BonusType.values().length. This
        // sets bonusType, which step() switches on; enterBonus and onPlayResult switch on bonusType2.
        bonusType = BonusType.values()[randomSource.bytes[0]];
        bonusParam = randomSource.bytes[1];
        bonusExtraParam = randomSource.bytes[2];
    }

    @Override
    public void onPlayResult(BonusFlagSet flagSet) {
        // Restores totalWin after the superclass call, so the win is credited only by the step
        // methods.
        int cr = totalWin;
        super.onPlayResult(flagSet);
        totalWin = cr;
        // winLevel becomes the board position that the next step reads from bonusPays, flags and
        // rewards.
        position = winLevel;
        switch(bonusType2) {
            case btBonus1:
                // Clears the jackpot marker left by an earlier stepBonus1; other bonus types leave
                // it as it is.
                bonusAwarded = false;
                break;
        }
    }

    @Override
    public void enterBonus(boolean free) {
        super.enterBonus(free);
        // Clears the totals, streak, hits and position so a new round starts from zero. Only the
        // counter for the current bonusType2 is reloaded below; the other keeps its old value.
        winTotal = 0;
        extraCount2 = 0;
        stepCount = 0;
        bonusHits = 0;
        position = 0;
        noWinStreak = 0;
        bonusAwarded = false;
        switch(bonusType2) {
            case btBonus1:
                bonus1Counter = BonusConstants2.bonus1Steps;
                break;
            case btBonus2:
                bonus2Counter = BonusConstants2.bonus2Steps;
                break;
        }
    }

    public void step() {
        // Bonus types other than btBonus1 and btBonus2 make step do nothing.
        switch(bonusType) {
            case btBonus1:
                stepBonus1();
                break;
            case btBonus2:
                stepBonus2();
                break;
        }
    }
}
