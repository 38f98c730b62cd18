/*
 * Runs a slot screen of 5 columns and 3 rows with ten paylines, plus a free-game mode that swaps
 * the tile images and symbol animations for a second set. initScreen fills the geometry, count and
 * sound fields the inherited screen uses. It then builds four animations per symbol: normal, free,
 * morph and morph back. Entering the free-games intro from the base game starts the morph set;
 * when morphAnims[0] stops, MorphStartCallback calls onSoundQueueDone, which swaps in the free
 * tiles. Once no free spins remain, checkRoundEnd starts the morph-back set. Each frame,
 * setLineHighlight redraws the whole screen, and drawWin, drawCounters and drawSymbols choose what
 * to show from the round state and the model's grids.
 */
package ru.brironor.bonus;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.RoundState;

public class ColdSpellGame2 extends SlotGameScreen {
    /**
     * Per-symbol image sets indexed by symbol id, each with 13 entries to match symbolCount;
     * normalTileImages keeps the inherited symbol sprites so switchTileSet can put them back.
     */
    private Sprite[] normalTileImages = new Sprite[13];
    private Sprite[] freeTileImages = new Sprite[13];
    /**
     * normalTileAnims are the same objects initScreen first stores in the inherited
     * freeGameSprites; freeTileAnims take their place during free games.
     */
    private FrameAnimation[] normalTileAnims = new FrameAnimation[13];
    private FrameAnimation[] freeTileAnims = new FrameAnimation[13];
    /**
     * Played over the grid cells when switching to and from the free set; only entry 0 of each
     * array gets a stop listener, so that one animation's end drives the follow-up for every
     * symbol.
     */
    private FrameAnimation[] morphAnims = new FrameAnimation[13];
    private FrameAnimation[] morphBackAnims = new FrameAnimation[13];
    /**
     * Twenty fixed points: ten at x 0 and ten at x 766. initScreen copies all maxLines * 2 = 20 of
     * them into reelPositions.
     */
    private ContextPoint[] cellPositions;
    /**
     * Y coordinate for each of the ten line sprites, indexed by line.
     */
    private final int[] prizeLabelY;

    public ColdSpellGame2() {
        this.cellPositions = new ContextPoint[]{new ContextPoint(GameState.loaderState, 0, 269), new ContextPoint(GameState.loaderState, 0, 149), new ContextPoint(GameState.loaderState, 0, 429), new ContextPoint(GameState.loaderState, 0, 111), new ContextPoint(GameState.loaderState, 0, 469), new ContextPoint(GameState.loaderState, 0, 229), new ContextPoint(GameState.loaderState, 0, 307), new ContextPoint(GameState.loaderState, 0, 389), new ContextPoint(GameState.loaderState, 0, 189), new ContextPoint(GameState.loaderState, 0, 349), new ContextPoint(GameState.loaderState, 766, 269), new ContextPoint(GameState.loaderState, 766, 149), new ContextPoint(GameState.loaderState, 766, 429), new ContextPoint(GameState.loaderState, 766, 111), new ContextPoint(GameState.loaderState, 766, 469), new ContextPoint(GameState.loaderState, 766, 307), new ContextPoint(GameState.loaderState, 766, 349), new ContextPoint(GameState.loaderState, 766, 189), new ContextPoint(GameState.loaderState, 766, 389), new ContextPoint(GameState.loaderState, 766, 229)};
        this.prizeLabelY = new int[]{268, 149, 429, 124, 164, 228, 181, 192, 189, 167};
    }

    /**
     * Pins each running morph or morph-back animation onto every cell showing its symbol; a
     * symbol's morph animation wins when both are enabled. updateReels calls it after each
     * inherited update, so the animations follow the grid.
     */
    private void drawLineNumbers() {
        for(int i = 0; i < 3; ++i) {
            for(int j = 0; j < 5; ++j) {
                // Row i, column j of the current grid; the symbol id indexes the per-symbol
                // arrays, so it must be below 13.
                int symbol = this.model.reelGrid.hands[i].cards[j];
                if (this.morphAnims[symbol].isEnabled()) {
                    this.morphAnims[symbol].offsetX = this.cellPosition(j, i).x;
                    this.morphAnims[symbol].offsetY = this.cellPosition(j, i).y;
                    this.morphAnims[symbol].applyOffset();
                } else if (this.morphBackAnims[symbol].isEnabled()) {
                    this.morphBackAnims[symbol].offsetX = this.cellPosition(j, i).x;
                    this.morphBackAnims[symbol].offsetY = this.cellPosition(j, i).y;
                    this.morphBackAnims[symbol].applyOffset();
                }
            }
        }

    }

    /**
     * Top-left pixel of a grid cell, with spinSpeed used as the row height (130 after initScreen);
     * column 2, row 1 gives x = 51 + 142*2 = 335, y = 113 + 130 = 243.
     */
    private ContextPoint cellPosition(int col, int row) {
        return new ContextPoint(GameState.loaderState, this.reelX + this.reelStepX * col, this.reelY + this.spinSpeed * row);
    }

    // swaps the tile images and animations between the normal and the free-game set
    private void switchTileSet(boolean toFree) {
        int i;
        if (toFree) {
            for(i = 0; i < this.symbolCount; ++i) {
                this.symbolSprites[i] = this.freeTileImages[i];
                // Only the set being replaced is disabled, so its animations stop before
                // freeGameSprites points at the other set.
                this.normalTileAnims[i].setEnabled(false);
                this.freeGameSprites[i] = this.freeTileAnims[i];
            }
        } else {
            for(i = 0; i < this.symbolCount; ++i) {
                this.symbolSprites[i] = this.normalTileImages[i];
                this.freeTileAnims[i].setEnabled(false);
                this.freeGameSprites[i] = this.normalTileAnims[i];
            }
        }

    }

    /**
     * Restarts and enables every morph animation when toFill is true, otherwise every morph-back
     * animation; neither branch disables the other set.
     */
    private void setMorphAnimations(boolean toFill) {
        int i;
        if (toFill) {
            for(i = 0; i < this.symbolCount; ++i) {
                this.morphAnims[i].restart();
                this.morphAnims[i].setEnabled(true);
            }
        } else {
            for(i = 0; i < this.symbolCount; ++i) {
                this.morphBackAnims[i].restart();
                this.morphBackAnims[i].setEnabled(true);
            }
        }

    }

    /**
     * Reached from MorphStartCallback when morphAnims[0] stops, so the free tiles appear only
     * after the morph has played.
     */
    final void onSoundQueueDone(Object sender) {
        this.switchTileSet(true);
    }

    /**
     * Puts the normal tile images and animations back.
     */
    final void onNextFreeGame(Object sender) {
        this.switchTileSet(false);
    }

    /**
     * Stops the looping free-back sound that onSpinEnd starts.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
    }

    /**
     * Starts the morph-back animations before the inherited end-of-round handling, and only once
     * no free spins are left (zero or below).
     */
    @Override
    protected void checkRoundEnd() {
        if (this.model.freeSpins <= 0) {
            this.setMorphAnimations(false);
        }

        super.checkRoundEnd();
    }

    /**
     * After the inherited setup, forces the free tile set and starts the looping free-back sound
     * through onSpinEnd.
     */
    @Override
    protected void prepareRound() {
        super.prepareRound();
        this.switchTileSet(true);
        this.onSpinEnd();
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    /**
     * Redraws the full frame in this order: reels, the backdrop (the free-game image in a free
     * game when it exists), overlays, the auto indicator, symbols, counters, lines, wins and the
     * event log. While the double game is active, the attendant DoubleView then draws its layer
     * through onFlagChanged with the highlight flag.
     */
    @Override
    protected void setLineHighlight(int lineIndex, boolean highlight) {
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
        this.drawCounters(lineIndex);
        this.drawLines();
        this.drawWins();
        this.eventLog.draw();
        if (this.doubleActive) {
            ((GameTableBase) this.attendantScreen).onFlagChanged(highlight);
        }

    }

    @Override
    public void initScreen(GameClient gc) {
        // Per symbol, the two frame-range arguments for the normal animations; bonusOffsets below
        // does the same for the free animations.
        byte[][] offsets = new byte[][]{{2, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}, {1, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}};
        byte[][] bonusOffsets = new byte[][]{{48, 8}, {51, 17}, {57, 19}, {40, 10}, {37, 19}, {24, 6}, {14, 7}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}};
        ContextPoint pos = new ContextPoint(GameState.loaderState);
        this.width = 800;
        this.height = 600;
        // The model, the double view and the free-game view are created first, and the double view
        // gets the free-game view as its baseScreen, where DoubleView.drawNumbers writes
        // prizeAmount.
        this.model = new ColumbusFreeGamesPanel(this);
        this.model.setView(gc);
        this.attendantScreen = new DoubleView(this, (GameModel3) this.model);
        this.eventLog = new FreeGameView(this);
        this.eventLog.model = (GameModel3) this.model;
        ((BaseGameScreen) this.attendantScreen).baseScreen = this.eventLog;
        this.maxLines = 10;
        this.lineCount = this.maxLines;

        int i;
        // Copies the twenty cellPositions into reelPositions.
        for(i = 0; i < this.maxLines * 2; ++i) {
            this.reelPositions[i] = new ContextPoint(GameState.loaderState, this.cellPositions[i].x, this.cellPositions[i].y);
        }

        // These counts and geometry fields are set before super.initScreen runs, so they are
        // already in place while it executes.
        this.reelCounts[0] = 1;
        this.reelCounts[1] = 3;
        this.reelCounts[2] = 5;
        this.reelCounts[3] = 7;
        this.reelCounts[4] = 10;
        this.symbolCount = 13;
        this.reelX = 51;
        this.reelY = 113;
        this.reelStepX = 142;
        this.turnsBase = 6;
        this.turnsStep = 4;
        this.initialTurns = 25;
        super.initScreen(gc);

        // Line sprites and highlights sit at x 33, and each line sprite's y comes from
        // prizeLabelY, so lineCount must not exceed its ten entries.
        for(i = 0; i < this.lineCount; ++i) {
            this.lineSprites[i].x = 33.0F;
            this.lineHighlights[i].x = 33.0F;
            this.lineSprites[i].y = this.prizeLabelY[i];
        }

        // Row height for cellPosition and drawWin is 130 pixels, set only after super.initScreen.
        this.rowCount = 130;
        this.spinSpeed = 130;

        // Five separate loads of the same hold sound, plus ScatterAppear1 to ScatterAppear5 for
        // the queued sounds.
        for(i = 0; i < 5; ++i) {
            this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        ColdSpellSymbol.sequence = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // bigWinSoundIds[i] holds PrizeMultLevel(i+2), so index 0 is level 2 and index 3 is level
        // 5. Each gets a PrizeLevelCallback that forwards its events to onLineAdvance.
        for(i = 0; i < 4; ++i) {
            this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new PrizeLevelCallback(this, SoundEffect.instance);
        }

        for(i = 0; i < 5; ++i) {
            // Every rotate sound id becomes the one already at index 0.
            this.rotateSoundIds[i] = this.rotateSoundIds[0];
        }

        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        // The risk sound and, below, the free-back sound are marked looping; onReset stops the
        // free-back one.
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).looping = true;
        // The line sound base reuses the credit sound, and the turn sound base reuses the first
        // hold sound.
        this.lineSoundBase = ColdSpellSymbol.sequence;
        this.turnSoundBase = this.lineSounds[0];
        ((BaseGameScreen) this.attendantScreen).pourSound = this.pourSound;

        // For each of the 13 symbols, keeps the inherited sprite as the normal image, loads the
        // free image, and builds the normal, free, morph and morph-back animations. The normal one
        // also goes into freeGameSprites, which drawWin and drawSymbols position.
        for(i = 0; i < this.symbolCount; ++i) {
            this.normalTileImages[i] = this.symbolSprites[i];
            this.freeTileImages[i] = new Sprite(this);
            this.freeTileImages[i].setBackground("Graphics\\Tile\\Free\\" + i + ".bmp");
            this.freeGameSprites[i] = new FrameAnimation(this);
            this.freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", offsets[i][0], offsets[i][1]);
            this.freeGameSprites[i].setLayer(10);
            this.freeGameSprites[i].loop = true;
            this.freeGameSprites[i].setEnabled(false);
            this.freeGameSprites[i].zOrder = 0;
            this.normalTileAnims[i] = this.freeGameSprites[i];
            this.freeTileAnims[i] = new FrameAnimation(this);
            this.freeTileAnims[i].setFrameRange("Graphics\\Tile\\AnimSymb\\Free\\" + i + ".bmp", bonusOffsets[i][0], bonusOffsets[i][1]);
            // Free animations for symbols 0 to 6 use layer 5, the rest layer 10.
            if (i < 7) {
                this.freeTileAnims[i].setLayer(5);
            } else {
                this.freeTileAnims[i].setLayer(10);
            }

            this.freeTileAnims[i].loop = true;
            this.freeTileAnims[i].setEnabled(false);
            this.freeTileAnims[i].currentFrame = 0;
            this.morphAnims[i] = new FrameAnimation(this);
            this.morphAnims[i].setFrameRange("Graphics\\Tile\\AnimSymb\\Morph\\" + i + ".bmp", 9, 0);
            this.morphAnims[i].setLayer(6);
            this.morphAnims[i].loop = false;
            // Only symbol 0's morph animation reports its stop, through MorphStartCallback; the
            // other twelve run without a listener.
            if (i == 0) {
                this.morphAnims[i].stopListener = new MorphStartCallback(this, this.morphAnims[i]);
            }

            this.morphBackAnims[i] = new FrameAnimation(this);
            this.morphBackAnims[i].setFrameRange("Graphics\\Tile\\AnimSymb\\MorphBack\\" + i + ".bmp", 9, 0);
            this.morphBackAnims[i].setLayer(6);
            this.morphBackAnims[i].loop = false;
            // Likewise, only morph-back 0 gets a stop listener.
            if (i == 0) {
                this.morphBackAnims[i].stopListener = new BonusEventListener(this, this.morphBackAnims[i]);
            }
        }

        // The bonus symbol's animation gets a ReelStopListener change listener; bonusSymbol must
        // fall within the 13 entries.
        this.freeGameSprites[this.model.bonusSymbol].changeListener = new ReelStopListener(this, this.freeGameSprites[this.model.bonusSymbol]);
        this.freeGameSprites[this.model.bonusSymbol].loop = true;
        this.hideTimer.interval = 180;
        this.freeIntroFrames = 1;
        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;
        // pos (309, 41) goes to setBonusPosition; drawCounters draws the remaining win at
        // bonusPosition during a free-game pour.
        pos.x = 309;
        pos.y = 41;
        this.setBonusPosition(pos);
        this.paysFont.spacing = 18;
        this.freeWinFont.spacing = 17;
        this.betFont.spacing = 15;
        this.hideTimer.interval = 150;
        this.autoSprite.x = 650.0F;
        this.autoSprite.y = 524.0F;
        this.startPerLine = 4;
        this.screenHeight = 527;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        this.drawNow(ColdSpellSymbol.freeGameSpots);
    }

    @Override
    protected void showFreeGamesIntro() {
        // Moves both the normal and the free animation of the bonus symbol to layer 3 and gives
        // each a looping change listener. The morph, and through it the tile swap, starts only
        // when this is not already a free game.
        this.normalTileAnims[this.model.bonusSymbol].setLayer(3);
        this.normalTileAnims[this.model.bonusSymbol].changeListener = new ReelStartListener(this, this.normalTileAnims[this.model.bonusSymbol]);
        this.normalTileAnims[this.model.bonusSymbol].loop = true;
        this.freeTileAnims[this.model.bonusSymbol].setLayer(3);
        this.freeTileAnims[this.model.bonusSymbol].changeListener = new ReelMoveListener(this, this.normalTileAnims[this.model.bonusSymbol]);
        this.freeTileAnims[this.model.bonusSymbol].loop = true;
        if (!this.model.isFreeGame) {
            this.setMorphAnimations(true);
        }

        super.showFreeGamesIntro();
    }

    /**
     * prizeLineIndex is the payline of the win, or -1 for a scatter win. winningLineIndex selects
     * the entry in model.lines whose count gives how many symbols pay. prizeIndex selects the
     * amount in levels and the justification in slots.
     */
    @Override
    protected void drawWin(int prizeLineIndex, int winningLineIndex, int prizeIndex) {
        int j;
        if (prizeLineIndex != -1) {
            this.linePaysImage.draw();
        } else {
            this.scatterPaysImage.draw();
        }

        int i;
        byte symbol;
        // First pass animates every cell flagged 1 in reelGridNext, whether or not it lies on the
        // line.
        for(i = 0; i < 3; ++i) {
            for(j = 0; j < 5; ++j) {
                if (this.model.reelGridNext.hands[i].cards[j] == 1) {
                    symbol = this.model.reelGrid.hands[i].cards[j];
                    this.freeGameSprites[symbol].offsetX = this.reelX + this.reelStepX * j;
                    // Animations sit one pixel below the cell's top edge: row 1 gives y = 113 +
                    // 130 + 1 = 244.
                    this.freeGameSprites[symbol].offsetY = this.reelY + this.spinSpeed * i + 1;
                    this.freeGameSprites[symbol].applyOffset();
                }
            }
        }

        if (prizeLineIndex != -1) {
            this.lineSprites[prizeLineIndex].draw();
        }

        // Draws this prize's amount at the top left.
        this.paysFont.drawNumber(20.0F, 30.0F, this.model.levels[prizeIndex], -1, -1);
        int x;
        int y;
        if (prizeLineIndex != -1) {
            for(i = 0; i < 3; ++i) {
                for(j = 0; j < 5; ++j) {
                    // A flagged cell counts only where the payline's row for column j equals row
                    // i.
                    if (this.model.reelGridNext.hands[i].cards[j] == 1 && this.model.reelStrips[prizeLineIndex].cards[j] == i) {
                        x = this.reelX + this.reelStepX * j;
                        y = this.reelY + this.spinSpeed * i + 1;
                        symbol = this.model.reelGrid.hands[i].cards[j];
                        this.freeGameSprites[symbol].offsetX = x;
                        this.freeGameSprites[symbol].offsetY = y;
                        // Left-justified wins pay from column 0 and right-justified ones from
                        // column 4. With count 3, left covers j 0 to 2 (j <= 2) and right covers j
                        // 2 to 4 (j > 1).
                        if (this.model.slots[prizeIndex] == Justification.LeftJustify && j <= this.model.lines[winningLineIndex].count - 1 || this.model.slots[prizeIndex] == Justification.RightJustify && j > 5 - this.model.lines[winningLineIndex].count - 1) {
                            this.freeGameSprites[symbol].applyOffset();
                            this.lineFrames[prizeLineIndex].setPosition(x, y);
                        }

                        // In free games, a scatter symbol on the line is also animated and framed,
                        // even outside the paying run.
                        if (this.model.isFreeGame && this.model.scatterSymbol != -1 && symbol == this.model.scatterSymbol) {
                            this.freeGameSprites[symbol].applyOffset();
                            this.lineFrames[prizeLineIndex].setPosition(x, y);
                        }
                    }
                }
            }
        } else {
            // Scatter win: every flagged cell holding targetSymbol is animated and framed with
            // lineFrames[7].
            for(i = 0; i < 3; ++i) {
                for(j = 0; j < 5; ++j) {
                    if (this.model.reelGridNext.hands[i].cards[j] == 1 && this.model.reelGrid.hands[i].cards[j] == this.model.targetSymbol) {
                        x = this.reelX + this.reelStepX * j;
                        y = this.reelY + this.spinSpeed * i + 1;
                        int scatter = this.model.targetSymbol;
                        this.freeGameSprites[scatter].offsetX = x;
                        this.freeGameSprites[scatter].offsetY = y;
                        this.freeGameSprites[scatter].applyOffset();
                        this.lineFrames[7].setPosition(x, y);
                    }
                }
            }
        }

    }

    @Override
    protected void drawCounters(int prize) {
        int total;
        if (!this.boolValue) {
            this.betFont.drawNumber(772.0F, 578.0F, this.betLines * this.betPerLine, -1, -1);
        }

        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                total = 0;

                // Running total of the wins shown so far: levels {10, 20, 5} with bonusIndex 1
                // gives 30.
                for(int i = 0; i <= this.bonusIndex; ++i) {
                    total += this.model.levels[i];
                }

                if (!this.model.isFreeGame) {
                    this.winImage.setPosition(209.0F, 503.0F);
                    this.paysFont.alignment = Alignment.alRight;
                    this.paysFont.drawNumber(380.0F, 523.0F, total, -1, -1);
                }
                break;
            case rsShowFreeResult:
                // Not drawn here; in free games it feeds total2 below.
                total = this.model.totalWin;
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                this.winImage.setPosition(209.0F, 503.0F);
                this.paysFont.alignment = Alignment.alRight;
                this.paysFont.drawNumber(380.0F, 523.0F, this.model.totalWin, -1, -1);
                total = 0;
                break;
            case rsPouringMoney:
                // While pouring, the box counts the remaining win down; in free games it is drawn
                // at the bonus position instead.
                if (!this.boolValue) {
                    if (!this.model.isFreeGame) {
                        this.winImage.setPosition(209.0F, 503.0F);
                        this.paysFont.alignment = Alignment.alRight;
                        this.paysFont.drawNumber(380.0F, 523.0F, this.winRemaining, -1, -1);
                    } else {
                        this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, this.winRemaining, -1, -1);
                    }
                }
                total = 0;
                break;
            case rsIdle:
                if (this.doublePending) {
                    this.winnerPaidImage.setPosition(209.0F, 503.0F);
                    this.paysFont.alignment = Alignment.alLeft;
                    this.paysFont.drawNumber(460.0F, 523.0F, this.lastWin, -1, -1);
                }
                total = 0;
                break;
            default:
                total = 0;
                break;
        }

        // In free games, the box at (380, 523) is drawn again after the switch above with the
        // free-game payout plus the figure that suits the state.
        if (this.model.isFreeGame) {
            int total2 = 0;
            switch (this.state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    total2 = total + this.model.bonusPayout;
                    break;
                case rsFreeGamesWaitStart:
                    total2 = this.model.totalWin;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    total2 = this.model.bonusPayout + this.model.totalWin;
                    break;
                default:
                    total2 = this.model.bonusPayout;
            }

            this.paysFont.alignment = Alignment.alRight;
            this.paysFont.drawNumber(380.0F, 523.0F, total2, -1, -1);
        }

        // While pouring, the counter shows credits minus the win still to pour: 500 credits with
        // 120 remaining shows 380. With boolValue set, it counts from pourStartCredits instead.
        switch (this.state) {
            case rsPouringMoney:
                if (!this.boolValue) {
                    prize = this.model.getUnitCount() - this.winRemaining;
                } else {
                    prize = this.pourStartCredits - this.winRemaining;
                }
        }

        // With boolValue set, the counter shows the full unit count whatever the state.
        int bet = prize;
        if (this.boolValue) {
            bet = this.model.getUnitCount();
        }

        this.betFont.drawNumber(118.0F, 578.0F, bet, -1, -1);
    }

    @Override
    protected void drawWins() {
        int j;
        int i;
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
                    j = this.model.symbolIds[this.currentLineIndex];
                    i = this.model.payloadBuffer[this.currentLineIndex];
                    this.drawWin(j, i, this.currentLineIndex);
                }

                // In idle, every bet line is stopped when betChanged is set.
                if (this.state == RoundState.rsIdle) {
                    for(j = 0; j < this.betLines; ++j) {
                        if (this.betChanged) {
                            this.stopLine(j);
                        }
                    }
                }
            default:
        }

    }

    @Override
    protected void playTurnsSound() {
        int index;
        // A line win plays the prize-level sound for its symbol count: count 2 uses index 0 (level
        // 2), count 5 index 3 (level 5), so the count must be 2 to 5. A scatter without the
        // free-games flag plays index 1. A scatter that awards free games plays nothing and
        // enables the bonus next button instead.
        if (this.model.symbolIds[this.bonusIndex] != -1) {
            int symbol = this.model.payloadBuffer[this.bonusIndex];
            index = this.model.lines[symbol].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[index])).play();
        } else if (this.model.symbolIds[this.bonusIndex] == -1 && !this.model.paylines.containsFlag(BonusFlag.FreeGames)) {
            index = 1;
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[index])).play();
        } else {
            this.bonusNextButton.setEnabled(true);
        }

    }

    @Override
    protected String getTag() {
        return "ColdSpell";
    }

    @Override
    protected int getFreeIndex() {
        return 91;
    }

    @Override
    protected void drawSymbols() {
        int iFreeSymbol = this.model.bonusSymbol;
        switch (this.state) {
            case rsShowFreeGamesIntro:
                for(int i = 0; i < 3; ++i) {
                    for(int j = 0; j < 5; ++j) {
                        if (this.model.reelGrid.hands[i].cards[j] == iFreeSymbol) {
                            this.freeGameSprites[iFreeSymbol].offsetX = this.reelX + this.reelStepX * j;
                            this.freeGameSprites[iFreeSymbol].offsetY = this.reelY + this.spinSpeed * i + 1;
                            this.freeGameSprites[iFreeSymbol].applyOffset();
                        }
                    }
                }
            default:
        }
    }

    @Override
    public void updateReels() {
        super.updateReels();
        this.drawLineNumbers();
    }

    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
    }
}
