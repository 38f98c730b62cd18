/*
 * Card-game bonus variant that reads a bonus outcome from a network packet header and adds the
 * matching prize times the bet to the total win. onPlayResult pays from bonusPays and sends
 * opening code 1, while onPlayEvent pays from PirateResources.prizeValues and sends code 2; both
 * record the code and then call saveSession. A bonusResult of -1 means no prize, and that value
 * gates both the round end and free-spin use.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.BonusFlag;
import ru.brironor.main.CardGame;

public class BonusSprite2 extends CardGame {
    public int level;
    public Integer bonusValue = new Integer(0);

    public BonusSprite2(GameContext ctx) {
        super(ctx);
        stateStore.addField(bonusValue);
    }

    @Override
    protected void restoreState(GameState st) {
        super.restoreState(st);
        if (paylines.contains(BonusFlag.Bonus2)) {
            // The first random byte sets the level only when the Bonus2 payline is active; any
            // value outside 3..5, such as 7 or a negative byte, falls back to 3.
            level = randomSource.bytes[0];
            if (level < 3 || level > 5) level = 3;
        } else {
            level = 3;
        }
    }

    @Override
    public void onPlayResult(BonusFlagSet bonusStr) {
        byte[] bytes = new byte[1];
        PacketHeader header = new PacketHeader(Objects.requireNonNull(ru.brironor.main.GameState.network));
        if (canPlay(bonusStr, header)) {
            bonusResult = (int) header.version;
            // A header version of 255 is the no-prize marker and becomes -1, the value every later
            // check treats as no result.
            if (bonusResult == 255) bonusResult = -1;
            winLevel = header.flags;
        } else {
            bonusResult = -1;
        }
        // The round is closed here only when there is no prize, no free spin is left and the cards
        // were not changed.
        if (bonusResult < 0 && freeSpins <= 0 && !playHelper.cardsChanged) {
            playHelper.onRoundEnd();
        }
        bytes[0] = 1;
        view.sendBonusOpenSimple(bytes);
        recordHistory(bytes);
        if (bonusResult >= 0) {
            // A non-negative bonusResult indexes bonusPays directly, so it must be in range; for
            // example, index 2 with a bet of 5 adds bonusPays[2] * 5.
            totalWin += bonusPays[bonusResult] * getBet();
            bonusAccum = bonusPays[bonusResult] * getBet();
        }
        saveSession();
    }

    @Override
    public void enterBonus(boolean restore) {
        bonusValue = playHelper.getPrizeValue(BonusFlag.Bonus);
        super.enterBonus(restore);
    }

    @Override
    protected void onPlayEvent(BonusFlagSet bonusStr) {
        byte[] bytes = new byte[1];
        PacketHeader header = new PacketHeader(Objects.requireNonNull(ru.brironor.main.GameState.network));
        if (canPlay(bonusStr, header)) {
            bonusResult = (int) header.version;
            if (bonusResult == 255) bonusResult = -1;
            winLevel = header.flags;
        } else {
            bonusResult = -1;
        }
        // Unlike onPlayResult, this path sends code 2 and never closes the round itself.
        bytes[0] = 2;
        view.sendBonusOpenSimple(bytes);
        recordHistory(bytes);
        if (bonusResult >= 0) {
            totalWin += PirateResources.prizeValues[bonusResult] * getBet();
            bonusAccum = PirateResources.prizeValues[bonusResult] * getBet();
        }
        saveSession();
    }

    @Override
    public void enterSecondBonus(boolean restore) {
        super.enterSecondBonus(restore);
    }

    @Override
    public void consumeFreeSpin() {
        // A free spin is used up only on a spin with no prize; the session is saved in every case.
        if (bonusResult < 0 && freeSpins > 0) {
            freeSpins--;
        }
        saveSession();
    }
}
