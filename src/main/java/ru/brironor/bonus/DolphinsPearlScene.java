package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

/**
 * Slot screen for this game. It holds layout constants, sound loading, symbol animations and the
 * drawing of wins and the HUD.
 */
public class DolphinsPearlScene extends SlotGameScreen {

    private int topOffset;
    private ContextPoint[] symbolPositions;
    private final int[] lineYOffsets;


    public DolphinsPearlScene() {
        topOffset = 37;

        // Twenty marker positions. The first ten are at x 0 and the next ten at x 766, all shifted
        // down by topOffset 37. The y order differs between the two sides: index 5 is 192 on the
        // left and 270 on the right.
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

        // Label y for each of the ten lines, e.g. line 0 at 37 + 231 = 268.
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

    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    @Override
    protected void prepareRound() {
        super.prepareRound();
        // The loop is started only if it is not already playing, so a new free-game round does not
        // restart it.
        if ((slotModel.isFreeGames) && (!((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).playing))
            ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

    @Override
    protected void refreshScreen() {
        super.refreshScreen();
    }

    @Override
    protected void setLineHighlight(int isShow, boolean refreshAll) {
        // Everything from the background to the HUD is drawn between beginDraw and endDraw.
        // Winning lines (onSetup) and the message strip are drawn after endDraw.
        beginDraw();

        // The free-game background is used only when it was loaded; otherwise the normal one is
        // drawn.
        if ((slotModel.isFreeGames) && (freeBackground != null))
            freeBackground.draw();
        else
            background.draw();

        onPrepareSpin();
        if (showIndicator)
            indicatorImage.draw();

        drawSymbols();
        drawHud(isShow);
        endDraw();
        onSetup();
        eventLog.refresh();
    }

    @Override
    public void initScreen(GameClient connection) {
        int i;
        ContextPoint position = new ContextPoint(Objects.requireNonNull(GameState.loaderState));

        screenWidth = 800;
        screenHeight = 600;
        // The model is built and initialised first, because the board and message view both take
        // it as GameModel3.
        slotModel = new BonusScreenPlain(this);
        slotModel.cardGameMode = GameMode.cgmSuit;
        slotModel.init(connection);

        boardScreen = new MainScreenView(this, (GameModel3) slotModel);
        eventLog = new BonusMessageView(this);
        eventLog.model = (GameModel3) slotModel;
        ((BaseBoard) boardScreen).messagePanel = eventLog;
        // maxLines must be set before the marker loop. The loop fills 2 * 10 = 20 entries, which
        // matches the length of symbolPositions.
        maxLines = 10;
        lineLabelCount = maxLines;

        // line markers on both sides of the reels
        for (i = 0; i < maxLines * 2; ++i) {
            lineMarkerPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), symbolPositions[i].x, symbolPositions[i].y);
        }

        // Line counts the player can pick from.
        lineChoices[0] = 1;
        lineChoices[1] = 3;
        lineChoices[2] = 5;
        lineChoices[3] = 7;
        lineChoices[4] = 10;

        symbolCount = 13;
        reelsLeft = 49;
        reelsTop = 113;
        reelStepX = 143;

        reelColumns = 6;
        reelRows = 4;
        reelSpeed = 25;

        // Reel geometry and maxLines are set before this call. maxLines is assigned 10 again
        // afterwards, so it holds 10 whatever the superclass did.
        super.initScreen(connection);

        maxLines = 10;
        // lineLabelCount is 10, so every entry of lineYOffsets is used.
        for (i = 0; i < lineLabelCount; ++i) {
            lineLabels[i].x = 33.0F;
            activeLineLabels[i].x = 33.0F;
            lineLabels[i].y = lineYOffsets[i];
        }

        // These are set after the superclass call. Rows are 129 px apart, so row 2 starts at 113 +
        // 258 = 371.
        symbolHeight = 129;
        spinSpeed = 129;

        for (i = 0; i < 5; ++i) {
            holdSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            // Scatter sounds are numbered from 1, so slot i loads ScatterAppear(i + 1).
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        // The Credit sound id is stored in DolphinPearlConfig and also becomes lineSoundBase
        // below.
        DolphinPearlConfig.currentLevel = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        // PrizeMultLevel2 to PrizeMultLevel5 go into slots 0 to 3, matching the index matchCount -
        // 2 used in playTurnsSound. Each gets a PrizeSoundCallback that calls onLineAdvance.
        for (i = 0; i < 4; i++) {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new PrizeSoundCallback(this, Objects.requireNonNull(SoundEffect.instance));
        }

        // All five rotate slots share the sound in slot 0.
        for (i = 0; i < 5; ++i)
            rotateSoundIds[i] = rotateSoundIds[0];

        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        startFreeSoundId = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;
        lineSoundBase = DolphinPearlConfig.currentLevel;
        turnSoundBase = holdSoundIds[0];
        ((BaseBoard) boardScreen).pourSound = pourSound;

        int k;
        int j;


        // frame ranges of the animated symbols
        for (i = 0; i < symbolCount; ++i) {
            // The labelled break only leaves the switch, the same as a plain break.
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
            // Animations start disabled and appear only where applyOffset places them while wins
            // are drawn.
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;
        }

        // Only the free-games trigger symbol gets a callback. Its changes call onFreeIntroEnd.
        freeGameSprites[slotModel.freeGamesTriggerSymbol].changeListener = new AnimSymbolCallback(this, Objects.requireNonNull(freeGameSprites[slotModel.freeGamesTriggerSymbol]));
        freeGameSprites[slotModel.freeGamesTriggerSymbol].loop = true;
        freeIntroFrames = 1;
        position.x = 309;
        position.y = 33;
        setBonusPosition(position);

        paysFont.spacing = 16;
        paysFont.alignment = Alignment.alRight;

        freeWinFont.spacing = 16;
        freeWinFont.alignment = Alignment.alLeft;

        indicatorImage.x = 700.0F;
        indicatorImage.y = 50.0F;
        layoutMargin = 4;
        layoutBottom = 527;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        setActiveButtons(DolphinPearlConfig.doubleButtonSlots);
    }

    @Override
    protected void drawWinningLines(int lineIndex, int paylineIndex, int displayIndex) {
        // A lineIndex of -1 means a scatter win rather than a payline.
        if (lineIndex != -1)
            lineWinOverlay.draw();
        else
            scatterWinOverlay.draw();

        int row;
        int col;

        // The grid is 3 rows by 5 columns. The cell in column 2, row 1 is at x 49 + 2 * 143 = 335
        // and y 113 + 129 = 242.
        for (row = 0; row < 3; ++row) {
            for (col = 0; col < 5; ++col) {
                if (slotModel.winMask.rows[row].cells[col] == 1) {
                    byte symbolAtCell = slotModel.symbolGrid.rows[row].cells[col];
                    freeGameSprites[symbolAtCell].offsetX = reelsLeft + reelStepX * col;
                    freeGameSprites[symbolAtCell].offsetY = reelsTop + spinSpeed * row;
                    freeGameSprites[symbolAtCell].applyOffset();
                }
            }
        }

        if (lineIndex != -1)
            lineLabels[lineIndex].draw();

        paysFont.drawNumber(20.0F, 30.0F, slotModel.lineWins[displayIndex], -1, -1);
        if (lineIndex != -1) {
            for (row = 0; row < 3; ++row) {
                for (col = 0; col < 5; ++col) {
                    if ((slotModel.winMask.rows[row].cells[col] == 1) && (slotModel.paylines[lineIndex].rowIndices[col] == row)) {
                        int symbolOffsetX = reelsLeft + reelStepX * col;
                        int symbolOffsetY = reelsTop + spinSpeed * row;
                        byte symbolAtCell = slotModel.symbolGrid.rows[row].cells[col];

                        freeGameSprites[symbolAtCell].offsetX = symbolOffsetX;
                        freeGameSprites[symbolAtCell].offsetY = symbolOffsetY;
                        // Left-justified wins light the first matchCount columns: 3 matches gives
                        // columns 0 to 2. Right-justified wins light columns above 5 - matchCount
                        // - 1: 3 matches gives columns 2 to 4.
                        if (((slotModel.lineJustify[displayIndex] == Justification.LeftJustify) && (col <= slotModel.lineResults[paylineIndex].matchCount - 1)) || ((slotModel.lineJustify[displayIndex] == Justification.RightJustify) && (col > 5 - slotModel.lineResults[paylineIndex].matchCount - 1))) {
                            freeGameSprites[symbolAtCell].applyOffset();
                            lineFrames[lineIndex].setPosition(symbolOffsetX, symbolOffsetY);
                        }

                        // In free games, the special symbol is lit on the line even outside the
                        // matched run.
                        if ((slotModel.isFreeGames) && (slotModel.freeGamesSymbol != -1)) {
                            if (symbolAtCell == slotModel.freeGamesSymbol) {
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
                    if ((slotModel.winMask.rows[row].cells[col] == 1) && (slotModel.symbolGrid.rows[row].cells[col] == slotModel.scatterSymbol)) {
                        int symbolOffsetX = reelsLeft + reelStepX * col;
                        int symbolOffsetY = reelsTop + spinSpeed * row;
                        int symbolAtCell = slotModel.scatterSymbol;

                        freeGameSprites[symbolAtCell].offsetX = symbolOffsetX;
                        freeGameSprites[symbolAtCell].offsetY = symbolOffsetY;

                        freeGameSprites[symbolAtCell].applyOffset();
                        // Scatter cells always use frame 7.
                        lineFrames[7].setPosition(symbolOffsetX, symbolOffsetY);
                    }
                }
            }
        }
    }

    @Override
    protected void drawHud(int isShow) {
        int displayWin = 0;

        if (!betHidden)
            hudFont.drawNumber(778.0F, 577.0F, activeLines * betPerLine, -1, -1);

        switch (roundState) {
            case rsShowLines:
            case rsFreeGamesIdle:
                // This sums the wins of every line shown so far, including the current one. Wins
                // of 10, 0 and 20 show 30.
                for (int i = 0; i <= currentLineIndex; i++) {
                    displayWin += slotModel.lineWins[i];
                }
                break;

            case rsShowFreeResult:
                displayWin = slotModel.totalWin;
                break;

            case rsPouringMoney:
                if ((!betHidden) && (!slotModel.isFreeGames)) {
                }
                eventLog.winAmount = pouredAmount;
                break;

            case rsIdle:
                if (doublePending) {
                }
                break;

            default:
                break;
        }

        if (slotModel.isFreeGames) {
            int freeWinDisplay = 0;
            switch (roundState) {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    // In free games, the running free-games win is shown plus the lines counted
                    // above.
                    freeWinDisplay = slotModel.freeGamesWin + displayWin;
                    break;

                case rsFreeGamesWaitStart:
                    freeWinDisplay = slotModel.totalWin;
                    break;

                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    freeWinDisplay = slotModel.totalWin + slotModel.freeGamesWin;
                    break;

                default:
                    freeWinDisplay = slotModel.freeGamesWin;
                    break;
            }

            if (freeBackground != null) {
                int prizeAmount = 0;
                if (roundState == RoundState.rsMultOnFree)
                    prizeAmount = slotModel.freeGamesWin;

                if (eventLog.mode != BonusMode.bmPrizeLine) {
                }
            }
        }

        switch (roundState) {
            case rsPouringMoney:
                if (!betHidden) {
                    // The credit shown excludes the amount still being poured.
                    isShow = slotModel.getCredit() - pouredAmount;
                    break;
                }

                isShow = creditSnapshot - pouredAmount;
                break;

            default:
                break;
        }

        // With bets hidden, the full credit is drawn whatever the branch above chose.
        if (betHidden.booleanValue())
            isShow = slotModel.getCredit();

        hudFont.drawNumber(120.0F, 577.0F, isShow, -1, -1);
    }

    @Override
    protected void onSetup() {
        int i;
        switch (roundState) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                // During line cycling, the current line is drawn. In the waiting states the last
                // line stays drawn unless turnLocked is set.
                drawWinningLines(slotModel.winLines[currentLineIndex], slotModel.resultIndices[currentLineIndex], currentLineIndex);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                if (!turnLocked) {
                    drawWinningLines(slotModel.winLines[lastLineIndex], slotModel.resultIndices[lastLineIndex], lastLineIndex);
                }

                if (roundState == RoundState.rsIdle) {
                    i = 0;
                    // Line numbers are drawn only in rsIdle, and only for active lines.
                    while (i < activeLines) {
                        if (showLineNumbers) {
                            drawLineNumber(i);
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

        // A winLines value of -1 is a scatter. For a payline, matchCount must be 2 to 5 to index
        // the four prize sounds.
        if (slotModel.winLines[currentLineIndex] != -1) {
            byte prizeLevel = slotModel.resultIndices[currentLineIndex];
            prizeSoundIndex = slotModel.lineResults[prizeLevel].matchCount - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[prizeSoundIndex])).play();
        } else if ((slotModel.winLines[currentLineIndex] == -1) && (!slotModel.bonusFlags.has(BonusFlag.FreeGames))) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else {
            // A free-games scatter plays no prize sound and starts the bonus timer instead.
            bonusTimer.setEnabled(Boolean.valueOf(true));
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
        // During the free-games intro, every cell holding the trigger symbol is animated.
        int i = slotModel.freeGamesTriggerSymbol;
        switch (roundState) {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; ++row) {
                    for (int col = 0; col < 5; ++col) {
                        if (slotModel.symbolGrid.rows[row].cells[col] == i) {
                            freeGameSprites[i].offsetX = reelsLeft + reelStepX * col;
                            freeGameSprites[i].offsetY = reelsTop + spinSpeed * row;
                            freeGameSprites[i].applyOffset();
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
