/*
 * Runs the main slot screen of this game. initScreen builds the model, the double-up view and the
 * message panel, fills the layout fields and sound ids, and calls the base initScreen. After that
 * call it places the line sprites and builds one animation per symbol. Each frame,
 * setLineHighlight draws the background, symbols, counters, lines and wins in a fixed order, and
 * forwards to the double-up view while doubling is active. Win drawing reads two model grids:
 * reelGridNext marks cells with 1, and reelGrid holds the symbol in each cell. Sound and animation
 * callbacks come back through three listener classes that call onLineAdvance, playLineWinSound and
 * onFreeIntroEnd.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.GameState;
import ru.brironor.main.ContextPoint;

public class SilverFoxGame2 extends SlotGameScreen {
    /**
     * Twenty anchor points, ten at x 0 and ten at x 766, which initScreen copies into
     * reelPositions. Building this field calls Objects.requireNonNull on GameState.loaderState, so
     * creating the screen throws NullPointerException if no loader state is set.
     */
    private ContextPoint[] prizeButtons = new ContextPoint[]{new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 269), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 149), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 429), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 111), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 469), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 229), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 307), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 389), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 189), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 349), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 269), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 149), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 429), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 111), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 469), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 307), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 349), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 189), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 389), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 229)};
    /**
     * One y value per line sprite, indexed by line, so lineCount must not exceed these ten
     * entries.
     */
    private final int[] lineYPositions = new int[]{268, 149, 429, 124, 164, 228, 181, 192, 189, 167};

    /**
     * Stops the looping FreeBack sound that onSpinEnd starts.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    /**
     * Redraws the whole frame and passes index to drawCounters as its fallback counter value. The
     * free-game backdrop replaces the normal background only when the model is in a free game and
     * the image exists. The double-up view receives force only while doubleActive is set.
     */
    @Override
    protected void setLineHighlight(int index, boolean force) {
        this.updateReels();
        if (this.model.isFreeGame && this.freeSpinImage != null) {
            this.freeSpinImage.draw();
        } else {
            this.backgroundSprite.draw();
        }

        this.drawOverReels();
        if (this.autoMode) {
            this.autoSprite.draw();
        }

        this.drawSymbols();
        this.drawCounters(index);
        this.drawLines();
        this.drawWins();
        this.eventLog.draw();
        if (this.doubleActive) {
            ((GameTableBase) this.attendantScreen).onFlagChanged(force);
        }

    }

    @Override
    public void initScreen(GameClient client) {
        // Its x and y are set near the end of this method and passed to setBonusPosition.
        ContextPoint startPoint = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        this.width = 800;
        this.height = 600;
        // The model and the double-up view must exist before the panel is linked, because the
        // double-up view writes prize amounts into eventLog through baseScreen.
        this.model = new SilverFoxModel2(this);
        this.model.setView(client);
        this.attendantScreen = new DoubleGameView(this, (GameModel3) this.model);
        this.eventLog = new SilverFoxMessagePanel(this);
        this.eventLog.model = (GameModel3) this.model;
        ((BaseGameScreen) this.attendantScreen).baseScreen = this.eventLog;
        this.maxLines = 10;
        this.lineCount = this.maxLines;

        int i;
        // maxLines * 2 is 20, which matches prizeButtons' length; a maxLines above 10 would index
        // past that array.
        for (i = 0; i < this.maxLines * 2; ++i) {
            this.reelPositions[i] = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), this.prizeButtons[i].x, this.prizeButtons[i].y);
        }

        // These reel and layout fields are all assigned before super.initScreen runs.
        this.reelCounts[0] = 1;
        this.reelCounts[1] = 3;
        this.reelCounts[2] = 5;
        this.reelCounts[3] = 7;
        this.reelCounts[4] = 10;
        this.symbolCount = 13;
        this.reelX = 51;
        this.reelY = 114;
        this.reelStepX = 142;
        this.turnsBase = 6;
        this.turnsStep = 4;
        this.initialTurns = 25;
        super.initScreen(client);

        // Line sprites and highlights are positioned only after super.initScreen returns. They
        // share x 33 and take their y from lineYPositions.
        for (i = 0; i < this.lineCount; ++i) {
            this.lineSprites[i].x = 33;
            this.lineHighlights[i].x = 33;
            this.lineSprites[i].y = this.lineYPositions[i];
        }

        // spinSpeed doubles as the row height in drawWin and drawSymbols: a cell's y is reelY +
        // 129 * row + 1, so row 2 gives 114 + 258 + 1 = 373. Column x is 51 + 142 * col, so column
        // 3 gives 477.
        this.rowCount = 129;
        this.spinSpeed = 129;

        // All five line sounds load the same Hold.wav, while the queued sounds load ScatterAppear1
        // to ScatterAppear5.
        for (i = 0; i < 5; ++i) {
            this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        // The credit sound id is stored in a static field and reused below as lineSoundBase.
        SilverFoxSettings2.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // Each of the five prize-level sounds gets a listener that calls onLineAdvance;
        // playTurnsSound chooses among them.
        for (i = 0; i < 5; ++i) {
            this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new MultLevelSoundListener6(this, Objects.requireNonNull(SoundEffect.instance));
        }

        // The three prize-value sounds call playLineWinSound through their listeners.
        for (i = 0; i < 3; ++i) {
            this.prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSoundIds[i])).listener = new ValueLevelSoundListener2(this, Objects.requireNonNull(SoundEffect.instance));
        }

        // Every rotate slot is set to whatever id slot 0 already holds, so this loop loads
        // nothing.
        for (i = 0; i < 5; ++i) {
            this.rotateSoundIds[i] = this.rotateSoundIds[0];
        }

        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        // The risk sound and the FreeBack sound are marked looping; FreeBack is started in
        // onSpinEnd and stopped in onReset.
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).looping = true;
        // lineSoundBase and turnSoundBase alias sounds that are already loaded rather than loading
        // new ones.
        this.lineSoundBase = SilverFoxSettings2.creditSound;
        this.turnSoundBase = this.lineSounds[0];
        ((BaseGameScreen) this.attendantScreen).pourSound = this.pourSound;

        // Builds one looping, disabled animation per symbol, at layer 7 and z 0. Symbols 0 to 6
        // each get their own start frame with end 7. Every other symbol, here 7 to 12, falls to
        // start 2 and end 0.
        for (i = 0; i < this.symbolCount; ++i) {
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

            this.freeGameSprites[i] = new FrameAnimation(this);
            this.freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameStart, frameEnd);
            this.freeGameSprites[i].setLayer(7);
            this.freeGameSprites[i].loop = true;
            this.freeGameSprites[i].setEnabled(false);
            this.freeGameSprites[i].zOrder = 0;
        }

        // Only the bonus symbol's animation reports changes, which go to onFreeIntroEnd.
        // model.bonusSymbol must lie in 0 to 12 to index the sprites built above.
        this.freeGameSprites[this.model.bonusSymbol].changeListener = new SymbolAnimListener2(this, Objects.requireNonNull(this.freeGameSprites[this.model.bonusSymbol]));
        this.freeGameSprites[this.model.bonusSymbol].loop = true;
        // Full-screen free-game backdrop at the origin, which setLineHighlight draws instead of
        // the normal background during free games.
        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;
        this.freeIntroFrames = 1;
        startPoint.x = 309;
        startPoint.y = 33;
        this.setBonusPosition(startPoint);
        this.paysFont.spacing = 10;
        this.freeWinFont.spacing = 17;
        this.betFont.spacing = 15;
        this.doubleAnimButton.interval = 150;
        this.screenWidth = 4;
        this.screenHeight = 527;
        this.autoStartEnabled = false;
    }

    /**
     * Redraws the main hit areas after the base exit handling.
     */
    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(SilverFoxSettings2.mainButtons);
    }

    /**
     * Draws one win. A lineIndex of -1 means a scatter win; any other value is a payline index.
     * levelIndex selects the line definition whose count is the run length, and winIndex selects
     * the payout and the justification.
     */
    @Override
    protected void drawWin(int lineIndex, int levelIndex, int winIndex) {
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

        // The first pass places the animation for every marked cell's symbol, whether or not that
        // cell is on the winning line.
        for (byte row = 0; row < 3; ++row) {
            for (col = 0; col < 5; ++col) {
                if (this.model.reelGridNext.hands[row].cards[col] == 1) {
                    index = this.model.reelGrid.hands[row].cards[col];
                    this.freeGameSprites[index].offsetX = this.reelX + this.reelStepX * col;
                    this.freeGameSprites[index].offsetY = this.reelY + this.spinSpeed * row + 1;
                    this.freeGameSprites[index].applyOffset();
                }
            }
        }

        if (lineIndex != -1) {
            this.lineSprites[lineIndex].draw();
        }

        // The payout for this win is drawn at (20, 30).
        this.paysFont.drawNumber((float) 20, (float) 30, this.model.levels[winIndex], -1, -1);
        byte row;
        if (lineIndex != -1) {
            // A cell is on the line when the line's strip gives this row for the column. It is
            // animated only inside the run: left-justified runs cover columns 0 to count-1, and
            // right-justified runs cover columns 5-count to 4. A count of 3 gives columns 0..2 or
            // 2..4.
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    if (this.model.reelGridNext.hands[row].cards[col] == 1 && this.model.reelStrips[lineIndex].cards[col] == row) {
                        x = this.reelX + this.reelStepX * col;
                        y = this.reelY + this.spinSpeed * row + 1;
                        symbol = this.model.reelGrid.hands[row].cards[col];
                        this.freeGameSprites[symbol].offsetX = x;
                        this.freeGameSprites[symbol].offsetY = y;
                        if (this.model.slots[winIndex] == ru.brironor.main.Justification.LeftJustify && col <= this.model.lines[levelIndex].count - 1 || this.model.slots[winIndex] == ru.brironor.main.Justification.RightJustify && col > 5 - this.model.lines[levelIndex].count - 1) {
                            this.freeGameSprites[symbol].applyOffset();
                            lineFrames[lineIndex].setPosition(x, y);
                        }

                        // In free games the scatter symbol on the line is animated even outside
                        // the run.
                        if (this.model.isFreeGame && this.model.scatterSymbol != -1 && symbol == this.model.scatterSymbol) {
                            this.freeGameSprites[symbol].applyOffset();
                            lineFrames[lineIndex].setPosition(x, y);
                        }
                    }
                }
            }
        } else {
            // A scatter win animates every marked cell that holds the scatter symbol and moves
            // line frame 7 onto it.
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    if (this.model.reelGridNext.hands[row].cards[col] == 1 && this.model.reelGrid.hands[row].cards[col] == this.model.scatterSymbol) {
                        x = this.reelX + this.reelStepX * col;
                        y = this.reelY + this.spinSpeed * row + 1;
                        index = this.model.scatterSymbol;
                        this.freeGameSprites[index].offsetX = x;
                        this.freeGameSprites[index].offsetY = y;
                        this.freeGameSprites[index].applyOffset();
                        lineFrames[7].setPosition(x, y);
                    }
                }
            }
        }
    }

    /**
     * Draws the stake and credit counters. The credit shown is amount, except while money is
     * pouring, when it becomes the unit count minus what is left to pour. When boolValue is set,
     * the full unit count is shown instead.
     */
    @Override
    protected void drawCounters(int amount) {
        int winSum = 0;
        if (!(Boolean) this.boolValue) {
            if (this.linesEnabled) {
            }

            this.betFont.drawNumber(778.0F, 577.0F, this.betLines * this.betPerLine, -1, -1);
        }

        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesIdle:

                // While lines are shown, winSum adds the level payouts from 0 up to bonusIndex:
                // levels 20, 30, 50 with bonusIndex 1 give 50.
                for (int i = 0; i <= this.bonusIndex; ++i) {
                    winSum += this.model.levels[i];
                }

                if (!this.model.isFreeGame) {
                }
                break;
            case rsShowFreeResult:
                winSum = this.model.totalWin;
                break;
            // While pouring, the message panel's prize follows winRemaining, and in free games the
            // same figure is also drawn at the bonus position.
            case rsPouringMoney:
                if (!(Boolean) this.boolValue) {
                    if (this.model.isFreeGame) {
                        this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, this.winRemaining, -1, -1);
                    }

                    this.eventLog.prizeAmount = this.winRemaining;
                }
                break;
            case rsIdle:
                if (this.doublePending) {
                }
                break;
            default:
                break;
        }

        if (this.model.isFreeGame) {
            switch (this.state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult: {
                    int bonusTotal = this.model.bonusPayout + winSum;
                    break;
                }
                case rsFreeGamesWaitStart: {
                    this.model.totalWin.intValue();
                    break;
                }
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro: {
                    int bonusTotal = this.model.totalWin + this.model.bonusPayout;
                    break;
                }
                default: {
                    int finalBonusTotal = this.model.bonusPayout;
                    break;
                }
            }

            if (this.freeSpinImage != null && this.state == ru.brironor.main.RoundState.rsMultOnFree) {
                int bonusTotal = this.model.bonusPayout;
            }
        }

        // For example, a unit count of 500 with 120 still to pour shows 380.
        switch (this.state) {
            case rsPouringMoney:
                if (!(Boolean) this.boolValue) {
                    amount = this.model.getUnitCount() - this.winRemaining;
                    break;
                }
                amount = this.pourStartCredits - this.winRemaining;
                break;
            default:
                break;
        }

        int displayValue = (Boolean) this.boolValue ? this.model.getUnitCount() : amount;
        this.betFont.drawNumber(120.0F, 577.0F, displayValue, -1, -1);
    }

    @Override
    protected void drawWins() {
        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                this.drawWin(this.model.symbolIds[this.bonusIndex], this.model.payloadBuffer[this.bonusIndex], this.bonusIndex);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                if (!this.turnLocked) {
                    this.drawWin(this.model.symbolIds[this.currentLineIndex], this.model.payloadBuffer[this.currentLineIndex], this.currentLineIndex);
                }

                if (this.state == ru.brironor.main.RoundState.rsIdle) {
                    for (int i = 0; i < this.betLines; ++i) {
                        if (this.betChanged) {
                            this.stopLine(i);
                        }
                    }
                }
            // The idle branch falls through to default, which does nothing.
            default:
                break;
        }
    }

    /**
     * Plays the prize-level sound for the current win. For a line win the index is the run length
     * minus 2, so runs of 2 to 6 map to the five loaded sounds; a run of 4 plays level 3. A
     * scatter win without the FreeGames flag plays level 2. Otherwise the bonus next button is
     * enabled instead.
     */
    @Override
    protected void playTurnsSound() {
        int index;
        if (this.model.symbolIds[this.bonusIndex] != -1) {
            byte symbol = this.model.payloadBuffer[this.bonusIndex];
            index = this.model.lines[symbol].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[index])).play();
        } else if (this.model.symbolIds[this.bonusIndex] == -1 && !this.model.paylines.containsFlag(ru.brironor.main.BonusFlag.FreeGames)) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[1])).play();
        } else {
            this.bonusNextButton.setEnabled(true);
        }
    }

    /**
     * The tag and the free index 97 match the label and rank set in SilverFoxSettings2.
     */
    @Override
    protected String getTag() {
        return "SilverFox";
    }

    @Override
    protected int getFreeIndex() {
        return 97;
    }

    /**
     * Acts only during the free-games intro: animates the bonus symbol on every cell of the 3 by 5
     * grid that holds it.
     */
    @Override
    protected void drawSymbols() {
        int bonusSymbol = this.model.bonusSymbol;
        switch (this.state) {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; ++row) {
                    for (int col = 0; col < 5; ++col) {
                        if (this.model.reelGrid.hands[row].cards[col] == bonusSymbol) {
                            this.freeGameSprites[bonusSymbol].offsetX = this.reelX + this.reelStepX * col;
                            this.freeGameSprites[bonusSymbol].offsetY = this.reelY + this.spinSpeed * row + 1;
                            this.freeGameSprites[bonusSymbol].applyOffset();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the looping FreeBack sound, which onReset stops.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
    }
}
