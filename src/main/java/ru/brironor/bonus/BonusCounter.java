/*
 * Settles two bonus rounds on top of CardGame. onPlayResult and onPlayEvent read a result index
 * from a network packet header and turn an out-of-range value into -1. Each then sends a one-byte
 * marker to the view and history, adds pay times bet to totalWin, and saves the session.
 * restoreState sets bonusLevel for the Bonus2 payline, and consumeFreeSpin spends a free spin only
 * while no bonus result is pending.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.BonusFlag;
import ru.brironor.main.CardGame;

public class BonusCounter extends CardGame {
    public int bonusLevel;
    public Integer bonus = new Integer(0);

    public BonusCounter(GameContext context) {
        super(context);
        this.stateStore.addField(this.bonus);
    }

    @Override
    protected void restoreState(GameState state) {
        super.restoreState(state);
        if (this.paylines.contains(BonusFlag.Bonus2)) {
            // The first random byte is signed, so 4 gives level 4, while 7 or any byte above 127
            // (read as negative) falls back to 3.
            this.bonusLevel = this.randomSource.bytes[0];
            if (this.bonusLevel < 3 || this.bonusLevel > 5) {
                this.bonusLevel = 3;
            }
        } else {
            this.bonusLevel = 3;
        }
    }

    @Override
    public void onPlayResult(BonusFlagSet flagSet) {
        byte[] buffer = new byte[1];
        PacketHeader header = new PacketHeader(Objects.requireNonNull(ru.brironor.main.GameState.network));
        if (this.canPlay(flagSet, header)) {
            // A version of 255, or one at or past the end of bonusPays (for example 5 when there
            // are 5 pays), becomes -1, meaning no bonus to pay.
            this.bonusResult = (int) header.version;
            // 255 marks "no bonus result"
            if (this.bonusResult.intValue() == 255 || this.bonusResult.intValue() >= this.bonusPays.length) {
                this.bonusResult = -1;
            }
            this.winLevel = header.flags;
        } else {
            this.bonusResult = -1;
        }
        // The play helper is reset only when there is no bonus win, no free spins remain and the
        // cards were not changed.
        if (this.bonusResult.intValue() < 0 && this.freeSpins <= 0 && !this.playHelper.cardsChanged) {
            this.playHelper.reset();
        }
        // Marker 1 tells the view and the history record that this is the first bonus round.
        buffer[0] = 1;
        this.view.sendBonusOpenSimple(buffer);
        this.recordHistory(buffer);
        if (this.bonusResult.intValue() >= 0) {
            // With a pay of 10 and a bet of 2, totalWin grows by 20 and bonusAccum is set to 20;
            // bonusAccum is replaced, not added to.
            this.totalWin = this.totalWin.intValue() + this.bonusPays[this.bonusResult.intValue()] * this.getBet();
            this.bonusAccum = this.bonusPays[this.bonusResult.intValue()] * this.getBet();
        }
        // Saved after the totals change, so a restored session already includes this win.
        this.saveSession();
    }

    @Override
    public void enterBonus(boolean animate) {
        // The prize value is taken from the play helper before the base class enters the bonus.
        this.bonus = playHelper.getPrizeValue(BonusFlag.Bonus);
        super.enterBonus(animate);
    }

    @Override
    protected void onPlayEvent(BonusFlagSet flagSet) {
        byte[] buffer = new byte[1];
        PacketHeader header = new PacketHeader(Objects.requireNonNull(ru.brironor.main.GameState.network));
        if (this.canPlay(flagSet, header)) {
            // Same flow as onPlayResult, but bounded by PirateResources.prizeValues and marked with 2
            // instead of 1.
            this.bonusResult = (int) header.version;
            // 255 marks "no bonus result"
            if (this.bonusResult.intValue() == 255 || this.bonusResult.intValue() >= PirateResources.prizeValues.length) {
                this.bonusResult = -1;
            }
            this.winLevel = header.flags;
        } else {
            // Unlike onPlayResult, this path never resets the play helper.
            this.bonusResult = -1;
        }
        buffer[0] = 2;
        this.view.sendBonusOpenSimple(buffer);
        this.recordHistory(buffer);
        if (this.bonusResult.intValue() >= 0) {
            this.totalWin = this.totalWin.intValue() + PirateResources.prizeValues[this.bonusResult.intValue()] * this.getBet();
            this.bonusAccum = PirateResources.prizeValues[this.bonusResult.intValue()] * this.getBet();
        }
        this.saveSession();
    }

    @Override
    public void enterSecondBonus(boolean animate) {
        super.enterSecondBonus(animate);
    }

    @Override
    public void consumeFreeSpin() {
        // A free spin is spent only while no bonus result is pending; with bonusResult 2 and 3
        // free spins, the count stays 3.
        if (this.bonusResult.intValue() < 0 && this.freeSpins > 0) {
            --this.freeSpins;
        }
        this.saveSession();
    }
}
