/*
 * Drives an 800x600 slot screen with ten paylines and a three-row, five-column grid, plus a
 * DoubleScreen and a FreeGamesScreen, on top of SlotGameScreen. initScreen builds the model,
 * sub-screens, line and reel positions, sounds, and two sets of tile images and symbol animations,
 * one regular and one for free games. The round hooks swap between those sets: prepareRound and
 * processFreeGames install the free-game set, and playFreeResultSound puts the saved regular set
 * back once the model's lineCount reaches zero. The draw hooks move symbol animations onto marked
 * cells and print bet, win and credit figures chosen by the current RoundState.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

public class ColumbusScreen2 extends SlotGameScreen {
    /**
     * Twenty fixed points that initScreen copies into reelPositions: the first ten sit at x 0 and
     * the last ten at x 766, with the same set of y values in a different order.
     */
    private ContextPoint[] slotPositions = new ContextPoint[]{
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 272),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 152),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 432),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 114),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 472),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 232),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 310),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 392),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 192),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 352),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 272),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 152),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 432),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 114),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 472),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 310),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 352),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 192),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 392),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 232)
    };
    /**
     * initScreen assigns entry n as the y coordinate of lineSprites[n], one per payline, while
     * every line sprite gets x 33.
     */
    private final int[] barXPositions = new int[]{271, 152, 432, 127, 167, 231, 184, 195, 192, 170};
    /**
     * Free-games tile images swapped into symbolSprites; sized by ColumbusConfig3.tileCount, so
     * symbolCount must not exceed it.
     */
    private Sprite[] freeTiles = new Sprite[ColumbusConfig3.tileCount];
    /**
     * Regular tile images captured from symbolSprites in initScreen and put back by
     * playFreeResultSound.
     */
    private Sprite[] savedTiles = new Sprite[ColumbusConfig3.tileCount];
    /**
     * Free-games symbol animations that prepareRound and processFreeGames install into
     * freeGameSprites.
     */
    private FrameAnimation[] freeSymbols = new FrameAnimation[ColumbusConfig3.tileCount];
    /**
     * References to the regular freeGameSprites entries, put back by playFreeResultSound; entries
     * are the same objects, not copies.
     */
    private FrameAnimation[] savedSymbols = new FrameAnimation[ColumbusConfig3.tileCount];

    /**
     * Stops the looping FreeBack background sound that prepareRound, prepareTurns and onSpinEnd
     * start.
     */
    @Override
    protected void onReset() {
        ((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
    }

    /**
     * After the base start logic, auto mode collects any win at once; otherwise a positive total
     * win, with boolValue clear and the model unlocked, switches the free-games screen to
     * take-or-risk mode.
     */
    @Override
    protected void tryStartGame() {
        super.tryStartGame();
        if (this.autoMode) {
            this.collectWin();
        } else if (this.model.totalWin > 0 && !this.boolValue && !this.model.isLocked) {
            this.eventLog.setMode(BonusMode.bmTakeOrRisk);
        }

    }

    @Override
    protected void prepareRound() {
        super.prepareRound();

        // Every round start installs the free-games tiles and animations for each symbol index.
        for(int n = 0; n < this.symbolCount; ++n) {
            this.symbolSprites[n] = this.freeTiles[n];
            this.freeGameSprites[n] = this.freeSymbols[n];
        }

        // The playing check keeps repeated rounds from restarting the looping background sound.
        if (this.model.isFreeGame && !((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).playing) {
            ((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
        }

    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }


    @Override
    public void initScreen(GameClient connection) {
        // Scratch point reused at the end to set the bonus number position.
        ContextPoint point = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
        this.width = 800;
        this.height = 600;
        // The model gets this screen as context and the connection before DoubleScreen and
        // FreeGamesScreen receive it.
        this.model = new ColumbusModel(this);
        this.model.setView(connection);
        this.attendantScreen = new DoubleScreen(this, (GameModel3)this.model);
        this.eventLog = new FreeGamesScreen(this);
        this.eventLog.model = (GameModel3)this.model;
        ((BaseGameScreen)this.attendantScreen).baseScreen = this.eventLog;
        this.maxLines = 10;
        this.lineCount = this.maxLines;

        int n;
        // Copies maxLines*2 = 20 points; slotPositions has exactly 20 entries, so maxLines must
        // not exceed 10 here.
        for(n = 0; n < this.maxLines * 2; ++n) {
            this.reelPositions[n] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), this.slotPositions[n].x, this.slotPositions[n].y);
        }

        // These counts and geometry values are assigned before super.initScreen; reelX, reelStepX
        // and reelY later place symbol animations in drawWin and drawSymbols, so column 2 starts
        // at x 51 + 142*2 = 335.
        this.reelCounts[0] = 1;
        this.reelCounts[1] = 3;
        this.reelCounts[2] = 5;
        this.reelCounts[3] = 7;
        this.reelCounts[4] = 10;
        // Twelve symbol indices, 0 to 11, bound every loop over the twelve-entry tile and
        // animation arrays.
        this.symbolCount = 12;
        this.reelX = 51;
        this.reelY = 114;
        this.reelStepX = 142;
        this.turnsBase = 6;
        this.turnsStep = 4;
        this.initialTurns = 25;
        super.initScreen(connection);
        // Reassigned after the superclass call, so maxLines is 10 afterwards whatever
        // super.initScreen left in it.
        this.maxLines = 10;

        // The highlight sprites get only the x position; their y is not set here.
        for(n = 0; n < this.lineCount; ++n) {
            this.lineSprites[n].x = 33.0F;
            this.lineHighlights[n].x = 33.0F;
            this.lineSprites[n].y = (float)this.barXPositions[n];
        }

        // Free-games background; drawCounters branches on whether it is non-null.
        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;
        this.rowCount = 142;
        // spinSpeed serves as the row height when cells are placed: row 2 starts at y 114 + 130*2
        // = 374.
        this.spinSpeed = 130;

        // The five Hold sounds share one file, while the queued sounds load ScatterAppear1 to
        // ScatterAppear5.
        for(n = 0; n < 5; ++n) {
            this.lineSounds[n] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            this.queuedSounds[n] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (n + 1) + ".wav", this);
        }

        ColumbusConfig3.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // Loads PrizeMultLevel2 to PrizeMultLevel5 into bigWinSoundIds[0..3]; each gets a listener
        // that forwards its sound events to onLineAdvance.
        for(n = 0; n < 4; ++n) {
            this.bigWinSoundIds[n] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (n + 2) + ".wav", this);
            ((SoundEffect)GameState.connection.sounds.sounds.get(this.bigWinSoundIds[n])).listener = new MultLevelSoundListener2(this, Objects.requireNonNull(SoundEffect.instance));
        }

        // Every rotate slot takes the id already in slot 0, which this method does not set.
        for(n = 0; n < 5; ++n) {
            this.rotateSoundIds[n] = this.rotateSoundIds[0];
        }

        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        // The risk sound loops until stopped.
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect)GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        // FreeBack loops as the free-games background; this id is what the round hooks start and
        // stop.
        this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).looping = true;
        // The credit sound and the first Hold sound become the base ids for line and turn sounds.
        this.lineSoundBase = ColumbusConfig3.creditSound;
        this.turnSoundBase = this.lineSounds[0];
        ((BaseGameScreen)this.attendantScreen).pourSound = this.pourSound;

        int step;
        // Builds the regular symbol animations; each index picks the two numbers passed to
        // setFrameRange, and indices 5 to 9 use 4 and 4. Each starts disabled and looping on layer
        // 6, and savedSymbols keeps the same reference.
        for(n = 0; n < this.symbolCount; ++n) {
            int columns = 7;
            switch (n) {
                case 0:
                case 10:
                case 11:
                    step = 41;
                    break;
                case 1:
                    step = 13;
                    break;
                case 2:
                    step = 20;
                    break;
                case 3:
                    step = 11;
                    break;
                case 4:
                    step = 16;
                    break;
                default:
                    step = 4;
                    columns = 4;
            }

            this.freeGameSprites[n] = new FrameAnimation(this);
            this.freeGameSprites[n].setFrameRange("Graphics\\Tile\\AnimSymb\\" + n + ".bmp", step, columns);
            this.freeGameSprites[n].setLayer(6);
            this.freeGameSprites[n].loop = true;
            this.freeGameSprites[n].setEnabled(false);
            this.freeGameSprites[n].zOrder = 0;
            this.savedSymbols[n] = this.freeGameSprites[n];
        }

        // Both listeners go on the animation at model.stage; savedSymbols holds the same objects,
        // so the second assignment replaces the first, and both forward to onFreeIntroEnd.
        this.freeGameSprites[this.model.stage].changeListener = new ScatterAnimListener(this, Objects.requireNonNull(this.freeGameSprites[this.model.stage]));
        this.freeGameSprites[this.model.stage].loop = true;
        this.savedSymbols[this.model.stage].changeListener = new FreeSymbolAnimListener(this, Objects.requireNonNull(this.savedSymbols[this.model.stage]));
        this.savedSymbols[this.model.stage].loop = true;

        // Loads the free-games tile images and records the current symbolSprites as the regular
        // set to restore later.
        for(n = 0; n < this.symbolCount; ++n) {
            this.freeTiles[n] = new Sprite(this);
            this.freeTiles[n].setBackground("Graphics\\Tile\\FreeGames\\" + n + ".bmp");
            this.savedTiles[n] = this.symbolSprites[n];
        }

        // Builds the free-games animations with their own frame settings, such as 84 for index 10;
        // savedSymbols again takes the regular freeGameSprites entries here.
        for(n = 0; n < this.symbolCount; ++n) {
            int columns = 7;
            switch (n) {
                case 0:
                    step = 63;
                    break;
                case 1:
                    step = 13;
                    break;
                case 2:
                case 3:
                    step = 18;
                    break;
                case 4:
                    step = 20;
                    break;
                case 10:
                    step = 84;
                    break;
                case 11:
                    step = 59;
                    break;
                default:
                    step = 4;
                    columns = 4;
            }

            this.freeSymbols[n] = new FrameAnimation(this);
            this.freeSymbols[n].setFrameRange("Graphics\\Tile\\FreeGames\\AnimSymb\\" + n + ".bmp", step, columns);
            this.freeSymbols[n].setLayer(6);
            this.freeSymbols[n].loop = true;
            this.freeSymbols[n].setEnabled(false);
            this.freeSymbols[n].zOrder = 0;
            this.savedSymbols[n] = this.freeGameSprites[n];
        }

        // The free-games animation for symbol 10 reports its changes through
        // BonusSymbolAnimListener to onFreeIntroEnd.
        this.freeSymbols[10].changeListener = new BonusSymbolAnimListener(this, Objects.requireNonNull(this.freeSymbols[10]));
        this.freeSymbols[10].loop = true;
        // bonusIndex 1 makes drawCounters sum levels[0] and levels[1], and is the index
        // playTurnsSound reads.
        this.bonusIndex = 1;
        point.x = 414;
        point.y = 526;
        // drawCounters prints the free-games total at bonusPosition, here (414, 526).
        this.setBonusPosition(point);
        // Pays are right-aligned and the free-games win left-aligned, both with spacing 16.
        this.paysFont.spacing = 16;
        this.paysFont.alignment = Alignment.alRight;
        this.freeWinFont.spacing = 16;
        this.freeWinFont.alignment = Alignment.alLeft;
        this.autoSprite.x = 700.0F;
        this.autoSprite.y = 50.0F;
        this.screenWidth = 4;
        this.screenHeight = 527;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // Draws the four bonusHotspots areas from ColumbusConfig3 at once, after the base exit
        // handling.
        this.drawNow(ColumbusConfig3.bonusHotspots);
    }

    @Override
    protected void showFreeGamesIntro() {
        super.showFreeGamesIntro();
        // Restarts and shows whatever animations freeGameSprites holds at 10 and 11 for the intro.
        this.freeGameSprites[10].restart();
        this.freeGameSprites[10].setEnabled(true);
        this.freeGameSprites[11].restart();
        this.freeGameSprites[11].setEnabled(true);
    }

    @Override
    protected void processFreeGames() {
        super.processFreeGames();

        // switch to the free-games tile set
        for(int n = 0; n < this.symbolCount; ++n) {
            this.symbolSprites[n] = this.freeTiles[n];
            this.freeGameSprites[n] = this.freeSymbols[n];
        }

    }

    /**
     * Restoring is keyed on model.lineCount, a different field from the screen's lineCount set in
     * initScreen.
     */
    @Override
    protected void playFreeResultSound() {
        super.playFreeResultSound();
        // restore the regular tiles once no free games are left
        if (this.model.lineCount <= 0) {
            for(int n = 0; n < this.symbolCount; ++n) {
                this.symbolSprites[n] = this.savedTiles[n];
                this.freeGameSprites[n] = this.savedSymbols[n];
            }
        }

    }

    /**
     * Draws one win: lineIdx -1 means a scatter win, otherwise a payline index; winIdx selects the
     * entry in model.lines and screenIdx the level and justification.
     */
    @Override
    protected void drawWin(int lineIdx, int winIdx, int screenIdx) {
        if (lineIdx != -1) {
            this.linePaysImage.draw();
        } else {
            this.scatterPaysImage.draw();
        }

        int posX;
        int posY;
        int id;
        // First pass: each cell flagged 1 in reelGridNext gets its symbol's animation moved there;
        // columns step by reelStepX and rows by spinSpeed, so row 1, column 2 lands at (335, 244).
        for(posX = 0; posX < 3; ++posX) {
            for(posY = 0; posY < 5; ++posY) {
                if (this.model.reelGridNext.hands[posX].cards[posY] == 1) {
                    id = this.model.reelGrid.hands[posX].cards[posY];
                    this.freeGameSprites[id].offsetX = this.reelX + this.reelStepX * posY;
                    this.freeGameSprites[id].offsetY = this.reelY + this.spinSpeed * posX;
                    this.freeGameSprites[id].applyOffset();
                }
            }
        }

        if (lineIdx != -1) {
            this.lineSprites[lineIdx].draw();
        }

        // Prints the level for screenIdx at (20, 30).
        this.paysFont.drawNumber((float)20, 30.0F, this.model.levels[screenIdx], -1, -1);
        int cellX;
        if (lineIdx != -1) {
            for(posX = 0; posX < 3; ++posX) {
                for(posY = 0; posY < 5; ++posY) {
                    // Second pass keeps flagged cells on the payline, where reelStrips[lineIdx]
                    // gives the row used in each column.
                    if (this.model.reelGridNext.hands[posX].cards[posY] == 1 && this.model.reelStrips[lineIdx].cards[posY] == posX) {
                        cellX = this.reelX + this.reelStepX * posY;
                        int cellY = this.reelY + this.spinSpeed * posX;
                        id = this.model.reelGrid.hands[posX].cards[posY];
                        this.freeGameSprites[id].offsetX = cellX;
                        this.freeGameSprites[id].offsetY = cellY;
                        // Only cells within the win length get a frame: for a count of 3,
                        // left-justified takes columns 0 to 2 and right-justified takes columns
                        // above 5-3-1, which are 2 to 4.
                        if (this.model.slots[screenIdx] == Justification.LeftJustify && posY <= this.model.lines[winIdx].count - 1 || this.model.slots[screenIdx] == Justification.RightJustify && posY > 5 - this.model.lines[winIdx].count - 1) {
                            this.freeGameSprites[id].applyOffset();
                            this.lineFrames[lineIdx].setPosition(cellX, cellY);
                        }

                        // In free games the scatter symbol on the line is framed even outside the
                        // win length.
                        if (this.model.isFreeGame && this.model.scatterSymbol != -1 && id == this.model.scatterSymbol) {
                            this.freeGameSprites[id].applyOffset();
                            this.lineFrames[lineIdx].setPosition(cellX, cellY);
                        }
                    }
                }
            }
        } else {
            // Scatter wins frame each flagged cell holding the scatter symbol, all through
            // lineFrames[7].
            for(posX = 0; posX < 3; ++posX) {
                for(posY = 0; posY < 5; ++posY) {
                    if (this.model.reelGridNext.hands[posX].cards[posY] == 1 && this.model.reelGrid.hands[posX].cards[posY] == this.model.scatterSymbol) {
                        cellX = this.reelX + this.reelStepX * posY;
                        int cellY = this.reelY + this.spinSpeed * posX;
                        int scatter = this.model.scatterSymbol;
                        this.freeGameSprites[scatter].offsetX = cellX;
                        this.freeGameSprites[scatter].offsetY = cellY;
                        this.freeGameSprites[scatter].applyOffset();
                        this.lineFrames[7].setPosition(cellX, cellY);
                    }
                }
            }
        }

    }

    /**
     * Draws bet, win and credit figures for the current state; value is the credit figure passed
     * in, replaced while money is pouring or when boolValue is set.
     */
    @Override
    protected void drawCounters(int value) {
        int lineTotal = 0;
        // The total bet, betLines times betPerLine, is hidden while boolValue is set.
        if (!this.boolValue) {
            this.backFont.drawNumber(772.0F, 580.0F, this.betLines * this.betPerLine, -1, -1);
        }

        int amount;
        // Sums levels[0] through levels[bonusIndex] inclusive, then the labeled break leaves the
        // switch without falling into the next cases; with bonusIndex 1 this is levels[0] +
        // levels[1].
        sumLines:
        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                amount = 0;

                while(true) {
                    if (amount > this.bonusIndex) {
                        break sumLines;
                    }

                    lineTotal += this.model.levels[amount];
                    ++amount;
                }
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                this.paysFont.drawNumber(278.0F, 526.0F, this.model.totalWin, -1, -1);
                break;
            // While pouring, the remaining win goes to paysFont normally or to freeWinFont in free
            // games, both at y 526.
            case rsPouringMoney:
                if (!this.boolValue) {
                    if (!this.model.isFreeGame) {
                        this.paysFont.drawNumber(278.0F, 526.0F, this.winRemaining, -1, -1);
                    } else {
                        this.freeWinFont.drawNumber(258.0F, 526.0F, this.winRemaining, -1, -1);
                    }
                }
                break;
            case rsShowFreeResult:
                // After free games, lineTotal takes the whole total win for the free-games figure
                // below.
                lineTotal = this.model.totalWin;
                break;
            case rsIdle:
                // With a double pending, shows the last win left-aligned at x 460, then restores
                // right alignment for the other pays.
                if (this.doublePending) {
                    this.winnerPaidImage.setPosition(260.0F, 526.0F);
                    this.paysFont.alignment = Alignment.alLeft;
                    this.paysFont.drawNumber(460.0F, 526.0F, this.lastWin, -1, -1);
                    this.paysFont.alignment = Alignment.alRight;
                }
        }

        // In free games the shown total joins bonusPayout with lineTotal or totalWin by state;
        // with bonusPayout 40 and levels 5 and 10 in rsShowLines it is 55.
        if (this.model.isFreeGame) {
            int freeTotal;
            switch (this.state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    freeTotal = this.model.bonusPayout + lineTotal;
                    break;
                case rsFreeGamesWaitStart:
                    freeTotal = this.model.totalWin;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    freeTotal = this.model.totalWin + this.model.bonusPayout;
                    break;
                default:
                    freeTotal = this.model.bonusPayout;
            }

            if (this.freeSpinImage != null) {
                // rsMultOnFree shows bonusPayout alone, and prize-line mode hides the number.
                if (this.state == RoundState.rsMultOnFree) {
                    freeTotal = this.model.bonusPayout;
                }

                if (this.eventLog.mode != BonusMode.bmPrizeLine) {
                    this.winImage.setPosition(350.0F, 526.0F);
                    this.freeWinFont.drawNumber((float)this.bonusPosition.x, (float)this.bonusPosition.y, freeTotal, -1, -1);
                }
            } else {
                this.winImage.setPosition(350.0F, 526.0F);
                this.freeWinFont.drawNumber((float)this.bonusPosition.x, (float)this.bonusPosition.y, freeTotal, -1, -1);
            }
        }

        // While pouring, credits rise by the amount poured so far: unit count minus what remains,
        // or winAmount minus what remains when boolValue is set, though the check below then
        // replaces that.
        switch (this.state) {
            case rsPouringMoney:
                if (!this.boolValue) {
                    value = this.model.getUnitCount() - this.winRemaining;
                    break;
                }

                value = this.winAmount - this.winRemaining;
        }

        // With boolValue set, the plain unit count is shown in every state.
        if (this.boolValue) {
            value = this.model.getUnitCount();
        }

        this.backFont.drawNumber(118.0F, 580.0F, value, -1, -1);
    }

    @Override
    protected void drawWins() {
        // Win display is skipped during the free-games intro and while free games wait to start.
        if (this.state != RoundState.rsShowFreeGamesIntro && this.state != RoundState.rsFreeGamesWaitStart) {
            super.drawWins();
        }

    }

    @Override
    protected void playTurnsSound() {
        // With a symbol at bonusIndex, plays the level sound for that combination's length: count
        // 3 gives level 1, PrizeMultLevel3; counts must be 2 to 5 to stay within bigWinSoundIds.
        // Without one and with no FreeGames flag, plays bigWinSoundIds[1]; otherwise enables the
        // bonus next button.
        if (this.model.symbolIds[this.bonusIndex] != -1) {
            int combo = this.model.payloadBuffer[this.bonusIndex];
            int level = this.model.lines[combo].count - 2;
            ((SoundEffect)GameState.connection.sounds.sounds.get(this.bigWinSoundIds[level])).play();
        } else if (this.model.symbolIds[this.bonusIndex] == -1 && !this.model.paylines.contains(BonusFlag.FreeGames)) {
            ((SoundEffect)GameState.connection.sounds.sounds.get(this.bigWinSoundIds[1])).play();
        } else {
            this.bonusNextButton.setEnabled(true);
        }

    }

    @Override
    protected void prepareTurns() {
        super.prepareTurns();
        // Same guarded start of the free-games background as in prepareRound.
        if (this.model.isFreeGame && !((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).playing) {
            ((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
        }

    }

    @Override
    protected String getTag() {
        // Matches the label set in ColumbusConfig3.
        return "ColumbusDX";
    }

    @Override
    protected int getFreeIndex() {
        // Matches the rank set in ColumbusConfig3.
        return 83;
    }

    @Override
    protected void drawSymbols() {
        // Every case moves the one animation at index model.stage, calling applyOffset at each
        // matching cell, scanned row by row.
        int symbol = this.model.stage;
        int x;
        int y;
        switch (this.state) {
            case rsShowBonusIntro:
            case rsShowPartAdd:
                for(x = 0; x < 3; ++x) {
                    for(y = 0; y < 5; ++y) {
                        // Bonus states mark cells holding bonusSymbol, using bonusSprite when it
                        // exists and the stage animation otherwise.
                        if (this.model.reelGrid.hands[x].cards[y] == this.model.bonusSymbol) {
                            if (this.bonusSprite != null) {
                                this.bonusSprite.offsetX = this.reelX + this.reelStepX * y;
                                this.bonusSprite.offsetY = this.reelY + this.spinSpeed * x;
                                this.bonusSprite.applyOffset();
                            } else {
                                this.freeGameSprites[symbol].offsetX = this.reelX + this.reelStepX * y;
                                this.freeGameSprites[symbol].offsetY = this.reelY + this.spinSpeed * x;
                                this.freeGameSprites[symbol].applyOffset();
                            }
                        }
                    }
                }

                return;
            case rsShowFreeGamesIntro:
                for(x = 0; x < 3; ++x) {
                    for(y = 0; y < 5; ++y) {
                        // The intro marks cells holding symbol 0, 10 or 11, the indices that share
                        // the first frame setting in initScreen.
                        if (this.model.reelGrid.hands[x].cards[y] == 0 || this.model.reelGrid.hands[x].cards[y] == 10 || this.model.reelGrid.hands[x].cards[y] == 11) {
                            this.freeGameSprites[symbol].offsetX = this.reelX + this.reelStepX * y;
                            this.freeGameSprites[symbol].offsetY = this.reelY + this.spinSpeed * x;
                            this.freeGameSprites[symbol].applyOffset();
                        }
                    }
                }

                return;
            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                for(x = 0; x < 3; ++x) {
                    for(y = 0; y < 5; ++y) {
                        // Multiply states mark cells whose symbol equals model.targetReel.
                        if (this.model.reelGrid.hands[x].cards[y] == this.model.targetReel) {
                            this.freeGameSprites[symbol].offsetX = this.reelX + this.reelStepX * y;
                            this.freeGameSprites[symbol].offsetY = this.reelY + this.spinSpeed * x;
                            this.freeGameSprites[symbol].applyOffset();
                        }
                    }
                }
                break;
            default:
        }

    }

    /**
     * Starts the background sound without the playing check used in prepareRound and prepareTurns.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect)GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
    }
}
