/*
 * Runs a five-reel slot screen with ten lines on top of SlotGameScreen. initScreen builds the
 * model, board and logo overlay, copies the line end points and sets the reel geometry before
 * calling super.initScreen. After that call it loads the sprites and sounds, attaching a listener
 * to the first scatter sound and to every prize line sound. setLineHighlight draws one frame, and
 * drawWin animates the winning cells. Prize line sounds play in a chain: playTurnsSound picks a
 * sound, its listener calls onSoundQueueDone when it fires, and that call either moves bonusIndex
 * to the next line or hands off to processPrizeLines. soundStep is shared between these methods.
 */
package ru.brironor.bonus;

/*  5 reels × 10 paylines, 8 symbols */
public class JustJewelsGame extends SlotGameScreen {

    /**
     * A value of -1 means no sound step has been chosen yet for the current bonusIndex.
     * playTurnsSound fills it in, and onSoundQueueDone sets it back to -1.
     */
    private int soundStep = -1;
    /**
     * Sound ids indexed by [step][bonusIndex], giving 7 steps by 9 lines, loaded from the files
     * PrizeLine_step_line.
     */
    private int[][] prizeLineSounds = new int[7][9];
    /**
     * Twenty line end points: the first ten sit at x = 0 and the last ten at x = 766. The
     * right-hand y values are not in the same order as the left-hand ones. initScreen copies 2 *
     * maxLines entries, so this array must hold at least 20.
     */
    private ru.brironor.main.ContextPoint[] lineStartPositions = new ru.brironor.main.ContextPoint[]{
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 269),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 149),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 429),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 111),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 469),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 229),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 307),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 389),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 189),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 0, 349),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 269),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 149),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 429),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 111),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 469),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 307),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 349),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 189),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 389),
        new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState, 766, 229)};
    /**
     * The y position of each line sprite, indexed by line; initScreen reads the first lineCount
     * entries.
     */
    private final int[] reelOffsets = {268, 149, 429, 124, 164, 228, 181, 192, 189, 167};

    // Called when a queued sound finishes: advance to the next prize line or stop
    final void onSoundQueueDone(Object obj) {
        if (bonusIndex + 1 < model.spinTotal) {
            bonusIndex++;
            // Reset so that playTurnsSound picks a fresh step for the new line.
            soundStep = -1;
            nextSpinStep();
        } else {
            processPrizeLines();
            soundStep = -1;
        }
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    // Draws the whole main screen for one frame
    @Override
    protected void setLineHighlight(int startIndex, boolean skip) {
        // The draw order sets the layering: reels, background and the over-reel layer come first,
        // then symbols, counters, lines, wins and the overlay. When a free game runs and the image
        // exists, the free-spin background replaces the normal one.
        updateReels();
        if (model.isFreeGame && freeSpinImage != null) {
            freeSpinImage.draw();
        } else {
            backgroundSprite.draw();
        }
        drawOverReels();
        if (autoMode) {
            autoSprite.draw();
        }
        drawSymbols();
        // startIndex is passed on as drawCounters' credit value, which is drawn unless pouring or
        // boolValue replaces it.
        drawCounters(startIndex);
        drawLines();
        drawWins();
        eventLog.draw();
        // The board receives the skip flag only while the double game is active.
        if (doubleActive) {
            ((BaseBoard) attendantScreen).onFlagChanged(skip);
        }
    }

// Create and init game screen
    @Override
    public void initScreen(GameClient ctx) {
        int i;
        ru.brironor.main.ContextPoint firstReelPos = new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState);

        width = 800;
        height = 600;

        // The model must exist before the board and the overlay are built, because both receive
        // it.
        model = new JewelsModel(this);
        model.gameMode = ru.brironor.main.GameMode.cgmSuit;
        model.setView(ctx);

        attendantScreen = new JustJewelsBoard(this, (GameModel3) model);
        eventLog = new LogoOverlay(this);
        eventLog.model = (GameModel3) model;
        ((BaseBoard) attendantScreen).baseScreen = eventLog;

        maxLines = 10;
        lineCount = maxLines;
        // Two end points per line, 20 for maxLines 10, are copied into reelPositions before
        // super.initScreen runs.
        for (i = 0; i < maxLines * 2; i++) {
            reelPositions[i] = new ru.brironor.main.ContextPoint(ru.brironor.main.GameState.loaderState,
                    lineStartPositions[i].x,
                    lineStartPositions[i].y);
        }

        // The five entries grow 1, 3, 5, 7, 10, so the last one equals maxLines.
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 10;

        symbolCount = 8;
        // Reels start at x = 49 and are 143 pixels apart; drawWin uses the same 143 step to place
        // cells.
        reelX = 49;
        reelY = 113;
        reelStepX = 143;
        turnsBase = 4;
        turnsStep = 4;
        initialTurns = 25;

        super.initScreen(ctx);

        for (i = 0; i < lineCount; i++) {
            lineSprites[i].x = 33.0f;
            lineHighlights[i].x = 33.0f;
            lineSprites[i].y = reelOffsets[i];
        }

        // spinSpeed also acts as the row height in drawWin, which draws a cell at reelY + 129 *
        // row + 1. Row 2, for example, lands at 113 + 258 + 1 = 372.
        rowCount = 129;
        spinSpeed = 129;

        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0f;
        freeSpinImage.y = 0.0f;

        // Loads five Hold sounds and the sounds ScatterAppear1 to ScatterAppear5. Only the first
        // scatter sound gets a listener, so its end also drives onSoundQueueDone.
        for (i = 0; i < 5; i++) {
            lineSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(queuedSounds[0])).listener =
                new ScatterSoundListener(this, SoundEffect.instance);

        // Loads 63 prize line sounds, and each gets a listener that calls onSoundQueueDone when
        // its event fires.
        for (i = 0; i < 7; i++) {
            for (int j = 0; j < 9; j++) {
                prizeLineSounds[i][j] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeLine_" + i + "_" + j + ".wav", this);
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeLineSounds[i][j])).listener =
                        new PrizeLineSoundListener(this, SoundEffect.instance);
            }
        }

        // The Credit sound id is kept in JewelsConfig.totalWin and reused below as lineSoundBase.
        JewelsConfig.totalWin = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        doubleSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        // This sound is set to loop.
        riskSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);

        lineSoundBase = JewelsConfig.totalWin;
        turnSoundBase = lineSounds[0];
        ((BaseBoard) attendantScreen).pourSound = pourSound;

        // Symbol 1 passes 36 as the second setFrameRange argument, and every other symbol passes
        // 24. Each animation loops, starts disabled and sits on layer 10.
        for (i = 0; i < symbolCount; i++) {
            int spriteHeight;

            switch (i) {
                case 1:
                    spriteHeight = 36;
                    break;
                default:
                    spriteHeight = 24;
                    break;

            }

            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", spriteHeight, 9);
            freeGameSprites[i].setLayer(10);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(Boolean.valueOf(false));
            freeGameSprites[i].zOrder = 0;
        }

        freeIntroFrames = 1;
        firstReelPos.x = 309;
        firstReelPos.y = 33;

        setBonusPosition(firstReelPos);

        paysFont.spacing = 10;
        freeWinFont.spacing = 21;
        startPerLine = 4;
        screenHeight = 527;

    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // After the base state exit, this hands the main screen button areas to drawNow.
        drawNow(JewelsConfig.mainButtons);
    }

    @Override
    protected void drawWin(int n0, int remaining, int idx) {
        int sym = 0;
        // n0 is a line index, or -1 for a scatter win. It chooses both the pays image and the
        // drawing branch below.
        if (n0 != -1) {
            linePaysImage.draw();
        } else {
            scatterPaysImage.draw();
        }
        // The first pass animates every cell marked 1 in reelGridNext. The outer index picks the
        // vertical row and the inner index picks the reel. A cell in row 1 of reel 2, for example,
        // is placed at (49 + 286, 113 + 129 + 1) = (335, 243).
        for (int col = 0; col < 3; col++) {
            for (int row = 0; row < 5; row++) {
                if (model.reelGridNext.hands[col].cards[row] == 1) {
                    sym = model.reelGrid.hands[col].cards[row];
                    freeGameSprites[sym].offsetX = reelX + row * 143;
                    freeGameSprites[sym].offsetY = reelY + spinSpeed * col + 1;
                    freeGameSprites[sym].applyOffset();
                }
            }
        }
        if (n0 != -1) {
            lineSprites[n0].draw();
        }
        // The pay shown is model.levels at idx.
        paysFont.drawNumber(20.0f, 30.0f, model.levels[idx], -1, -1);
        if (n0 != -1) {
            for (int col = 0; col < 3; col++) {
                for (int row = 0; row < 5; row++) {
                    // A cell lies on line n0 when that line's reelStrips entry for this reel
                    // equals the cell's row.
                    if (model.reelGridNext.hands[col].cards[row] == 1
                            && model.reelStrips[n0].cards[row] == col) {
                        int px = reelX + row * 143;
                        int py = reelY + spinSpeed * col + 1;
                        sym = model.reelGrid.hands[col].cards[row];
                        freeGameSprites[sym].offsetX = px;
                        freeGameSprites[sym].offsetY = py;
                        // Left-justified wins light the first count reels (row <= count - 1), and
                        // right-justified wins light the last count (row > 4 - count). With count
                        // 3, for example, reels 0 to 2 or reels 2 to 4 are lit.
                        if ((model.slots[idx] == ru.brironor.main.Justification.LeftJustify && row <= model.lines[remaining].count - 1)
                                || (model.slots[idx] == ru.brironor.main.Justification.RightJustify && row > 5 - model.lines[remaining].count - 1)) {
                            freeGameSprites[sym].applyOffset();
                            lineFrames[n0].setPosition(px, py);
                        }
                        // In a free game, a line cell whose symbol equals pendingFreeSpins is lit
                        // even when it falls outside the justified span.
                        if (model.isFreeGame
                                && model.pendingFreeSpins != -1
                                && sym == model.pendingFreeSpins) {
                            freeGameSprites[sym].applyOffset();
                            lineFrames[n0].setPosition(px, py);
                        }
                    }
                }
            }
        } else {
            // For a scatter win, every marked cell holding scatterSymbol is animated, and each
            // uses line frame 7.
            for (int col = 0; col < 3; col++) {
                for (int row = 0; row < 5; row++) {
                    if (model.reelGridNext.hands[col].cards[row] == 1
                            && model.reelGrid.hands[col].cards[row] == model.scatterSymbol) {
                        int px = reelX + row * 143;
                        int py = reelY + spinSpeed * col + 1;
                        sym = model.scatterSymbol;
                        freeGameSprites[sym].offsetX = px;
                        freeGameSprites[sym].offsetY = py;
                        freeGameSprites[sym].applyOffset();
                        lineFrames[7].setPosition(px, py);
                    }
                }
            }
        }
    }

    // Draws the total bet and the credit counter for the current reel state
    @Override
    protected void drawCounters(int credit) {
        int tmp = 0;
        if (!boolValue) {
            if (doublePending) {

            }
            // The total bet is betLines * betPerLine; it is not drawn when boolValue is set.
            betFont.drawNumber(778.0f, 577.0f, betLines * betPerLine, -1, -1);
        }
        switch (state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                for (int j = 0; j <= bonusIndex; j++) {
                    tmp += model.levels[j];
                }
                if (!model.isFreeGame) {
                }
                break;
            case rsShowFreeResult:
                tmp = model.totalWin;
                break;
            case rsPouringMoney:
                if (!boolValue) {
                    if (model.isFreeGame) {
                        freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winRemaining, -1, -1);
                    }
                    // While pouring, the overlay's prizeAmount follows winRemaining unless
                    // boolValue is set.
                    eventLog.prizeAmount = winRemaining;
                }
                break;
            case rsIdle:
                if (doublePending) {
                }
                break;
            default:
                break;
        }
        if (model.isFreeGame) {
            switch (state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult: {
                    int freeTotal = model.bonusPayout + tmp;
                    break;
                }
                case rsFreeGamesWaitStart: {
                    model.totalWin.intValue();
                    break;
                }
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro: {
                    int freeTotal = model.totalWin.intValue() + model.bonusPayout;
                    break;
                }
                default: {
                    int freeTotal = model.bonusPayout;
                    break;
                }
            }
            if (freeSpinImage != null && state == ru.brironor.main.RoundState.rsMultOnFree) {
                int freeTotal = model.bonusPayout;
            }
        }
        switch (state) {
            case rsPouringMoney:
                if (!boolValue) {
                    // While pouring, the credit shown is the unit count minus what is still
                    // pouring; for example, 500 units with 40 remaining shows 460.
                    credit = model.getUnitCount() - winRemaining;
                    break;
                }
                credit = winAmount - winRemaining;
                break;
            default:
                break;
        }
        int n1;
        // When boolValue is set, the raw unit count replaces the credit argument.
        n1 = boolValue ? model.getUnitCount() : credit;
        // The credit counter is drawn at (120, 577), the same spot DoubleGamePanel uses.
        betFont.drawNumber(120.0f, 577.0f, n1, -1, -1);
    }

    @Override
    protected void playTurnsSound() {
        if (soundStep == -1) {
            // On the first call for a line, soundStep takes the index of the line that
            // payloadBuffer maps bonusIndex to.
            soundStep = model.lines[model.payloadBuffer[bonusIndex]].index;
        }
        if (soundStep != -1) {
            if (soundStep == 0) {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(queuedSounds[0])).play();
            } else {
                soundStep--;
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeLineSounds[soundStep][bonusIndex])).play();
            }
        }
    }

    @Override
    protected String getTag() {
        return "JustJewelsDx";
    }

    @Override
    protected int getFreeIndex() {
        return 73;
    }
}
