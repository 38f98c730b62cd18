/*
 * Drives one slot game's screen: initScreen sets layout, sounds and per-symbol animations, with
 * the base setup called between two groups of assignments. setLineHighlight redraws the full frame
 * and ends with counters, lines, wins and the event log; drawWins picks a win by round state and
 * hands it to drawWin. The looping sound at pendingSoundId is started by prepareRound in free
 * games and by onSpinEnd, and stopped by onReset. Listener objects tie the prize sounds and the
 * bonus symbol's animation back to this screen.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.ContextPoint;

public class DolphinsPearlScreen extends SlotGameScreen {
    /**
     * Declared before the arrays below because their initializers read it, and instance
     * initializers run in textual order.
     */
    private int baseOffset = 37;
    /**
     * Twenty points: ten at x 0 and ten at x 766, with the same ten y values on both sides,
     * ordered differently after the fifth. initScreen copies maxLines * 2 = 20 of them, so the
     * array must hold at least twenty.
     */
    private ContextPoint[] touchPoints = {new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 232),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 112),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 392),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 74),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 432),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 192),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 270),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 352),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 152),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, baseOffset + 312),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 232),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 112),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 392),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 74),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 432),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 270),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 312),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 152),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 352),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, baseOffset + 192)};

    private final int[] lineYs = {baseOffset + 231, baseOffset + 112, baseOffset + 392, baseOffset + 87, baseOffset + 127, baseOffset + 191, baseOffset + 144, baseOffset + 155, baseOffset + 152,
            baseOffset + 130};

    /**
     * The sound at pendingSoundId is set to loop in initScreen, so it keeps playing until this
     * stop.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    @Override
    protected void prepareRound() {
        // Runs before the free-game check, so the check sees whatever state the base preparation
        // leaves.
        super.prepareRound();
        // The playing check keeps a running loop from restarting on every free round.
        if (model.isFreeGame && !((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).playing) {
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).play();
        }
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    /**
     * Redraws the whole frame in a fixed order: reels, the background (the free-game image in a
     * free game when it exists, else the normal one), overlays, the auto marker, symbols,
     * counters, lines, wins and the event log last.
     */
    @Override
    protected void setLineHighlight(int lineIndex, boolean visible) {
        updateReels();
        if (model.isFreeGame && freeSpinImage != null) {
            freeSpinImage.draw();
        } else {
            backgroundSprite.draw();
        }
        drawOverReels();
        // The auto sprite, placed at 700, 50 in initScreen, is drawn only in autoMode.
        if (autoMode) {
            autoSprite.draw();
        }
        drawSymbols();
        // drawCounters gets this same lineIndex; in rsPouringMoney it replaces it before drawing.
        drawCounters(lineIndex);
        drawLines();
        drawWins();
        eventLog.draw();
    }

    @Override
    public void initScreen(GameClient client) {
        // Scratch point, filled with 309, 33 near the end and handed to setBonusPosition.
        ContextPoint point = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        width = 800;
        height = 600;
        // The model gets this screen as its context; the attendant screen and the event log both
        // receive the same model, and the attendant screen's baseScreen points at the event log.
        model = new DolphinsPearlModel(this);
        model.setView(client);
        attendantScreen = new DoubleCreditScreen(this, (GameModel3) model);
        eventLog = new FreeGameScreen2(this);
        eventLog.model = (GameModel3) model;
        ((BaseGameScreen) attendantScreen).baseScreen = eventLog;
        // Everything from here to the super call is assigned before super.initScreen runs.
        maxLines = 10;
        lineCount = maxLines;
        // Each reelPositions entry is a new ContextPoint, so later changes to it leave touchPoints
        // as they are.
        for (int i = 0; i < maxLines * 2; i++) {
            reelPositions[i] = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), touchPoints[i].x, touchPoints[i].y);
        }

        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 10;
        symbolCount = 13;
        reelX = 49;
        reelY = 113;
        reelStepX = 143;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        super.initScreen(client);
        // Written again after the base setup, so whatever the super call leaves in maxLines is
        // replaced by 10.
        maxLines = 10;
        // Bounded by lineCount, which is 10 from above, so lineSprites, lineHighlights and lineYs
        // each need ten entries.
        for (int i = 0; i < lineCount; i++) {
            lineSprites[i].x = 33.0F;
            lineHighlights[i].x = 33.0F;
            lineSprites[i].y = lineYs[i];
        }
        // A cell's origin is reelX + reelStepX * col and reelY + spinSpeed * row. Column 4, row 2
        // gives x 49 + 572 = 621 and y 113 + 258 = 371.
        rowCount = 129;
        spinSpeed = 129;
        // Each index loads Hold.wav into lineSounds and ScatterAppear(i + 1) into queuedSounds, so
        // index 0 gets ScatterAppear1 and index 4 ScatterAppear5.
        for (int i = 0; i < 5; i++) {
            lineSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        // Stored in the static DolphinsPearlRecord.creditSound, so all screens share the last id
        // loaded.
        DolphinsPearlRecord.creditSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        // bigWinSoundIds[i] holds PrizeMultLevel(i + 2): index 0 is PrizeMultLevel2, index 3
        // PrizeMultLevel5. Each sound gets a LineAdvanceListener that calls back onLineAdvance,
        // and playTurnsSound picks among them by combo length.
        for (int i = 0; i < 4; i++) {
            bigWinSoundIds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new LineAdvanceListener(this, Objects.requireNonNull(SoundEffect.instance));
        }
        // All five entries end up with whatever id entry 0 held when this loop ran.
        for (int i = 0; i < 5; i++) {
            rotateSoundIds[i] = rotateSoundIds[0];
        }
        doubleSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        pendingSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;
        // The line sound base is the Credit sound and the turn sound base is the first Hold.wav
        // load.
        lineSoundBase = DolphinsPearlRecord.creditSound;
        turnSoundBase = lineSounds[0];
        ((BaseGameScreen) attendantScreen).pourSound = pourSound;
        // Symbols 0 to 6 get their own pair of values for setFrameRange; every later index up to
        // symbolCount - 1 = 12 uses 20 and 20. Each sprite starts disabled and looping on layer 7
        // with zOrder 0.
        for (int i = 0; i < symbolCount; i++) {
            int animWidth, animHeight;
            switch (i) {
                case 0:
                    animWidth = 25;
                    animHeight = 7;
                    break;
                case 1:
                    animWidth = 11;
                    animHeight = 7;
                    break;
                case 2:
                    animWidth = 49;
                    animHeight = 7;
                    break;
                case 3:
                    animWidth = 49;
                    animHeight = 7;
                    break;
                case 4:
                    animWidth = 25;
                    animHeight = 7;
                    break;
                case 5:
                    animWidth = 17;
                    animHeight = 7;
                    break;
                case 6:
                    animWidth = 26;
                    animHeight = 7;
                    break;
                default:
                    animHeight = 20;
                    animWidth = 20;
                    break;
            }
            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", animWidth, animHeight);
            freeGameSprites[i].setLayer(7);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
        }
        // model.bonusSymbol indexes freeGameSprites, so it must lie in 0..12; its sprite gets a
        // FreeIntroEndListener that forwards to onFreeIntroEnd.
        freeGameSprites[model.bonusSymbol].changeListener = new FreeIntroEndListener(this, Objects.requireNonNull(freeGameSprites[model.bonusSymbol]));
        freeGameSprites[model.bonusSymbol].loop = true;
        freeIntroFrames = 1;
        point.x = 309;
        point.y = 33;
        setBonusPosition(point);
        // Pay amounts are right-aligned and free-game wins left-aligned, both with spacing 16.
        paysFont.spacing = 16;
        paysFont.alignment = Alignment.alRight;
        freeWinFont.spacing = 16;
        freeWinFont.alignment = Alignment.alLeft;
        autoSprite.x = 700.0F;
        autoSprite.y = 50.0F;
        startLines = 4;
        startPerLine = 527;
    }

    /**
     * Draws the four button areas of DolphinsPearlRecord after the base exit handling.
     */
    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(DolphinsPearlRecord.buttonAreas);
    }

    /**
     * lineIndex -1 marks a win with no line: masked cells that show targetSymbol are animated and
     * framed with lineFrames[7]. For a line win, every masked cell is animated first. Then the
     * cells on the line's path within the combo length are animated again and framed.
     */
    @Override
    protected void drawWin(int lineIndex, int winIndex, int slotIndex) {
        // The pays image differs between line wins and lineIndex -1.
        if (lineIndex != -1) {
            linePaysImage.draw();
        } else {
            scatterPaysImage.draw();
        }
        // First pass: every cell whose reelGridNext mask is 1 has its symbol's sprite moved to the
        // cell and applied, whatever line is shown.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 5; col++) {
                if (model.reelGridNext.hands[row].cards[col] == 1) {
                    byte symbol = model.reelGrid.hands[row].cards[col];
                    freeGameSprites[symbol].offsetX = this.reelX + reelStepX * col;
                    freeGameSprites[symbol].offsetY = reelY + spinSpeed * row;
                    freeGameSprites[symbol].applyOffset();
                }
            }
        }
        if (lineIndex != -1) {
            lineSprites[lineIndex].draw();
        }
        // The win amount for slotIndex is drawn with paysFont, which initScreen right-aligns, at
        // 20, 30.
        paysFont.drawNumber(20.0F, 30.0F, model.levels[slotIndex], -1, -1);
        if (lineIndex != -1) {
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 5; col++) {
                    // A cell passes only when reelStrips[lineIndex].cards[col] equals its row,
                    // that is the row the line uses in that column.
                    if (model.reelGridNext.hands[row].cards[col] == 1 && model.reelStrips[lineIndex].cards[col] == row) {
                        int x = this.reelX + reelStepX * col;
                        int y = reelY + spinSpeed * row;
                        byte symbol = model.reelGrid.hands[row].cards[col];
                        freeGameSprites[symbol].offsetX = x;
                        freeGameSprites[symbol].offsetY = y;
                        // Left-justified wins cover columns 0 to count - 1; right-justified ones
                        // cover columns above 5 - count - 1. With count 3 that is columns 0, 1, 2
                        // for left and 2, 3, 4 for right (col > 1).
                        if (model.slots[slotIndex] == ru.brironor.main.Justification.LeftJustify && col <= model.lines[winIndex].count - 1
                                || model.slots[slotIndex] == ru.brironor.main.Justification.RightJustify && col > 5 - model.lines[winIndex].count - 1) {
                            freeGameSprites[symbol].applyOffset();
                            // Each hit moves the same frame object, so the last setPosition, for
                            // the last matching cell in row-then-column order, is where it ends
                            // up.
                            lineFrames[lineIndex].setPosition(x, y);
                        }
                        // In a free game a scatter symbol on the line's path is animated and
                        // framed even outside the combo columns; scatterSymbol -1 turns this off.
                        if (model.isFreeGame && model.scatterSymbol != -1 && symbol == model.scatterSymbol) {
                            freeGameSprites[symbol].applyOffset();
                            lineFrames[lineIndex].setPosition(x, y);
                        }
                    }
                }
            }
        } else {
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 5; col++) {
                    if (model.reelGridNext.hands[row].cards[col] == 1 && model.reelGrid.hands[row].cards[col] == model.targetSymbol) {
                        int x = this.reelX + reelStepX * col;
                        int y = reelY + spinSpeed * row;
                        int featureId = model.targetSymbol;
                        freeGameSprites[featureId].offsetX = x;
                        freeGameSprites[featureId].offsetY = y;
                        freeGameSprites[featureId].applyOffset();
                        // As with line wins, the single frame keeps the position of the last
                        // matching cell scanned.
                        lineFrames[7].setPosition(x, y);
                    }
                }
            }
        }
    }

    /**
     * Draws the bet (betLines * betPerLine) at the right unless boolValue, and one amount at the
     * left.
     */
    @Override
    protected void drawCounters(int lineIndex) {
        int winSum = 0;
        if (!boolValue) {
            // With boolValue false the bet is drawn at 778, 577; for example 10 lines at 5 per
            // line shows 50.
            betFont.drawNumber(778.0F, 577.0F, betLines * betPerLine, -1, -1);
        }

        switch (state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                for (int lineIdx = 0; lineIdx <= bonusIndex; ++lineIdx) {
                    winSum += model.levels[lineIdx];
                }
                break;
            case rsShowFreeResult:
                winSum = model.totalWin;
                break;
            case rsPouringMoney:
                if (!boolValue) {
                    if (!model.isFreeGame) {
                    }
                }
                // While pouring, the event log's prizeAmount follows winRemaining on each call.
                eventLog.prizeAmount = winRemaining;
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
                    int bonusPayout = model.bonusPayout + winSum;
                    break;
                }
                case rsFreeGamesWaitStart: {
                    int bonusPayout = model.totalWin;
                    break;
                }
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro: {
                    int bonusPayout = model.totalWin + model.bonusPayout;
                    break;
                }
                default: {
                    int bonusPayout = model.bonusPayout;
                    break;
                }
            }
            if (freeSpinImage != null) {
                if (state == ru.brironor.main.RoundState.rsMultOnFree) {
                    int bonusPayout = model.bonusPayout;
                }
                if (eventLog.mode != BonusMode.bmPrizeLine) {
                }
            }
        }

        switch (state) {
            case rsPouringMoney:
                if (!boolValue) {
                    // While pouring without boolValue, the left amount becomes the unit count
                    // minus what is left to pour: 500 units with 120 remaining draws 380.
                    lineIndex = model.getUnitCount() - winRemaining;
                    break;
                }
                lineIndex = winAmount - winRemaining;
                break;
            default:
                break;
        }

        // Outside pouring, the lineIndex argument is drawn as passed in; once boolValue, the unit
        // count replaces it.
        int amount = boolValue ? model.getUnitCount() : lineIndex;
        betFont.drawNumber(120.0F, 577.0F, amount, -1, -1);
    }

    /**
     * The line-show states use bonusIndex. The post-round states use currentLineIndex and skip
     * drawing while turnLocked.
     */
    @Override
    protected void drawWins() {
        switch (state) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                // symbolIds gives the line index, -1 for a win with no line, and payloadBuffer the
                // win index passed to drawWin for the entry at bonusIndex.
                drawWin(model.symbolIds[bonusIndex], model.payloadBuffer[bonusIndex], bonusIndex);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                // While turnLocked, the current win is not drawn in these states.
                if (!turnLocked) {
                    drawWin(model.symbolIds[currentLineIndex], model.payloadBuffer[currentLineIndex], currentLineIndex);
                }

                // Only in rsIdle: when betChanged is set, stopLine runs for every line below
                // betLines.
                if (state == ru.brironor.main.RoundState.rsIdle) {
                    for (int i = 0; i < betLines; i++) {
                        if (betChanged) {
                            stopLine(i);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A line win plays the prize sound for its combo length: count 2 gives bigWinSoundIds[0]
     * (PrizeMultLevel2) and count 5 gives index 3 (PrizeMultLevel5); counts outside 2..5 fall
     * outside the four entries loaded. A win with no line and no FreeGames flag plays
     * PrizeMultLevel3; otherwise no sound plays and bonusNextButton is enabled.
     */
    @Override
    protected void playTurnsSound() {
        if (model.symbolIds[bonusIndex] != -1) {
            byte lineReel = model.payloadBuffer[bonusIndex];
            int i = model.lines[lineReel].count - 2;
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).play();
        } else if (model.symbolIds[bonusIndex] == -1 && !model.paylines.containsFlag(ru.brironor.main.BonusFlag.FreeGames)) {
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else {
            bonusNextButton.setEnabled(true);
        }
    }

    /**
     * Same string as the label DolphinsPearlRecord sets.
     */
    @Override
    protected String getTag() {
        return "DolphinsPearlDx";
    }

    /**
     * Same value as DolphinsPearlRecord's rank.
     */
    @Override
    protected int getFreeIndex() {
        return 85;
    }

    /**
     * Only during rsShowFreeGamesIntro: every cell showing model.bonusSymbol, masked or not, has
     * that symbol's sprite placed there and applied. Other states draw nothing here.
     */
    @Override
    protected void drawSymbols() {
        int featureId = model.bonusSymbol;
        switch (state) {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 5; col++) {
                        if (model.reelGrid.hands[row].cards[col] == featureId) {
                            freeGameSprites[featureId].offsetX = reelX + reelStepX * col;
                            freeGameSprites[featureId].offsetY = reelY + spinSpeed * row;
                            freeGameSprites[featureId].applyOffset();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the looping sound at pendingSoundId, which onReset stops.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }
}
