/*
 * A CardGame for free games that reuses totalWin: setSpeed writes it, restoreState sets it to a
 * nonzero freeCount, and finishBonusLevel clears it. restoreState also takes scatterSymbol and
 * setting from the first two random bytes and marks free games active only when spinTotal is
 * nonzero and the FreeGames flag is absent.
 */
package ru.brironor.bonus;

public class FreeGameController extends ru.brironor.main.CardGame {
    public boolean freeGamesActive = false;
    public int setting = 0;

    public FreeGameController(ru.brironor.bonus.GameContext context) {
        super(context);
        isSpinning = true;
    }

    public void setSpeed(int value) {
        totalWin = value;
    }

    @Override
    protected void restoreState(GameState state) {
        super.restoreState(state);
        scatterSymbol = randomSource.bytes[0];
        if (spinTotal == 0 || paylines.containsFlag(ru.brironor.main.BonusFlag.FreeGames))
            freeGamesActive = false;
        else
            freeGamesActive = true;
        setting = randomSource.bytes[1];
        if (freeCount != 0)
            totalWin = freeCount;
    }

    @Override
    public void finishBonusLevel() {
        bonusPayout = levelConfig.limit + bonusAccum;
        bonusAccum = 0;
        if (!freeGamesActive)
            --lineCount;
        totalWin = 0;
    }

    @Override
    public void settleRound() {
        // Credit is saved and put back around the base settlement, so settleRound leaves credit
        // unchanged.
        int stakeTemp = credit;
        super.settleRound();
        credit = stakeTemp;
    }
}
