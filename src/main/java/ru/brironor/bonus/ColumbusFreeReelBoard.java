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
     * are copied only up to lineCount, so both objects need at least that many slots.
     */
    @Override
    public void restoreState(BoardState state)
    {
        this.sessionLength = state.sessionLength;
        this.roundId = state.roundId;
        this.bonusGame = null;
        this.bonusGame = new BonusGame();
        this.bonusGame.load(state.bonusData);
        this.freeWin = state.freeWin;
        this.paylines = state.paylines;
        this.freeRound = state.freeRound;
        this.reelGrid = state.reelGrid;
        this.reelGridNext = state.reelGridNext;
        this.lineCount = state.lineCount;
        for (int i = 0; i < this.lineCount; ++i) {
            this.symbolIds[i] = state.symbolIds[i];
            this.levels[i] = state.levels[i];
            this.payloadBuffer[i] = state.payloadBuffer[i];
        }
        // levelConfig must be assigned before isFreeGame is read from it.
        this.levelConfig = state.levelConfig;
        this.isFreeGame = this.levelConfig.isFreeGame;
        this.credit = state.credit;
        for (int i = 0; i < this.lineCount; ++i) {
            this.slots[i] = state.slots[i];
        }
        this.isSpecial = state.isSpecial;
        this.bonusSprite = 0;
        this.spinIndex = 0;
        this.remainingLines = state.remainingLines;
        this.freeCount = state.freeCount;
        this.extraSpin = state.extraSpin;
        this.bonusSpin2 = state.bonusSpin2;
        this.featureC = state.featureC;
        this.featureD = state.featureD;
        this.pendingWin = state.pendingWin;
        this.sequenceId = state.sequenceId;
        this.randomSource = state.randomSource;
        this.sequenceFlags = state.sequenceFlags;
        this.roundEnded = false;
        this.isLocked = state.isLocked;
        // Empty cells on fixed reels get placeholder symbols
        for (int row = 0; row < 3; ++row) {
            // Only cells holding 0 are filled. Free games put 13, 12 and 14 on reels 0, 2 and 4;
            // other games put 10 and 11 on reels 0 and 4. drawSymbols draws ids 10 to 14 in the
            // free-games intro.
            if (this.isFreeGame) {
                if (this.reelGrid.rows[row].cells[0] == 0) {
                    this.reelGrid.rows[row].cells[0] = 13;
                }
                if (this.reelGrid.rows[row].cells[2] == 0) {
                    this.reelGrid.rows[row].cells[2] = 12;
                }
                if (this.reelGrid.rows[row].cells[4] == 0) {
                    this.reelGrid.rows[row].cells[4] = 14;
                    continue;
                }
                continue;
            }
            if (this.reelGrid.rows[row].cells[0] == 0) {
                this.reelGrid.rows[row].cells[0] = 10;
            }
            if (this.reelGrid.rows[row].cells[4] != 0) continue;
            this.reelGrid.rows[row].cells[4] = 11;
        }
    }
}
