/*
 * A reel-board model that rebuilds itself from a saved GameState. restoreState copies the saved
 * fields one by one and creates a fresh BonusGame helper from the raw data. It then resets the
 * spin counters and the round-ended flag, and finally fills empty cells on the fixed reels. The
 * fill values depend on isFreeGame, which comes from the restored options, so the options copy
 * must run before the fill loop.
 */
package ru.brironor.bonus;

import ru.brironor.main.BonusGame;

public class ColumbusFreeReelBoard extends GameModel3
{
    public ColumbusFreeReelBoard(GameContext context)
    {
        super(context);
    }

    /**
     * Same restore as ColumbusReelBoard; this is the board ColumbusGame creates. Per-line arrays
     * are copied only up to spinTotal, so both objects need at least that many slots.
     */
    @Override
    public void restoreState(GameState state)
    {
        this.betAmount = state.sessionLength;
        this.lineBet = state.roundId;
        this.playHelper = null;
        // A new helper is built on every restore, so nothing from an earlier round's helper
        // carries over.
        this.playHelper = new BonusGame();
        this.playHelper.load(state.rawData);
        this.totalWin = state.sequence;
        this.paylines = state.bonusFlags;
        this.paytable = state.mode;
        this.reelGrid = state.leftHands;
        this.reelGridNext = state.rightHands;
        this.spinTotal = state.extraCount;
        // spinTotal comes from extraCount. A value of 0 copies nothing, and the same bound is
        // reused by the alignments loop below.
        for (int i = 0; i < this.spinTotal; ++i) {
            this.symbolIds[i] = state.slotNumbers[i];
            this.levels[i] = state.slotValues[i];
            this.payloadBuffer[i] = state.slotFlags[i];
        }
        this.levelConfig = state.options;
        this.isFreeGame = this.levelConfig.enabled;
        this.credit = state.progress;
        for (int i = 0; i < this.spinTotal; ++i) {
            this.slots[i] = state.alignments[i];
        }
        this.isSpecial = state.finished;
        // The spin position counters restart at zero instead of being restored.
        this.spinCounter = 0;
        this.spinIndex = 0;
        this.remainingLines = state.prizeAmount;
        this.freeCount = state.minBet;
        this.extraSpin = state.maxBet;
        this.bonusSpin2 = state.stepValue;
        this.featureC = state.autoPlay;
        this.featureD = state.soundOn;
        this.pendingWin = state.bonusWin;
        this.sequenceId = state.bonusLoss;
        this.randomSource = state.extraData;
        this.sequenceFlags = state.bonusTotal;
        this.roundEnded = false;
        this.isLocked = state.bonusActive;
        // Empty cells on fixed reels get placeholder symbols
        for (int row = 0; row < 3; ++row) {
            if (this.isFreeGame) {
                if (this.reelGrid.hands[row].cards[0] == 0) {
                    this.reelGrid.hands[row].cards[0] = 13;
                }
                if (this.reelGrid.hands[row].cards[2] == 0) {
                    this.reelGrid.hands[row].cards[2] = 12;
                }
                if (this.reelGrid.hands[row].cards[4] == 0) {
                    this.reelGrid.hands[row].cards[4] = 14;
                    continue;
                }
                continue;
            }
            if (this.reelGrid.hands[row].cards[0] == 0) {
                this.reelGrid.hands[row].cards[0] = 10;
            }
            if (this.reelGrid.hands[row].cards[4] != 0) continue;
            this.reelGrid.hands[row].cards[4] = 11;
        }
    }
}
