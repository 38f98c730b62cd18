package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusType;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.GameMode;
import ru.brironor.main.Justification;
import ru.brironor.main.ReelState;

/**
 * Ten-line reel screen with free games and a card bonus board. The free background sound loops
 * between prepareRound and onReset.
 */
public class ReelGameScreen extends SlotGameScreen {
    /**
     * Twenty line markers: the first ten sit at x = 0 and the last ten at x = 766. Entry j is
     * copied into slotPoints[j], so order matters.
     */
    private ContextPoint symbolSpots[];
    private final int rowYs[];

    public ReelGameScreen() {
        symbolSpots = (new ContextPoint[] {
                new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 269), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 150), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 429), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 111), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 469), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 230), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 307), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 389), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 189), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 349), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 269), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 149), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 429), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 111), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 469), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 307), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 349), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 189), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 389), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 229)
        });
        // Y position of each line sprite. There must be at least lineCount (10) entries.
        rowYs = (new int[] {
                268, 149, 429, 124, 164, 228, 181, 192, 189, 167
        });
    }

    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(freeBackSoundId)).stop();
    }

    @Override
    protected void prepareRound() {
        super.prepareRound();
        ((SoundEffect) GameState.connection.sounds.sounds.get(freeBackSoundId)).play();
    }

    @Override
    protected void refresh() {
        super.refresh();
    }

    /**
     * Drawing goes back to front: background, free count, symbols, HUD, lines, winning cells and
     * event log. The bonus board is drawn last so it stays on top.
     */
    @Override
    protected void setLineHighlight(int i, boolean flag) {
        clearLines();
        if (model.freeGame && freeSpinImage != null) {
            freeSpinImage.draw();
        } else {
            freeWinFont.drawNumber();
        }
        onPrepareSpin();
        if (showFreeCount) {
            freeCountSprite.draw();
        }
        drawSymbols();
        drawHud(i);
        drawLines();
        onSetup();
        eventLog.draw();
        if (dirtyBonus) {
            ((GameTableBase) bonusScreen).onFlagChanged(flag);
        }
    }

    /**
     * Sizes, counts and bet steps are set before super.initScreen(client). Line sprites are
     * repositioned only after that call.
     */
    @Override
    public void initScreen(GameClient client) {
        int x = 0;
        ContextPoint startPoint = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        cardWidth = 800;
        cardHeight = 600;
        model = new ReelGameModel(this);
        model.gameMode = GameMode.cgmSuit;
        model.bindView(client);
        bonusScreen = new CardBonusScreen(this, (GameModel3) model);
        eventLog = new FreeGameInfoScreen(this);
        eventLog.timer = (GameModel3) model;
        ((BaseBoard) bonusScreen).infoScreen = eventLog;
        slotCount = 10;
        lineCount = slotCount;
        // Copies 2 * slotCount = 20 points, which matches the 20 entries of symbolSpots.
        for (int j = 0; j < slotCount * 2; j++)
            slotPoints[j] = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), symbolSpots[j].x, symbolSpots[j].y);
        // Five bet steps: 1, 3, 5, 7 and 10.
        betSteps[0] = 1;
        betSteps[1] = 3;
        betSteps[2] = 5;
        betSteps[3] = 7;
        betSteps[4] = 10;
        symbolCount = 13;
        originX = 51;
        originY = 114;
        // Reel x = 51 + 142 * reel, so reel 2 starts at 335.
        stepX = 142;
        visibleReels = 6;
        visibleRows = 4;
        lineSpacing = 25;
        super.initScreen(client);
        for (int i = 0; i < lineCount; i++) {
            lineSprites[i].x = 33;
            lineLabels[i].x = 33;
            lineSprites[i].y = rowYs[i];
        }

        // Row y = 114 + 130 * row + 1, so row 1 starts at 245.
        cellWidth = 142;
        cellHeight = 130;
        // ScatterAppear1 to ScatterAppear5 are loaded into indices 0 to 4.
        for (int k1 = 0; k1 < 5; k1++) {
            holdSounds[k1] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            scatterSounds[k1] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (k1 + 1) + ".wav", this);
        }
        GameConfig2.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int i = 0; i < 4; i++) {
            // PrizeMultLevel2 to PrizeMultLevel5 go into indices 0 to 3. playTurnsSound picks
            // index width - 2, so width 2 maps to 0 and width 5 maps to 3.
            prizeSounds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(prizeSounds[i])).listener = new PrizeSoundListener3(this, Objects.requireNonNull(SoundEffect.instance));
        }

        // every reel uses the first rotation sound
        for (int j = 0; j < 5; j++)
            rotateSoundIds[j] = rotateSoundIds[0];

        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        // The risk sound and the free background sound both loop until stopped.
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSoundId = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSoundId = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        moneySoundId = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeStartSoundId = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        freeBackSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(freeBackSoundId)).looping = true;
        creditSoundBase = GameConfig2.creditSound;
        holdSoundBase = holdSounds[0];
        ((BaseBoard) bonusScreen).moneySound = moneySoundId;
        for (int k1 = 0; k1 < symbolCount; k1++) {
            // number of animation frames per symbol
            switch (k1) {
                default:
                    x = 2;
                    break;
                case 0:
                    x = 38;
                    break;
                case 1:
                    x = 121;
                    break;
                case 2:
                    x = 43;
                    break;
                case 3:
                    x = 40;
                    break;
                case 4:
                case 6:
                    x = 12;
                    break;
                case 5:
                    x = 11;
                    break;
            }
            symbolAnims[k1] = new FrameAnimation(this);
            // The frame count in x is taken from the file for this symbol index. For example,
            // symbol 1 uses 121 frames from AnimSymb\1.bmp.
            symbolAnims[k1].setFrameRange("Graphics\\Tile\\AnimSymb\\" + k1 + ".bmp", x, 0);
            symbolAnims[k1].setLayer(6);
            symbolAnims[k1].loop = true;
            symbolAnims[k1].setEnabled(Boolean.valueOf(false));
            symbolAnims[k1].zOrder = 0;
        }

        // When the scatter animation changes, the free-games intro ends through onFreeIntroEnd.
        symbolAnims[model.scatterSymbol].changeListener = new ReelStopListener2(this, Objects.requireNonNull(symbolAnims[model.scatterSymbol]));
        symbolAnims[model.scatterSymbol].loop = true;
        freeSpinImage = new Sprite(scene);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0F;
        freeSpinImage.y = 0.0F;
        freeIntroFrames = 1;
        startPoint.x = 414;
        startPoint.y = 526;
        setBonusPosition(startPoint);
        winText.fontSize = 16;
        winText.alignment = Alignment.alRight;

        winPaidText.fontSize = 16;
        winPaidText.alignment = Alignment.alLeft;
        creditText.fontSize = 15;
        takeTimer.interval = 150;
        freeCountSprite.x = 620;
        freeCountSprite.y = 580;
        displayValue = 4;
        hudY = 527;


    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        setHitAreas(GameConfig2.mainButtons);
    }

    /**
     * i is the line index, or -1 for a scatter win. j indexes lineInfo and k indexes lineWins and
     * justify. All winning cells are animated first, and the line's own cells are framed after
     * that.
     */
    @Override
    protected void drawWinningLines(int i, int j, int k) {
        if (i != -1)
            winGridSprite.draw();
        else
            scatterPaysImage.draw();
        for (int l = 0; l < 3; l++) {
            // The grid is 3 rows by 5 reels.
            for (int i1 = 0; i1 < 5; i1++)
                if (model.winGrid.rows[l].cells[i1] == 1) {
                    byte byte0 = model.symbolGrid.rows[l].cells[i1];
                    symbolAnims[byte0].offsetX = originX + stepX * i1;
                    symbolAnims[byte0].offsetY = originY + cellHeight * l + 1;
                    symbolAnims[byte0].applyOffset();
                }

        }

        if (i != -1)
            lineSprites[i].draw();
        winText.drawNumber(20F, 30F, model.lineWins[k], -1, -1);
        if (i != -1) {
            for (int i1 = 0; i1 < 3; i1++) {
                // A cell counts only if it won and this line passes through that row on that reel.
                for (int j1 = 0; j1 < 5; j1++)
                    if (model.winGrid.rows[i1].cells[j1] == 1 && model.lineRows[i].cells[j1] == i1) {
                        int k1 = originX + stepX * j1;
                        int l1 = originY + cellHeight * i1 + 1;
                        byte byte1 = model.symbolGrid.rows[i1].cells[j1];
                        symbolAnims[byte1].offsetX = k1;
                        symbolAnims[byte1].offsetY = l1;
                        // Left-justified wins cover reels 0 to width - 1. Right-justified wins
                        // cover reels above 5 - width - 1, so width 3 gives reels 2 to 4.
                        if (model.justify[k] == Justification.LeftJustify && j1 <= (model.lineInfo[j].width - 1) || model.justify[k] == Justification.RightJustify && j1 > 5 - model.lineInfo[j].width - 1) {
                            symbolAnims[byte1].applyOffset();
                            lineFrames[i].setPosition(k1, l1);
                        }
                        // During free games, scatter cells are framed whatever the justification.
                        if (model.freeGame && model.scatterId != -1 && byte1 == model.scatterId) {
                            symbolAnims[byte1].applyOffset();
                            lineFrames[i].setPosition(k1, l1);
                        }
                    }

            }

        } else {
            for (int j1 = 0; j1 < 3; j1++) {
                // For a scatter win, only wild cells are animated, and they all use line frame 7.
                for (int k1 = 0; k1 < 5; k1++)
                    if (model.winGrid.rows[j1].cells[k1] == 1 && model.symbolGrid.rows[j1].cells[k1] == model.wildSymbol) {
                        int l1 = originX + stepX * k1;
                        int i2 = originY + cellHeight * j1 + 1;
                        int j2 = model.wildSymbol;
                        symbolAnims[j2].offsetX = l1;
                        symbolAnims[j2].offsetY = i2;
                        symbolAnims[j2].applyOffset();
                        lineFrames[7].setPosition(l1, i2);
                    }

            }

        }
    }

    /**
     * i is the credit value to show, except while pouring.
     */
    @Override
    protected void drawHud(int i) {
        int j = 0;
        if (!balanceHidden) {
            if (cashMode)
                ;
            creditText.drawNumber(778F, 580F, betPerLine * betLines, -1, -1);
        }
        switch (state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                // Sums wins up to and including lineIndex. With wins 5, 10 and 20 and lineIndex 1,
                // the sum is 15.
                for (int k = 0; k <= lineIndex; k++) {
                    j += model.lineWins[k];
                }

                if (!model.freeGame)
                    ;
                break;
            case rsShowFreeResult:
                j = model.freeCount.intValue();
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                winText.drawNumber(278F, 526F, model.freeCount.intValue(), -1, -1);
                break;
            case rsPouringMoney:
                if (!balanceHidden) {
                    if (!model.freeGame)
                        winText.drawNumber(278F, 526F, pourValue, -1, -1);
                    else
                        winPaidText.drawNumber(winPos.x, winPos.y, pourValue, -1, -1);
                    eventLog.winAmount = pourValue;
                }
                break;
            case rsIdle:
                if (doublePending) {
                    winImage.setPosition(260F, 526F);
                    winText.alignment = Alignment.alLeft;
                    winText.drawNumber(460F, 526F, lastWin, -1, -1);
                    winText.alignment = Alignment.alRight;
                }
                break;
        }
        if (model.freeGame) {
            int l = 0;
            switch (state) {
                case rsFreeGamesWaitStart:
                    l = model.freeCount.intValue();
                    break;
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    // The free-game total includes the line wins shown so far.
                    l = model.freeWin + j;
                    break;
                default:
                    l = model.freeWin;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    l = model.freeWin + model.freeCount.intValue();
                    break;
            }
            if (freeSpinImage != null) {
                if (state == ReelState.rsMultOnFree) {
                    int freeWin = model.freeWin;
                }
            } else {
                freeWinImage.setPosition(350F, 526F);
                winText.drawNumber(414F, 462F, l, -1, -1);
            }
        }
        switch (state) {
            // While pouring, the credit shows the bet value minus the amount poured.
            case rsPouringMoney:
                if (!balanceHidden)
                    i = model.currentBet() - pourValue;
                else
                    i = betValue - pourValue;
                break;
        }
        // With the balance hidden, the current bet value is shown.
        int i1 = balanceHidden ? model.currentBet() : i;
        creditText.drawNumber(120F, 577F, i1, -1, -1);
    }

    @Override
    protected void onSetup() {
        switch (state) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                drawWinningLines(model.lineSymbolIds[lineIndex], model.linePaySymbols[lineIndex], lineIndex);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                // No winning line is drawn while turnLocked is set.
                if (!turnLocked)
                    drawWinningLines(model.lineSymbolIds[currentLineIndex], model.linePaySymbols[currentLineIndex], currentLineIndex);
                if (state == ReelState.rsIdle) {
                    for (int i = 0; i < betLines; i++)
                        if (betChanged)
                            stopLine(i);

                }
                break;
        }
    }

    @Override
    protected void playTurnsSound() {
        // A line win plays the prize sound for its pay width, which must be 2 to 5.
        if (model.lineSymbolIds[lineIndex] != -1) {
            int sym = model.linePaySymbols[lineIndex];
            int acc = model.lineInfo[sym].width - 2;
            SoundEffect fx1 = (SoundEffect) GameState.connection.sounds.sounds.get(prizeSounds[acc]);
            fx1.play();
        } else if (model.lineSymbolIds[lineIndex] == -1 && !model.bonusFlags.contains(BonusType.FreeGames)) {
            // A scatter win without free games plays the second prize sound. A scatter win with
            // free games starts the bonus timer instead.
            SoundEffect fx1 = (SoundEffect) GameState.connection.sounds.sounds.get(prizeSounds[1]);
            fx1.play();
        } else {
            bonusTimer.setEnabled(Boolean.valueOf(true));
        }
    }

    /**
     * Must match GameConfig2.label.
     */
    @Override
    protected String getTag() {
        return "TheMingDynasty";
    }

    /**
     * Must match GameConfig2.rank.
     */
    @Override
    protected int getFreeIndex() {
        return 98;
    }

    /**
     * Scatter cells are animated only during the free-games intro.
     */
    @Override
    protected void drawSymbols() {
        int n = model.scatterSymbol;
        switch (state) {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; row++) {
                    for (int reel = 0; reel < 5; reel++) {
                        if (model.symbolGrid.rows[row].cells[reel] == n) {
                            symbolAnims[n].offsetX = originX + stepX * reel;
                            symbolAnims[n].offsetY = originY + cellHeight * row + 1;
                            symbolAnims[n].applyOffset();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Restarts the looping free background sound after each spin.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(freeBackSoundId)).play();
    }

}
