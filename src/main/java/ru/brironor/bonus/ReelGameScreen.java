/*
 * Configures and draws a five-reel, three-row slot screen with ten paylines on top of
 * SlotGameScreen. initScreen builds the model, the card double-up screen and the free-game info
 * screen, and sets line points and reel geometry. It then calls super.initScreen, positions the
 * line sprites, and loads sounds and per-symbol animations. Each frame, setLineHighlight redraws
 * background, reels, symbols, counters, lines and wins, and passes control to the double-up screen
 * while doubleActive is set. drawWins picks the win to show from the round state, and drawWin
 * animates its cells. A looping clip is started by prepareRound and onSpinEnd and stopped by
 * onReset.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.GameMode;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

public class ReelGameScreen extends SlotGameScreen {
    /**
     * Twenty line markers: the first ten sit at x = 0 and the last ten at x = 766. Entry j is
     * copied into reelPositions[j], so order matters.
     */
    private ContextPoint symbolSpots[];
    /**
     * Ten y positions, one per payline sprite, read by index in initScreen, so the array must
     * cover lineCount.
     */
    private final int rowYs[];

    public ReelGameScreen() {
        symbolSpots = (new ContextPoint[] {
                new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 269), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 150), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 429), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 111), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 469), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 230), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 307), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 389), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 189), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 349), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 269), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 149), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 429), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 111), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 469), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 307), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 349), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 189), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 389), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 229)
        });
        rowYs = (new int[] {
                268, 149, 429, 124, 164, 228, 181, 192, 189, 167
        });
    }

    /**
     * Stops the looping clip that prepareRound and onSpinEnd start.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    @Override
    protected void prepareRound() {
        // The clip starts after the base preparation. It is marked as looping in initScreen, so it
        // keeps playing until onReset stops it.
        super.prepareRound();
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

    @Override
    protected void updateFrame() {
        super.updateFrame();
    }

    @Override
    protected void setLineHighlight(int i, boolean flag) {
        updateReels();
        // The free-game backdrop replaces the normal one only when a free game is running and the
        // backdrop has been loaded.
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
        drawCounters(i);
        drawLines();
        drawWins();
        eventLog.draw();
        if (doubleActive) {
            ((GameTableBase) attendantScreen).onFlagChanged(flag);
        }
    }

    @Override
    public void initScreen(GameClient client) {
        int x = 0;
        // startPoint is filled in later and handed to setBonusPosition.
        ContextPoint startPoint = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        width = 800;
        height = 600;
        // The model gets this screen as context and its view is set before the double-up and info
        // screens are created, so both of them share this one model instance.
        model = new ReelGameModel(this);
        model.gameMode = GameMode.cgmSuit;
        model.setView(client);
        attendantScreen = new CardBonusScreen(this, (GameModel3) model);
        eventLog = new FreeGameInfoScreen(this);
        eventLog.model = (GameModel3) model;
        ((BaseBoard) attendantScreen).baseScreen = eventLog;
        // maxLines of 10 fixes both the active line count and the 20 marker points copied below.
        maxLines = 10;
        lineCount = maxLines;
        // Copies 2 * maxLines = 20 points, which matches the 20 entries of symbolSpots.
        for (int j = 0; j < maxLines * 2; j++)
            reelPositions[j] = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), symbolSpots[j].x, symbolSpots[j].y);
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 10;
        // symbolCount sets the length of the animation loop below, so freeGameSprites must hold at
        // least 13 entries.
        symbolCount = 13;
        reelX = 51;
        reelY = 114;
        reelStepX = 142;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        // Called once the model, line points and reel geometry are set; the line sprites are
        // touched only after this call returns.
        super.initScreen(client);
        // Each payline sprite takes its own row height from rowYs, and all of them share x = 33.
        for (int i = 0; i < lineCount; i++) {
            lineSprites[i].x = 33;
            lineHighlights[i].x = 33;
            lineSprites[i].y = rowYs[i];
        }

        // spinSpeed 130 is also the vertical step between rows in drawWin and drawSymbols, so row
        // 2 is placed at 114 + 260 + 1 = 375.
        rowCount = 142;
        spinSpeed = 130;
        // The five hold clips all load one file, one clip per reel, while the five scatter clips
        // are numbered 1 to 5.
        for (int k1 = 0; k1 < 5; k1++) {
            lineSounds[k1] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[k1] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (k1 + 1) + ".wav", this);
        }
        GameConfig2.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        // Prize clip files are numbered from 2, so index 0 loads level 2 and index 3 loads level
        // 5. Each clip gets a listener that calls onLineAdvance.
        for (int i = 0; i < 4; i++) {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new PrizeSoundListener3(this, Objects.requireNonNull(SoundEffect.instance));
        }

        // every reel uses the first rotation sound
        for (int j = 0; j < 5; j++)
            rotateSoundIds[j] = rotateSoundIds[0];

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
        lineSoundBase = GameConfig2.creditSound;
        turnSoundBase = lineSounds[0];
        ((BaseBoard) attendantScreen).pourSound = pourSound;
        for (int k1 = 0; k1 < symbolCount; k1++) {
            // number of animation frames per symbol
            switch (k1) {
                // Symbols 7 and above take the default of 2 frames, which with symbolCount 13
                // covers symbols 7 to 12.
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
            // Every symbol animation loops, starts disabled and sits on layer 6; the draw methods
            // place it through applyOffset.
            freeGameSprites[k1] = new FrameAnimation(this);
            freeGameSprites[k1].setFrameRange("Graphics\\Tile\\AnimSymb\\" + k1 + ".bmp", x, 0);
            freeGameSprites[k1].setLayer(6);
            freeGameSprites[k1].loop = true;
            freeGameSprites[k1].setEnabled(Boolean.valueOf(false));
            freeGameSprites[k1].zOrder = 0;
        }

        // Only the bonus symbol's animation gets a change listener, which calls onFreeIntroEnd,
        // and model.bonusSymbol must be below 13 to index the array.
        freeGameSprites[model.bonusSymbol].changeListener = new ReelStopListener2(this, Objects.requireNonNull(freeGameSprites[model.bonusSymbol]));
        freeGameSprites[model.bonusSymbol].loop = true;
        freeSpinImage = new Sprite(this);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0F;
        freeSpinImage.y = 0.0F;
        freeIntroFrames = 1;
        startPoint.x = 414;
        startPoint.y = 526;
        setBonusPosition(startPoint);
        paysFont.spacing = 16;
        paysFont.alignment = Alignment.alRight;

        freeWinFont.spacing = 16;
        freeWinFont.alignment = Alignment.alLeft;
        backFont.spacing = 15;
        doubleAnimButton.interval = 150;
        autoSprite.x = 620;
        autoSprite.y = 580;
        screenWidth = 4;
        screenHeight = 527;


    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(GameConfig2.mainButtons);
    }

    /**
     * i is the line index, or -1 for a scatter win. j indexes model.lines and k indexes levels and
     * slots. All winning cells are animated first, and the line's own cells are framed after
     * that.
     */
    @Override
    protected void drawWin(int i, int j, int k) {
        if (i != -1)
            linePaysImage.draw();
        else
            scatterPaysImage.draw();
        // First pass: every cell flagged 1 in reelGridNext has its symbol animation placed at the
        // cell. For reel 3, row 1 that is x = 51 + 426 = 477 and y = 114 + 130 + 1 = 245.
        for (int l = 0; l < 3; l++) {
            for (int i1 = 0; i1 < 5; i1++)
                if (model.reelGridNext.hands[l].cards[i1] == 1) {
                    byte byte0 = model.reelGrid.hands[l].cards[i1];
                    freeGameSprites[byte0].offsetX = reelX + reelStepX * i1;
                    freeGameSprites[byte0].offsetY = reelY + spinSpeed * l + 1;
                    freeGameSprites[byte0].applyOffset();
                }

        }

        if (i != -1)
            lineSprites[i].draw();
        // The win amount for slot k is drawn at the fixed point 20, 30.
        paysFont.drawNumber(20F, 30F, model.levels[k], -1, -1);
        if (i != -1) {
            for (int i1 = 0; i1 < 3; i1++) {
                for (int j1 = 0; j1 < 5; j1++)
                    if (model.reelGridNext.hands[i1].cards[j1] == 1 && model.reelStrips[i].cards[j1] == i1) {
                        int k1 = reelX + reelStepX * j1;
                        int l1 = reelY + spinSpeed * i1 + 1;
                        byte byte1 = model.reelGrid.hands[i1].cards[j1];
                        freeGameSprites[byte1].offsetX = k1;
                        freeGameSprites[byte1].offsetY = l1;
                        // Left-justified wins cover reels 0 to count - 1, and right-justified wins
                        // cover reels 5 - count to 4. With count 3, left gives reels 0 to 2 and
                        // right gives reels 2 to 4.
                        if (model.slots[k] == Justification.LeftJustify && j1 <= (model.lines[j].count - 1) || model.slots[k] == Justification.RightJustify && j1 > 5 - model.lines[j].count - 1) {
                            freeGameSprites[byte1].applyOffset();
                            lineFrames[i].setPosition(k1, l1);
                        }
                        // In free games, a scatter cell on the line is also animated and framed,
                        // even outside the justified span.
                        if (model.isFreeGame && model.scatterSymbol != -1 && byte1 == model.scatterSymbol) {
                            freeGameSprites[byte1].applyOffset();
                            lineFrames[i].setPosition(k1, l1);
                        }
                    }

            }

        } else {
            // A scatter win frames every flagged cell that shows targetSymbol, all using line
            // frame 7.
            for (int j1 = 0; j1 < 3; j1++) {
                for (int k1 = 0; k1 < 5; k1++)
                    if (model.reelGridNext.hands[j1].cards[k1] == 1 && model.reelGrid.hands[j1].cards[k1] == model.targetSymbol) {
                        int l1 = reelX + reelStepX * k1;
                        int i2 = reelY + spinSpeed * j1 + 1;
                        int j2 = model.targetSymbol;
                        freeGameSprites[j2].offsetX = l1;
                        freeGameSprites[j2].offsetY = i2;
                        freeGameSprites[j2].applyOffset();
                        lineFrames[7].setPosition(l1, i2);
                    }

            }

        }
    }

    @Override
    protected void drawCounters(int i) {
        int j = 0;
        if (!boolValue) {
            if (allowBetChange)
                ;
            // Total bet is betPerLine times betLines, so 2 at 10 lines shows 20.
            backFont.drawNumber(778F, 580F, betPerLine * betLines, -1, -1);
        }
        switch (state) {
            case rsShowLines:
            case rsFreeGamesIdle:
                // Sums wins up to and including bonusIndex. With wins 5, 10 and 20 and bonusIndex 1,
                // the sum is 15.
                for (int k = 0; k <= bonusIndex; k++) {
                    j += model.levels[k];
                }

                if (!model.isFreeGame)
                    ;
                break;
            case rsShowFreeResult:
                // j set here is read only in the free-game block below.
                j = model.totalWin.intValue();
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                paysFont.drawNumber(278F, 526F, model.totalWin.intValue(), -1, -1);
                break;
            case rsPouringMoney:
                if (!boolValue) {
                    if (!model.isFreeGame)
                        paysFont.drawNumber(278F, 526F, winRemaining, -1, -1);
                    else
                        freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winRemaining, -1, -1);
                    eventLog.prizeAmount = winRemaining;
                }
                break;
            case rsIdle:
                if (doublePending) {
                    winImage.setPosition(260F, 526F);
                    paysFont.alignment = Alignment.alLeft;
                    paysFont.drawNumber(460F, 526F, lastWin, -1, -1);
                    paysFont.alignment = Alignment.alRight;
                }
                break;
        }
        // During free games, l adds the bonus payout to this state's win, or to model.totalWin in
        // the intro states. It is drawn only when no free-game backdrop is loaded.
        if (model.isFreeGame) {
            int l = 0;
            switch (state) {
                case rsFreeGamesWaitStart:
                    l = model.totalWin.intValue();
                    break;
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    l = model.bonusPayout + j;
                    break;
                default:
                    l = model.bonusPayout;
                    break;
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    l = model.bonusPayout + model.totalWin.intValue();
                    break;
            }
            if (freeSpinImage != null) {
                if (state == RoundState.rsMultOnFree) {
                    int freeWin = model.bonusPayout;
                }
            } else {
                winImage.setPosition(350F, 526F);
                paysFont.drawNumber(414F, 462F, l, -1, -1);
            }
        }
        // While pouring, the balance counts down as the unit count less the remaining win, so 500
        // units with 120 left shows 380.
        switch (state) {
            case rsPouringMoney:
                if (!boolValue)
                    i = model.getUnitCount() - winRemaining;
                else
                    i = winAmount - winRemaining;
                break;
        }
        // With boolValue set, the unit count is shown whatever i holds.
        int i1 = boolValue ? model.getUnitCount() : i;
        backFont.drawNumber(120F, 577F, i1, -1, -1);
    }

    @Override
    protected void drawWins() {
        switch (state) {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                drawWin(model.symbolIds[bonusIndex], model.payloadBuffer[bonusIndex], bonusIndex);
                break;
            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                if (!turnLocked)
                    drawWin(model.symbolIds[currentLineIndex], model.payloadBuffer[currentLineIndex], currentLineIndex);
                // In rsIdle, every bet line is stopped while betChanged is set.
                if (state == RoundState.rsIdle) {
                    for (int i = 0; i < betLines; i++)
                        if (betChanged)
                            stopLine(i);

                }
                break;
        }
    }

    @Override
    protected void playTurnsSound() {
        if (model.symbolIds[bonusIndex] != -1) {
            int sym = model.payloadBuffer[bonusIndex];
            int acc = model.lines[sym].count - 2;
            SoundEffect fx1 = (SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[acc]);
            fx1.play();
        } else if (model.symbolIds[bonusIndex] == -1 && !model.paylines.contains(BonusFlag.FreeGames)) {
            SoundEffect fx1 = (SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1]);
            fx1.play();
        } else {
            bonusNextButton.setEnabled(Boolean.valueOf(true));
        }
    }

    @Override
    protected String getTag() {
        return "TheMingDynasty";
    }

    @Override
    protected int getFreeIndex() {
        return 98;
    }

    @Override
    protected void drawSymbols() {
        int n = model.bonusSymbol;
        switch (state) {
            case rsShowFreeGamesIntro:
                for (int row = 0; row < 3; row++) {
                    for (int reel = 0; reel < 5; reel++) {
                        if (model.reelGrid.hands[row].cards[reel] == n) {
                            freeGameSprites[n].offsetX = reelX + reelStepX * reel;
                            freeGameSprites[n].offsetY = reelY + spinSpeed * row + 1;
                            freeGameSprites[n].applyOffset();
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

}
