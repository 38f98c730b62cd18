package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFeature;
import ru.brironor.main.CardGameMode;
import ru.brironor.main.GameState;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.Justification;
import ru.brironor.main.ReelState;

/**
 * Slot screen for SilverFox. load() sets the screen geometry and line data before super.load() and
 * fixes up line sprites, sounds and animations after it.
 */
public class SilverFoxGame extends SlotGameScreen {
    // left (x = 0) and right (x = 766) endpoints of the ten paylines
    private ContextPoint[] lineEndpoints = {new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 269),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 149),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 429),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 111),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 469),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 229),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 307),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 389),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 189),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 349),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 269),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 149),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 429),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 111),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 469),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 307),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 349),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 189),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 389),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 229)};
    /**
     * Y position of each line's sprite, indexed by line number. It needs at least activeLineCount
     * (10) entries for the loop after super.load().
     */
    private final int[] rowOffsets = new int[]{268, 149, 429, 124, 164, 228, 181, 192, 189, 167};

    /**
     * Stops the looping FreeBack track that playFreeBack() starts. Both use the id loaded into
     * pendingSoundId.
     */
    @Override
    protected void stopFreeBack() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    @Override
    protected void refresh() {
        super.refresh();
    }

    /**
     * Each frame runs these steps in this fixed order. The free-game backdrop replaces the normal
     * background only when a free game is on and the image has been loaded.
     */
    @Override
    protected void drawFrame(int credit, boolean controllerState) {
        drawBackground();
        if (model.isFreeGame && freeSpinImage != null) {
            freeSpinImage.draw();
        } else {
            background.draw();
        }
        drawReels();
        if (showOverlay) {
            overlay.draw();
        }
        placeScatter();
        drawHud(credit);
        drawLineMarkers();
        drawPaylines();
        eventLog.update();
        if (controllerVisible) {
            ((ReelController) controller).draw(controllerState);
        }
    }

    /**
     * Every field set before super.load() below is read as configuration by it. Code after
     * super.load() relies on the arrays it creates.
     */
    @Override
    public void load(GameSetup setup) {
        ContextPoint bonusPoint = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
        screenWidth = 800;
        screenHeight = 600;
        model = new SilverFoxModel(this);
        model.doubleGameMode = CardGameMode.cgmSuit;
        model.init(setup);
        controller = new SilverFoxController(this, (SlotModel) model);
        eventLog = new SilverFoxPanel(this);
        eventLog.model = (SlotModel) model;
        ((GameController) controller).panel = eventLog;
        lineCount = 10;
        activeLineCount = lineCount;
        // Copies lineCount * 2 = 20 endpoints, so lineEndpoints must hold both ends of every line.
        for (int i = 0; i < lineCount * 2; i++) {
            linePoints[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), lineEndpoints[i].x, lineEndpoints[i].y);
        }
        // Selectable line counts. The last one equals lineCount.
        lineChoices[0] = 1;
        lineChoices[1] = 3;
        lineChoices[2] = 5;
        lineChoices[3] = 7;
        lineChoices[4] = 10;
        symbolCount = 13;
        reelLeft = 51;
        reelTop = 114;
        columnStep = 142;
        frameBorder = 6;
        frameInset = 4;
        markerSize = 25;
        super.load(setup);
        // lineSprites and lineLabels exist only after super.load(). Each one is pinned at x = 33,
        // and its y comes from rowOffsets.
        for (int i = 0; i < activeLineCount; i++) {
            lineSprites[i].x = 33.0F;
            lineLabels[i].x = 33.0F;
            lineSprites[i].y = rowOffsets[i];
        }
        symbolHeight = 129;
        rowStep = 129;
        // Five hold sounds and five scatter sounds. The files are numbered from 1, so index i
        // loads file i + 1.
        for (int i = 0; i < 5; i++) {
            holdSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            scatterSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        SilverFoxSettings.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        // Win-level sounds 1..5. playWinSound() picks one by line length minus 2.
        for (int i = 0; i < 5; i++) {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new PrizeMultSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
        }
        for (int i = 0; i < 3; i++) {
            prizeValueSounds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(prizeValueSounds[i])).listener = new PrizeValSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
        }
        // Every line-sound slot reuses the id in slot 0.
        for (int i = 0; i < 5; i++) {
            lineSounds[i] = lineSounds[0];
        }
        goDoubleSound = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        postShowAdvLineSound = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(postShowAdvLineSound)).looping = true;
        startAutoSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        stopAutoSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        startFreeSound = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        stopFreeSound = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        // FreeBack loops until stopFreeBack() is called.
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;
        coinSound = SilverFoxSettings.creditSound;
        holdSound = holdSounds[0];
        ((GameController) controller).moneySound = moneySound;
        // Symbols 0–6 have their own frame counts and loop from frame 7. Every other symbol loads
        // 2 frames and loops from frame 0. For example, symbol 3 loads 27 frames.
        for (int i = 0; i < symbolCount; i++) {
            int loopFrom = 7;
            int frameCount;
            switch (i) {
                case 0:
                    frameCount = 49;
                    break;
                case 1:
                    frameCount = 54;
                    break;
                case 2:
                    frameCount = 56;
                    break;
                case 3:
                    frameCount = 27;
                    break;
                case 4:
                    frameCount = 35;
                    break;
                case 5:
                    frameCount = 25;
                    break;
                case 6:
                    frameCount = 21;
                    break;
                default:
                    frameCount = 2;
                    loopFrom = 0;
                    break;
            }
            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].loadFrames("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameCount, loopFrom);
            freeGameSprites[i].setLayer(7);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setVisible(Boolean.valueOf(false));
            freeGameSprites[i].frameIndex = 0;
        }
        // Requires scatterSymbol < symbolCount (13). The end of the scatter animation is forwarded
        // to onFreeIntroEnd().
        freeGameSprites[model.scatterSymbol].changeListener = new FreeIntroEndListener(this, Objects.requireNonNull(freeGameSprites[model.scatterSymbol]));
        freeGameSprites[model.scatterSymbol].loop = true;
        freeSpinImage = new Sprite(this.context);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0F;
        freeSpinImage.y = 0.0F;
        freeIntroFrames = 1;
        // Passed to setBonusPosition(). drawHud() draws the pending free-game win at
        // bonusPosition.
        bonusPoint.x = 309;
        bonusPoint.y = 33;
        this.setBonusPosition(bonusPoint);
        paysFont.spacing = 10;
        freeWinFont.spacing = 15;
        creditDisplay.spacing = 15;
        takeTimer.delay = 150;
        trackIndex = 4;
        trackLength = 527;
        autoStartEnabled = false;
    }

    /**
     * After the base exit handling, the touch zones switch to the free-game button set.
     */
    @Override
    protected void onStateExit() {
        super.onStateExit();
        this.setState(SilverFoxSettings.freeGameButtons);
    }

    /**
     * lineId == -1 marks a scatter win. Cell origin is x = reelLeft + columnStep * col, y =
     * reelTop + rowStep * row + 1. For example, row 1, col 2 gives x = 51 + 284 = 335 and y = 114
     * + 129 + 1 = 244.
     */
    @Override
    protected void drawWinningLines(int lineId, int lineType, int turn) {
        byte symbol;
        if (lineId != -1) {
            linePaysImage.draw();
        } else {
            scatterPaysImage.draw();
        }

        int row;
        int col;
        // First pass places the animation of every cell flagged in winMask, whether or not it lies
        // on the line.
        for (row = 0; row < 3; ++row) {
            for (col = 0; col < 5; ++col) {
                if (model.winMask.cells[row].cells[col] == 1) {
                    symbol = model.symbolGrid.cells[row].cells[col];
                    freeGameSprites[symbol].offsetX = reelLeft + columnStep * col;
                    freeGameSprites[symbol].offsetY = reelTop + rowStep * row + 1;
                    freeGameSprites[symbol].applyOffset();
                }
            }
        }

        if (lineId != -1) {
            lineSprites[lineId].draw();
        }

        // Shows the win of this turn only, not the running total.
        paysFont.drawNumber(20.0F, 30.0F, model.lineWins[turn], -1, -1);
        if (lineId != -1) {
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    if (model.winMask.cells[row].cells[col] == 1 && model.linePositions[lineId].cells[col] == row) {
                        int cellX = reelLeft + columnStep * col;
                        int cellY = reelTop + rowStep * row + 1;
                        byte cellSymbol = model.symbolGrid.cells[row].cells[col];
                        freeGameSprites[cellSymbol].offsetX = cellX;
                        freeGameSprites[cellSymbol].offsetY = cellY;
                        // Only the span actually paid is framed. Left-justified wins cover columns
                        // 0..length-1, and right-justified wins cover columns above 5 - length -
                        // 1. For a length of 3 that is columns 0..2 or 2..4.
                        if (model.lineAlignments[turn] == Justification.LeftJustify && col <= model.lineDefs[lineType].length - 1 || model.lineAlignments[turn] == Justification.RightJustify && col > 5 - model.lineDefs[lineType].length - 1) {
                            freeGameSprites[cellSymbol].applyOffset();
                            lineFrames[lineId].setPosition(cellX, cellY);
                        }

                        // During free games, cells holding the expanding symbol are framed even
                        // when they are outside the paid span.
                        if (model.isFreeGame && model.expandingSymbol != -1 && cellSymbol == model.expandingSymbol) {
                            freeGameSprites[cellSymbol].applyOffset();
                            lineFrames[lineId].setPosition(cellX, cellY);
                        }
                    }
                }
            }
        } else {
            // For scatter wins, only winning cells that hold the wild symbol are highlighted, and
            // all of them share line frame 7.
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    if (model.winMask.cells[row].cells[col] == 1 && model.symbolGrid.cells[row].cells[col] == model.wildSymbol) {
                        int cellX = reelLeft + columnStep * col;
                        int cellY = reelTop + rowStep * row + 1;
                        int wild = model.wildSymbol;
                        freeGameSprites[wild].offsetX = cellX;
                        freeGameSprites[wild].offsetY = cellY;
                        freeGameSprites[wild].applyOffset();
                        lineFrames[7].setPosition(cellX, cellY);
                    }
                }
            }
        }

    }

    /**
     * The credit argument is replaced while money is pouring or when pourFlag is set.
     */
    @Override
    protected void drawHud(int credit) {
        int lineTotal = 0;
        if (!pourFlag) {
            if (fastSpin) {

            }

            // The bet is drawn as betLines * betPerLine.
            creditDisplay.drawNumber(778.0F, 577.0F, betLines * betPerLine, -1, -1);
        }

        int shownWin;
        switch(state) {
            default:
                break;
            case rsShowLines:
            case rsFreeGamesIdle:
                // Sums the wins of turns 0..currentTurn inclusive.
                for(int i = 0; i <= currentTurn; ++i) {
                    lineTotal += model.lineWins[i];
                }

                if (!model.isFreeGame) {
                }
                break;
            case rsPouringMoney:
                if (!pourFlag) {
                    if (model.isFreeGame) {
                        freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, pendingWin, -1, -1);
                    }

                    eventLog.pendingWin = pendingWin;
                }
                break;
            case rsShowFreeResult:
                lineTotal = model.freeWin;
                break;
            case rsIdle:
                if (doublePending) {

                }
        }

        if (model.isFreeGame) {
            switch(state) {
                default:
                    shownWin = model.bonusWin;
                    break;
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                case rsShowLines:
                    shownWin = model.bonusWin + lineTotal;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    shownWin = model.freeWin + model.bonusWin;
                    break;
                case rsFreeGamesWaitStart:
                    shownWin = model.freeWin;
                    break;
            }

            if (freeSpinImage != null && state == ReelState.rsMultOnFree) {
                shownWin = model.bonusWin;
            }
        }

        // While pouring without pourFlag, the credit shows the win minus the amount still pending.
        // A win of 100 with 40 pending shows 60.
        switch(state) {
            case rsPouringMoney:
                if (!pourFlag) {
                    credit = model.getWin() - pendingWin;
                } else {
                    credit = totalWin - pendingWin;
                }
                break;
        }

        // pourFlag overrides everything above with the full win.
        if (pourFlag) {
            credit = model.getWin();
        }

        creditDisplay.drawNumber(120.0F, 577.0F, credit, -1, -1);
    }

    /**
     * In the show-lines states, the line of the current turn is drawn. In the listed idle-like
     * states, the line at currentLineIndex is drawn unless turnLocked is set.
     */
    @Override
    protected void drawPaylines() {
        switch(state) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                this.drawWinningLines(model.lineWinIds[currentTurn], model.lineTypes[currentTurn], currentTurn);
                break;
            case rsAskGoDoubleGame:
            case rsPouringMoney:
            case rsIdle:
            case rsShowBonusIntro:
                if (!turnLocked) {
                    this.drawWinningLines(model.lineWinIds[currentLineIndex], model.lineTypes[currentLineIndex], currentLineIndex);
                }

                // In idle after a bet change, every bet line is stopped.
                if (state == ReelState.rsIdle) {
                    for(int i = 0; i < betLines; ++i) {
                        if (betChanged) {
                            stopLine(i);
                        }
                    }
                }
        }

    }

    /**
     * A line win plays the sound for its length. A scatter win without free games plays level 2. A
     * scatter win with free games enables bonusTimer instead.
     */
    @Override
    protected void playWinSound() {
        if (model.lineWinIds[currentTurn] != -1) {
            byte lineType = model.lineTypes[currentTurn];
            // Valid for line lengths 2..6 (five sounds). A 3-symbol line gives index 1.
            int level = model.lineDefs[lineType].length - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[level])).play();
        } else if (model.lineWinIds[currentTurn] == -1 && !model.bonusFlags.has(BonusFeature.FreeGames)) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else {
            bonusTimer.setEnabled(true);
        }

    }

    @Override
    protected String getGameName() {
        return "SilverFox";
    }

    @Override
    protected int getSymbolSize() {
        return 96;
    }

    /**
     * Only during the free-games intro, the scatter animation is placed on every cell showing the
     * scatter symbol.
     */
    @Override
    protected void placeScatter() {
        int scatter = model.scatterSymbol;
        switch(state) {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; ++row) {
                    for (int col = 0; col < 5; ++col) {
                        if (model.symbolGrid.cells[row].cells[col] == scatter) {
                            freeGameSprites[scatter].offsetX = reelLeft + columnStep * col;
                            freeGameSprites[scatter].offsetY = reelTop + rowStep * row + 1;
                            freeGameSprites[scatter].applyOffset();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Starts the looping FreeBack track loaded into pendingSoundId.
     */
    @Override
    protected void playFreeBack() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }
}
