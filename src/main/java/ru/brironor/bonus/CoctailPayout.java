/*
 * Applies the Coctail bonus rules on top of CardGame. onPlayResult marks the round as free when
 * bonusResult is 0, and otherwise adds bonusPays[bonusResult]*getBet()*winLevel to totalWin. For
 * example, a pay of 5 with bet 3 and level 2 adds 30. consumeFreeSpin only takes away free spins
 * in a free round. Both methods save the session.
 */
package ru.brironor.bonus;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameFactory;

public class CoctailPayout extends CardGame {
    public boolean freeRound;
    public int levelValue;

    public CoctailPayout(GameContext context) {
        super(context);
    }

    @Override
    public void onPlayResult(BonusFlagSet message) {
        boolean isFree = true;
        // Without a bonus prize, bonusResult is forced to 0, which makes the round free and skips
        // the bonus pay.
        if (this.playHelper.containsPrize(GameFactory.bonusFlagsOf(BonusFlag.Bonus))) {
            // the base result handling must not change the accumulated win
            int savedWin = this.totalWin;
            super.onPlayResult(message);
            this.totalWin = savedWin;
        } else {
            this.bonusResult = 0;
        }
        if (this.bonusResult != 0) {
            isFree = false;
        }
        this.freeRound = isFree;
        this.levelValue = this.winLevel;
        if (this.bonusResult >= 0 && !this.freeRound) {
            this.totalWin = this.totalWin + this.bonusPays[this.bonusResult] * this.getBet() * this.levelValue;
        }
        this.saveSession();
    }

    /**
     * In a non-free round nothing changes. In a free round freeSpins drops by one but never below
     * zero, and the session is saved either way.
     */
    @Override
    public void consumeFreeSpin() {
        if (!this.freeRound) {
            if (this.bonusResult >= 0) {
            }
        } else if (this.freeSpins > 0) {
            --this.freeSpins;
        }
        this.saveSession();
    }
}
