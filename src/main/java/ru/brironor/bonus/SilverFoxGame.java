/*
 * Configures and draws a slot screen of five columns and three rows on top of SlotGameScreen.
 * initScreen fills the layout fields (line endpoints, reel geometry, line count) before it calls
 * super.initScreen, then positions the line sprites and loads sounds and per-symbol animations.
 * Each frame, setLineHighlight draws reels, background, symbols, counters, lines, wins and the
 * event log. drawWins picks the line to show from the round state, and drawWin animates the
 * winning cells read from the model's grids. The looping FreeBack sound is started by onSpinEnd
 * and stopped by onReset.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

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
     * Vertical position of each of the ten line sprites, indexed by line; initScreen assigns
     * rowOffsets[i] to lineSprites[i].y for every i below maxLines.
     */
    private final int[] rowOffsets = new int[]{268, 149, 429, 124, 164, 228, 181, 192, 189, 167};

    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    protected void setLineHighlight(int credit, boolean controllerState) {
        updateReels();
        // The free-spin backdrop replaces the normal background only during a free game;
        // freeSpinImage is created in initScreen, so before that the normal background is drawn.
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
        drawCounters(credit);
        drawLines();
        drawWins();
        eventLog.draw();
        if (doubleActive) {
            ((GameTableBase) attendantScreen).onFlagChanged(controllerState);
        }
    }

    @Override
    public void initScreen(GameClient setup) {
        ContextPoint bonusPoint = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
        width = 800;
        height = 600;
        // The model is built first because attendantScreen and eventLog both receive it, cast to
        // GameModel3, which SilverFoxModel extends.
        model = new SilverFoxModel(this);
        model.gameMode = GameMode.cgmSuit;
        model.setView(setup);
        attendantScreen = new CardDealPanel(this, (GameModel3) model);
        eventLog = new BonusMessagePanel2(this);
        eventLog.model = (GameModel3) model;
        ((BaseBoard) attendantScreen).baseScreen = eventLog;
        lineCount = 10;
        maxLines = lineCount;
        // Copies all 20 endpoints (lineCount * 2) into reelPositions, so reelPositions must hold
        // at least twenty slots.
        for (int i = 0; i < lineCount * 2; i++) {
            reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), lineEndpoints[i].x, lineEndpoints[i].y);
        }
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 10;
        symbolCount = 13;
        // Column col starts at reelX + reelStepX * col; for example, column 4 is at 51 + 142 * 4 =
        // 619.
        reelX = 51;
        reelY = 114;
        reelStepX = 142;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        // Runs the base initialisation with the values set above.
        super.initScreen(setup);
        // Every line sprite and highlight gets x = 33; only the line sprite takes its y from
        // rowOffsets.
        for (int i = 0; i < maxLines; i++) {
            lineSprites[i].x = 33.0F;
            lineHighlights[i].x = 33.0F;
            lineSprites[i].y = rowOffsets[i];
        }
        rowCount = 129;
        // spinSpeed serves as the row height in drawWin and drawSymbols: cell y = reelY +
        // spinSpeed * row + 1, so row 2 is at 114 + 258 + 1 = 373.
        spinSpeed = 129;
        for (int i = 0; i < 5; i++) {
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            // Loads Hold into lineSounds and ScatterAppear1 to ScatterAppear5 into queuedSounds,
            // one per column.
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        // The credit sound id is kept in a static field of SilverFoxSettings and reused as
        // lineSoundBase below.
        SilverFoxSettings.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int i = 0; i < 5; i++) {
            // PrizeMultLevel1 to PrizeMultLevel5, each with a listener; playTurnsSound picks one
            // by the winning line's count minus 2.
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new PrizeMultSoundListener8(this, Objects.requireNonNull(SoundEffect.instance));
        }
        for (int i = 0; i < 3; i++) {
            // PrizeValLevel1 to PrizeValLevel3, each with its own listener.
            prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(prizeSoundIds[i])).listener = new PrizeValSoundListener8(this, Objects.requireNonNull(SoundEffect.instance));
        }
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
        // FreeBack loops; onSpinEnd plays it and onReset stops it.
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;
        lineSoundBase = SilverFoxSettings.creditSound;
        turnSoundBase = lineSounds[0];
        ((BaseBoard) attendantScreen).pourSound = pourSound;
        // Symbols 0 to 6 get their own frame counts with 7 as the loopFrom value; every other
        // symbol (7 to 12, since symbolCount is 13) gets 2 frames and 0. For example, symbol 3
        // passes 27 and 7 to setFrameRange.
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
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameCount, loopFrom);
            freeGameSprites[i].setLayer(7);
            freeGameSprites[i].loop = true;
            // Each animation starts disabled on layer 7 with zOrder 0; drawWin and drawSymbols
            // place them through applyOffset.
            freeGameSprites[i].setEnabled(Boolean.valueOf(false));
            freeGameSprites[i].zOrder = 0;
        }
        // Requires model.scatterSymbol to be a valid index from 0 to 12 at this point, or the
        // array lookup throws.
        freeGameSprites[model.scatterSymbol].changeListener = new FreeIntroEndListener3(this, Objects.requireNonNull(freeGameSprites[model.scatterSymbol]));
        freeGameSprites[model.scatterSymbol].loop = true;
        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0F;
        freeSpinImage.y = 0.0F;
        freeIntroFrames = 1;
        // drawCounters draws the free-game win at bonusPosition, here (309, 33), while money is
        // being poured.
        bonusPoint.x = 309;
        bonusPoint.y = 33;
        this.setBonusPosition(bonusPoint);
        paysFont.spacing = 10;
        freeWinFont.spacing = 15;
        betFont.spacing = 15;
        doubleAnimButton.interval = 150;
        screenWidth = 4;
        screenHeight = 527;
        autoStartEnabled = false;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        this.drawNow(SilverFoxSettings.freeGameButtons);
    }

    @Override
    protected void drawWin(int lineId, int lineType, int turn) {
        byte symbol;
        if (lineId != -1) {
            linePaysImage.draw();
        } else {
            scatterPaysImage.draw();
        }

        int row;
        int col;
        for (row = 0; row < 3; ++row) {
            for (col = 0; col < 5; ++col) {
                // reelGridNext flags cells with 1 and reelGrid holds the symbol in each cell;
                // every flagged cell gets its symbol animation placed first.
                if (model.reelGridNext.hands[row].cards[col] == 1) {
                    symbol = model.reelGrid.hands[row].cards[col];
                    freeGameSprites[symbol].offsetX = reelX + reelStepX * col;
                    freeGameSprites[symbol].offsetY = reelY + spinSpeed * row + 1;
                    freeGameSprites[symbol].applyOffset();
                }
            }
        }

        if (lineId != -1) {
            lineSprites[lineId].draw();
        }

        paysFont.drawNumber(20.0F, 30.0F, model.levels[turn], -1, -1);
        if (lineId != -1) {
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    // A cell lies on the line when reelStrips[lineId] gives its row for that
                    // column.
                    if (model.reelGridNext.hands[row].cards[col] == 1 && model.reelStrips[lineId].cards[col] == row) {
                        int cellX = reelX + reelStepX * col;
                        int cellY = reelY + spinSpeed * row + 1;
                        byte cellSymbol = model.reelGrid.hands[row].cards[col];
                        freeGameSprites[cellSymbol].offsetX = cellX;
                        freeGameSprites[cellSymbol].offsetY = cellY;
                        // A left-justified win covers the first count columns and a
                        // right-justified one the last count columns. With a count of 3, left
                        // allows col 0 to 2 (col <= 2) and right allows col > 5 - 3 - 1 = 1, that
                        // is cols 2 to 4.
                        if (model.slots[turn] == Justification.LeftJustify && col <= model.lines[lineType].count - 1 || model.slots[turn] == Justification.RightJustify && col > 5 - model.lines[lineType].count - 1) {
                            freeGameSprites[cellSymbol].applyOffset();
                            lineFrames[lineId].setPosition(cellX, cellY);
                        }

                        // In free games a scatter on the line is also animated and framed, even
                        // outside the justified span.
                        if (model.isFreeGame && model.scatterSymbol != -1 && cellSymbol == model.scatterSymbol) {
                            freeGameSprites[cellSymbol].applyOffset();
                            lineFrames[lineId].setPosition(cellX, cellY);
                        }
                    }
                }
            }
        } else {
            // Scatter wins frame every flagged cell showing targetSymbol, using lineFrames[7]
            // rather than a per-line frame.
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    if (model.reelGridNext.hands[row].cards[col] == 1 && model.reelGrid.hands[row].cards[col] == model.targetSymbol) {
                        int cellX = reelX + reelStepX * col;
                        int cellY = reelY + spinSpeed * row + 1;
                        int wild = model.targetSymbol;
                        freeGameSprites[wild].offsetX = cellX;
                        freeGameSprites[wild].offsetY = cellY;
                        freeGameSprites[wild].applyOffset();
                        lineFrames[7].setPosition(cellX, cellY);
                    }
                }
            }
        }

    }

    @Override
    protected void drawCounters(int credit) {
        int lineTotal = 0;
        if (!boolValue) {
            if (linesEnabled) {

            }

            betFont.drawNumber(778.0F, 577.0F, betLines * betPerLine, -1, -1);
        }

        int shownWin;
        switch(state) {
            default:
                break;
            case rsShowLines:
            case rsFreeGamesIdle:
                for(int i = 0; i <= bonusIndex; ++i) {
                    lineTotal += model.levels[i];
                }

                if (!model.isFreeGame) {
                }
                break;
            // While pouring, the remaining win goes to the event log's prizeAmount, and in free
            // games it is also drawn at bonusPosition.
            case rsPouringMoney:
                if (!boolValue) {
                    if (model.isFreeGame) {
                        freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winRemaining, -1, -1);
                    }

                    eventLog.prizeAmount = winRemaining;
                }
                break;
            case rsShowFreeResult:
                lineTotal = model.totalWin;
                break;
            case rsIdle:
                if (doublePending) {

                }
        }

        if (model.isFreeGame) {
            switch(state) {
                default:
                    shownWin = model.bonusPayout;
                    break;
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                case rsShowLines:
                    shownWin = model.bonusPayout + lineTotal;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    shownWin = model.totalWin + model.bonusPayout;
                    break;
                case rsFreeGamesWaitStart:
                    shownWin = model.totalWin;
                    break;
            }

            if (freeSpinImage != null && state == RoundState.rsMultOnFree) {
                shownWin = model.bonusPayout;
            }
        }

        switch(state) {
            // The shown credit rises as winRemaining falls; for example, 500 units with 40 still
            // to pour displays 460.
            case rsPouringMoney:
                if (!boolValue) {
                    credit = model.getUnitCount() - winRemaining;
                } else {
                    credit = pourStartCredits - winRemaining;
                }
                break;
        }

        // With boolValue set, the displayed credit is always the model's unit count, whatever was
        // computed above.
        if (boolValue) {
            credit = model.getUnitCount();
        }

        betFont.drawNumber(120.0F, 577.0F, credit, -1, -1);
    }

    @Override
    protected void drawWins() {
        switch(state) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                this.drawWin(model.symbolIds[bonusIndex], model.payloadBuffer[bonusIndex], bonusIndex);
                break;
            case rsAskGoDoubleGame:
            case rsPouringMoney:
            case rsIdle:
            case rsShowBonusIntro:
                if (!turnLocked) {
                    this.drawWin(model.symbolIds[currentLineIndex], model.payloadBuffer[currentLineIndex], currentLineIndex);
                }

                if (state == RoundState.rsIdle) {
                    for(int i = 0; i < betLines; ++i) {
                        if (betChanged) {
                            stopLine(i);
                        }
                    }
                }
        }

    }

    @Override
    protected void playTurnsSound() {
        if (model.symbolIds[bonusIndex] != -1) {
            byte lineType = model.payloadBuffer[bonusIndex];
            int level = model.lines[lineType].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[level])).play();
        } else if (model.symbolIds[bonusIndex] == -1 && !model.paylines.containsFlag(BonusFlag.FreeGames)) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else {
            bonusNextButton.setEnabled(true);
        }

    }

    @Override
    protected String getTag() {
        // Same text as the label set in SilverFoxSettings.
        return "SilverFox";
    }

    @Override
    protected int getFreeIndex() {
        // Same value as the rank set in SilverFoxSettings.
        return 96;
    }

    @Override
    protected void drawSymbols() {
        int scatter = model.scatterSymbol;
        switch(state) {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; ++row) {
                    for (int col = 0; col < 5; ++col) {
                        if (model.reelGrid.hands[row].cards[col] == scatter) {
                            freeGameSprites[scatter].offsetX = reelX + reelStepX * col;
                            freeGameSprites[scatter].offsetY = reelY + spinSpeed * row + 1;
                            freeGameSprites[scatter].applyOffset();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }
}
