/*
 * Sets up and draws a screen of five reels, three rows and ten lines. initScreen builds the model,
 * the card screen and the message strip, and sets reel geometry before the superclass setup; line
 * sprites, sounds and symbol animations are configured after it. Each refresh runs through
 * setLineHighlight, which draws the background, symbols, counters, lines and wins in a fixed
 * order. drawWins, drawWin and playTurnsSound all read the model's per-win arrays (symbolIds,
 * payloadBuffer, levels, slots) at the current win index. Sound ids live in inherited fields and
 * are looked up in GameState.connection.sounds each time they are used.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

public class DolphinsPearlScene extends SlotGameScreen {

    /**
     * topOffset is added to every marker and line y. It must be set before the arrays are built:
     * for example 37 + 232 = 269 for the first marker.
     */
    private int topOffset;
    /**
     * Twenty line markers: the first ten at x 0 and the next ten at x 766, with a different y
     * order on each side. initScreen copies indices 0 to maxLines * 2 - 1 into reelPositions.
     */
    private ContextPoint[] symbolPositions;
    /**
     * One y per line sprite, indexed by line number in initScreen.
     */
    private final int[] lineYOffsets;


    public DolphinsPearlScene() {
        topOffset = 37;

        symbolPositions = new ContextPoint[] {
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset + 232),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset + 112),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset + 392),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset +  74),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset + 432),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset + 192),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset + 270),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset + 352),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset + 152),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, topOffset + 312),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset + 232),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset + 112),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset + 392),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset +  74),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset + 432),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset + 270),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset + 312),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset + 152),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset + 352),
                new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, topOffset + 192)
        };

        lineYOffsets = new int[] {
                topOffset + 231,
                topOffset + 112,
                topOffset + 392,
                topOffset +  87,
                topOffset + 127,
                topOffset + 191,
                topOffset + 144,
                topOffset + 155,
                topOffset + 152,
                topOffset + 130
        };
    }

    /**
     * Stops the looping FreeBack sound that prepareRound and onSpinEnd start. pendingSoundId
     * refers to that sound only after initScreen has loaded it.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    @Override
    protected void prepareRound() {
        super.prepareRound();
        // Starts the FreeBack loop only in free games and only if it is not already playing, so
        // back-to-back free rounds do not restart it.
        if ((model.isFreeGame) && (!((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).playing))
            ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    protected void setLineHighlight(int isShow, boolean refreshAll) {
        // Everything from the background to the HUD is drawn between updateReels and drawLines.
        // Winning lines (drawWins) and the message strip are drawn after drawLines.
        updateReels();

        // In free games the free-spin picture takes the place of the background when it exists.
        if ((model.isFreeGame) && (freeSpinImage != null))
            freeSpinImage.draw();
        else
            backgroundSprite.draw();

        drawOverReels();
        if (autoMode)
            autoSprite.draw();

        drawSymbols();
        // isShow is only a starting value, because drawCounters may replace it before drawing the
        // credit.
        drawCounters(isShow);
        drawLines();
        drawWins();
        eventLog.draw();
    }

    @Override
    public void initScreen(GameClient connection) {
        int i;
        ContextPoint position = new ContextPoint(Objects.requireNonNull(GameState.loaderState));

        // Everything assigned before super.initScreen is already in place during the superclass
        // setup. The per-line sprites, sounds and symbol animations below are set only after it
        // returns.
        width = 800;
        height = 600;
        model = new BonusScreenPlain(this);
        model.gameMode = GameMode.cgmSuit;
        model.setView(connection);

        // The card screen shares this model. The message strip becomes its baseScreen, so
        // MainScreenView.onFlagChanged draws the strip too.
        attendantScreen = new MainScreenView(this, (GameModel3) model);
        eventLog = new BonusMessageView(this);
        eventLog.model = (GameModel3) model;
        ((BaseBoard) attendantScreen).baseScreen = eventLog;
        maxLines = 10;
        lineCount = maxLines;

        // line markers on both sides of the reels
        for (i = 0; i < maxLines * 2; ++i) {
            // New ContextPoint objects are made, so reelPositions does not share points with
            // symbolPositions. With maxLines 10, all twenty markers are read.
            reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), symbolPositions[i].x, symbolPositions[i].y);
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

        super.initScreen(connection);

        maxLines = 10;
        // lineCount is 10, so every entry of lineYOffsets is used.
        for (i = 0; i < lineCount; ++i) {
            lineSprites[i].x = 33.0F;
            lineHighlights[i].x = 33.0F;
            lineSprites[i].y = lineYOffsets[i];
        }

        // spinSpeed is also the row height in drawWin and drawSymbols. The cell at column 2, row 1
        // sits at (49 + 143 * 2, 113 + 129 * 1) = (335, 242).
        rowCount = 129;
        spinSpeed = 129;

        for (i = 0; i < 5; ++i) {
            // lineSounds holds five separate loads of Hold.wav. queuedSounds[i] loads
            // ScatterAppear(i + 1), so index 0 gets ScatterAppear1.wav.
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        // The Credit sound id is stored in DolphinPearlConfig and also becomes lineSoundBase
        // below.
        DolphinPearlConfig.currentLevel = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        // PrizeMultLevel2 to PrizeMultLevel5 go into slots 0 to 3, matching the index count -
        // 2 used in playTurnsSound. Each gets a PrizeSoundCallback that calls onLineAdvance.
        for (i = 0; i < 4; i++) {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new PrizeSoundCallback(this, Objects.requireNonNull(SoundEffect.instance));
        }

        // All five slots take the id already in slot 0.
        for (i = 0; i < 5; ++i)
            rotateSoundIds[i] = rotateSoundIds[0];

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
        lineSoundBase = DolphinPearlConfig.currentLevel;
        turnSoundBase = lineSounds[0];
        ((BaseBoard) attendantScreen).pourSound = pourSound;

        int k;
        int j;


        // frame ranges of the animated symbols
        for (i = 0; i < symbolCount; ++i) {
            add:
            switch (i) {
                case 0:
                    k = 25; j = 7; break add;
                case 1:
                    k = 11; j = 7; break add;
                case 2:
                    k = 49; j = 7; break add;
                case 3:
                    k = 49; j = 7; break add;
                case 4:
                    k = 25; j = 7; break add;
                case 5:
                    k = 17; j = 7; break add;
                case 6:
                    k = 26; j = 7; break add;
                default:
                    k = 20; j = 20;
            }

            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", k, j);
            freeGameSprites[i].setLayer(7);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
        }

        // model.bonusSymbol must be 0 to 12 to pick one of the sprites filled above. Otherwise the
        // lookup or requireNonNull throws. Change events from this animation reach onFreeIntroEnd.
        freeGameSprites[model.bonusSymbol].changeListener = new AnimSymbolCallback(this, Objects.requireNonNull(freeGameSprites[model.bonusSymbol]));
        freeGameSprites[model.bonusSymbol].loop = true;
        freeIntroFrames = 1;
        position.x = 309;
        position.y = 33;
        setBonusPosition(position);

        paysFont.spacing = 16;
        paysFont.alignment = Alignment.alRight;

        freeWinFont.spacing = 16;
        freeWinFont.alignment = Alignment.alLeft;

        // The auto-play marker position, used when setLineHighlight draws it in autoMode.
        autoSprite.x = 700.0F;
        autoSprite.y = 50.0F;
        screenWidth = 4;
        screenHeight = 527;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(DolphinPearlConfig.doubleButtonSlots);
    }

    @Override
    protected void drawWin(int lineIndex, int paylineIndex, int displayIndex) {
        // A lineIndex of -1 means a scatter win. It shows the scatter pays picture and lights only
        // cells holding model.targetSymbol, using lineFrames[7].
        if (lineIndex != -1)
            linePaysImage.draw();
        else
            scatterPaysImage.draw();

        int row;
        int col;

        // This first pass applies an animation to every cell flagged 1 in reelGridNext, whatever
        // the line. There is one sprite per symbol, so its offset is set and applied again for
        // each cell.
        for (row = 0; row < 3; ++row) {
            for (col = 0; col < 5; ++col) {
                if (model.reelGridNext.hands[row].cards[col] == 1) {
                    byte symbolAtCell = model.reelGrid.hands[row].cards[col];
                    freeGameSprites[symbolAtCell].offsetX = reelX + reelStepX * col;
                    freeGameSprites[symbolAtCell].offsetY = reelY + spinSpeed * row;
                    freeGameSprites[symbolAtCell].applyOffset();
                }
            }
        }

        if (lineIndex != -1)
            lineSprites[lineIndex].draw();

        // levels[displayIndex] is the amount of the win being shown, right-aligned by the paysFont
        // setup in initScreen.
        paysFont.drawNumber(20.0F, 30.0F, model.levels[displayIndex], -1, -1);
        if (lineIndex != -1) {
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    // reelStrips[lineIndex].cards[col] holds the row the line passes through in
                    // that column, so only flagged cells on the line's path qualify.
                    if ((model.reelGridNext.hands[row].cards[col] == 1) && (model.reelStrips[lineIndex].cards[col] == row)) {
                        int symbolOffsetX = reelX + reelStepX * col;
                        int symbolOffsetY = reelY + spinSpeed * row;
                        byte symbolAtCell = model.reelGrid.hands[row].cards[col];

                        freeGameSprites[symbolAtCell].offsetX = symbolOffsetX;
                        freeGameSprites[symbolAtCell].offsetY = symbolOffsetY;
                        // Left-justified wins light the first count columns: 3 matches gives
                        // columns 0 to 2. Right-justified wins light columns above 5 - count
                        // - 1: 3 matches gives columns 2 to 4.
                        if (((model.slots[displayIndex] == Justification.LeftJustify) && (col <= model.lines[paylineIndex].count - 1)) || ((model.slots[displayIndex] == Justification.RightJustify) && (col > 5 - model.lines[paylineIndex].count - 1))) {
                            freeGameSprites[symbolAtCell].applyOffset();
                            lineFrames[lineIndex].setPosition(symbolOffsetX, symbolOffsetY);
                        }

                        // In free games with a scatter symbol set, a scatter cell on the line is
                        // lit even outside the counted columns.
                        if ((model.isFreeGame) && (model.scatterSymbol != -1)) {
                            if (symbolAtCell == model.scatterSymbol) {
                                freeGameSprites[symbolAtCell].applyOffset();
                                lineFrames[lineIndex].setPosition(symbolOffsetX, symbolOffsetY);
                            }
                        }
                    }
                }
            }
        } else {
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    if ((model.reelGridNext.hands[row].cards[col] == 1) && (model.reelGrid.hands[row].cards[col] == model.targetSymbol)) {
                        int symbolOffsetX = reelX + reelStepX * col;
                        int symbolOffsetY = reelY + spinSpeed * row;
                        int symbolAtCell = model.targetSymbol;

                        freeGameSprites[symbolAtCell].offsetX = symbolOffsetX;
                        freeGameSprites[symbolAtCell].offsetY = symbolOffsetY;

                        freeGameSprites[symbolAtCell].applyOffset();
                        lineFrames[7].setPosition(symbolOffsetX, symbolOffsetY);
                    }
                }
            }
        }
    }

    @Override
    protected void drawCounters(int isShow) {
        // While lines are shown, displayWin sums levels[0] to levels[bonusIndex]. With levels 5,
        // 10, 20 and bonusIndex 1, it is 15.
        int displayWin = 0;

        if (!boolValue)
            betFont.drawNumber(778.0F, 577.0F, betLines * betPerLine, -1, -1);

        switch (state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                for (int i = 0; i <= bonusIndex; i++) {
                    displayWin += model.levels[i];
                }
                break;

            case rsShowFreeResult:
                displayWin = model.totalWin;
                break;

            case rsPouringMoney:
                if ((!boolValue) && (!model.isFreeGame)) {
                }
                // During pouring the strip's prizeAmount follows winRemaining, so its bmPrizeLine
                // shows what is still left to pour.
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
            int freeWinDisplay = 0;
            switch (state) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    freeWinDisplay = model.bonusPayout + displayWin;
                    break;

                case rsFreeGamesWaitStart:
                    freeWinDisplay = model.totalWin;
                    break;

                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    freeWinDisplay = model.totalWin + model.bonusPayout;
                    break;

                default:
                    freeWinDisplay = model.bonusPayout;
                    break;
            }

            if (freeSpinImage != null) {
                int prizeAmount = 0;
                if (state == RoundState.rsMultOnFree)
                    prizeAmount = model.bonusPayout;

                if (eventLog.mode != BonusMode.bmPrizeLine) {
                }
            }
        }

        switch (state) {
            case rsPouringMoney:
                if (!boolValue) {
                    // The credit counts up as the win pours in. With 500 units and 120 remaining,
                    // it shows 380. When boolValue is set, the base is pourStartCredits instead.
                    isShow = model.getUnitCount() - winRemaining;
                    break;
                }

                isShow = pourStartCredits - winRemaining;
                break;

            default:
                break;
        }

        // Overrides every value above, including the pouring one, with the full unit count.
        if (boolValue.booleanValue())
            isShow = model.getUnitCount();

        betFont.drawNumber(120.0F, 577.0F, isShow, -1, -1);
    }

    @Override
    protected void drawWins() {
        int i;
        switch (state) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                // While lines are shown, wins are stepped through by bonusIndex. The later states
                // below use currentLineIndex instead.
                drawWin(model.symbolIds[bonusIndex], model.payloadBuffer[bonusIndex], bonusIndex);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                // turnLocked suppresses the repeated highlight of the current win.
                if (!turnLocked) {
                    drawWin(model.symbolIds[currentLineIndex], model.payloadBuffer[currentLineIndex], currentLineIndex);
                }

                if (state == RoundState.rsIdle) {
                    i = 0;
                    // In idle, a bet change stops each of the betLines highlighted lines.
                    while (i < betLines) {
                        if (betChanged) {
                            stopLine(i);
                        }
                        i++;
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void playTurnsSound() {
        int prizeSoundIndex;

        // A symbolIds value of -1 is a scatter. For a payline, count must be 2 to 5 to index
        // the four prize sounds.
        if (model.symbolIds[bonusIndex] != -1) {
            byte prizeLevel = model.payloadBuffer[bonusIndex];
            // For example, a 3-symbol win gives index 1 and plays PrizeMultLevel3.
            prizeSoundIndex = model.lines[prizeLevel].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[prizeSoundIndex])).play();
        } else if ((model.symbolIds[bonusIndex] == -1) && (!model.paylines.containsFlag(BonusFlag.FreeGames))) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else {
            bonusNextButton.setEnabled(Boolean.valueOf(true));
        }
    }

    @Override
    protected String getTag() {
        return "DolphinsPearlDx";
    }

    @Override
    protected int getFreeIndex() {
        return 84;
    }

    @Override
    protected void drawSymbols() {
        // Only during the free-games intro does this place the bonus-symbol animation on every
        // cell holding bonusSymbol. Other states draw nothing here.
        int i = model.bonusSymbol;
        switch (state) {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; ++row) {
                    for (int col = 0; col < 5; ++col) {
                        if (model.reelGrid.hands[row].cards[col] == i) {
                            freeGameSprites[i].offsetX = reelX + reelStepX * col;
                            freeGameSprites[i].offsetY = reelY + spinSpeed * row;
                            freeGameSprites[i].applyOffset();
                        }
                    }
                }
            break;
            default:
                break;
        }
    }

    /**
     * Unlike prepareRound, this starts FreeBack without checking whether it is already playing.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }
}
