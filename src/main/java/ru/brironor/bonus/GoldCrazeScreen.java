/*
 * Configures and draws the slot screen: a three-row, five-column reel grid with ten paylines, its
 * sounds, symbol animations and numeric counters. initScreen builds the model, the double-up
 * screen and the bonus message panel, and links the latter two through baseScreen. It sets
 * geometry before calling super.initScreen and loads sounds and animations after it. Every
 * animated cell sits at reelX + reelStepX*column, reelY + spinSpeed*row, and both drawWin and
 * drawSymbols use that formula. The looping pendingSoundId sound starts in prepareRound and
 * onSpinEnd and stops in onReset.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

public class GoldCrazeScreen extends SlotGameScreen {
    /**
     * Four free-game tile animations. initScreen indexes this array by model.bonusSymbol, so that
     * symbol must be 0 to 3.
     */
    private FrameAnimation[] freeGameTiles = new FrameAnimation[4];
    /**
     * Holds the first four freeGameSprites entries after initScreen. The field initialisers below
     * call Objects.requireNonNull on GameState.loaderState, so it must be set before this screen
     * is built, or construction throws NullPointerException.
     */
    private FrameAnimation[] baseTiles = new FrameAnimation[4];
    /**
     * Twenty line-number points: the first ten at x 0 on the left edge, the next ten at x 765/766
     * on the right. initScreen copies all maxLines*2 of them into reelPositions.
     */
    private ContextPoint[] freeGameSlots = new ContextPoint[]{
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 272), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 153), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 432), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 114), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 472),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 232), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 310), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 392), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 192), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 352),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 765, 272), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 153), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 432), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 114), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 472),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 310), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 352), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 192), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 392), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 232)};

    /**
     * The y of each line sprite, index i for line i. initScreen reads lineCount entries, so a
     * lineCount above 10 would run past the end.
     */
    private final int[] barYs = new int[]{271, 152, 432, 127, 167, 231, 184, 195, 192, 170};

    /**
     * Stops the looping background sound that prepareRound and onSpinEnd start.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    @Override
    protected void tryStartGame() {
        super.tryStartGame();
        if (autoMode) {
            showInfo();
        } else if (model.totalWin > 0 && !boolValue && !model.hasExtraRound()) {
            eventLog.setMode(BonusMode.bmTakeOrRisk);
        }
    }

    @Override
    protected void prepareRound() {
        super.prepareRound();
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
    }

    @Override
    public void initScreen(GameClient eventContext) {
        // point is reused at the end of initScreen to set the bonus position to (414, 526).
        ContextPoint point = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
        width = 800;
        height = 600;
        model = new GoldCrazeGame2(this);
        model.setView(eventContext);
        // The double screen and the panel are built after the model because both receive it.
        // eventLog then becomes the double screen's baseScreen, whose prizeAmount both screens
        // use.
        attendantScreen = new GoldCrazeDoubleScreen(this, (GameModel3) model);
        eventLog = new BonusMessagePanel(this);
        eventLog.model = (GameModel3) model;
        ((BaseGameScreen) attendantScreen).baseScreen = eventLog;

        maxLines = 10;
        lineCount = maxLines;
        // Each of the twenty freeGameSlots points is copied into a new ContextPoint, so changing
        // reelPositions later leaves freeGameSlots as it is.
        for (int i = 0; i < maxLines * 2; i++) {
            reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState),
                    freeGameSlots[i].x, freeGameSlots[i].y);
        }
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 10;
        symbolCount = 13;

        // A cell in row r, column c sits at (reelX + reelStepX*c, reelY + spinSpeed*r). With spinSpeed =
        // 130, row 2 column 4 is (619, 374).
        reelX = 51;
        reelY = 114;
        reelStepX = 142;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;

        // Counts and geometry above are in place before the super call runs. The sprite, sound and
        // animation setup below runs after it.
        super.initScreen(eventContext);

        // Every line sprite and highlight is pinned to x 33. Only the sprites take the per-line y
        // from barYs; the highlights keep their y.
        for (int i = 0; i < lineCount; i++) {
            lineSprites[i].x = 33.0f;
            lineHighlights[i].x = 33.0f;
            lineSprites[i].y = this.barYs[i];
        }
        this.rowCount = 142;
        this.spinSpeed = 130;
        this.freeSpinImage = new Sprite(scene);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0f;
        this.freeSpinImage.y = 0.0f;
        // Sounds are loaded in pairs for indices 0 to 4. The scatter sound files are numbered i+1,
        // so index 0 loads ScatterAppear1.
        for (int i = 0; i < 5; i++) {
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        // The credit sound id is kept in GoldCrazeConfig2.spinCount and copied to lineSoundBase
        // below.
        GoldCrazeConfig2.spinCount = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        // bigWinSoundIds[i] holds the PrizeMultLevel sound numbered i+2, so an index equals the
        // level minus 2. playTurnsSound depends on this mapping. Each of the four gets a
        // ReelSoundRelay listener.
        for (int i = 0; i < 4; i++) {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new ReelSoundRelay(this, Objects.requireNonNull(SoundEffect.instance));
        }
        // All five rotate ids take whatever rotateSoundIds[0] holds at this point.
        for (int i = 0; i < 5; i++) {
            rotateSoundIds[i] = rotateSoundIds[0];
        }
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;

        // The Credit sound, held in GoldCrazeConfig2.spinCount, becomes lineSoundBase, and the
        // first Hold sound becomes turnSoundBase. The double screen gets the same Money sound id
        // as pourSound.
        this.lineSoundBase = GoldCrazeConfig2.spinCount;
        turnSoundBase = lineSounds[0];
        ((BaseGameScreen) attendantScreen).pourSound = pourSound;
        int frameStart = 0;
        int frameCount = 0;
        // freeGameSprites must hold symbolCount (13) entries. Types 0-6 get their own frame ranges, and
        // types 7-12 all use 4 frames starting at 4.
        for (int i = 0; i < this.symbolCount; i++) {
            switch (i) {
                case 0:
                    frameStart = 17;
                    frameCount = 7;
                    break;
                case 1:
                    frameStart = 19;
                    frameCount = 7;
                    break;
                case 2:
                    frameStart = 14;
                    frameCount = 7;
                    break;
                case 3:
                    frameStart = 15;
                    frameCount = 7;
                    break;
                case 4:
                    frameStart = 46;
                    frameCount = 7;
                    break;
                case 5:
                    frameStart = 31;
                    frameCount = 7;
                    break;
                case 6:
                    frameStart = 17;
                    frameCount = 7;
                    break;
                default:
                    frameCount = 4;
                    frameStart = 4;
                    break;
            }
            this.freeGameSprites[i] = new FrameAnimation(this);
            this.freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameStart, frameCount);
            this.freeGameSprites[i].setLayer(6);
            this.freeGameSprites[i].loop = true;
            this.freeGameSprites[i].setEnabled(false);
            this.freeGameSprites[i].zOrder = 0;
            if (i < 4) baseTiles[i] = freeGameSprites[i];
        }
        // scatterSymbol must be a valid index into freeGameSprites. It is looped regardless of the
        // loop flag set above.
        this.freeGameSprites[model.bonusSymbol].changeListener = new TileAnimRelay(this,
                Objects.requireNonNull(this.freeGameSprites[model.bonusSymbol]));
        this.freeGameSprites[model.bonusSymbol].loop = true;

        // Four free-game tile animations, each 7 frames long, with a start frame chosen by index.
        for (int i = 0; i < 4; i++) {

            switch (i) {
                case 0:
                    frameStart = 60;
                    break;
                case 1:
                    frameStart = 84;
                    break;
                case 2:
                    frameStart = 38;
                    break;
                case 3:
                    frameStart = 41;
                    break;
            }

            freeGameTiles[i] = new FrameAnimation(this);
            freeGameTiles[i].setFrameRange("Graphics\\Tile\\FreeGames\\" + i + ".bmp", frameStart, 7);
            freeGameTiles[i].setLayer(6);
            freeGameTiles[i].loop = true;
            freeGameTiles[i].setEnabled(false);
            freeGameTiles[i].zOrder = 0;
            baseTiles[i] = freeGameSprites[i];
        }

        // model.bonusSymbol indexes the four-entry freeGameTiles here, so it must be 0 to 3, while
        // the earlier freeGameSprites use allows up to 12.
        freeGameTiles[model.bonusSymbol].changeListener = new ReelAnimRelay(this,
                Objects.requireNonNull(freeGameTiles[model.bonusSymbol]));
        freeGameTiles[model.bonusSymbol].loop = true;
        freeIntroFrames = 1;
        point.x = 414;
        point.y = 526;
        // bonusPosition is where drawCounters draws the free-game win total.
        setBonusPosition(point);
        paysFont.spacing = 16;
        freeWinFont.spacing = 16;
        betFont.spacing = 15;
        autoSprite.x = 620.0f;
        autoSprite.y = 580.0f;

        screenWidth = 4;
        screenHeight = 527;
        autoStartEnabled = false;
    }

    /**
     * Right after leaving a state, the GoldCrazeConfig2.bonusAreas regions are redrawn at once.
     */
    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(GoldCrazeConfig2.bonusAreas);
    }

    @Override
    protected void processFreeGames() {
        super.processFreeGames();
    }

    @Override
    protected void playFreeResultSound() {
        super.playFreeResultSound();
        if (model.lineCount <= 0) {
        }
    }

    /**
     * Draws one win. lineIdx is the payline, or -1 for a scatter win. prizeCategory indexes levels
     * and slots. levelIdx picks the lines entry whose count is the length of the winning run.
     */
    @Override
    protected void drawWin(int lineIdx, int levelIdx, int prizeCategory) {
        if (lineIdx != -1) {
            linePaysImage.draw();
        } else {
            scatterPaysImage.draw();
        }

        int px;
        int py;

        int symbID;

        // The first pass animates every cell that reelGridNext marks with 1, using the symbol
        // reelGrid holds there, whatever line it belongs to.
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 5; j++) {
                if (model.reelGridNext.hands[i].cards[j] == 1) {
                    symbID = model.reelGrid.hands[i].cards[j];
                    freeGameSprites[symbID].offsetX = this.reelX + reelStepX * j;
                    freeGameSprites[symbID].offsetY = this.reelY + spinSpeed * i;
                    freeGameSprites[symbID].applyOffset();
                }
            }
        if (lineIdx != -1) {
            lineSprites[lineIdx].draw();
        }
        // The value of this win, levels[prizeCategory], is drawn at the top left.
        paysFont.drawNumber(20f, 30f, model.levels[prizeCategory], -1, -1);
        if (lineIdx != -1) {
            // reelStrips[lineIdx].cards[c] is the row the payline crosses in column c, so only
            // marked cells on that row are handled.
            for (int r = 0; r < 3; r++)
                for (int c = 0; c < 5; c++)
                    if (model.reelGridNext.hands[r].cards[c] == 1 &&
                            model.reelStrips[lineIdx].cards[c] == r) {
                        px = this.reelX + reelStepX * c;
                        py = this.reelY + spinSpeed * r;
                        symbID = model.reelGrid.hands[r].cards[c];

                        freeGameSprites[symbID].offsetX = px;
                        freeGameSprites[symbID].offsetY = py;
                        // only the cards covered by the winning run, counted from the justified side
                        if ((model.slots[prizeCategory] == Justification.LeftJustify
                                && (c <= (model.lines[levelIdx].count - 1)))
                                || (model.slots[prizeCategory] == Justification.RightJustify
                                && (c > (5 - model.lines[levelIdx].count) - 1))) {
                            // With a count of 3, left-justified covers columns 0 to 2 (c <= 2),
                            // and right-justified covers columns 2 to 4 (c > 1).
                            freeGameSprites[symbID].applyOffset();
                            lineFrames[lineIdx].setPosition(px, py);
                        }

                        if (model.isFreeGame) {
                            // In free games, cards holding autoSymbol are framed even outside the
                            // run. -1 means there is no such symbol.
                            if ((model.scatterSymbol != -1) && (symbID == model.scatterSymbol)) {
                                freeGameSprites[symbID].applyOffset();
                                lineFrames[lineIdx].setPosition(px, py);
                            }
                        }
                    }
        } else {
            // For a scatter win, every marked cell holding scatterSymbol is animated, and all of
            // them share lineFrames[7].
            for (int r = 0; r < 3; r++)
                for (int c = 0; c < 5; c++)
                    if (model.reelGridNext.hands[r].cards[c] == 1 &&
                            model.reelGrid.hands[r].cards[c] == model.scatterSymbol) {
                        px = this.reelX + reelStepX * c;
                        py = this.reelY + spinSpeed * r;
                        symbID = model.scatterSymbol;

                        freeGameSprites[symbID].offsetX = px;
                        freeGameSprites[symbID].offsetY = py;
                        freeGameSprites[symbID].applyOffset();
                        lineFrames[7].setPosition(px, py);
                    }
        }
    }

    /**
     * Draws the bet, win and credit numbers for the current round state. displayValue is the
     * credit shown, except while money is being poured.
     */
    @Override
    protected void drawCounters(int displayValue) {
        int winAmount = 0;
        int balance;
        int index = displayValue;

        if (!boolValue) {
            if (linesEnabled) {
            }
            // The bet is betLines times betPerLine, so 10 lines at 2 shows 20. It is hidden in
            // boolValue mode.
            betFont.drawNumber(774.0f, 580.0f, betLines * betPerLine, -1, -1);
        }
        switch (state) {
            case rsShowBonusIntro:
            case rsAskGoDoubleGame:
                paysFont.drawNumber(278.0f, 526.0f, model.totalWin, -1, -1);
                break;
            case rsShowLines:
            case rsFreeGamesIdle:
                // Running sum through the line now shown. Wins 5, 10, 20 with bonusIndex 1 give 15.
                for (int i = 0; i <= bonusIndex; i++)
                    winAmount += model.levels[i];
                break;
            case rsShowFreeResult:
                winAmount = model.totalWin;
                break;
            case rsPouringMoney:
                // The pour shows what is still to transfer. In free games it uses freeWinFont, 20
                // pixels further left.
                if (!boolValue) {
                    if (!model.isFreeGame) {
                        paysFont.drawNumber(278.0f, 526.0f, winRemaining, -1, -1);
                    } else freeWinFont.drawNumber(258.0f, 526.0f, winRemaining, -1, -1);
                }
                break;
            case rsIdle:
                if (doublePending) {
                    winnerPaidImage.setPosition(260.0f, 526.0f);
                    paysFont.alignment = Alignment.alLeft;
                    paysFont.drawNumber(460.0f, 526.0f, lastWin, -1, -1);
                    // paysFont goes back to right alignment after this left-aligned number, so
                    // other paysFont draws keep their right edge.
                    paysFont.alignment = Alignment.alRight;
                }
                break;
        }


        // In free games winAmount is recomputed. The intro states show totalWin plus bonusPayout.
        // The line states add bonusPayout to the running sum, so 100 plus 15 gives 115. The wait
        // state shows totalWin, and other states show bonusPayout.
        if (model.isFreeGame) {
            switch (state) {
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    winAmount = model.totalWin + model.bonusPayout;
                    break;
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    winAmount = model.bonusPayout + winAmount;
                    break;
                case rsFreeGamesWaitStart:
                    winAmount = model.totalWin;
                    break;
                default:
                    winAmount = model.bonusPayout;
                    break;
            }
            if (freeSpinImage != null) {
                if (state == RoundState.rsMultOnFree) {
                    winAmount = model.bonusPayout;
                }
                // Skipped while the panel is in bmPrizeLine, which draws its own credits-won
                // number on the same y 526 row.
                if (eventLog.mode != BonusMode.bmPrizeLine) {
                    winImage.setPosition(350.0f, 526.0f);
                    freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winAmount, -1, -1);
                }
            } else {
                winImage.setPosition(350.0f, 526.0f);
                freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winAmount, -1, -1);
            }
        }
        int creditdisplay = index;
        switch (state) {
            case rsPouringMoney:
                if (!boolValue) {
                    // While money pours, the credit drops the part not yet paid: 500 units with 30
                    // left shows 470.
                    creditdisplay = model.getUnitCount() - winRemaining;
                    break;
                } else {
                    creditdisplay = pourStartCredits - winRemaining;
                    break;
                }
        }
        // A locked screenWidth always shows the model balance.
        balance = boolValue ? model.getUnitCount() : creditdisplay;
        betFont.drawNumber(118.0f, 580.0f, balance, -1, -1);

    }

    /**
     * Skips the inherited win drawing during the free-games intro and the wait-for-start state.
     */
    @Override
    protected void drawWins() {
        if (state != RoundState.rsShowFreeGamesIntro && this.state != RoundState.rsFreeGamesWaitStart) {
            super.drawWins();
        }
    }

    /**
     * Plays a level sound for the win at bonusIndex. For a line win, lines[...].count minus 2
     * indexes bigWinSoundIds, so a run of 3 plays PrizeMultLevel3, and the count must be 2 to 5. A
     * scatter win without the FreeGames flag plays index 1. Otherwise no sound plays and the
     * bonus-next button is enabled.
     */
    @Override
    protected void playTurnsSound() {
        int levelIdx;
        if (model.symbolIds[bonusIndex] != -1) {
            byte lvlIdx = model.payloadBuffer[bonusIndex];
            levelIdx = model.lines[lvlIdx].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[levelIdx])).play();
        } else if (model.symbolIds[bonusIndex] == -1 && !model.paylines.containsFlag(BonusFlag.FreeGames)) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else bonusNextButton.setEnabled(true);
    }

    @Override
    protected String getTag() {
        return "GoldCraze";
    }

    @Override
    protected int getFreeIndex() {
        return 95;
    }

    /**
     * Animates cells according to state. The free-games intro animates bonusSymbol cells. The
     * multiply states pass targetSymbol cells, with their column, to onReelStop. The bonus intro
     * and part-add states animate cells equal to model.rowCount, which is a symbol value and not
     * this screen's rowCount of 142.
     */
    @Override
    protected void drawSymbols() {
        int scatter = model.bonusSymbol;
        switch (state) {
            case rsShowFreeGamesIntro:
                for (int fr = 0; fr < 3; fr++)
                    for (int fc = 0; fc < 5; fc++) {
                        if (model.reelGrid.hands[fr].cards[fc] == scatter) {
                            freeGameSprites[scatter].offsetX = this.reelX + reelStepX * fc;
                            freeGameSprites[scatter].offsetY = this.reelY + spinSpeed * fr;
                            freeGameSprites[scatter].applyOffset();
                        }
                    }
                break;
            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                for (int pr = 0; pr < 3; pr++)
                    for (int pc = 0; pc < 5; pc++) {
                        if (model.reelGrid.hands[pr].cards[pc] == model.targetSymbol) {
                            this.onReelStop(reelX + reelStepX * pc, reelY + spinSpeed * pr, pc);
                        }
                    }
                break;
            case rsShowBonusIntro:
            case rsShowPartAdd:
                for (int ir = 0; ir < 3; ir++)
                    for (int ic = 0; ic < 5; ic++) {
                        if (model.reelGrid.hands[ir].cards[ic] == model.rowCount) {
                            // bonusSprite, when set, replaces the bonus symbol's own animation.
                            if (bonusSprite != null) {
                                bonusSprite.offsetX = reelX + reelStepX * ic;
                                bonusSprite.offsetY = reelY + spinSpeed * ir;
                                bonusSprite.applyOffset();
                            } else {
                                freeGameSprites[model.rowCount].offsetX = this.reelX + reelStepX * ic;
                                freeGameSprites[model.rowCount].offsetY = this.reelY + spinSpeed * ir;
                                freeGameSprites[model.rowCount].applyOffset();
                            }
                        }
                    }
                break;
        }
    }

    /**
     * Restarts the looping pendingSoundId sound, just as prepareRound does.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
    }
}
