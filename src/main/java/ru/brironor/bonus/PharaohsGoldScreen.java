/*
 * Runs a reel screen with a grid of three rows by five columns and ten lines. The screen hooks are
 * overridden from SlotGameScreen. initScreen builds the model, the double-up screen and the info
 * overlay, and sets the reel layout before calling super.initScreen. After that call it adjusts
 * the line sprites, loads sounds and builds one animation per symbol. For each frame,
 * setLineHighlight composes the picture, with drawCounters, drawWins (through drawWin) and
 * drawSymbols placing numbers and animated symbols. The looping pendingSoundId is started by
 * prepareRound and onSpinEnd and stopped by onReset, so these hooks depend on initScreen having
 * loaded it.
 */
package ru.brironor.bonus;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.GameMode;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

public class PharaohsGoldScreen extends SlotGameScreen {

    // initializing
    private ContextPoint[] reelPoints = {
        new ContextPoint(GameState.loaderState, 0, 269),
        new ContextPoint(GameState.loaderState, 0, 150),
        new ContextPoint(GameState.loaderState, 0, 429),
        new ContextPoint(GameState.loaderState, 0, 111),
        new ContextPoint(GameState.loaderState, 0, 469),
        new ContextPoint(GameState.loaderState, 0, 230),
        new ContextPoint(GameState.loaderState, 0, 307),
        new ContextPoint(GameState.loaderState, 0, 389),
        new ContextPoint(GameState.loaderState, 0, 189),
        new ContextPoint(GameState.loaderState, 0, 349),
        new ContextPoint(GameState.loaderState, 766, 269),
        new ContextPoint(GameState.loaderState, 766, 149),
        new ContextPoint(GameState.loaderState, 766, 429),
        new ContextPoint(GameState.loaderState, 766, 111),
        new ContextPoint(GameState.loaderState, 766, 469),
        new ContextPoint(GameState.loaderState, 766, 307),
        new ContextPoint(GameState.loaderState, 766, 349),
        new ContextPoint(GameState.loaderState, 766, 189),
        new ContextPoint(GameState.loaderState, 766, 389),
        new ContextPoint(GameState.loaderState, 766, 229)};
    // y positions of the line sprites
    private final int[] lineSpriteY = {268, 149, 429, 124, 164, 228, 181, 192, 189, 167};

    /**
     * Stops the looping pendingSoundId.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    /**
     * The base round preparation runs first, and then the looping sound is restarted.
     */
    @Override
    protected void prepareRound() {
        super.prepareRound();
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    /**
     * Builds one frame through a fixed sequence of calls, passing anInt only to drawCounters. gap
     * reaches the double-up screen only while doubleActive is set.
     */
    @Override
    protected void setLineHighlight(int anInt, boolean gap) {
        updateReels();
        // The free-spin backdrop replaces the normal background only in free games. The null check
        // covers frames drawn before initScreen has created it.
        if (model.isFreeGame && (freeSpinImage != null)) {
            freeSpinImage.draw();
        } else {
            backgroundSprite.draw();
        }
        drawOverReels();
        if (autoMode) {
            autoSprite.draw();
        }
        drawSymbols();
        drawCounters(anInt);
        drawLines();
        drawWins();
        eventLog.draw();
        if (doubleActive) {
            ((GameTableBase) attendantScreen).onFlagChanged(gap);
        }
    }

    @Override
    public void initScreen(GameClient theClient) {
        // aPoint is used only at the end of this method, to set the bonus position to (414, 526).
        ContextPoint aPoint = new ContextPoint(GameState.loaderState);
        width = 800;
        height = 600;
        model = new PharaohsGoldModel(this);
        model.gameMode = GameMode.cgmSuit;
        model.setView(theClient);
        // creating attendant screen
        attendantScreen = new DoubleUpScreen3(this, (GameModel3) model);
        // creating info overlay
        eventLog = new MoneyGameInfoOverlay(this);
        eventLog.model = (GameModel3) model;
        ((GameTableBase) attendantScreen).baseScreen = eventLog;
        //  loading base stuff
        maxLines = 10;
        // lineCount starts at 10, and the line loop after super.initScreen indexes the ten-entry
        // lineSpriteY with it.
        lineCount = maxLines;
        //  loading coordinates
        for (int i1 = 0; i1 < (maxLines * 2); i1++) {
            // Copies maxLines * 2 = 20 points, which is exactly the length of reelPoints. The
            // first ten sit at x 0 and the last ten at x 766. New ContextPoint objects are built, so
            // entries do not alias reelPoints.
            reelPositions[i1] = new ContextPoint(GameState.loaderState, reelPoints[i1].x, reelPoints[i1].y);
        }
        // reel's properties
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 10;
        symbolCount = 13;
        reelX = 51;
        reelY = 114;
        reelStepX = 142;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;

        super.initScreen(theClient);
        // maxLines is written again after super.initScreen, so from here on it reads 10 whatever
        // the super call left in it.
        maxLines = 10;
        //  adjusting lines
        for (int i1 = 0; i1 < lineCount; i1++) {
            // Every line sprite and highlight is moved to x 33, and each line sprite takes its y
            // from lineSpriteY.
            lineSprites[i1].x = 33;
            lineHighlights[i1].x = 33;
            lineSprites[i1].y = lineSpriteY[i1];
        }
        rowCount = 142;
        // spinSpeed doubles as the row pitch when cells are located: y = reelY + spinSpeed * row +
        // 1 and x = reelX + reelStepX * column. Row 2, column 3 gives (51 + 426, 114 + 260 + 1) =
        // (477, 375).
        spinSpeed = 130;
        // initializing sounds
        for (int i1 = 0; i1 < 5; i1++) {
            lineSounds[i1] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            // Loads ScatterAppear1..ScatterAppear5 into queuedSounds 0..4.
            queuedSounds[i1] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i1 + 1) + ".wav", this);
        }
        PharaohsGoldRecord.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int i1 = 0; i1 < 4; i1++) {
            // bigWinSoundIds 0..3 hold PrizeMultLevel2..PrizeMultLevel5, which playTurnsSound
            // indexes by line count minus 2.
            bigWinSoundIds[i1] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i1 + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i1])).listener = new PrizeSoundListener4(this, SoundEffect.instance);
        }
        for (int i1 = 0; i1 < 5; i1++) {
            // Copies rotateSoundIds[0] into all five slots. This method does not assign
            // rotateSoundIds[0] itself.
            rotateSoundIds[i1] = rotateSoundIds[0];
        }
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        // pendingSoundId is the looping sound that prepareRound and onSpinEnd play and onReset
        // stops.
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;
        // The line sound base shares its sound id with creditSound.
        lineSoundBase = PharaohsGoldRecord.creditSound;
        turnSoundBase = lineSounds[0];
        ((GameTableBase) attendantScreen).pourSound = pourSound;
        // animated symbols: frame count and rate per symbol
        for (int i1 = 0; i1 < symbolCount; i1++) {
            // Symbols 0..6 get the frame values 47, 27, 34, 24, 24, 23 and 22, each with 7.
            // Symbols 7..12 get 2 and 2.
            int i3;
            int i2;
            switch (i1) {
                case 0:
                    i2 = 47;
                    i3 = 7;
                    break;
                case 1:
                    i2 = 27;
                    i3 = 7;
                    break;
                case 2:
                    i2 = 34;
                    i3 = 7;
                    break;
                case 3:
                    i2 = 24;
                    i3 = 7;
                    break;
                case 4:
                    i2 = 24;
                    i3 = 7;
                    break;
                case 5:
                    i2 = 23;
                    i3 = 7;
                    break;
                case 6:
                    i2 = 22;
                    i3 = 7;
                    break;
                default:
                    i2 = 2;
                    i3 = 2;
                    break;
            }
            freeGameSprites[i1] = new FrameAnimation(this);
            // The bitmap name is the symbol index, so symbol 3 loads AnimSymb\3.bmp.
            freeGameSprites[i1].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i1 + ".bmp", i2, i3);
            freeGameSprites[i1].setLayer(6);
            freeGameSprites[i1].loop = true;
            // Each animation starts disabled and is placed only through applyOffset calls in
            // drawWin and drawSymbols.
            freeGameSprites[i1].setEnabled(Boolean.valueOf(false));
            freeGameSprites[i1].zOrder = 0;
        }
        // model.bonusSymbol must be within 0..12. Only that symbol's animation reports changes to
        // onFreeIntroEnd.
        freeGameSprites[model.bonusSymbol].changeListener = new FreeIntroEndListener2(this, freeGameSprites[model.bonusSymbol]);
        freeGameSprites[model.bonusSymbol].loop = true;
        // Backdrop that setLineHighlight draws in free games instead of backgroundSprite.
        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0;
        freeSpinImage.y = 0;
        freeIntroFrames = 1;
        // positioning things
        aPoint.x = 414;
        aPoint.y = 526;
        setBonusPosition(aPoint);
        paysFont.spacing = 16;
        // paysFont stays right-aligned. The rsIdle branch of drawCounters switches it to left
        // alignment briefly and then restores it.
        paysFont.alignment = Alignment.alRight;
        freeWinFont.spacing = 16;
        freeWinFont.alignment = Alignment.alLeft;
        backFont.spacing = 15;
        hideTimer.interval = 150;
        autoSprite.x = 620;
        autoSprite.y = 580;
    }

    // events handling
    @Override
    protected void onStateExit() {
        super.onStateExit();
        // After the base exit handling, the menu hit areas from PharaohsGoldRecord are drawn.
        drawNow(PharaohsGoldRecord.menuAreas);
    }

    /**
     * line -1 means a scatter win. reels indexes levels and slots, and payIdx indexes
     * lines. The first pass animates every cell in reelGridNext. The second pass narrows this to the
     * cells on the line's path, or to the bonus symbol for scatters.
     */
    @Override
    protected void drawWin(int line, int payIdx, int reels) {

        if (line != -1) {
            linePaysImage.draw();
        } else {
            scatterPaysImage.draw();
        }
        // There is one sprite per symbol, so when several marked cells hold the same symbol, the
        // offset written last in row-then-column order is the one applied last.
        for (int i1 = 0; i1 < 3; i1++) {
            for (int i2 = 0; i2 < 5; i2++) {
                if (model.reelGridNext.hands[i1].cards[i2] == 1) {
                    byte aByte1 = model.reelGrid.hands[i1].cards[i2];
                    freeGameSprites[aByte1].offsetX = reelX + (reelStepX * i2);
                    freeGameSprites[aByte1].offsetY = reelY + (spinSpeed * i1) + 1;
                    freeGameSprites[aByte1].applyOffset();
                }
            }
        }
        if (line != -1) {
            lineSprites[line].draw();
        }
        // The win for this entry, levels[reels], is drawn at (20, 30).
        paysFont.drawNumber(20, 30, model.levels[reels], -1, -1);
        // highlighting the winning line's symbols
        if (line != -1) {
            for (int i1 = 0; i1 < 3; i1++) {
                for (int i2 = 0; i2 < 5; i2++) {
                    // reelStrips[line].cards[column] gives the row the line passes through in that
                    // column, so a cell counts only when it is both marked and on the path.
                    if ((model.reelGridNext.hands[i1].cards[i2] == 1) && (model.reelStrips[line].cards[i2] == i1)) {
                        int i4 = reelX + (reelStepX * i2);
                        int i3 = reelY + (spinSpeed * i1) + 1;
                        byte aByte0 = model.reelGrid.hands[i1].cards[i2];
                        freeGameSprites[aByte0].offsetX = i4;
                        freeGameSprites[aByte0].offsetY = i3;
                        // Only the counted run is highlighted. With count 3, LeftJustify takes
                        // columns 0..2 (i2 <= 2), and RightJustify takes columns 2..4 (i2 > 5 - 3
                        // - 1 = 1).
                        if (((model.slots[reels] == Justification.LeftJustify) && (i2 <= (model.lines[payIdx].count - 1))) || ((model.slots[reels] == Justification.RightJustify) && (i2 > (5 - model.lines[payIdx].count - 1)))) {
                            freeGameSprites[aByte0].applyOffset();
                            lineFrames[line].setPosition(i4, i3);
                        }
                        // In free games, a scatter symbol on the path is highlighted even when it
                        // lies outside the justified run.
                        if (model.isFreeGame && (model.scatterSymbol != -1) && (aByte0 == model.scatterSymbol)) {
                            freeGameSprites[aByte0].applyOffset();
                            lineFrames[line].setPosition(i4, i3);
                        }
                    }
                }
            }
        } else {
            for (int i1 = 0; i1 < 3; i1++) {
                for (int i2 = 0; i2 < 5; i2++) {
                    if ((model.reelGridNext.hands[i1].cards[i2] == 1) && (model.reelGrid.hands[i1].cards[i2] == model.targetSymbol)) {
                        int i4 = reelX + (reelStepX * i2);
                        int i3 = reelY + (spinSpeed * i1) + 1;
                        int i5 = model.targetSymbol;
                        freeGameSprites[i5].offsetX = i4;
                        freeGameSprites[i5].offsetY = i3;
                        freeGameSprites[i5].applyOffset();
                        // Scatter cells all use lineFrames[7] for their frame.
                        lineFrames[7].setPosition(i4, i3);
                    }
                }
            }
        }
    }

    @Override
    protected void drawCounters(int theWin) {
        // Sums levels[0..bonusIndex], so the shown win grows as each line is presented. For
        // levels {5, 10, 20} and bonusIndex 1, the sum is 15.
        int anInt3 = 0;
        // The bet total is shown only outside collect mode; 10 lines at 2 per line shows 20.
        if (!boolValue) {
            backFont.drawNumber(772, 580, betLines * betPerLine, -1, -1);
        }
        switch (state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                for (int i2 = 0; i2 <= bonusIndex; i2++) {
                    anInt3 += model.levels[i2];
                }
                break;
            case rsShowFreeResult:
                anInt3 = model.totalWin;
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                paysFont.drawNumber(278, 526, model.totalWin.intValue(), -1, -1);
                break;
            case rsPouringMoney:
                // While money pours, the remaining amount goes in paysFont in the base game and in
                // freeWinFont at x 258 in free games.
                if (!boolValue) {
                    if (!model.isFreeGame) {
                        paysFont.drawNumber(278, 526, winRemaining, -1, -1);
                    } else {
                        freeWinFont.drawNumber(258, 526, winRemaining, -1, -1);
                    }
                }
                break;
            case rsIdle:
                // A paid win is shown left-aligned at x 460, and right alignment is restored
                // afterwards for the other branches.
                if (doublePending) {
                    winnerPaidImage.setPosition(260, 526);
                    paysFont.alignment = Alignment.alLeft;
                    paysFont.drawNumber(460, 526, lastWin, -1, -1);
                    paysFont.alignment = Alignment.alRight;
                }
                break;
        }
        // In free games, the running total adds bonusPayout to whatever this state contributes.
        // With bonusPayout 50 and a line sum of 15, rsShowLines shows 65. Intro states add
        // totalWin instead.
        if (model.isFreeGame) {
            int anInt4;
            switch (state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    anInt4 = model.bonusPayout + anInt3;
                    break;
                case rsFreeGamesWaitStart:
                    anInt4 = model.totalWin;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    anInt4 = model.totalWin + model.bonusPayout;
                    break;
                default:
                    anInt4 = model.bonusPayout;
                    break;
            }
            // With the free backdrop loaded, the total is hidden while the overlay is in
            // bmPrizeLine, and rsMultOnFree shows only bonusPayout.
            if (freeSpinImage != null) {
                if (state == RoundState.rsMultOnFree) {
                    anInt4 = model.bonusPayout;
                }
                if (eventLog.mode != BonusMode.bmPrizeLine) {
                    winImage.setPosition(350, 526);
                    freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, anInt4, -1, -1);
                }
            } else {
                winImage.setPosition(350, 526);
                freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, anInt4, -1, -1);
            }
        }
        // theWin is replaced only in rsPouringMoney. In every other state the caller's value
        // reaches the bottom counter unchanged.
        switch (state) {
            case rsPouringMoney:
                if (!boolValue) {
                    // Counts up while money pours. With pourStartCredits 100 and winRemaining 40, the
                    // value shown is 60.
                    theWin = model.getUnitCount() - winRemaining;
                } else {
                    theWin = pourStartCredits - winRemaining;
                }
                break;
        }
        // In collect mode the bottom counter shows the whole credit.
        int anInt7 = boolValue ? model.getUnitCount() : theWin;
        backFont.drawNumber(118, 580, anInt7, -1, -1);
    }

    @Override
    protected void drawWins() {
        // symbolIds gives the line for each entry (-1 for a scatter), and payloadBuffer gives the
        // pay index passed on to drawWin.
        switch (state) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                drawWin(model.symbolIds[bonusIndex], model.payloadBuffer[bonusIndex], bonusIndex);
                break;
            case rsPouringMoney:
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsIdle:
                // turnLocked suppresses redrawing the current line in these states.
                if (!turnLocked) {
                    drawWin(model.symbolIds[currentLineIndex], model.payloadBuffer[currentLineIndex], currentLineIndex);
                }
                if (state == RoundState.rsIdle) {
                    // Each bet line is stopped only when betChanged is set, and the flag is the
                    // same for every pass of the loop.
                    for (int i3 = 0; i3 < betLines; i3++) {
                        if (betChanged) {
                            stopLine(i3);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void playTurnsSound() {
        // A line win plays the sound for its count, so count 4 gives index 2, which is
        // PrizeMultLevel4. The count must be within 2..5 to stay inside bigWinSoundIds. A scatter
        // without the FreeGames flag plays index 1. A scatter with that flag enables
        // bonusNextButton instead of playing a sound.
        if (model.symbolIds[bonusIndex] != -1) {
            byte aByte2 = model.payloadBuffer[bonusIndex];
            int index = model.lines[aByte2].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[index])).play();
        } else if ((model.symbolIds[bonusIndex] == -1) && (!model.paylines.containsFlag(BonusFlag.FreeGames))) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else {
            bonusNextButton.setEnabled(Boolean.valueOf(true));
        }
    }

    // communicating with logic
    @Override
    protected String getTag() {
        // Matches the label set in PharaohsGoldRecord.
        return "PharaohsGoldIIDX";
    }

    // informing
    @Override
    protected int getFreeIndex() {
        // Matches the rank set in PharaohsGoldRecord.
        return 86;
    }

    @Override
    protected void drawSymbols() {
        // Only during the free-games intro, every grid cell holding the bonus symbol gets that
        // symbol's single sprite, so the last matching cell is where it ends up.
        int i1 = model.bonusSymbol;
        switch (state) {
            case rsShowFreeGamesIntro:
                for (int i2 = 0; i2 < 3; i2++) {
                    for (int i3 = 0; i3 < 5; i3++) {
                        if (model.reelGrid.hands[i2].cards[i3] == i1) {
                            freeGameSprites[i1].offsetX = reelX + (reelStepX * i3);
                            freeGameSprites[i1].offsetY = reelY + (spinSpeed * i2) + 1;
                            freeGameSprites[i1].applyOffset();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Restarts the looping pendingSoundId when the spin ends.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }
}
