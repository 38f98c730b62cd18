/*
 * Slot screen for this jewels game. initScreen builds the model, double-game panel and win log,
 * fixes geometry and line positions, loads sounds and symbol animations, and then hands over to
 * the base initScreen. Each frame, setLineHighlight draws the layers in order: reels, backdrop,
 * overlays, symbols, counters, lines and wins. drawWin animates winning cells and drawCounters
 * draws the bet and credit figures. A win's sounds form a chain: playTurnsSound plays a scatter or
 * prize-line clip, the listeners on those clips call onSoundQueueDone, and that advances
 * bonusIndex to the next spin step or ends with processPrizeLines.
 */
package ru.brironor.bonus;

import java.lang.reflect.Array;
import java.util.Objects;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

public class JustJewelsScreen2 extends SlotGameScreen {
    /**
     * -1 means no clip has been chosen for the current bonus step; playTurnsSound fills it in and
     * onSoundQueueDone resets it.
     */
    private int soundIndex = -1;
    /**
     * Rows are a line's sound index minus one (0..6) and columns are the bonus step (0..8),
     * matching the PrizeLine_i_j files loaded in initScreen.
     */
    private int[][] prizeSounds;
    /**
     * There are twenty points: ten at x 0 and ten at x 766. initScreen copies the first maxLines *
     * 2 of them into reelPositions.
     */
    private ContextPoint[] symbolPositions;
    /**
     * The y of each line sprite, indexed by line; ten entries, one per line at the maximum of 10.
     */
    private final int[] rowOffsets;

    public JustJewelsScreen2() {
        int[] dimensions = {7, 9};
        // Array.newInstance with dimensions {7, 9} yields a rectangular int[7][9] with every entry
        // 0.
        this.prizeSounds = (int[][]) Array.newInstance(int.class, dimensions);
        this.symbolPositions = new ContextPoint[]{new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 269), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 149), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 429), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 111), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 469), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 229), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 307), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 389), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 189), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 349), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 269), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 149), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 429), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 111), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 469), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 307), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 349), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 189), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 389), new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 229)};
        this.rowOffsets = new int[]{268, 149, 429, 124, 164, 228, 181, 192, 189, 167};
    }

    final void onSoundQueueDone(Object sender) {
        // With spinTotal 3 the steps are 0, 1 and 2. From step 1 the chain moves to step 2 and
        // runs nextSpinStep; at step 2, 3 < 3 fails and the prize lines are processed instead.
        if (this.bonusIndex + 1 < this.model.spinTotal) {
            this.bonusIndex++;
            // Clearing the index makes the next playTurnsSound look up the clip for the new
            // bonusIndex rather than reuse the old one.
            this.soundIndex = -1;
            this.nextSpinStep();
        } else {
            this.processPrizeLines();
            this.soundIndex = -1;
        }
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    protected void setLineHighlight(int line, boolean highlight) {
        this.updateReels();
        // The free-spin backdrop replaces the normal one only in a free game and once initScreen
        // has created freeSpinImage; before that it is null.
        if (!this.model.isFreeGame || this.freeSpinImage == null) {
            this.backgroundSprite.draw();
        } else {
            this.freeSpinImage.draw();
        }

        this.drawOverReels();
        if (this.autoMode) {
            this.autoSprite.draw();
        }

        this.drawSymbols();
        // The line argument reaches drawCounters as its value and becomes the left figure, unless
        // money is pouring or boolValue is set.
        this.drawCounters(line);
        this.drawLines();
        this.drawWins();
        this.eventLog.draw();
        // The highlight flag reaches the double-game panel only while doubleActive is set.
        if (this.doubleActive) {
            ((GameTableBase) this.attendantScreen).onFlagChanged(highlight);
        }

    }

    @Override
    public void initScreen(GameClient client) {
        ContextPoint startPoint = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
        this.width = 800;
        this.height = 600;
        // The model takes this screen as its context and is then bound to the client before the
        // panel and win log receive it.
        this.model = new GameModel4(this);
        this.model.setView(client);
        this.attendantScreen = new DoubleGamePanel(this, (GameModel3) this.model);
        this.eventLog = new DoubleWinView(this);
        this.eventLog.model = (GameModel3) this.model;
        ((BaseGameScreen) this.attendantScreen).baseScreen = this.eventLog;
        this.maxLines = 10;
        this.lineCount = this.maxLines;

        int i;
        // maxLines 10 gives 20 copies, exactly the length of symbolPositions; a larger maxLines
        // would index past that array.
        for (i = 0; i < this.maxLines * 2; ++i) {
            this.reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), this.symbolPositions[i].x, this.symbolPositions[i].y);
        }

        // The reel counts are fixed at 1, 3, 5, 7 and 10 for reels 0 to 4.
        this.reelCounts[0] = 1;
        this.reelCounts[1] = 3;
        this.reelCounts[2] = 5;
        this.reelCounts[3] = 7;
        this.reelCounts[4] = 10;
        this.symbolCount = 8;
        this.reelX = 49;
        this.reelY = 113;
        this.reelStepX = 143;
        this.turnsBase = 4;
        this.turnsStep = 4;
        this.initialTurns = 25;
        super.initScreen(client);

        for (i = 0; i < this.lineCount; ++i) {
            this.lineSprites[i].x = 33.0F;
            this.lineHighlights[i].x = 33.0F;
            this.lineSprites[i].y = this.rowOffsets[i];
        }

        // A row's y is reelY + spinSpeed*row + 1; row 2 gives 113 + 258 + 1 = 372.
        this.rowCount = 129;
        this.spinSpeed = 129;
        this.freeSpinImage = new Sprite(this);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0F;
        this.freeSpinImage.y = 0.0F;

        int j;
        // All five lineSounds slots load the same Hold clip, while queuedSounds gets
        // ScatterAppear1 to ScatterAppear5.
        for (i = 0; i < 5; ++i) {
            this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        ((SoundEffect) GameState.connection.sounds.sounds.get(this.queuedSounds[0])).listener = new ScatterSoundListener2(this, Objects.requireNonNull(SoundEffect.instance));

        // That makes 63 clips. Each gets its own PrizeSoundListener, so any prize clip can drive
        // onSoundQueueDone.
        for (i = 0; i < 7; ++i) {
            for (j = 0; j < 9; ++j) {
                this.prizeSounds[i][j] = GameState.connection.sounds.loadSound("Sounds\\PrizeLine_" + i + "_" + j + ".wav", this);
                ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSounds[i][j])).listener = new PrizeSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
            }
        }

        // Kept in the static JewelsConstants.creditSound, which holds 0 until this line runs, and
        // copied to lineSoundBase below.
        JewelsConstants.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        // The risk clip is set to loop right after it is loaded.
        this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
        this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        this.lineSoundBase = JewelsConstants.creditSound;
        // turnSoundBase points at the first Hold clip loaded above.
        this.turnSoundBase = this.lineSounds[0];
        ((BaseGameScreen) this.attendantScreen).pourSound = this.pourSound;

        // freeGameSprites is indexed by the symbol ids read from the reels, so every id shown must be
        // below symbolCount (8). Symbol 1 passes 36 to setFrameRange where all the others pass 24.
        for (i = 0; i < this.symbolCount; ++i) {
            switch (i) {
                case 1:
                    j = 36;
                    break;
                default:
                    j = 24;
            }

            this.freeGameSprites[i] = new FrameAnimation(this);
            // Each symbol id i loads Graphics\Tile\AnimSymb\i.bmp with the frame value chosen in
            // the switch.
            this.freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", j, 9);
            this.freeGameSprites[i].setLayer(10);
            this.freeGameSprites[i].loop = true;
            // Every animation starts disabled and looping; drawWin later places them by setting
            // offsets and calling applyOffset.
            this.freeGameSprites[i].setEnabled(false);
            this.freeGameSprites[i].zOrder = 0;
        }

        this.freeIntroFrames = 1;
        startPoint.x = 309;
        startPoint.y = 33;
        // drawCounters draws the amount being poured at this point, (309, 33), during a free game.
        this.setBonusPosition(startPoint);
        this.paysFont.spacing = 10;
        this.freeWinFont.spacing = 21;
        this.startPerLine = 4;
        this.screenHeight = 527;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        this.drawNow(JewelsConstants.freeGameButtons);
    }

    @Override
    protected void drawWin(int line, int lineDef, int winIdx) {
        int offsetX;
        int reel;
        if (line != -1) {
            this.linePaysImage.draw();
        } else {
            this.scatterPaysImage.draw();
        }

        int row;
        // Any cell flagged 1 in reelGridNext gets its symbol's animation placed. Because each
        // symbol id has one shared sprite, repeated symbols overwrite its offset and applyOffset
        // runs once per cell.
        for (row = 0; row < 3; ++row) {
            for (reel = 0; reel < 5; ++reel) {
                if (this.model.reelGridNext.hands[row].cards[reel] == 1) {
                    offsetX = this.model.reelGrid.hands[row].cards[reel];
                    // A cell's x is reelX + reel * 143 and its y is reelY + spinSpeed * row + 1;
                    // e.g. reel 3, row 1 gives (49 + 429, 113 + 129 + 1) = (478, 243).
                    this.freeGameSprites[offsetX].offsetX = this.reelX + reel * 143;
                    this.freeGameSprites[offsetX].offsetY = this.reelY + this.spinSpeed * row + 1;
                    this.freeGameSprites[offsetX].applyOffset();
                }
            }
        }

        if (line != -1) {
            this.lineSprites[line].draw();
        }

        // The win amount for this entry, levels[winIdx], is drawn at (20, 30).
        this.paysFont.drawNumber(20.0F, 30.0F, this.model.levels[winIdx], -1, -1);
        if (line != -1) {
            for (row = 0; row < 3; ++row) {
                for (reel = 0; reel < 5; ++reel) {
                    // A flagged cell belongs to this line when the line's strip gives this row for
                    // that reel.
                    if (this.model.reelGridNext.hands[row].cards[reel] == 1 && this.model.reelStrips[line].cards[reel] == row) {
                        offsetX = this.reelX + reel * 143;
                        int offsetY = this.reelY + this.spinSpeed * row + 1;
                        byte symbolId = this.model.reelGrid.hands[row].cards[reel];
                        this.freeGameSprites[symbolId].offsetX = offsetX;
                        this.freeGameSprites[symbolId].offsetY = offsetY;
                        // A left-justified win counts from reel 0, so a count of 3 lights reels 0
                        // to 2. A right-justified win needs reel > 5 - count - 1, so a count of 3
                        // lights reels 2 to 4.
                        if (this.model.slots[winIdx] == Justification.LeftJustify && reel <= this.model.lines[lineDef].count - 1 || this.model.slots[winIdx] == Justification.RightJustify && reel > 5 - this.model.lines[lineDef].count - 1) {
                            this.freeGameSprites[symbolId].applyOffset();
                            this.lineFrames[line].setPosition(offsetX, offsetY);
                        }
                        // In a free game, scatter cells on the line are also lit, even outside the
                        // counted run.
                        if (this.model.isFreeGame && this.model.scatterSymbol != -1 && symbolId == this.model.scatterSymbol) {
                            this.freeGameSprites[symbolId].applyOffset();
                            this.lineFrames[line].setPosition(offsetX, offsetY);
                        }
                    }
                }
            }
        } else {
            for (row = 0; row < 3; ++row) {
                for (reel = 0; reel < 5; ++reel) {
                    if (this.model.reelGridNext.hands[row].cards[reel] == 1 && this.model.reelGrid.hands[row].cards[reel] == this.model.scatterSymbol) {
                        offsetX = this.reelX + reel * 143;
                        int offsetY = this.reelY + this.spinSpeed * row + 1;
                        // line is reused to hold the scatter symbol id here, and lineFrames[7]
                        // frames each scatter cell.
                        line = this.model.scatterSymbol;
                        this.freeGameSprites[line].offsetX = offsetX;
                        this.freeGameSprites[line].offsetY = offsetY;
                        this.freeGameSprites[line].applyOffset();
                        this.lineFrames[7].setPosition(offsetX, offsetY);
                    }
                }
            }
        }

    }

    @Override
    protected void drawCounters(int value) {
        int hudBetValue = 0;
        if (!this.boolValue) {
            if (this.linesEnabled) {
                ;
            }

            this.betFont.drawNumber(778.0F, 577.0F, this.betLines * this.betPerLine, -1, -1);
        }

        int hudValue;
        int n;
        switch (this.state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                // This sums the wins up to and including the current bonus step; e.g. levels 10,
                // 20 and 5 with bonusIndex 1 give 30.
                for (n = 0; n <= this.bonusIndex; ++n) {
                    hudBetValue += this.model.levels[n];
                }

                if (!this.model.isFreeGame) {
                    ;
                }
                break;
            case rsShowFreeResult:
                hudBetValue = this.model.bonusPayout;
                break;
            case rsPouringMoney:
                // Only in a free game is poured drawn at bonusPosition. eventLog.prizeAmount is copied
                // whenever boolValue is clear.
                if (!this.boolValue) {
                    if (this.model.isFreeGame) {
                        this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, this.winRemaining, -1, -1);
                    }

                    this.eventLog.prizeAmount = this.winRemaining;
                }
                break;
            case rsIdle:
                if (this.doublePending) {
                    ;
                }
                break;
            default:
                break;
        }

        if (this.model.isFreeGame) {
            switch (this.state) {
                case rsFreeGamesWaitStart:
                    n = this.model.bonusPayout;
                    break;
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    n = this.model.totalWin + hudBetValue;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    n = this.model.bonusPayout + this.model.totalWin;
                    break;
                default:
                    n = this.model.totalWin;
            }

            if (this.freeSpinImage != null && this.state == RoundState.rsMultOnFree) {
                ;
            }
        }

        // While money is pouring, the left figure counts down: a total of 500 with 120 poured
        // shows 380. Otherwise it shows the value passed in, and boolValue replaces both with
        // model.getUnitCount().
        switch (this.state) {
            case rsPouringMoney:
                if (this.boolValue) {
                    hudValue = this.pourStartCredits - this.winRemaining;
                } else {
                    hudValue = this.model.getUnitCount() - this.winRemaining;
                }
                break;
            default:
                hudValue = value;
        }

        if (this.boolValue) {
            value = this.model.getUnitCount();
        } else {
            value = hudValue;
        }

        // The left figure is always drawn at (120, 577).
        this.betFont.drawNumber(120.0F, 577.0F, value, -1, -1);
    }

    @Override
    protected void playTurnsSound() {
        if (this.soundIndex == -1) {
            this.soundIndex = this.model.lines[this.model.payloadBuffer[this.bonusIndex]].index;
        }

        if (this.soundIndex != -1) {
            // Index 0 plays the first scatter clip. An index k above 0 plays prizeSounds[k -
            // 1][bonusIndex]; e.g. index 3 at step 2 plays PrizeLine_2_2. The decrement is stored,
            // so a second call before the reset steps down to the next lower row.
            if (this.soundIndex == 0) {
                ((SoundEffect) GameState.connection.sounds.sounds.get(this.queuedSounds[0])).play();
            } else {
                --this.soundIndex;
                ((SoundEffect) GameState.connection.sounds.sounds.get(this.prizeSounds[this.soundIndex][this.bonusIndex])).play();
            }
        }

    }

    @Override
    protected String getTag() {
        // This matches the label set in JewelsConstants.
        return "JustJewelsDx";
    }

    @Override
    protected int getFreeIndex() {
        // This matches the rank set in JewelsConstants.
        return 79;
    }
}
