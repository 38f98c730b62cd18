/*
 * Sets up and draws the Indian Spirit slot screen on top of SlotGameScreen. initScreen creates the
 * model, the double-up screen and the free-game screen, then fills 20 line positions, the line
 * sprites, the symbol animations and the sounds, so it must run before any drawing.
 * setLineHighlight is the per-frame draw: it paints the background, then calls the symbol,
 * counter, line and win painters, each of which branches on this.state and model.isFreeGame. The
 * looping FreeBack sound in pendingSoundId is started while free games run, and it is stopped on
 * reset and before a win sound plays in free games.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

public class IndianSpiritGame2 extends SlotGameScreen {
    /**
     * Twenty fixed line-indicator points. x is either 0 or 764, the two screen edges, and y runs
     * from 112 to 472 in steps of 40. initScreen copies them into reelPositions, which drawLines
     * uses to place each line's light.
     */
    private ContextPoint[] reelPositions3;
    /**
     * Vertical offsets for the 20 normal line sprites, indexed by line number minus one; the array
     * must hold at least lineCount (20) entries.
     */
    private final int[] lineValues;

    public IndianSpiritGame2() {
        this.reelPositions3 = new ContextPoint[]{new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 272), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 192), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 352), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 112), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 432), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 272), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 352), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 192), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 432), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 112), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 392), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 232), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 232), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 152), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 392), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 312), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 312), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 152), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 472), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 472)};
        this.lineValues = new int[]{282, 202, 362, 125, 160, 266, 150, 186, 188, 126, 138, 164, 168, 156, 304, 176, 278, 138, 138, 150};
    }

    /**
     * Stops the looping FreeBack sound that prepareRound, prepareTurns or onSpinEnd started.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
    }

    @Override
    protected void tryStartGame() {
        super.tryStartGame();
        // After the base start logic, auto mode shows info. Otherwise, a nonzero win with
        // boolValue clear and no extra round pending switches the free-game screen to the
        // take-or-risk choice.
        if (this.autoMode) {
            this.showInfo();
        } else if (model.totalWin > 0 && !this.boolValue && !model.hasExtraRound()) {
            eventLog.mode = BonusMode.bmTakeOrRisk;
        }

    }

    @Override
    protected void prepareRound() {
        super.prepareRound();
        // Starts the FreeBack loop for a free-game round only when it is not already playing, so
        // each round does not start it again.
        if (model.isFreeGame && !((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).playing) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
        }

    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    protected void setLineHighlight(int winningLineIndex, boolean doSound) {
        // Draw sequence for one frame: reels; then the free-game backdrop if in free games and it
        // exists, else the normal background; then the overlay, the auto indicator, symbols,
        // counters, lines, wins and the event log. winningLineIndex goes to drawCounters, where it
        // is the default figure drawn at (118, 580).
        this.updateReels();
        if (model.isFreeGame && freeSpinImage != null) {
            freeSpinImage.draw();
        } else {
            backgroundSprite.draw();
        }

        this.drawOverReels();
        if (this.autoMode) {
            autoSprite.draw();
        }

        this.drawSymbols();
        this.drawCounters(winningLineIndex);
        this.drawLines();
        this.drawWins();
        this.eventLog.draw();
        // While the double-up game is active, its screen gets doSound through onFlagChanged after
        // the main screen has drawn.
        if (this.doubleActive) {
            ((GameTableBase) attendantScreen).onFlagChanged(doSound);
        }

    }

    @Override
    public void initScreen(GameClient root) {
        int i = 0;
        ContextPoint pos = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
        this.width = 800;
        this.height = 600;
        // Wires the model, the double-up screen and the free-game screen together. The free-game
        // screen reads the same model cast to GameModel3, and the double-up screen's baseScreen
        // points at the free-game screen.
        model = new IndianSpiritModel2(this);
        model.setView(root);
        attendantScreen = new DoubleUpScreen2(this, (GameModel3) model);
        this.eventLog = new FreeGameScreen3(this);
        this.eventLog.model = (GameModel3) model;
        ((BaseGameScreen) attendantScreen).baseScreen = this.eventLog;
        // super.initScreen runs with 10 lines. Both counts are raised to 20 only after it returns,
        // and the loops below then fill 20 entries.
        this.maxLines = 10;
        this.lineCount = this.maxLines;

        // Copies all 20 points (maxLines * 2) from reelPositions3 into new ContextPoints before
        // the base init runs.
        for (int j = 0; j < this.maxLines * 2; ++j) {
            this.reelPositions[j] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), this.reelPositions3[j].x, this.reelPositions3[j].y);
        }

        // reelCounts gets 1, 5, 10, 15 and 20; the top value equals the final maxLines of 20.
        this.reelCounts[0] = 1;
        this.reelCounts[1] = 5;
        this.reelCounts[2] = 10;
        this.reelCounts[3] = 15;
        this.reelCounts[4] = 20;
        this.symbolCount = 11;
        // Reel cell origin and column step: column c starts at x = 51 + 142 * c, so column 4 is at
        // x 619. Rows step by spinSpeed (130), which is set below.
        this.reelX = 51;
        this.reelY = 114;
        this.reelStepX = 142;
        this.turnsBase = 6;
        this.turnsStep = 4;
        this.initialTurns = 25;
        super.initScreen(root);
        this.maxLines = 20;
        this.lineCount = this.maxLines;

        // Builds, for each of the 20 lines, a normal sprite (Normal\1.bmp to 20.bmp, placed at x
        // 33 and at the y from lineValues) and a highlight sprite.
        for(i = 0; i < this.lineCount; ++i) {
            this.lineSprites[i] = new Sprite(this);
            this.lineSprites[i].setBackground("Graphics\\Lines\\Normal\\" + (i + 1) + ".bmp");
            this.lineSprites[i].x = 33.0F;
            this.lineSprites[i].y = this.lineValues[i];
            this.lineHighlights[i] = new Sprite(this);
            this.lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
            this.lineHighlights[i].x = 33.0F;
        }

        // Second pass over the same 20 indices. It resets reelPositions to reelPositions3, builds
        // new normal and highlight sprites, pins the highlights to y 0 and loads one frame sprite
        // per line. Frame files are numbered from 0, while line files start at 1.
        for(i = 0; i < this.maxLines; ++i) {
            this.reelPositions[i].x = this.reelPositions3[i].x;
            this.reelPositions[i].y = this.reelPositions3[i].y;
            this.lineSprites[i] = new Sprite(this);
            this.lineSprites[i].setBackground("Graphics\\Lines\\Normal\\" + (i + 1) + ".bmp");
            this.lineSprites[i].x = 33.0F;
            this.lineSprites[i].y = this.lineValues[i];
            this.lineHighlights[i] = new Sprite(this);
            this.lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
            this.lineHighlights[i].x = 33.0F;
            this.lineHighlights[i].y = 0.0F;
            this.lineFrames[i] = new Sprite(this);
            this.lineFrames[i].setBackground("Graphics\\Lines\\Frames\\" + i + ".bmp");
        }

        // spinSpeed also serves as the vertical cell step in drawWin and drawSymbols, so row 2
        // sits at y = 114 + 130 * 2 = 374.
        this.rowCount = 142;
        this.spinSpeed = 130;
        // This backdrop is replaced further down by one built on this.scene.
        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;

        // Loads five hold sounds, all from Hold.wav, and five scatter sounds, ScatterAppear1 to
        // ScatterAppear5.
        for(i = 0; i < 5; ++i) {
            this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        IndianSpiritConfig2.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // Prize-level sounds PrizeMultLevel2 to PrizeMultLevel5 fill indices 0 to 3, one for each
        // winning count from 2 to 5 (see playTurnsSound). Each gets a GameSoundCallback, so
        // onLineAdvance receives its events.
        for(i = 0; i < 4; ++i) {
            this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new GameSoundCallback(this, Objects.requireNonNull(SoundEffect.instance));
        }

        for(i = 0; i < 5; ++i) {
            // Every rotate slot takes whatever id slot 0 already holds; no rotate sound is loaded
            // here.
            this.rotateSoundIds[i] = this.rotateSoundIds[0];
        }

        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).looping = true;
        // The credit sound also serves as lineSoundBase and the first hold sound as turnSoundBase;
        // the double-up screen shares the Money sound.
        this.lineSoundBase = IndianSpiritConfig2.creditSound;
        this.turnSoundBase = this.lineSounds[0];
        ((BaseGameScreen) attendantScreen).pourSound = this.pourSound;

        // Creates one looping animation for each of the 11 symbols, disabled until drawn. Symbols
        // 0 to 5 each get their own first setFrameRange value with 7 as the second (symbol 2 uses
        // 52 and 7). Symbols 6 to 10 fall to the default of 2 and 2.
        for(int symbolIndex = 0; symbolIndex < this.symbolCount; ++symbolIndex) {
            int cellHeight = 7;
            int cellWidth;
            switch (symbolIndex) {
                case 0:
                    cellWidth = 48;
                    break;
                case 1:
                    cellWidth = 28;
                    break;
                case 2:
                    cellWidth = 52;
                    break;
                case 3:
                    cellWidth = 31;
                    break;
                case 4:
                    cellWidth = 30;
                    break;
                case 5:
                    cellWidth = 28;
                    break;
                default:
                    cellHeight = 2;
                    cellWidth = 2;
            }

            this.freeGameSprites[symbolIndex] = new FrameAnimation(this);
            this.freeGameSprites[symbolIndex].setFrameRange("Graphics\\Tile\\AnimSymb\\" + symbolIndex + ".bmp", cellWidth, cellHeight);
            this.freeGameSprites[symbolIndex].setLayer(6);
            this.freeGameSprites[symbolIndex].loop = true;
            this.freeGameSprites[symbolIndex].setEnabled(false);
            this.freeGameSprites[symbolIndex].zOrder = 0;
        }

        // Only the animation for model.stage reports its changes, through SymbolAnimCallback to
        // onFreeIntroEnd. model.stage must therefore be a symbol index from 0 to 10 at this point.
        this.freeGameSprites[model.stage].changeListener = new SymbolAnimCallback(this, Objects.requireNonNull(this.freeGameSprites[model.stage]));
        this.freeGameSprites[model.stage].loop = true;
        // Replaces the earlier backdrop with one attached to this.scene; this is the sprite that
        // later draws check for null.
        this.freeSpinImage = new Sprite(this.scene);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;
        this.freeIntroFrames = 1;
        // The free-game win figure is drawn at (414, 526) through bonusPosition.
        pos.x = 414;
        pos.y = 526;
        this.setBonusPosition(pos);
        // Pays are right-aligned and free-game wins left-aligned, both with spacing 16.
        this.paysFont.spacing = 16;
        this.paysFont.alignment = Alignment.alRight;
        this.freeWinFont.spacing = 16;
        this.freeWinFont.alignment = Alignment.alLeft;
        this.autoSprite.x = 620.0F;
        this.autoSprite.y = 580.0F;
        this.ready = false;
        this.startPerLine = 4;
        this.screenHeight = 527;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // After the base exit step, redraws the bonus hit areas from IndianSpiritConfig2.
        this.drawNow(IndianSpiritConfig2.bonusButtons);
    }

    @Override
    protected void drawWin(int lineNumberLoop, int highlightSymbol, int lineHighlightSymbol) {
        int row;
        int col;
        // A lineNumberLoop of -1 means a scatter win. The scatter-pays caption replaces the
        // line-pays caption, no line sprite is drawn, and the highlight pass matches
        // model.targetSymbol instead of a payline.
        if (lineNumberLoop != -1) {
            this.linePaysImage.draw();
        } else {
            this.scatterPaysImage.draw();
        }

        // First pass: every cell flagged 1 in reelGridNext gets its symbol animation placed at x =
        // 51 + 142 * col and y = 114 + 130 * row. For example, col 2, row 1 lands at (335, 244).
        for(row = 0; row < 3; ++row) {
            for(col = 0; col < 5; ++col) {
                if (model.reelGridNext.hands[row].cards[col] == 1) {
                    byte symbolIndex = model.reelGrid.hands[row].cards[col];
                    this.freeGameSprites[symbolIndex].offsetX = this.reelX + this.reelStepX * col;
                    this.freeGameSprites[symbolIndex].offsetY = this.reelY + this.spinSpeed * row;
                    this.freeGameSprites[symbolIndex].applyOffset();
                }
            }
        }

        if (lineNumberLoop != -1) {
            this.lineSprites[lineNumberLoop].draw();
        }

        // Draws the amount of the win at index lineHighlightSymbol at (20, 30).
        this.paysFont.drawNumber(20.0F, 30.0F, model.levels[lineHighlightSymbol], -1, -1);
        if (lineNumberLoop != -1) {
            for(row = 0; row < 3; ++row) {
                for(col = 0; col < 5; ++col) {
                    // Only flagged cells on the payline pass: reelStrips[line].cards[col] gives
                    // the row the line crosses in that column.
                    if (model.reelGridNext.hands[row].cards[col] == 1 && model.reelStrips[lineNumberLoop].cards[col] == row) {
                        int linex = this.reelX + this.reelStepX * col;
                        int liney = this.reelY + this.spinSpeed * row;
                        byte s = model.reelGrid.hands[row].cards[col];
                        this.freeGameSprites[s].offsetX = linex;
                        this.freeGameSprites[s].offsetY = liney;
                        // Cells are counted from the side that slots sets. With 3 matching
                        // symbols, LeftJustify lights columns 0 to 2 (col <= 2) and RightJustify
                        // lights columns 2 to 4 (col > 5 - 3 - 1 = 1). The line frame moves to
                        // each lit cell.
                        if (model.slots[lineHighlightSymbol] == Justification.LeftJustify && col <= model.lines[highlightSymbol].count - 1 || model.slots[lineHighlightSymbol] == Justification.RightJustify && col > 5 - model.lines[highlightSymbol].count - 1) {
                            this.freeGameSprites[s].applyOffset();
                            this.lineFrames[lineNumberLoop].setPosition(linex, liney);
                        }
                        // In free games, a scatter on the line is also lit wherever it sits; a
                        // scatterSymbol of -1 disables this.
                        if (model.isFreeGame && model.scatterSymbol != -1 && s == model.scatterSymbol) {
                            this.freeGameSprites[s].applyOffset();
                            this.lineFrames[lineNumberLoop].setPosition(linex, liney);
                        }
                    }
                }
            }
        } else {
            for(row = 0; row < 3; ++row) {
                for(col = 0; col < 5; ++col) {
                    // Scatter branch: every flagged cell showing targetSymbol is lit, and all of
                    // them share lineFrames[7].
                    if (model.reelGridNext.hands[row].cards[col] == 1 && model.reelGrid.hands[row].cards[col] == model.targetSymbol) {
                        int linex = this.reelX + this.reelStepX * col;
                        int liney = this.reelY + this.spinSpeed * row;
                        int s = model.targetSymbol;
                        this.freeGameSprites[s].offsetX = linex;
                        this.freeGameSprites[s].offsetY = liney;
                        this.freeGameSprites[s].applyOffset();
                        this.lineFrames[7].setPosition(linex, liney);
                    }
                }
            }
        }

    }

    @Override
    protected void drawCounters(int totalPrizeToShow) {
        int winSum = 0;
        // Draws the total bet, lines times the per-line bet (20 * 5 = 100, for example), at (774,
        // 580) unless boolValue is set.
        if (!this.boolValue) {
            this.betFont.drawNumber(774.0F, 580.0F, this.betLines * this.betPerLine, -1, -1);
        }

        int i;
        // Readouts per state. While lines show, winSum adds levels 0 through bonusIndex, so levels
        // 10, 20, 5 with bonusIndex 1 give 30; winSum feeds the free-game total below.
        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                for(i = 0; i <= this.bonusIndex; ++i) {
                    winSum += model.levels[i];
                }
                break;
            case rsShowFreeResult:
                winSum = model.totalWin;
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                // Shows the pending win before the double-up question or the bonus intro.
                this.paysFont.drawNumber(278.0F, 526.0F, model.totalWin, -1, -1);
                break;
            case rsPouringMoney:
                // During pouring, the remaining amount is drawn in the pays font in normal play,
                // or in the free-win font 20 px further left in free games.
                if (!this.boolValue) {
                    if (!model.isFreeGame) {
                        this.paysFont.drawNumber(278.0F, 526.0F, this.winRemaining, -1, -1);
                    } else {
                        this.freeWinFont.drawNumber(258.0F, 526.0F, this.winRemaining, -1, -1);
                    }
                }
                break;
            case rsIdle:
                // After a double-up, draws the paid caption and lastWin left-aligned, then
                // restores right alignment for later draws. This branch falls into cases that draw
                // nothing.
                if (this.doublePending) {
                    this.winnerPaidImage.setPosition(260.0F, 526.0F);
                    this.paysFont.alignment = Alignment.alLeft;
                    this.paysFont.drawNumber(460.0F, 526.0F, this.lastWin, -1, -1);
                    this.paysFont.alignment = Alignment.alRight;
                }
            case rsShowFreeGamesIntro:
            case rsFreeGamesPostIntro:
            case rsBeforeTurns:
            case rsRingStopped:
            case rsTurns:
        }

        // The free-game total depends on state: bonusPayout plus winSum while lines show, totalWin
        // alone while waiting to start, totalWin plus bonusPayout during the intro, and
        // bonusPayout otherwise.
        if (model.isFreeGame) {
            int freeDisplay;
            switch (this.state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    freeDisplay = model.bonusPayout + winSum;
                    break;
                case rsFreeGamesWaitStart:
                    freeDisplay = model.totalWin;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    freeDisplay = model.totalWin + model.bonusPayout;
                    break;
                default:
                    freeDisplay = model.bonusPayout;
            }

            if (this.freeSpinImage != null) {
                // With the free backdrop present, the multiplier state forces bonusPayout alone,
                // and the figure is hidden while the free-game screen shows a prize line.
                if (this.state == RoundState.rsMultOnFree) {
                    freeDisplay = model.bonusPayout;
                }

                if (this.eventLog.mode != BonusMode.bmPrizeLine) {
                    this.winImage.setPosition(350.0F, 526.0F);
                    this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, freeDisplay, -1, -1);
                }
            } else {
                this.winImage.setPosition(350.0F, 526.0F);
                this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, freeDisplay, -1, -1);
            }
        }

        // Figure drawn at (118, 580), by default the prize passed in. While pouring in normal play
        // it counts up as getUnitCount() minus winRemaining (500 - 120 = 380, for example). The
        // pouring case falls through to the shared draw.
        int winShow = totalPrizeToShow;
        switch (this.state) {
            case rsPouringMoney:
                if (!this.boolValue) {
                    winShow = model.getUnitCount() - this.winRemaining;
                } else {
                    winShow = this.pourStartCredits - this.winRemaining;
                }
            case rsShowFreeGamesIntro:
            case rsFreeGamesPostIntro:
            case rsBeforeTurns:
            case rsRingStopped:
            case rsTurns:
            case rsShowBonusIntro:
            default:
                if (this.boolValue) {
                    winShow = model.getUnitCount();
                }

                this.betFont.drawNumber(118.0F, 580.0F, winShow, -1, -1);
        }
    }

    @Override
    protected void drawWins() {
        // Skips the win display during the free-games intro and while waiting for free games to
        // start.
        if (this.state != RoundState.rsShowFreeGamesIntro && this.state != RoundState.rsFreeGamesWaitStart) {
            super.drawWins();
        }

    }

    @Override
    protected void playTurnsSound() {
        // Silences the FreeBack loop before a win sound in free games.
        if (model.isFreeGame) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
        }

        // A line win plays the prize-level sound for its count at index count - 2, so 3 matching
        // symbols play bigWinSoundIds[1] (PrizeMultLevel3). With no line symbol and no FreeGames
        // flag, index 1 plays. Otherwise the bonus next button is enabled and no sound plays.
        if (model.symbolIds[this.bonusIndex] != -1) {
            byte symbol = model.payloadBuffer[this.bonusIndex];
            int cost = model.lines[symbol].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[cost])).play();
        } else if (model.symbolIds[this.bonusIndex] == -1 && !model.paylines.containsFlag(BonusFlag.FreeGames)) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[1])).play();
        } else {
            this.bonusNextButton.setEnabled(true);
        }

    }

    @Override
    protected void prepareTurns() {
        super.prepareTurns();
        // Uses the same guard as prepareRound: in free games, starts the FreeBack loop after turns
        // are prepared, but only if it is silent.
        if (model.isFreeGame && !((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).playing) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
        }

    }

    @Override
    protected String getTag() {
        // Same text as the label in IndianSpiritConfig2.
        return "IndianSpirit";
    }

    @Override
    protected int getFreeIndex() {
        // Matches the rank 101 set in IndianSpiritConfig2.
        return 101;
    }

    @Override
    protected void drawSymbols() {
        // Every branch places the model.stage animation on each matching cell at the reel grid
        // step, except where bonusSprite takes its place; only the value matched differs by state.
        int symbolIndex = model.stage;
        switch (this.state) {
            // Bonus intro and part-add: matches cells holding bonusSymbol and uses bonusSprite
            // when it is set, otherwise the stage animation.
            case rsShowBonusIntro:
            case rsShowPartAdd:
                for(int k = 0; k < 3; ++k) {
                    for(int f = 0; f < 5; ++f) {
                        if (model.reelGrid.hands[k].cards[f] == model.bonusSymbol) {
                            if (this.bonusSprite != null) {
                                this.bonusSprite.offsetX = this.reelX + this.reelStepX * f;
                                this.bonusSprite.offsetY = this.reelY + this.spinSpeed * k;
                                this.bonusSprite.applyOffset();
                            } else {
                                this.freeGameSprites[symbolIndex].offsetX = this.reelX + this.reelStepX * f;
                                this.freeGameSprites[symbolIndex].offsetY = this.reelY + this.spinSpeed * k;
                                this.freeGameSprites[symbolIndex].applyOffset();
                            }
                        }
                    }
                }
                break;
            // Free-games intro: matches cells whose symbol equals model.stage itself.
            case rsShowFreeGamesIntro:
                for(int k = 0; k < 3; ++k) {
                    for(int f = 0; f < 5; ++f) {
                        if (model.reelGrid.hands[k].cards[f] == symbolIndex) {
                            this.freeGameSprites[symbolIndex].offsetX = this.reelX + this.reelStepX * f;
                            this.freeGameSprites[symbolIndex].offsetY = this.reelY + this.spinSpeed * k;
                            this.freeGameSprites[symbolIndex].applyOffset();
                        }
                    }
                }
                break;
            // Multiplier states: matches cells equal to model.targetReel.
            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                for(int k = 0; k < 3; ++k) {
                    for(int f = 0; f < 5; ++f) {
                        if (model.reelGrid.hands[k].cards[f] == model.targetReel) {
                            this.freeGameSprites[symbolIndex].offsetX = this.reelX + this.reelStepX * f;
                            this.freeGameSprites[symbolIndex].offsetY = this.reelY + this.spinSpeed * k;
                            this.freeGameSprites[symbolIndex].applyOffset();
                        }
                    }
                }
        }

    }

    @Override
    protected void drawLines() {
        int j;
        boolean visible;
        switch (this.state) {
            case rsShowLines:
            case rsShowFreeResult:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
            case rsShowFreeGamesIntro:
            case rsTurns:
            case rsBeforeTurns:
            case rsRingStopped:
            case rsShowBonusAdd:
                // Each active line j (1 to betLines) lights frame j-1 of lightSprite at
                // reelPositions[j-1]. In rsIdle this happens only when getUnitCount() is positive;
                // the other listed states always light the lines.
                if (model.getUnitCount() > 0 || this.state != RoundState.rsIdle) {
                    for(j = 1; j <= this.betLines; ++j) {
                        this.lightSprite.startFrame = j - 1;
                        this.lightSprite.endFrame = -1;
                        this.lightSprite.restart();
                        this.lightSprite.offsetX = this.reelPositions[j - 1].x;
                        this.lightSprite.offsetY = this.reelPositions[j - 1].y;
                        this.lightSprite.applyOffset();
                    }
                }
                break;
            case rsAskGoDoubleGame:
                for(j = 0; j < this.betLines; ++j) {
                    visible = true;

                    for(int i = 0; i < model.spinTotal; ++i) {
                        if (model.symbolIds[i] == j && this.doubleAsked && !this.boolValue) {
                            visible = false;
                        }
                    }

                    if (visible) {
                        this.lightSprite.startFrame = j;
                        this.lightSprite.endFrame = -1;
                        this.lightSprite.restart();
                        this.lightSprite.offsetX = this.reelPositions[j].x;
                        this.lightSprite.offsetY = this.reelPositions[j].y;
                        this.lightSprite.applyOffset();
                    }
                }
        }

    }

    /**
     * Plays the FreeBack loop at every spin end, without the free-game or playing check used in
     * prepareRound.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
    }
}
