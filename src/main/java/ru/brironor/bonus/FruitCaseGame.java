/*
 * Runs a five-reel, three-row slot screen on top of SlotGameScreen: initScreen loads every sprite,
 * animation, font, timer and sound, spinReels moves the reels each frame, and setLineHighlight
 * repaints the whole scene. Cells marked 1 in the model's reelGridNext are the winning cells. In
 * respin mode, taken from FreeGameController.freeGamesActive, those cells are removed and the
 * symbols above fall down, tracked in the currentGrid and lastGrid copies and the per-reel
 * reelOffsets. A multiplier step of 2, 4, 6 or 8 picks one of four lamps and the animation set
 * used for symbol 1. Stop listeners on animations and timers, each built from this screen and the
 * object it watches, move the round on from spin end through the symbol bursts to collecting the
 * win or returning to the base game.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.FloatPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.HandCollection;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;
import ru.brironor.main.SlotGameScreen;

/**
 * Coordinates are screen pixels. reelX and reelY (52, 76) give the top-left cell, reelStepX (142)
 * is the column pitch, and spinSpeed (130) also serves as the row pitch. So cell (row 2, col 3) is
 * drawn at 52 + 142*3 = 478 and 76 + 130*2 = 336.
 */
public class FruitCaseGame extends SlotGameScreen {
    private Sprite backFreeImage;
    private Sprite freeBeginImage;
    private Sprite freeEndImage;
    private Sprite freePanelImage;
    private Sprite freeEndCreditsImage;
    private Sprite freeEndCoinsImage;
    private NumberDisplay freeWinFont;
    private NumberDisplay freePrizeFont;
    private Sprite winImage;
    private Sprite totalWinImage;
    /**
     * Anchor for the win and total-win captions and their numbers; initScreen sets it to (354,
     * 530).
     */
    private FloatPoint winPosition;
    private NumberDisplay bonusFont;
    private NumberDisplay freeCountFont;
    /**
     * Armed by checkRoundEnd with interval 140 while the free-game result is shown;
     * onFreeResultEnd disables it again.
     */
    private Button freeResultTimer;
    /**
     * Armed by onFreeGamesReady with interval 80 and disabled first thing in onSpinStart.
     */
    private Button freeStartTimer;
    /**
     * Per-cell variant from 0 to 2, rolled in randomizeSymbols, which picks which of a symbol's
     * three symbolWinAnims drawSymbols shows at that cell.
     */
    private HandCollection nextSymbolGrid;
    /**
     * Blank tile drawn over a cell before an animation is drawn there, so the static symbol
     * underneath does not show.
     */
    private Sprite nilTile;

    /**
     * Working copy of reelGridNext that the cascade rewrites. 0 is a cell that does not move, 1 is
     * a removed winning cell, 2 is a cell whose new content is falling at reelOffsets, and 3 is a
     * removed cell that has just been shifted down. spinReels turns 2 back into 0 and 3 back into
     * 1 before each further drop.
     */
    private HandCollection currentGrid;
    /**
     * Snapshot of reelGridNext taken at spin end and not changed by the cascade, so the cells that
     * won before any drop can still be found.
     */
    private HandCollection lastGrid;
    /**
     * Current multiplier, one of 2, 4, 6 or 8. Each switch on it maps 2→0, 4→1, 6→2 and anything
     * else→3 to index the lamps and symbol-1 variants.
     */
    private int multiplierStep;
    /**
     * True while a free-game cascade is running; it changes how reels move, which cells are drawn
     * and which cells get ring animations.
     */
    private boolean respinMode;
    /**
     * Win of the current sequence shown on screen. Line wins are added in onLinesShown and
     * onSpinComplete, and the bonus payout is added when free games end.
     */
    private int roundWin;
    private int savedFreeWin;
    /**
     * Credit shown on the panel. updateFrame refreshes it from the model every frame, and
     * startPouring adds roundWin to it.
     */
    private int creditBalance;
    /**
     * Timer with interval 20 armed by tryStartGame after the burst animations start; playBangSound
     * disables it when it fires.
     */
    private Button lineWinTimer;
    private FrameAnimation bonusStartAnim;
    private FrameAnimation bonusEndAnim;
    private FrameAnimation bonusAnim;
    private NumberDisplay bigWinFont;
    /**
     * Marker positions of the 20 paylines, copied into reelPositions in initScreen and used by
     * drawLines. The x values sit at either edge of the screen.
     */
    private ContextPoint[] linePositions =
            {
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 4, 229),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 11, 121),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 4, 373),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 4, 86),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 11, 409),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 753, 121),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 760, 373),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 4, 301),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 760, 229),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 11, 193),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 760, 301),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 753, 193),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 11, 337),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 753, 265),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 11, 265),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 4, 157),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 753, 337),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 753, 409),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 760, 86),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 760, 157)
            };
    /**
     * Top-left corner of each payline overlay sprite, applied to lineSprites in initScreen by the
     * same index as linePositions.
     */
    private ContextPoint[] frameOffsets =
            {
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 246),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 138),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 390),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 102),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 126),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 120),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 268),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 310),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 52, 112),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 160),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 252),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 42, 146),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 42, 290),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 40, 166),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 34, 284),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 156),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 254),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 124),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 42, 88),
                    new ContextPoint(Objects.requireNonNull(GameState.loaderState), 36, 154)
            };

    /**
     * Per-line frame sprites; initScreen creates only the first lineCount (20) entries.
     */
    private Sprite[] lineFrames = new Sprite[100];
    /**
     * Indexed by symbol and then variant; the variant comes from nextSymbolGrid at the cell.
     */
    private FrameAnimation[][] symbolWinAnims = new FrameAnimation[9][3];
    /**
     * One burst animation for symbol 1 per multiplier lamp; onPlayRequest copies the current one
     * into freeGameSprites[1].
     */
    private FrameAnimation[] symbolAnims = new FrameAnimation[4];
    /**
     * One static image for symbol 1 per multiplier lamp; onPlayRequest copies the current one into
     * symbolSprites[1].
     */
    private Sprite[] symbolImages = new Sprite[4];
    /**
     * One ring animation object per symbol. It is moved to each cell and drawn there, so cells
     * with the same symbol share its frame. Entry 1 is swapped for a ringWinAnims variant.
     */
    private FrameAnimation[] ringAnims = new FrameAnimation[9];
    /**
     * Ring animations for symbol 1, one per multiplier lamp; initScreen fills indices 0 to 3.
     */
    private FrameAnimation[] ringWinAnims = new FrameAnimation[5];
    /**
     * Set when a reel has landed and had its ring animation started. spinReels then skips that
     * reel, and drawSymbols draws its rings. onSpinEnd clears it once every ring animation has
     * stopped.
     */
    private boolean[] lineDone = new boolean[5];
    /**
     * Looping win highlight per symbol, started by onRingStopped and drawn by drawWinLine. Entry 1
     * is swapped for a winRingAnims variant.
     */
    private FrameAnimation[] winAnims = new FrameAnimation[9];
    private FrameAnimation[] winRingAnims = new FrameAnimation[5];
    /**
     * Lamp images with two frames: frame 0 is lit and frame 1 is dark.
     */
    private FrameAnimation[] multiBackImages = new FrameAnimation[4];
    /**
     * Lamp transition animations. onMultiLampEnd plays one forward and then the lamp of the new
     * step backward.
     */
    private FrameAnimation[] multiBackAnims = new FrameAnimation[4];
    /**
     * Vertical offset of the falling cells in each reel during a cascade. It counts up from
     * -spinSpeed to 0, and 0 means the reel is ready for its next drop.
     */
    private int[] reelOffsets = new int[5];
    private Random rng = new Random();
    /**
     * Guards the looping free-game background sound so that prepareTurns and onSpinEnd() start it
     * only once, until playTurnsSound or onReset stop it.
     */
    private boolean freeSoundPlaying = false;

    /**
     * Places the win captions and draws the win, total-win and free-count numbers. The bet total
     * and credit are drawn in every state.
     */
    private void drawWinDisplays() {
        // In the base game only the Win caption is used, with roundWin 80 px to its right.
        if (!model.isFreeGame) {
            winImage.setPosition(winPosition.x, winPosition.y);

            if (roundWin > 0)
                freeWinFont.drawNumber(winPosition.x + 80, winPosition.y + 1.0F, roundWin, -1, -1);
        } else {
            // In free games the Win caption moves 180 px left to make room for the TotalWin
            // caption, which shows the model's bonusPayout 180 px to its right.
            winImage.setPosition(winPosition.x - 180.0F, winPosition.y);

            if (roundWin > 0)
                freeWinFont.drawNumber(winPosition.x - 100.0F, winPosition.y + 1.0F, roundWin, -1, -1);

            totalWinImage.setPosition(winPosition.x + 20.0F, winPosition.y);

            if (model.bonusPayout > 0) {
                freeWinFont.drawNumber(winPosition.x + 200.0F, winPosition.y + 1.0F, model.bonusPayout, -1, -1);
            }
            // The free-game counter is model.lineCount and stays hidden while the free-games intro
            // is on screen.
            if (state != RoundState.rsShowFreeGamesIntro)
                freeCountFont.drawNumber(246.0F, 506.0F, model.lineCount, -1, -1);
        }
        // Total bet is per-line bet times lines, for example 2 × 20 = 40.
        backFont.drawNumber(76.0F, 542.0F, betPerLine * betLines, -1, -1);
        backFont.drawNumber(714.0F, 542.0F, creditBalance, -1, -1);
    }

    /**
     * Draws all four lamps dark, then draws any running lamp animation on top. indices sets the
     * order in which the lamps are drawn.
     */
    private void updateMultiLamps() {
        int index2 = 1;
        int[] indices = {0, 1, 3, 2};
        int k = 0;
        while (k < 4) {
            multiBackImages[indices[k]].currentFrame = 1;
            multiBackImages[indices[k]].applyOffset();
            if(multiBackAnims[indices[k]].isEnabled()) {
                multiBackAnims[indices[k]].applyOffset();
                index2 = 0;
            }
            k++;
        }
        // the current multiplier lamp is lit only while no lamp animation runs
        if(index2 == 1) {
            // Maps the step to a lamp: 2→0, 4→1, 6→2, 8→3.
            switch(multiplierStep) {
                case 2: k = 0; break;
                case 4: k = 1; break;
                case 6: k = 2; break;
                case 8: k = 3; break;
            }
            multiBackImages[k].currentFrame = 0;
            multiBackImages[k].applyOffset();
        }
    }

    /**
     * Plays the big-win sequence in three stages: the start animation, then the main animation
     * with the start animation held on its last frame, then the end animation. onBonusStartEnd and
     * onBonusAnimEnd move from one stage to the next.
     */
    private void updateBonusAnim() {
        if(bonusStartAnim.isEnabled()) {
            bonusStartAnim.applyOffset();
            // The win amount appears only once the start animation has passed frame 14, and stays
            // for the whole main stage.
            if(bonusStartAnim.currentFrame > 14)
                bigWinFont.drawNumber(400.0F, 340.0F, roundWin, -1, -1);
        } else if(bonusAnim.isEnabled()) {
            bonusStartAnim.currentFrame = bonusStartAnim.frameCount -1;
            bonusStartAnim.applyOffset();
            bonusAnim.applyOffset();
            bigWinFont.drawNumber(400.0F, 340.0F, roundWin, -1, -1);
        } else if(bonusEndAnim.isEnabled())
            bonusEndAnim.applyOffset();

    }

    /**
     * Same as finishRound; onSymbolsFinished calls it when the controller's setting is not 2.
     */
    private void restartRound2() {
        finishRound();
    }

    /**
     * Draws one payline and its win. level is the line number from model.symbolIds (-1 means
     * nothing is drawn), orientation indexes model.lines for the matched count, and index selects
     * the slot justification and the win in model.levels.
     */
    private void drawWinLine(int level, int orientation, int index) {
        int offX;
        int offY;
        int x;
        int y;

        if(level != -1)
            lineSprites[level].draw();

        if(level != -1)
            for(int row = 0; row <= 2; row++)
                for(int col = 0; col <= 4; col++)
                    if(model.reelGridNext.hands[row].cards[col] == 1 && model.reelStrips[level].cards[col] == row) {
                        // Small per-symbol nudge so the win animation lines up with the tile;
                        // symbols without a case use no nudge.
                        switch(model.reelGrid.hands[row].cards[col]) {
                            case 2:
                                offX = 0;
                                offY = -4;
                                break;
                            case 4:
                                offX = -2;
                                offY = 0;
                                break;
                            case 5:
                                offX = 0;
                                offY = -2;
                                break;
                            default:
                                offX = 0;
                                offY = 0;
                                break;
                        }

                        x = reelX + reelStepX * col;
                        y = reelY + spinSpeed * row;

                        byte symbol = model.reelGrid.hands[row].cards[col];
                        winAnims[symbol].offsetX = x - offX;
                        winAnims[symbol].offsetY = y - offY;

                        // Only cells inside the matched run are highlighted. With 3 matches,
                        // LeftJustify takes columns 0 to 2, and RightJustify takes col > 5 - 3 - 1
                        // = 1, so columns 2 to 4.
                        if((model.slots[index] == Justification.LeftJustify &&
                                col <= model.lines[orientation].count - 1) ||
                                (model.slots[index] == Justification.RightJustify &&
                                 col > 5 - model.lines[orientation].count - 1)) {

                            nilTile.x = x;
                            nilTile.y = y;
                            nilTile.draw();
                            winAnims[symbol].applyOffset();
                            // The frame is shifted by 3 - col, so it moves 3 px right in column 0
                            // and 1 px left in column 4.
                            lineFrames[level].setPosition(x + 3 - col, y);
                        }
                    }

        // The line's win is printed in column 1, on the row the line passes through there.
        if(level != -1)
            bonusFont.drawNumber(reelX + reelStepX + 50, reelY + 40 + model.reelStrips[level].cards[1] * spinSpeed, model.levels[index], -1, -1);
    }

    /**
     * Starts ring animations on a reel that has just landed, then marks it done. In a normal spin
     * all three rows ring. In respin mode the scan goes up from the bottom, and from the lowest
     * cell that won in lastGrid every cell above it rings too.
     */
    private void playColumnWin(int index) {
        if(!respinMode) {
            for(int row = 0; row <= 2; row++) {
                ringAnims[model.reelGrid.hands[row].cards[index]].restart();
                ringAnims[model.reelGrid.hands[row].cards[index]].setEnabled(true);
            }
        } else {
            boolean check = false;
            for(int i=2; i >= 0; i--) {
                if(lastGrid.hands[i].cards[index] == 1 || check) {
                    ringAnims[model.reelGrid.hands[i].cards[index]].restart();
                    ringAnims[model.reelGrid.hands[i].cards[index]].setEnabled(true);
                    if(!check)
                        check = true;
                }
            }
        }

        playLineWin(0);
        lineDone[index] = true;
    }

    /**
     * Resets the screen for a new sequence: stops the free-start timer, lets the base class
     * process free games, and clears the respin state. Step 2 and empty grids mean the next
     * onPlayRequest also zeroes roundWin.
     */
    final void onSpinStart(Object sender) {
        freeStartTimer.setEnabled(false);
        processFreeGames();
        autoButton.setEnabled(true);
        respinMode = false;
        multiplierStep = 2;
        for (int row = 0; row < 3; row++)
            for (int cell = 0; cell < 5; cell++) {
                currentGrid.hands[row].cards[cell] = 0;
                lastGrid.hands[row].cards[cell] = 0;
            }
    }

    /**
     * Takes a finished ring animation as sender and disables it. Only when no ring animation is
     * still running does it finish the landing: it runs onRingStopped, clears lineDone and stores
     * totalWin.
     */
    final void onSpinEnd(Object sender) {
        ((FrameAnimation)sender).setEnabled(false);
        boolean stop = false;
        for (int index = 0; index < 9; ++index) {
            if (ringAnims[index].isEnabled())
                stop = true;
        }
        if (!stop) {
            onRingStopped();
            for (int index = 0; index < 5; ++index)
                lineDone[index] = false;
            savedFreeWin = model.totalWin;
        }
        // Both grids take the new outcome, so the next cascade step starts from it. respinMode
        // then follows the controller's free-games flag.
        for (int row = 0; row < 3; ++row) {
            for (int cell = 0; cell < 5; ++cell) {
                currentGrid.hands[row].cards[cell] = model.reelGridNext.hands[row].cards[cell];
                lastGrid.hands[row].cards[cell] = model.reelGridNext.hands[row].cards[cell];
            }
        }
        respinMode = ((FreeGameController)model).freeGamesActive;
    }

    /**
     * Takes a finished burst animation, rolls a new variant 0 to 2 for all 15 cells, and starts
     * all three variant animations of the row named by the sender's zOrder. initScreen sets zOrder
     * to the symbol index, or to 1 for the symbol-1 variants, so the sender picks its own symbol's
     * animations.
     */
    final void randomizeSymbols(Object sender) {
        FrameAnimation frameAnimation = (FrameAnimation)sender;
        frameAnimation.setEnabled(false);
        for (int row = 0; row < 3; ++row) {
            for (int cell = 0; cell < 5; ++cell)
                nextSymbolGrid.hands[row].cards[cell] = (byte)rng.nextInt(3);
        }
        for (int i = 0; i < 3; ++i) {
            this.symbolWinAnims[frameAnimation.zOrder][i].restart();
            this.symbolWinAnims[frameAnimation.zOrder][i].setEnabled(true);
        }
    }

    /**
     * Finishes when the last of the 27 symbolWinAnims stops. It hides every burst animation and
     * either collects the win (setting 2) or starts the next round. It then starts the current
     * lamp's forward animation and moves multiplierStep to the controller's setting.
     */
    final void onSymbolsFinished(Object sender) {
        ((FrameAnimation)sender).setEnabled(false);
        FrameAnimation[][] frameAnimationArray;
        int index2;
        boolean stop = false;
        for (int index = 0; index < 9; ++index) {
            frameAnimationArray = this.symbolWinAnims;
            for (int index1 = 0; index1 < 3; ++index1) {
                if (frameAnimationArray[index][index1].isEnabled())
                    stop = true;
            }
        }
        if (!stop) {
            for (index2 = 0; index2 < 9; ++index2)
                freeGameSprites[index2].setEnabled(false);
            if (((FreeGameController)model).setting == 2)
                collectWin();
            else
                restartRound2();
            // Defaults to lamp 3 for step 8 or any other value.
            index2 = 3;
            switch (multiplierStep) {
                case 2: index2 = 0; break;
                case 4: index2 = 1; break;
                case 6: index2 = 2;
            }
            this.multiBackAnims[index2].forward = true;
            multiBackAnims[index2].restart();
            multiBackAnims[index2].setEnabled(true);
            multiplierStep = ((FreeGameController)model).setting;
            GameState.connection.sounds.sounds.get(FruitCaseConfig.bangEndSound).play();
        }
    }

    /**
     * When a forward lamp animation ends, the lamp of the step current at that moment plays
     * backward. Because multiplierStep has already been changed by then, this lights the new lamp
     * after the old one has animated out. A backward run ends with nothing further.
     */
    final void onMultiLampEnd(Object sender) {
        FrameAnimation frameAnimation = (FrameAnimation)sender;
        frameAnimation.setEnabled(false);
        int index = 3;
        switch (multiplierStep) {
            case 2: index = 0; break;
            case 4: index = 1; break;
            case 6: index = 2;
        }
        if (frameAnimation.forward) {
            multiBackAnims[index].forward = false;
            multiBackAnims[index].restart();
            multiBackAnims[index].setEnabled(true);
        }
    }

    /**
     * Picks one sound for the winning cells. The first winning cell's symbol is used, but any
     * winning cell holding symbol 1 takes over. With no winning cell it goes straight to
     * collectWin.
     */
    final void playBangSound(Object paramObject) {
        lineWinTimer.setEnabled(false);
        byte symbol = -1;
        for (int i = 0; i < 5; ++i) {
            for (int j = 0; j < 3; ++j) {
                if (model.reelGridNext.hands[j].cards[i] == 1 && (symbol == -1 || model.reelGrid.hands[j].cards[i] == 1))
                    symbol = model.reelGrid.hands[j].cards[i];
            }
        }
        if (symbol != -1) {
            // Symbols 0 and 2 to 5 share the fruit sound, 1 has the box sound, and 6 to 8 share
            // the bank sound.
            switch(symbol) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                    GameState.connection.sounds.sounds.get(FruitCaseConfig.bangFruitSound).play();
                    break;
                case 1:
                    GameState.connection.sounds.sounds.get(FruitCaseConfig.bangBoxSound).play();
                    break;
                case 6:
                case 7:
                case 8:
                    GameState.connection.sounds.sounds.get(FruitCaseConfig.bangBankSound).play();
                    break;
            }
        }
        else {
            collectWin();
        }
    }

    /**
     * While the free-game result is showing, it re-enables the wait button and moves to
     * rsCheckWinLine; in any other state it restarts the burst sequence through tryStartGame.
     */
    final void onFreeResultEnd(Object sender) {
        freeResultTimer.setEnabled(false);
        if (state == RoundState.rsShowFreeResult) {
            this.waitButton.setEnabled(true);
            this.state = RoundState.rsCheckWinLine;
        } else {
            this.tryStartGame();
        }
    }

    /**
     * Stops the looping free background and clears the flag, so the next prepareTurns or
     * onSpinEnd() can start it again.
     */
    @Override
    protected void onReset() {
        GameState.connection.sounds.sounds.get(FruitCaseConfig.freeBackSound).stop();
        this.freeSoundPlaying = false;
    }

    /**
     * When idle, not on fixed lines, and the total bet is more than the credit, it lowers the
     * per-line bet to credit / lines, but never below 1. Example: credit 50, 20 lines, 5 per line:
     * total 100 > 50, so the per-line bet becomes 2 (total 40). With credit 10 the division gives
     * 0, so it becomes 1.
     */
    @Override
    protected void updateBet() {
        if (state == RoundState.rsIdle && !fixedLines && betPerLine * betLines > model.getUnitCount()) {
            int div = model.getUnitCount() / betLines;
            if (div >= 1)
                betPerLine = div;
            else
                betPerLine = 1;
        }
        // clampBet runs in every case before the values are copied into the model.
        clampBet();
        model.betAmount = betLines;
        model.lineBet = betPerLine;
    }

    /**
     * Starts a burst round: every winning cell restarts its symbol's burst animation, then
     * lineWinTimer is armed. Several cells with the same symbol restart the same single animation
     * object.
     */
    @Override
    protected void tryStartGame() {
        this.state = RoundState.rsCheckWinLine;
        for (int row = 0; row < 3; ++row) {
            for (int cell = 0; cell < 5; ++cell) {
                if (model.reelGridNext.hands[row].cards[cell] == 1) {
                    byte symbol = model.reelGrid.hands[row].cards[cell];
                    this.freeGameSprites[symbol].restart();
                    this.freeGameSprites[symbol].setEnabled(true);
                }
            }
        }
        lineWinTimer.setEnabled(true);
    }

    /**
     * Moves the reels one frame while in rsTurns. Normal spins roll all reels with a staggered
     * start and stop. Respin mode instead drops the symbols above removed cells one row at a time.
     * The last loop reacts to each reel that has come to rest.
     */
    @Override
    protected void spinReels() {
        if (ready && state == RoundState.rsTurns) {
            if (!respinMode) {
                // Once reel 4 has travelled three rows (3 × 130 = 390), every reel jumps back to
                // -390 and the queued symbols in order[4..6] become the visible rows 1 to 3.
                if (reels[4].symbolHeight >= spinSpeed * 3) {
                    if (spinning) {
                        for (int reel = 0; reel < 5; ++reel) {
                            reels[reel].symbolHeight = -spinSpeed * 3;
                            reels[reel].spinning = true;
                            reels[reel].order[1] = reels[reel].order[4];
                            reels[reel].order[2] = reels[reel].order[5];
                            reels[reel].order[3] = reels[reel].order[6];
                        }
                    }
                    playAutoStop();
                }
                for (int i = 0; i < 5; ++i) {
                    if (!lineDone[i]) {
                        if (!reels[i].spinning) {
                            // Reels start in turn, 15 px per frame: reel 0 at once, and each next
                            // reel once the previous one has moved more than 80 px.
                            if (i == 0) {
                                reels[i].symbolHeight += 15;
                            } else if (i != 0 && reels[i - 1].symbolHeight > 80) {
                                reels[i].symbolHeight += 15;
                            }
                        } else if (reels[i].column > 0) {
                            reels[i].symbolHeight += 15;
                            // column counts down as the reel passes -(column-1) × 130. After the
                            // reset to -390, column 3 becomes 2 at -260, 1 at -130 and 0 at 0, so
                            // the reel lands exactly at 0.
                            if (reels[i].symbolHeight >= -((reels[i].column - 1) * spinSpeed)) {
                                --reels[i].column;
                            }
                        }
                    }
                }
            } else if (spinning) {
                for (int reel = 0; reel < 5; ++reel) {
                    if (!lineDone[reel] && reels[reel].column != 0) {
                        // A reel whose offset is back at 0 is ready for its next drop. If it has
                        // no removed cells left it stops by setting column to 0.
                        if (reelOffsets[reel] == 0) {
                            int count = 0;
                            for (int row = 0; row < 3; ++row)
                                if (currentGrid.hands[row].cards[reel] == 1 || currentGrid.hands[row].cards[reel] == 3)
                                    ++count;
                            if (count == 0) {
                                reels[reel].column = 0;
                            } else {
                                // Clears the marks of the previous drop: cells that were falling
                                // (2) become still (0), and shifted removed cells (3) become
                                // removed (1) again.
                                for(int row=2; row>= 0; row--) {
                                    if(currentGrid.hands[row].cards[reel] == 2)
                                        currentGrid.hands[row].cards[reel] = 0;
                                    if(currentGrid.hands[row].cards[reel] == 3)
                                        currentGrid.hands[row].cards[reel] = 1;
                                }
                                // Reel 0 may always drop. Another reel may drop once the previous
                                // reel's offset is above -130 + 80 = -50 (it has fallen more than
                                // 80 px) and that reel is either still moving or has stopped.
                                if(reel == 0 || reelOffsets[reel - 1] > -spinSpeed + 80 && (reelOffsets[reel - 1] != 0 || reels[reel - 1].column == 0)) {
                                    reelOffsets[reel] = -spinSpeed;

                                    boolean compute = false;
                                    // Going up from the lowest removed cell, each row takes the
                                    // content of the row above. It becomes 3 if that content is a
                                    // removed cell, otherwise it is marked as falling. The symbol
                                    // order shifts down by one slot.
                                    for(int row=2; row >= 0; row--) {
                                        if(currentGrid.hands[row].cards[reel] == 1 || compute) {
                                            if(row != 0) {
                                                if(currentGrid.hands[row].cards[reel] == 1 && !compute) {
                                                    if(currentGrid.hands[row-1].cards[reel] == 1)
                                                        currentGrid.hands[row].cards[reel] = 3;
                                                    else
                                                        currentGrid.hands[row].cards[reel] = 2;
                                                } else
                                                if(currentGrid.hands[row-1].cards[reel] == 1)
                                                    currentGrid.hands[row].cards[reel] = 3;
                                                else
                                                    currentGrid.hands[row].cards[reel] = currentGrid.hands[row-1].cards[reel];

                                                reels[reel].order[row+1] = reels[reel].order[row];

                                            } else {
                                                // The top row is filled from the queue in order[4],
                                                // and order[5..6] then move up by one, so each drop
                                                // brings in one new symbol.
                                                if(currentGrid.hands[row].cards[reel] == 1 && !compute)
                                                    currentGrid.hands[row].cards[reel] = 2;
                                                else
                                                    currentGrid.hands[row].cards[reel] = 0;

                                                reels[reel].order[row+1] = reels[reel].order[4];
                                            }

                                            compute = true;
                                        }
                                    }

                                    if(compute)
                                        for(int row=4; row <= 5; row++)
                                            reels[reel].order[row] = reels[reel].order[row+1];
                                }
                            }
                        }
                        else if (reelOffsets[reel] > 0)
                            reelOffsets[reel] = 0;
                        else
                            reelOffsets[reel] += 10;
                    }
                }
            }

            // onPlayRequest sets speed to 1.0 and this loop sets it to 0, so each reel's landing
            // runs only once per spin. Reel 4 also triggers the end-of-turns handling.
            for (int reel = 0; reel < 5; ++reel) {
                if (reels[reel].column == 0) {
                    if (reels[reel].speed == 1.0F) {
                        if (state == RoundState.rsTurns && reel == 4)
                            playTurnEnd();
                        playLineWin(reel);
                    }
                    if (reels[reel].speed > 0.0F) {
                        reels[reel].speed = 0.0F;
                        playColumnWin(reel);
                        reels[reel].spinning = false;
                    }
                }
            }
        }
    }

    /**
     * Adds the current line's win to roundWin as the caption sound plays.
     */
    @Override
    protected void onLinesShown() {
        super.onLinesShown();
        GameState.connection.sounds.sounds.get(FruitCaseConfig.winCaptionSound).play();
        roundWin += model.levels[bonusIndex];
    }

    /**
     * Decides what follows a spin once its lines have been shown: another cascade step, the end of
     * the cascade with a lamp change, or the end of free games.
     */
    @Override
    protected void checkRoundEnd() {
        int multiIndex = 0;
        if (respinMode) {
            boolean stop = false;
            // A cascade goes on only while there are wins and every win has a line number (none is
            // -1).
            for (int index1 = 0; index1 < model.spinTotal; ++index1)
                if (model.symbolIds[index1] == -1)
                    stop = true;
            if (model.spinTotal != 0 && !stop)
                this.tryStartGame();
            else {
                model.finishBonusLevel();
                finishRound();
                switch (multiplierStep) {
                    case 2: multiIndex = 0; break;
                    case 4: multiIndex = 1; break;
                    case 6: multiIndex = 2; break;
                    default: multiIndex = 3;
                }
                multiBackAnims[multiIndex].forward = true;
                multiBackAnims[multiIndex].restart();
                multiBackAnims[multiIndex].setEnabled(true);
                multiplierStep = ((FreeGameController)model).setting;
                GameState.connection.sounds.sounds.get(FruitCaseConfig.bangEndSound).play();
            }
        } else if (model.lineCount > 0) {
            model.finishBonusLevel();
            finishRound();
            switch (multiplierStep) {
                case 2: multiIndex = 0; break;
                case 4: multiIndex = 1; break;
                case 6: multiIndex = 2; break;
                default: multiIndex = 3;
            }
            multiBackAnims[multiIndex].forward = true;
            multiBackAnims[multiIndex].restart();
            multiBackAnims[multiIndex].setEnabled(true);
            multiplierStep = ((FreeGameController)model).setting;
            GameState.connection.sounds.sounds.get(FruitCaseConfig.bangEndSound).play();
        } else {
            // Free games are over: the bonus payout is added to the shown win, the model round is
            // reset, the free background stops, and the result screen is shown until
            // freeResultTimer fires.
            roundWin += model.bonusPayout;
            model.resetRound();
            this.onReset();
            GameState.connection.sounds.sounds.get(FruitCaseConfig.stopFreeSound).play();
            freeResultTimer.setEnabled(true);
            state = RoundState.rsShowFreeResult;
        }
    }

    /**
     * Restores the screen from the model after a load. The grids, respin flag, multiplier step,
     * shown win and credit are rebuilt from the controller.
     */
    @Override
    protected void loadFromModel() {
        super.loadFromModel();
        respinMode = ((FreeGameController)model).freeGamesActive;

        for(int row = 0; row <= 2; row++) {
            for (int cell = 0; cell < 5; cell++) {
                currentGrid.hands[row].cards[cell] = model.reelGridNext.hands[row].cards[cell];
            }
        }

        for(int row = 0; row <= 2; row++)
            for(int cell = 0; cell < 5; cell++)
                lastGrid.hands[row].cards[cell] = model.reelGridNext.hands[row].cards[cell];

        // remainingLines 0 or 1 gives step 2, 2 gives 4, 3 gives 6, and anything larger gives 8.
        switch (((FreeGameController)model).remainingLines) {
            case 0:
            case 1:
                multiplierStep = 2;
                break;
            case 2:
                multiplierStep = 4;
                break;
            case 3:
                multiplierStep = 6;
                break;
            default:
                multiplierStep = 8;
                break;
        }
        roundWin = model.bonusPayout + model.totalWin;
        creditBalance = model.getUnitCount();
    }

    /**
     * Prepares the next spin. Fixed-line play uses the bonus multiplier on all lines, otherwise
     * the bet is re-fitted to the credit. A spin is offered when credit covers the bet or during
     * free games, fixed lines or a cascade; otherwise auto mode is turned off and the screen goes
     * idle.
     */
    @Override
    protected void finishRound() {
        betChanged = false;
        hideButton.setEnabled(false);
        if (fixedLines) {
            betPerLine = model.getBonusMultiplier();
            betLines = maxLines;
        } else if (model.getUnitCount() > 0)
            updateBet();
        model.betAmount = betLines;
        model.lineBet = betPerLine;
        if (model.getUnitCount() >= model.getBet() || model.isFreeGame || fixedLines || respinMode) {
            onBeforeSpin();
            this.state = RoundState.rsBeforeTurns;
            this.ringButton.setEnabled(true);
        } else {
            if (autoMode)
                autoMode = false;
            returnToIdle();
        }
    }

    /**
     * Remembers totalWin before collectWinnings runs so it can be passed to startPouring; roundWin
     * goes to the controller's setSpeed first.
     */
    @Override
    protected void collectWin() {
        onCollectStart();
        final int roundCost = model.totalWin;
        ((FreeGameController)model).setSpeed(roundWin);
        model.collectWinnings();
        startPouring(roundCost);
    }

    /**
     * Keeps the panel credit in step with the model before the base frame update.
     */
    @Override
    protected void updateFrame() {
        creditBalance = model.getUnitCount();
        super.updateFrame();
    }

    @Override
    protected void prepareRound() {
        GameState.connection.sounds.sounds.get(FruitCaseConfig.freeBackSound).play();
        super.prepareRound();
    }

    /**
     * Full repaint for one frame. Free-game panels and result screens are chosen by state, then
     * symbols, win displays, the current win line, payline markers, lamps and the big-win
     * animation are drawn in turn.
     */
    @Override
    protected void setLineHighlight(int index, boolean flag) {
        updateReels();
        backgroundSprite.draw();
        if (model.isFreeGame && state != RoundState.rsShowFreeGamesIntro) {
            freePanelImage.draw();
            backFreeImage.draw();
        }
        if (model.isFreeGame && state == RoundState.rsFreeGamesWaitStart)
            freeBeginImage.draw();
        if (state == RoundState.rsShowFreeResult) {
            freeEndImage.draw();
            freeEndCreditsImage.draw();
            freePrizeFont.drawNumber(freeEndCreditsImage.x + 106F, freeEndCreditsImage.y + 2.0F, roundWin, -1, -1);
            // The coins caption is placed 6 px after the end of the printed prize, so it must come
            // after drawNumber has moved cursorX.
            freeEndCoinsImage.x = freePrizeFont.cursorX + 6F;
            freeEndCoinsImage.draw();
        }
        if (autoMode)
            autoSprite.draw();
        drawSymbols();
        drawWinDisplays();
        onSetup();
        drawLines();
        updateMultiLamps();
        updateBonusAnim();
    }

    /**
     * Arms all reels for a spin and loads into each reel the new symbols that will drop in. Then
     * it selects the symbol-1 animations for the current multiplier.
     */
    @Override
    protected void onPlayRequest(Object sender) {
        int multiIndex = 0;
        spinning = true;
        // roundWin and the credit are reset only at the start of a fresh sequence (step 2, no
        // cascade), so the win builds up across cascade steps.
        if (multiplierStep == 2 && !respinMode) {
            roundWin = 0;
            creditBalance = model.getUnitCount();
        }
        // Here row walks the five reels and cell the three rows of each reel.
        for(int row = 0, count = 0; row < 5; row++, count = 0) {
            for(int cell = 0; cell < 3; cell++)
                if(currentGrid.hands[cell].cards[row] == 1)
                    count++;

            // A reel with no removed cells queues its whole column into order[4..6]. With removed
            // cells, only that many top rows are queued, deepest first. Example with count 2:
            // order[5] gets row 0 and order[4] gets row 1, so row 1 falls in first.
            if(count == 0) {
                for(int row2 = 0; row2 < 3; row2++)
                    reels[row].order[row2 + 4] = model.reelGrid.hands[row2].cards[row];
            } else
                for(int row2 = 0; row2 < 3; row2++) {
                    if(count != 0) {
                        reels[row].order[count + 3] = model.reelGrid.hands[row2].cards[row];
                        count--;
                    }
                }

            reels[row].column = 3;
            reels[row].spacing = 0;
            reels[row].speed = 1.0F;
            reels[row].spinning = false;

            reelOffsets[3] = 0;
        }

        switch (multiplierStep) {
            case 2: multiIndex = 0; break;
            case 4: multiIndex = 1; break;
            case 6: multiIndex = 2; break;
            default: multiIndex = 3;
        }

        // Symbol 1's ring, win, burst and static images are swapped to the set that belongs to the
        // current lamp.
        ringAnims[1] = ringWinAnims[multiIndex];
        winAnims[1] = winRingAnims[multiIndex];
        freeGameSprites[1] = symbolAnims[multiIndex];
        symbolSprites[1] = symbolImages[multiIndex];
    }

    /**
     * Transitions to the double-game question and to money pouring are not passed to the base
     * class, so neither step is shown on this screen.
     */
    @Override
    protected void onStateChanged(RoundState newState) {
        if(newState == RoundState.rsAskGoDoubleGame || newState == RoundState.rsPouringMoney)
            return;
        super.onStateChanged(newState);
    }

    /**
     * Sets up the screen: sizes, model and layout before the base initScreen runs, then line
     * sprites, sounds, symbol animations, lamps, big-win animations, fonts and timers.
     */
    @Override
    public void initScreen(GameClient gameClient) {
        winPosition = new FloatPoint(Objects.requireNonNull(GameState.loaderState));
        width = 800;
        height = 600;
        model = new FreeGameController(this);
        model.setView(gameClient);
        reelCounts[0] = 1;
        reelCounts[1] = 5;
        reelCounts[2] = 10;
        reelCounts[3] = 15;
        reelCounts[4] = 20;
        symbolCount = 9;
        reelX = 52;
        reelY = 76;
        reelStepX = 142;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        // The base initScreen runs with 10 lines; the screen then switches to 20 lines and 20 bet
        // lines afterwards.
        maxLines = 10;
        lineCount = maxLines;
        super.initScreen(gameClient);
        betLines = 20;
        maxLines = 20;
        lineCount = maxLines;

        // Builds one marker position, line image and frame sprite for each of the 20 lines. Line
        // images are numbered from 1 and frame images from 0.
        for(int index=0; index< lineCount; index++) {
            reelPositions[index] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), linePositions[index].x, linePositions[index].y);
            lineSprites[index] = new Sprite(this);
            lineSprites[index].setBackground("Graphics\\Lines\\Normal\\" + (index + 1) + ".bmp");
            lineSprites[index].x = frameOffsets[index].x;
            lineSprites[index].y = frameOffsets[index].y;
            lineFrames[index] = new Sprite(this);
            lineFrames[index].setBackground("Graphics\\Lines\\Frames\\" + index + ".bmp");
        }

        nilTile = new Sprite(this);
        nilTile.setBackground("Graphics\\Tile\\nil.bmp");
        rowCount = 142;
        spinSpeed = 130;
        backFreeImage = new Sprite(this);
        backFreeImage.setBackground("Graphics\\BackFree.bmp");
        backFreeImage.x = 236.0F;
        backFreeImage.y = 0.0F;
        freeBeginImage = new Sprite(this);
        freeBeginImage.setBackground("Graphics\\FreeGame\\FreeBegin.bmp");
        freeBeginImage.x = reelX + 2;
        freeBeginImage.y = reelY + 4;
        freeEndImage = new Sprite(this);
        freeEndImage.setBackground("Graphics\\FreeGame\\FreeEnd.bmp");
        freeEndImage.x = reelX + 2;
        freeEndImage.y = reelY + 4;
        freeEndCreditsImage = new Sprite(this);
        freeEndCreditsImage.setBackground("Graphics\\FreeGame\\FreeEndCredits.bmp");
        freeEndCreditsImage.x = 83F;
        freeEndCreditsImage.y = 309F;
        freeEndCoinsImage = new Sprite(this);
        freeEndCoinsImage.setBackground("Graphics\\FreeGame\\FreeEndCoins.bmp");
        freeEndCoinsImage.x = 243F;
        freeEndCoinsImage.y = 309F;
        freePanelImage = new Sprite(this);
        freePanelImage.setBackground("Graphics\\FreeGame\\FreePanel.bmp");
        freePanelImage.x = 210.0F;
        freePanelImage.y = 502F;
        /* Загрузка всех существующих звуков */
        for(int index=0; index < 5; index++)
            lineSounds[index] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        FruitCaseConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        FruitCaseConfig.stopFreeSound = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        FruitCaseConfig.freeBackSound = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        // The free background and big-win sounds loop until they are stopped explicitly.
        GameState.connection.sounds.sounds.get(FruitCaseConfig.freeBackSound).looping = true;
        lineSoundBase = FruitCaseConfig.creditSound;
        turnSoundBase = GameState.connection.sounds.loadSound("Sounds\\bet.wav", this);
        FruitCaseConfig.turnsStartSound = GameState.connection.sounds.loadSound("Sounds\\TurnsStart.wav", this);
        GameState.connection.sounds.sounds.get(FruitCaseConfig.turnsStartSound).listener = new TurnsStartListener(this, Objects.requireNonNull(SoundEffect.instance));
        FruitCaseConfig.turnsUpSound = GameState.connection.sounds.loadSound("Sounds\\TurnsUp.wav", this);
        FruitCaseConfig.turnsEndSound = GameState.connection.sounds.loadSound("Sounds\\TurnsEnd.wav", this);
        autoSoundBase = FruitCaseConfig.turnsUpSound;
        lineWinSoundBase = FruitCaseConfig.turnsEndSound;
        FruitCaseConfig.winSound = GameState.connection.sounds.loadSound("Sounds\\Win.wav", this);
        FruitCaseConfig.winJokerSound = GameState.connection.sounds.loadSound("Sounds\\WinJoker.wav", this);
        FruitCaseConfig.winCaptionSound = GameState.connection.sounds.loadSound("Sounds\\WinCaption.wav", this);
        FruitCaseConfig.bangBankSound = GameState.connection.sounds.loadSound("Sounds\\BangBank.wav", this);
        FruitCaseConfig.bangFruitSound = GameState.connection.sounds.loadSound("Sounds\\BangFruit.wav", this);
        FruitCaseConfig.bangBoxSound = GameState.connection.sounds.loadSound("Sounds\\BangBox.wav", this);
        FruitCaseConfig.bangEndSound = GameState.connection.sounds.loadSound("Sounds\\BangEnd.wav", this);
        FruitCaseConfig.bigWinSound = GameState.connection.sounds.loadSound("Sounds\\BigWin.wav", this);
        GameState.connection.sounds.sounds.get(FruitCaseConfig.bigWinSound).looping = true;
        int symbols = 0;
        // For each symbol, builds the burst animation and three win variants; frame counts are set
        // per symbol. Symbol 1 uses its own file names.
        for(int symbol = 0; symbol < symbolCount; symbol++) {
            switch(symbol) {
                case 0: symbols = 24; break;
                case 1: symbols = 15; break;
                case 2: symbols = 20; break;
                case 3: symbols = 23; break;
                case 4: symbols = 25; break;
                case 5:
                case 8:
                    symbols = 29; break;
                case 6: symbols = 21; break;
                case 7: symbols = 27; break;
            }

            freeGameSprites[symbol] = new FrameAnimation(this);
            if(symbol == 1)
                freeGameSprites[symbol].setFrameRange("Graphics\\Tile\\AnimSymb\\1_0.bmp", symbols, 0);
            else
                freeGameSprites[symbol].setFrameRange("Graphics\\Tile\\AnimSymb\\" + symbol + ".bmp", symbols, 0);
            freeGameSprites[symbol].setLayer(2);
            freeGameSprites[symbol].loop = false;
            freeGameSprites[symbol].setEnabled(false);
            // zOrder ends up as the symbol index, which randomizeSymbols uses to pick that
            // symbol's variants.
            freeGameSprites[symbol].zOrder = 0;
            freeGameSprites[symbol].stopListener = new RandomizeSymbolsListener(this, Objects.requireNonNull(freeGameSprites[symbol]));
            freeGameSprites[symbol].zOrder = symbol;

            switch(symbol) {
                case 0: symbols = 19; break;
                case 1: symbols = 21; break;
                case 6:
                case 3:
                case 4:
                case 2:
                    symbols = 18; break;
                case 5:
                case 8:
                    symbols = 16; break;
                case 7: symbols = 19; break;
            }

            for(int multiIndex = 0; multiIndex < 3; multiIndex++) {
                symbolWinAnims[symbol][multiIndex] = new FrameAnimation(this);
                if(symbol == 1) {
                    symbolWinAnims[symbol][multiIndex].setFrameRange("Graphics\\Tile\\AnimSymb\\1.bmp", symbols, 0);
                    symbolWinAnims[symbol][multiIndex].setLayer(2);
                } else {
                    symbolWinAnims[symbol][multiIndex].setFrameRange("Graphics\\Tile\\AnimSymb\\" + symbol + "_" + multiIndex + ".bmp", symbols, 0);
                    symbolWinAnims[symbol][multiIndex].setLayer(2);
                }
                symbolWinAnims[symbol][multiIndex].loop = false;
                symbolWinAnims[symbol][multiIndex].setEnabled(false);
                symbolWinAnims[symbol][multiIndex].stopListener = new SymbolsFinishedListener(this, Objects.requireNonNull(symbolWinAnims[symbol][multiIndex]));
            }
        }

        // The scatter symbol's variants get a different listener from the one set in the loop
        // above.
        for(int multiIndex = 0; multiIndex < 3; multiIndex++)
            symbolWinAnims[model.scatterSymbol][multiIndex].stopListener = new FreeGamesReadyListener(this, Objects.requireNonNull(symbolWinAnims[model.scatterSymbol][multiIndex]));

        // Four symbol-1 burst animations and images, one per lamp. zOrder 1 makes randomizeSymbols
        // pick symbol 1's variants.
        for(int multiIndex=0; multiIndex < 4; multiIndex++) {
            symbolAnims[multiIndex] = new FrameAnimation(this);
            symbolAnims[multiIndex].setFrameRange("Graphics\\Tile\\AnimSymb\\1_" + multiIndex + ".bmp", 21, 7);
            symbolAnims[multiIndex].setLayer(2);
            symbolAnims[multiIndex].loop = false;
            symbolAnims[multiIndex].setEnabled(false);
            symbolAnims[multiIndex].zOrder = 1;
            symbolAnims[multiIndex].stopListener = new RandomizeSymbolsListener2(this, Objects.requireNonNull(symbolAnims[multiIndex]));

            symbolImages[multiIndex] = new Sprite(this);
            symbolImages[multiIndex].setBackground("Graphics\\Tile\\1_" + multiIndex + ".bmp");
        }

        // Per-lamp win and ring animations for symbol 1; entry 0 is also used as the default in
        // winAnims[1] and ringAnims[1].
        for(int multiIndex=0; multiIndex < 4; multiIndex++) {
            winRingAnims[multiIndex] = new FrameAnimation(this);
            winRingAnims[multiIndex].setFrameRange("Graphics\\Tile\\AnimWin\\1_" + multiIndex + ".bmp", 8, 0);
            winRingAnims[multiIndex].setLayer(10);
            winRingAnims[multiIndex].loop = true;
            winRingAnims[multiIndex].setEnabled(false);
            winRingAnims[multiIndex].zOrder = 0;

            ringWinAnims[multiIndex] = new FrameAnimation(this);
            ringWinAnims[multiIndex].setFrameRange("Graphics\\Tile\\AnimRing\\1_" + multiIndex + ".bmp", 14, 8);
            ringWinAnims[multiIndex].setLayer(3);
            ringWinAnims[multiIndex].loop = false;
            ringWinAnims[multiIndex].setEnabled(false);
            ringWinAnims[multiIndex].zOrder = 0;
            ringWinAnims[multiIndex].stopListener = new SpinEndListener2(this, Objects.requireNonNull(ringWinAnims[multiIndex]));
        }

        int symbol = 0;
        // Builds the win and ring animations for each symbol with per-symbol frame settings and
        // layers. Symbol 1 reuses the lamp-0 objects instead of its own.
        for(int count = 0; count < symbolCount; count++) {
            switch (count) {
                case 0: symbol = 7; break;
                case 1: symbol = 12; break;
                case 2: symbol = 13; break;
                case 3: symbol = 14; break;
                case 4: symbol = 16; break;
                case 5: symbol = 12; break;
                case 6:
                case 7:
                case 8:
                    symbol = 2; break;
            }

            switch (count) {
                case 0:
                case 1:
                case 2:
                    symbols = 7; break;
                case 3:
                case 4:
                case 5:
                    symbols = 8; break;
                case 6:
                case 7:
                case 8:
                    symbols = 2; break;
            }

            if(count != 1) {
                winAnims[count] = new FrameAnimation(this);
                winAnims[count].setFrameRange("Graphics\\Tile\\AnimWin\\" + count + ".bmp", symbol, symbols);
                winAnims[count].setLayer(10);
                winAnims[count].loop = true;
                winAnims[count].setEnabled(false);
                winAnims[count].zOrder = 0;
            } else
                winAnims[count] = winRingAnims[0];

            switch (count) {
                case 0:
                case 6:
                    symbol = 13; break;
                case 1: symbol = 40; break;
                case 2:
                case 3:
                case 4:
                    symbol = 40; break;
                case 5: symbol = 39; break;
                case 7:
                case 8:
                    symbol = 14; break;
            }

            switch (count) {
                case 2:
                case 3:
                case 4:
                case 5:
                    symbols = 2; break;
                default:
                    symbols = 3;
            }

            if(count != 1) {
                ringAnims[count] = new FrameAnimation(this);
                ringAnims[count].setFrameRange("Graphics\\Tile\\AnimRing\\" + count + ".bmp", symbol, 8);
                ringAnims[count].setLayer(symbols);
                ringAnims[count].loop = false;
                ringAnims[count].setEnabled(false);
                ringAnims[count].zOrder = 0;
                ringAnims[count].stopListener = new SpinEndListener(this, Objects.requireNonNull(ringAnims[count]));
            } else
                ringAnims[count] = ringWinAnims[0];
        }

        winPosition.x = 354.0F;
        winPosition.y = 530.0F;

        freeWinFont = new NumberDisplay(this, 18);
        freeWinFont.drawText("Fonts\\FreeWinFont.bmp", false);
        freeWinFont.alignment = Alignment.alLeft;

        freePrizeFont = new NumberDisplay(this, 14);
        freePrizeFont.drawText("Fonts\\FreePrizeFont.bmp", false);
        freePrizeFont.alignment = Alignment.alLeft;

        autoSprite.x = 620.0F;
        autoSprite.y = 580.0F;
        winImage = new Sprite(this);
        winImage.setBackground("Graphics\\Win.bmp");
        totalWinImage = new Sprite(this);
        totalWinImage.setBackground("Graphics\\TotalWin.bmp");

        freeStartTimer = new Button(this);
        freeStartTimer.interval = 80;
        freeStartTimer.listener = new SpinStartListener(this, Objects.requireNonNull(freeStartTimer));
        backFont.alignment = Alignment.alCenter;
        // Creates the three working grids and zeroes each cell and reel offset.
        for(int col = 0; col < 5; col++) {
            reelOffsets[col] = 0;

            for(int row = 0; row < 3; row++) {
                currentGrid = new HandCollection(Objects.requireNonNull(GameState.loaderState));
                lastGrid = new HandCollection(Objects.requireNonNull(GameState.loaderState));
                nextSymbolGrid = new HandCollection(Objects.requireNonNull(GameState.loaderState));
                currentGrid.hands[row].cards[col] = 0;
                lastGrid.hands[row].cards[col] = 0;
                nextSymbolGrid.hands[row].cards[col] = 0;
            }
        }

        multiplierStep = 2;
        respinMode = false;

        // Lamps are 66 px apart starting at x 520, so lamp 2 sits at 652. Lamps 0 and 1 are then
        // nudged 14 and 6 px right.
        for(int imageIndex = 0; imageIndex < 4; imageIndex++) {
            multiBackImages[imageIndex] = new FrameAnimation(this);
            multiBackImages[imageIndex].setFrameRange("Graphics\\MultiBack\\" + (imageIndex + 1) + ".bmp", 2, 0);
            multiBackImages[imageIndex].setEnabled(false);
            multiBackImages[imageIndex].offsetX = imageIndex * 66 + 520;
            multiBackImages[imageIndex].offsetY = -8.0F;
            // The first lamp's transition has 11 frames and the others have 16.
            int frames = (imageIndex == 0) ? 11 : 16;

            multiBackAnims[imageIndex] = new FrameAnimation(this);
            multiBackAnims[imageIndex].setFrameRange("Graphics\\MultiBack\\Anim" + (imageIndex + 1) + ".bmp", frames, 0);
            multiBackAnims[imageIndex].setLayer(1);
            multiBackAnims[imageIndex].loop = false;
            multiBackAnims[imageIndex].setEnabled(false);
            multiBackAnims[imageIndex].zOrder = 0;
            multiBackAnims[imageIndex].offsetX = imageIndex * 66 + 520;
            multiBackAnims[imageIndex].offsetY = -8.0F;
            multiBackAnims[imageIndex].stopListener = new MultiLampEndListener(this, Objects.requireNonNull(multiBackAnims[imageIndex]));
        }

        multiBackImages[0].offsetX += 14.0F;
        multiBackImages[1].offsetX += 6.0F;
        multiBackAnims[0].offsetX += 14.0F;
        multiBackAnims[1].offsetX += 6.0F;

        bonusStartAnim = new FrameAnimation(this);
        bonusStartAnim.setFrameRange("Graphics\\Tile\\BonusStart.bmp", 23, 7);
        bonusStartAnim.setLayer(2);
        bonusStartAnim.loop = false;
        bonusStartAnim.setEnabled(false);
        bonusStartAnim.zOrder = 0;
        bonusStartAnim.offsetX = 160.0F;
        bonusStartAnim.offsetY = 100.0F;
        bonusStartAnim.stopListener = new CollectListener(this, Objects.requireNonNull(bonusStartAnim));

        bonusEndAnim = new FrameAnimation(this);
        bonusEndAnim.setFrameRange("Graphics\\Tile\\BonusEnd.bmp", 10, 7);
        bonusEndAnim.setLayer(2);
        bonusEndAnim.loop = false;
        bonusEndAnim.setEnabled(false);
        bonusEndAnim.zOrder = 0;
        bonusEndAnim.offsetX = 160.0F;
        bonusEndAnim.offsetY = 100.0F;
        bonusEndAnim.stopListener = new ResetToBaseGameListener(this, Objects.requireNonNull(bonusEndAnim));

        bonusAnim = new FrameAnimation(this);
        bonusAnim.setFrameRange("Graphics\\Tile\\Bonus.bmp", 50, 13);
        bonusAnim.setLayer(2);
        bonusAnim.loop = false;
        bonusAnim.setEnabled(false);
        bonusAnim.zOrder = 0;
        bonusAnim.offsetX = 271.0F;
        bonusAnim.offsetY = 217.0F;
        bonusAnim.stopListener = new AdvanceDoubleListener(this, Objects.requireNonNull(bonusAnim));

        bigWinFont = new NumberDisplay(this, 28);
        bigWinFont.drawText("Fonts\\BigWinFont.bmp", false);
        bigWinFont.alignment = Alignment.alCenter;

        roundWin = 0;
        savedFreeWin = 0;

        // Short-interval timer that leads from the burst start to playBangSound.
        lineWinTimer = new Button(this);
        lineWinTimer.interval = 20;
        lineWinTimer.setEnabled(false);
        lineWinTimer.listener = new BangSoundListener(this, Objects.requireNonNull(lineWinTimer));
        bonusFont = new NumberDisplay(this, 34);
        bonusFont.drawText("Fonts\\BnsFont.bmp", false);
        bonusFont.alignment = Alignment.alCenter;
        freeCountFont = new NumberDisplay(this, 12);
        freeCountFont.drawText("Fonts\\FreeCountFont.bmp", false);
        freeCountFont.alignment = Alignment.alCenter;
        freeResultTimer = new Button(this);
        freeResultTimer.interval = 140;
        freeResultTimer.listener = new FreeResultEndListener(this, Objects.requireNonNull(freeResultTimer));
        // The final flags mark the screen as started, set its size fields and turn off automatic
        // start.
        creditBalance = 0;
        this.started = true;
        this.screenWidth = 428;
        this.screenHeight = 569;
        this.autoStartEnabled = false;
    }

    @Override
    protected void onStateExit() {
        // After the base class leaves the state, the case buttons are drawn at once.
        super.onStateExit();
        drawNow(FruitCaseConfig.caseButtons);
    }

    /**
     * Adds the shown round win to the credit and goes idle at once; the coin count passed in is
     * not used here.
     */
    @Override
    protected void startPouring(int coins) {
        creditBalance += roundWin;
        returnToIdle();
    }

    /**
     * Runs when the end-of-round timer fires. Paylines still queued are shown first. Otherwise a
     * base-game win above 25 bets starts the big-win sequence, a smaller one returns to the base
     * game, and a free game goes on to checkRoundEnd.
     */
    @Override
    protected void onRoundEnd(Object sender) {
        ((Button)sender).setEnabled(false);
        bonusQueue = model.paylines;

        if (bonusQueue.size() == 0) {
            if (!model.isFreeGame) {
                // Example: a bet of 20 gives a threshold of 500, so a win of 501 plays the big-win
                // animation.
                if(roundWin > model.getBet() * 25) {
                    bonusStartAnim.restart();
                    bonusStartAnim.setEnabled(true);
                } else
                    resetToBaseGame(this);
            } else
                checkRoundEnd();
        } else
            processBonusQueue();
    }

    /**
     * Second stage of the big win: the main animation and the looping big-win sound start.
     */
    protected void onBonusStartEnd(Object sender) {
        bonusStartAnim.setEnabled(false);
        bonusAnim.restart();
        bonusAnim.setEnabled(true);
        GameState.connection.sounds.sounds.get(FruitCaseConfig.bigWinSound).play();
    }

    /**
     * Third stage: the looping sound is stopped and the closing animation plays.
     */
    protected void onBonusAnimEnd(Object sender) {
        bonusAnim.setEnabled(false);
        GameState.connection.sounds.sounds.get(FruitCaseConfig.bigWinSound).stop();
        bonusEndAnim.restart();
        bonusEndAnim.setEnabled(true);
    }

    /**
     * Only while lines are being shown is the current line drawn with its cells and win.
     */
    @Override
    protected void onSetup() {
         switch (state) {
             case rsShowLines:
             case rsFreeGamesShowSpecLines:
                 drawWinLine(model.symbolIds[bonusIndex], model.payloadBuffer[bonusIndex], bonusIndex);
                 break;
         }
    }

    /**
     * Returns the lamp to step 2, animating the old lamp out if it was higher, and restores the
     * lamp-0 animations for symbol 1 before collecting the win.
     */
    protected void resetToBaseGame(Object sender) {
        int multiIndex = 3;
        switch (multiplierStep) {
            case 2: multiIndex = 0;
                break;
            case 4: multiIndex = 1;
                break;
            case 6: multiIndex = 2;
        }
        if (multiplierStep != 2) {
            multiBackAnims[multiIndex].forward = true;
            multiBackAnims[multiIndex].restart();
            multiBackAnims[multiIndex].setEnabled(true);
            multiplierStep = 2;
        }
        ringAnims[1] = ringWinAnims[0];
        winAnims[1] = winRingAnims[0];
        freeGameSprites[1] = symbolAnims[0];
        collectWin();
    }

    /**
     * Starts the win highlight on every winning cell after the base handling. The joker sound
     * plays when more than one winning cell holds symbol 1; any other win plays the normal win
     * sound.
     */
    @Override
    protected void onRingStopped() {
        super.onRingStopped();
        boolean stop = false;
        byte symbols = 0;

        for(int row = 0; row < 3; row++)
            for(int col = 0; col < 5; col++)
                if(model.reelGridNext.hands[row].cards[col] == 1) {
                    byte symbol = model.reelGrid.hands[row].cards[col];
                    winAnims[symbol].restart();
                    winAnims[symbol].setEnabled(true);
                    if(symbol == 1)
                        symbols++;
                    if(!stop)
                        stop = true;
                }

        if(symbols > 1)
            GameState.connection.sounds.sounds.get(FruitCaseConfig.winJokerSound).play();
        else
        if(stop)
            GameState.connection.sounds.sounds.get(FruitCaseConfig.winSound).play();
    }

    /**
     * Called with the finished scatter animation: it disables it, arms the free-start timer and
     * waits in rsFreeGamesWaitStart, where the FreeBegin image is shown.
     */
    protected void onFreeGamesReady(Object sender) {
        ((FrameAnimation)sender).setEnabled(false);
        freeStartTimer.interval = 80;
        freeStartTimer.setEnabled(true);
        state = RoundState.rsFreeGamesWaitStart;
    }

    /**
     * Stops the turns-start sound and then plays the auto sound if it is not already playing.
     */
    protected void onTurnsStart(Object sender) {
        GameState.connection.sounds.sounds.get(FruitCaseConfig.turnsStartSound).stop();
        playAutoSounds();
    }

    /**
     * After the base handling, adds the current line's win while bonusIndex still points at a
     * valid win.
     */
    @Override
    protected void onSpinComplete(Object sender) {
        super.onSpinComplete(sender);
        if(bonusIndex < model.spinTotal) {
            GameState.connection.sounds.sounds.get(FruitCaseConfig.winCaptionSound).play();
            roundWin += model.levels[bonusIndex];
        }
    }

    /**
     * In free games the looping background is stopped when the turns sound is due, and the flag
     * allows it to start again.
     */
    @Override
    protected void playTurnsSound() {
        if (model.isFreeGame) {
            GameState.connection.sounds.sounds.get(FruitCaseConfig.freeBackSound).stop();
            freeSoundPlaying = false;
        }
    }

    /**
     * Plays the auto sound only if it is not already playing, so repeated calls do not restart it.
     */
    @Override
    protected void playAutoSounds() {
        if (!GameState.connection.sounds.sounds.get(autoSoundBase).playing)
            GameState.connection.sounds.sounds.get(autoSoundBase).play();
    }

    /**
     * Free games start the looping background only once; the base game plays the turns-start
     * sound.
     */
    @Override
    protected void prepareTurns() {
        super.prepareTurns();
        if (model.isFreeGame) {
            if (!freeSoundPlaying) {
                GameState.connection.sounds.sounds.get(FruitCaseConfig.freeBackSound).play();
                freeSoundPlaying = true;
            }
        } else
        GameState.connection.sounds.sounds.get(FruitCaseConfig.turnsStartSound).play();
    }

    @Override
    protected String getTag() {
        return "FruitCase";
    }

    @Override
    protected int getFreeIndex() {
        return 107;
    }

    /**
     * Same guard as playAutoSounds; spinReels calls it when the reels jump back.
     */
    @Override
    protected void playAutoStop() {
        if (!GameState.connection.sounds.sounds.get(autoSoundBase).playing)
            GameState.connection.sounds.sounds.get(autoSoundBase).play();
    }

    /**
     * Draws the animated cells for the current state. During turns it draws ring animations on
     * reels that have landed. In check and idle states it draws burst animations, or the chosen
     * win variant, on the winning cells (or on all cells during the intro and free idle).
     */
    @Override
    protected void drawSymbols() {
        switch (state) {
            case rsTurns:
                for(int col = 0; col < 5; col++)
                    if(lineDone[col]) {
                        boolean compute = false;
                        for(int row = 2; row >= 0; row--) {
                            // Outside a cascade every row of the reel rings. In a cascade only the
                            // lowest cell that won in lastGrid and the cells above it ring.
                            if(lastGrid.hands[row].cards[col] == 1 || compute || !respinMode) {
                                nilTile.x = reelX + reelStepX * col;
                                nilTile.y = reelY + spinSpeed * row;
                                nilTile.draw();

                                byte symbol = model.reelGrid.hands[row].cards[col];
                                ringAnims[symbol].offsetX = reelX + reelStepX * col;
                                ringAnims[symbol].offsetY = reelY + spinSpeed * row;
                                ringAnims[symbol].applyOffset();

                                if(!compute && respinMode)
                                    compute = true;
                            }
                        }
                    }
                break;
            case rsCheckWinLine:
            case rsAskGoDoubleGame:
            case rsShowFreeGamesIntro:
            case rsFreeGamesIdle:
            case rsBeforeTurns:
                int offX;
                int offY;

                for(int row = 0; row < 3; row++)
                    for(int cell = 0; cell < 5; cell++)
                        if(model.reelGridNext.hands[row].cards[cell] == 1 || state == RoundState.rsShowFreeGamesIntro || state == RoundState.rsFreeGamesIdle) {
                            byte symbol = model.reelGrid.hands[row].cards[cell];
                            // A running burst animation takes priority; continue skips the variant
                            // check for that cell.
                            if(freeGameSprites[symbol].isEnabled()) {
                                nilTile.x = reelX + reelStepX * cell;
                                nilTile.y = reelY + spinSpeed * row;
                                nilTile.draw();

                                switch(symbol) {
                                    case 0:
                                        offX = -8;
                                        offY = -25;
                                        break;
                                    case 1:
                                        offX = 0;
                                        offY = -9;
                                        break;
                                    case 2:
                                        offX = 2;
                                        offY = -29;
                                        break;
                                    case 5:
                                        offX = 0;
                                        offY = -7;
                                        break;
                                    default:
                                        offX = 0;
                                        offY = 0;
                                        break;
                                }
                                freeGameSprites[symbol].offsetX = offX + (reelX + reelStepX * cell) + 2;
                                freeGameSprites[symbol].offsetY = offY + (reelY + spinSpeed * row);
                                freeGameSprites[symbol].applyOffset();
                                continue;
                            }

                            // Otherwise the variant rolled for this cell in nextSymbolGrid picks
                            // which win animation to draw.
                            if(symbolWinAnims[symbol][nextSymbolGrid.hands[row].cards[cell]].isEnabled()) {
                                nilTile.x = reelX + reelStepX * cell;
                                nilTile.y = reelY + spinSpeed * row;
                                nilTile.draw();

                                switch(symbol) {
                                    case 0:
                                        offX = -8;
                                        offY = -25;
                                        break;
                                    case 1:
                                        offX = 0;
                                        offY = -9;
                                        break;
                                    case 2:
                                        offX = -8;
                                        offY = -29;
                                        break;
                                    case 3:
                                        offX = -7;
                                        offY = -25;
                                        break;
                                    case 4:
                                        offX = -5;
                                        offY = -25;
                                        break;
                                    case 5:
                                        offX = -5;
                                        offY = -25;
                                        break;
                                    case 6:
                                    case 7:
                                    case 8:
                                        offX = -12;
                                        offY = -25;
                                        break;
                                    default:
                                        offX = 0;
                                        offY = 0;
                                }
                                symbolWinAnims[symbol][nextSymbolGrid.hands[row].cards[cell]].offsetX = offX + (reelX + reelStepX * cell) + 2;
                                symbolWinAnims[symbol][nextSymbolGrid.hands[row].cards[cell]].offsetY = offY + (reelY + spinSpeed * row);
                                symbolWinAnims[symbol][nextSymbolGrid.hands[row].cards[cell]].applyOffset();
                            }
                        }
                break;
        }
    }

    @Override
    protected void drawLines() {
        int count;
        FrameAnimation lightSprite;
        for(int index = 1; index <= betLines; index = count) {
            lightSprite = this.lightSprite;
            lightSprite.startFrame = index - 1;
            lightSprite.stopFrame = -1;
            lightSprite.restart();
            lightSprite = this.lightSprite;
            lightSprite.offsetX = reelPositions[index - 1].x;
            lightSprite.offsetY = reelPositions[index - 1].y;
            lightSprite.applyOffset();
            count = index + 1;
        }
    }

    /**
     * Draws the static symbols of each reel. During a cascade each column is walked from the
     * bottom row up. Rows below the lowest removed cell are drawn at the reel's height, rows above
     * it at the falling offset, and removed cells are skipped.
     */
    @Override
    public void updateReels() {
        for(int col = 0; col < 5; col++) {
            reels[col].drawBackground();

            boolean compute = false;
            for(int row = 0; row < 3; row++) {
                if(state == RoundState.rsTurns && respinMode) {
                    // drawSymbol slot 3 - row is grid row (2 - row) + 1, the same slot that the
                    // normal path uses for row + 1.
                    switch(currentGrid.hands[2 - row].cards[col]) {
                        case 0:
                            if(!compute)
                                reels[col].drawSymbol(3 - row, reels[col].symbolHeight);
                            else
                                reels[col].drawSymbol(3 - row, reelOffsets[col]);
                            break;
                        case 1:
                        case 3:
                            compute = true;
                            break;
                        case 2:
                            reels[col].drawSymbol(3 - row, reelOffsets[col]);
                            compute = true;
                            break;
                    }
                } else if((currentGrid.hands[row].cards[col] != 1 && state != RoundState.rsIdle)
                        || state == RoundState.rsIdle
                        || state == RoundState.rsRingStopped
                        || state == RoundState.rsShowLines
                        || state == RoundState.rsFreeGamesIdle)
                    reels[col].drawSymbol(row + 1, reels[col].symbolHeight);
            }
        }
    }

    /**
     * Starts the looping free background if it is not already running.
     */
    @Override
    protected void onSpinEnd() {
        if (!freeSoundPlaying) {
            GameState.connection.sounds.sounds.get(FruitCaseConfig.freeBackSound).play();
            freeSoundPlaying = true;
        }
    }


}
