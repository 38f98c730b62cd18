package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.ContextPoint;

/**
 * Main slot screen: ten lines over a 3-row, 5-column reel grid, with its own sounds, animations
 * and layout.
 */
public class SilverFoxGame2 extends SlotGameScreen {
    /**
     * Ten points at x = 0 followed by ten at x = 766. initScreen copies all 20, so there must be
     * at least reelCount * 2 entries. Each point needs GameState.loaderState; if it is null,
     * construction throws.
     */
    private ContextPoint[] prizeButtons = new ContextPoint[]{new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 269), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 149), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 429), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 111), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 469), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 229), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 307), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 389), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 189), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 349), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 269), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 149), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 429), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 111), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 469), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 307), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 349), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 189), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 389), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 229)};
    /**
     * Indexed by line number up to lineCount (10), so it needs one entry per line.
     */
    private final int[] lineYPositions = new int[]{268, 149, 429, 124, 164, 228, 181, 192, 189, 167};

    @Override
    protected void stopFreeBackSound() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
    }

    @Override
    protected void resetView() {
        super.resetView();
    }

    @Override
    protected void drawFrame(int index, boolean force) {
        // Order sets layering: background first, then symbols, HUD, lines and message panel, and
        // the double board last on top.
        this.updateReels();
        // The free-spin background replaces the normal one only while a free game runs.
        if (this.model.freeGame && this.freeSpinImage != null) {
            this.freeSpinImage.draw();
        } else {
            this.background.draw();
        }

        this.onPrepareSpin();
        if (this.autoActive) {
            this.autoSprite.draw();
        }

        this.drawFreeSymbols();
        this.drawHud(index);
        this.updateHud();
        this.drawLinesForState();
        this.messagePanel.draw();
        if (this.doubleActive) {
            ((GameTableBase) this.boardScreen).onVisibilityChanged(force);
        }

    }

    @Override
    public void initScreen(GameClient client) {
        // This point is reused for the bonus position once super.initScreen has run.
        ContextPoint startPoint = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        this.width = 800;
        this.height = 600;
        this.model = new SilverFoxModel2(this);
        this.model.bindClient(client);
        this.boardScreen = new DoubleGameView(this, (GameModel3) this.model);
        this.messagePanel = new BonusMessagePanel3(this);
        // The board and this screen share one message panel instance.
        this.messagePanel.model = (GameModel3) this.model;
        ((BaseGameScreen) this.boardScreen).messagePanel = this.messagePanel;
        this.reelCount = 10;
        // One line per reel slot, so lineCount is also 10.
        this.lineCount = this.reelCount;

        int i;
        // Builds 20 symbol positions from prizeButtons.
        for (i = 0; i < this.reelCount * 2; ++i) {
            this.symbolPositions[i] = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), this.prizeButtons[i].x, this.prizeButtons[i].y);
        }

        this.paylineSteps[0] = 1;
        this.paylineSteps[1] = 3;
        this.paylineSteps[2] = 5;
        this.paylineSteps[3] = 7;
        this.paylineSteps[4] = 10;
        this.animCount = 13;
        this.reelOriginX = 51;
        this.reelOriginY = 114;
        this.reelStepX = 142;
        this.symbolGapX = 6;
        this.symbolGapY = 4;
        this.introDelay = 25;
        // The layout fields above are assigned before the base initialisation runs; the line
        // sprite positions are set after it.
        super.initScreen(client);

        for (i = 0; i < this.lineCount; ++i) {
            this.lineSprites[i].x = 33;
            this.lineHighlights[i].x = 33;
            this.lineSprites[i].y = this.lineYPositions[i];
        }

        this.rowHeight = 129;
        // Row height and row step are equal, so rows sit edge to edge, 129 apart.
        this.rowStep = 129;

        for (i = 0; i < 5; ++i) {
            this.holdSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        SilverFoxSettings2.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        for (i = 0; i < 5; ++i) {
            this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new MultLevelSoundListener6(this, Objects.requireNonNull(SoundEffect.instance));
        }

        for (i = 0; i < 3; ++i) {
            this.prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSoundIds[i])).listener = new ValueLevelSoundListener2(this, Objects.requireNonNull(SoundEffect.instance));
        }

        for (i = 0; i < 5; ++i) {
            // All five rotate entries share the id already held in slot 0.
            this.rotateSoundIds[i] = this.rotateSoundIds[0];
        }

        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.startAutoSoundId = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.stopAutoSoundId = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.moneySoundId = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.startFreeSoundId = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).looping = true;
        this.defaultSoundId = SilverFoxSettings2.creditSound;
        this.firstHoldSoundId = this.holdSoundIds[0];
        ((BaseGameScreen) this.boardScreen).moneySoundId = this.moneySoundId;

        // Symbols 0 to 6 get their own start frame with end 7. Indices 7 to 12 use start 2, end 0.
        for (i = 0; i < this.animCount; ++i) {
            int frameEnd = 7;
            int frameStart;
            switch (i) {
                case 0:
                    frameStart = 49;
                    break;
                case 1:
                    frameStart = 54;
                    break;
                case 2:
                    frameStart = 56;
                    break;
                case 3:
                    frameStart = 27;
                    break;
                case 4:
                    frameStart = 35;
                    break;
                case 5:
                    frameStart = 25;
                    break;
                case 6:
                    frameStart = 21;
                    break;
                default:
                    frameStart = 2;
                    frameEnd = 0;
            }

            this.symbolAnims[i] = new FrameAnimation(this);
            this.symbolAnims[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameStart, frameEnd);
            this.symbolAnims[i].setLayer(7);
            this.symbolAnims[i].loop = true;
            this.symbolAnims[i].setEnabled(false);
            this.symbolAnims[i].zOrder = 0;
        }

        // bonusIndex must be below animCount (13). Only that symbol's animation reports frame
        // changes, which ends the free-game intro.
        this.symbolAnims[this.model.bonusIndex].changeListener = new SymbolAnimListener2(this, Objects.requireNonNull(this.symbolAnims[this.model.bonusIndex]));
        this.symbolAnims[this.model.bonusIndex].loop = true;
        this.freeSpinImage = new Sprite(this.scene);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;
        this.freeIntroFrames = 1;
        startPoint.x = 309;
        startPoint.y = 33;
        // The bonus amount is drawn at (309, 33) during free-game pouring.
        this.setBonusPosition(startPoint);
        this.paysFont.spacing = 10;
        this.freeWinFont.spacing = 17;
        this.multDisplay.spacing = 15;
        this.takeTimer.delay = 150;
        this.baseValue = 4;
        this.stateCode = 527;
        this.autoStartEnabled = false;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(SilverFoxSettings2.mainButtons);
    }

    @Override
    protected void drawWinningLines(int lineIndex, int levelIndex, int winIndex) {
        if (lineIndex != -1) {
            this.linePaysImage.draw();
        } else {
            this.scatterPaysImage.draw();
        }

        int col;
        int index;
        int x;
        int y;
        byte symbol;

        // Positions every symbol flagged in winMask. For example, col 2, row 1 gives x = 51 +
        // 142*2 = 335 and y = 114 + 129 + 1 = 244.
        for (byte row = 0; row < 3; ++row) {
            for (col = 0; col < 5; ++col) {
                if (this.model.winMask.rows[row].values[col] == 1) {
                    index = this.model.reelGrid.rows[row].values[col];
                    this.symbolAnims[index].offsetX = this.reelOriginX + this.reelStepX * col;
                    this.symbolAnims[index].offsetY = this.reelOriginY + this.rowStep * row + 1;
                    this.symbolAnims[index].applyOffset();
                }
            }
        }

        // Scatter wins (lineIndex -1) have no line sprite to draw.
        if (lineIndex != -1) {
            this.lineSprites[lineIndex].draw();
        }

        this.paysFont.drawNumber((float) 20, (float) 30, this.model.lineWins[winIndex], -1, -1);
        byte row;
        if (lineIndex != -1) {
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    if (this.model.winMask.rows[row].values[col] == 1 && this.model.lineRows[lineIndex].values[col] == row) {
                        x = this.reelOriginX + this.reelStepX * col;
                        y = this.reelOriginY + this.rowStep * row + 1;
                        symbol = this.model.reelGrid.rows[row].values[col];
                        this.symbolAnims[symbol].offsetX = x;
                        this.symbolAnims[symbol].offsetY = y;
                        // A left-justified win covers columns 0..count-1, and a right-justified
                        // win covers the last count columns. With count 3, that is 0-2 or 2-4.
                        if (this.model.lineAlign[winIndex] == ru.brironor.main.Justification.LeftJustify && col <= this.model.lineCounts[levelIndex].count - 1 || this.model.lineAlign[winIndex] == ru.brironor.main.Justification.RightJustify && col > 5 - this.model.lineCounts[levelIndex].count - 1) {
                            this.symbolAnims[symbol].applyOffset();
                            lineFrames[lineIndex].setPosition(x, y);
                        }

                        // In free games the bonus symbol is framed wherever it sits on the line,
                        // whatever the justification.
                        if (this.model.freeGame && this.model.bonusSymbolIndex != -1 && symbol == this.model.bonusSymbolIndex) {
                            this.symbolAnims[symbol].applyOffset();
                            lineFrames[lineIndex].setPosition(x, y);
                        }
                    }
                }
            }
        } else {
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    if (this.model.winMask.rows[row].values[col] == 1 && this.model.reelGrid.rows[row].values[col] == this.model.scatterSymbol) {
                        x = this.reelOriginX + this.reelStepX * col;
                        y = this.reelOriginY + this.rowStep * row + 1;
                        index = this.model.scatterSymbol;
                        this.symbolAnims[index].offsetX = x;
                        this.symbolAnims[index].offsetY = y;
                        this.symbolAnims[index].applyOffset();
                        // All scatter cells share frame slot 7.
                        lineFrames[7].setPosition(x, y);
                    }
                }
            }
        }
    }

    @Override
    protected void drawHud(int amount) {
        int winSum = 0;
        if (!(Boolean) this.instantPayout) {
            if (this.bonusVisible) {
            }

            this.multDisplay.drawNumber(778.0F, 577.0F, this.betLines * this.betPerLine, -1, -1);
        }

        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesIdle:

                // Adds the wins of all lines shown so far, including the current one.
                for (int i = 0; i <= this.currentLine; ++i) {
                    winSum += this.model.lineWins[i];
                }

                if (!this.model.freeGame) {
                }
                break;
            case rsShowFreeResult:
                winSum = this.model.freeCount;
                break;
            case rsPouringMoney:
                if (!(Boolean) this.instantPayout) {
                    if (this.model.freeGame) {
                        this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, this.shownAmount, -1, -1);
                    }

                    this.messagePanel.shownAmount = this.shownAmount;
                }
                break;
            case rsIdle:
                if (this.doublePending) {
                }
                break;
            default:
                break;
        }

        if (this.model.freeGame) {
            switch (this.state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult: {
                    int bonusTotal = this.model.bonusSum + winSum;
                    break;
                }
                case rsFreeGamesWaitStart: {
                    this.model.freeCount.intValue();
                    break;
                }
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro: {
                    int bonusTotal = this.model.freeCount + this.model.bonusSum;
                    break;
                }
                default: {
                    int finalBonusTotal = this.model.bonusSum;
                    break;
                }
            }

            if (this.freeSpinImage != null && this.state == ru.brironor.main.RoundState.rsMultOnFree) {
                int bonusTotal = this.model.bonusSum;
            }
        }

        switch (this.state) {
            case rsPouringMoney:
                if (!(Boolean) this.instantPayout) {
                    // What is still to pour: the total win minus the amount already shown.
                    amount = this.model.getTotalWin() - this.shownAmount;
                    break;
                }
                // With instant payout, pouringTarget is used as the total instead of
                // getTotalWin().
                amount = this.pouringTarget - this.shownAmount;
                break;
            default:
                break;
        }

        int displayValue = (Boolean) this.instantPayout ? this.model.getTotalWin() : amount;
        this.multDisplay.drawNumber(120.0F, 577.0F, displayValue, -1, -1);
    }

    @Override
    protected void drawLinesForState() {
        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                // Each line id, symbol and win share one index, so all three arrays must have the
                // same length.
                this.drawWinningLines(this.model.lineIds[this.currentLine], this.model.lineSymbols[this.currentLine], this.currentLine);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                // While the turn is locked, no win line is drawn.
                if (!this.turnLocked) {
                    this.drawWinningLines(this.model.lineIds[this.currentLineIndex], this.model.lineSymbols[this.currentLineIndex], this.currentLineIndex);
                }

                if (this.state == ru.brironor.main.RoundState.rsIdle) {
                    // Lines are refreshed only after a bet change, and only up to betLines.
                    for (int i = 0; i < this.betLines; ++i) {
                        if (this.betChanged) {
                            this.refreshLine(i);
                        }
                    }
                }
            default:
                break;
        }
    }

    @Override
    protected void playPrizeSound() {
        int index;
        // A line id of -1 marks a scatter win.
        if (this.model.lineIds[this.currentLine] != -1) {
            byte symbol = this.model.lineSymbols[this.currentLine];
            // Only five level sounds are loaded, so the count must be 2 to 6. For example, count 3
            // plays slot 1.
            index = this.model.lineCounts[symbol].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[index])).play();
        } else if (this.model.lineIds[this.currentLine] == -1 && !this.model.features.has(ru.brironor.main.BonusFlag.FreeGames)) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[1])).play();
        } else {
            // A scatter that brings free games starts the bonus timer instead of a sound.
            this.bonusTimer.setEnabled(true);
        }
    }

    @Override
    protected String getGameName() {
        return "SilverFox";
    }

    @Override
    protected int getGameId() {
        // Must stay equal to the rank in SilverFoxSettings2 (97).
        return 97;
    }

    @Override
    protected void drawFreeSymbols() {
        int bonusSymbol = this.model.bonusIndex;
        switch (this.state) {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; ++row) {
                    for (int col = 0; col < 5; ++col) {
                        // Only during the free-game intro, the bonus symbol animates in every cell
                        // where it landed.
                        if (this.model.reelGrid.rows[row].values[col] == bonusSymbol) {
                            this.symbolAnims[bonusSymbol].offsetX = this.reelOriginX + this.reelStepX * col;
                            this.symbolAnims[bonusSymbol].offsetY = this.reelOriginY + this.rowStep * row + 1;
                            this.symbolAnims[bonusSymbol].applyOffset();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void playFreeBackSound() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
    }
}
