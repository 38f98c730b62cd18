package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusType;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

/**
 * Slot screen for this game. initScreen fills in the layout, bets, sounds and sprites, and the
 * overrides below draw its wins, HUD and symbols.
 */
public class GoldCrazeGame extends SlotGameScreen {
    // Free game symbols and reel symbol sprites.
    private FrameAnimation[] freeGameSymbols = new FrameAnimation[4];
    private FrameAnimation[] reelSymbols = new FrameAnimation[4];
    // Screen offsets of winline anchors.
    private ContextPoint[] symbolOffsets = new ContextPoint[]{
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 272),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 153),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 432),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 114),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 472),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 232),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 310),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 392),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 192),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 352),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 765, 272),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 153),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 432),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 114),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 472),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 310),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 352),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 192),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 392),
            new ContextPoint(Objects.requireNonNull(GameState.loaderState), 766, 232)};
    // Vertical positions of the line sprites.
    private final int[] symbolSizes = new int[] {271, 152, 432, 127, 167, 231, 184, 195, 192, 170};

    /**
     * Stops the FreeBack loop that prepareRound and onSpinEnd start. The loop flag is set in
     * initScreen, so without this stop it would keep playing.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    @Override
    protected void tryStartGame() {
        // The base start runs first, so the bonus and win checks see the state it leaves behind.
        super.tryStartGame();
        if (bonusActive) {
            advanceBonusTurn();
        } else if ((model.winTotal.intValue() > 0) && !useModelBalance && !model.hasPendingWin()) {
            eventLog.setMode(BonusMode.bmTakeOrRisk);
        }
    }

    @Override
    protected void prepareRound() {
        // The looping FreeBack sound starts only after the base round preparation has run.
        super.prepareRound();
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

    /**
     * Fields are assigned before super.initScreen, and the line, sound and sprite setup runs after
     * it. lineSprites, lineHighlights and freeSpinImage are adjusted or created only once that
     * call has returned.
     */
    @Override
    public void initScreen(GameClient client) {
        // Built here but positioned only near the end of the method, where it becomes the bonus
        // position.
        ContextPoint bonusPoint = new ContextPoint(Objects.requireNonNull(GameState.loaderState));

        width = 800;
        height = 600;
        model = new GoldCrazeLogic(this);
        // The game mode is set before init(client) runs.
        model.gameMode = ru.brironor.main.GameMode.cgmSuit;
        model.init(client);
        // The board and event log both take the model cast to GameModel3, which GoldCrazeLogic
        // extends. The board's prize controller is the same event log.
        board = new GameController2(this, (GameModel3) model);
        eventLog = new PrizeLineController(this);
        eventLog.model = (GameModel3) model;
        ((BaseBoard) board).prizeController = eventLog;
        maxLines = 10;
        lineCount = maxLines;

        // Copies 20 anchors for 10 lines. Raising maxLines above 10 overruns symbolOffsets.
        for (int i = 0; i < (maxLines * 2); i++) {
            linePoints[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), symbolOffsets[i].x, symbolOffsets[i].y);
        }

        // Five bet steps: 1, 3, 5, 7, 10.
        betLevels[0] = 1;
        betLevels[1] = 3;
        betLevels[2] = 5;
        betLevels[3] = 7;
        betLevels[4] = 10;
        symbolCount = 13;

        gridX = 51;
        gridY = 114;
        gridCellWidth = 142;
        reelCount = 6;
        rowCount = 4;
        payLineCount = 25;

        super.initScreen(client);

        for (int i = 0; i < lineCount; i++) {
            lineSprites[i].x = 33.0F;
            lineHighlights[i].x = 33.0F;
            lineSprites[i].y = symbolSizes[i];
        }

        gridWidth = 142;
        // Cell positions are gridX + 142 * column and gridY + 130 * row. For example, column 4,
        // row 2 is at (51 + 568, 114 + 260) = (619, 374).
        rowHeight = 130;
        freeSpinImage = new Sprite(scene);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0F;
        freeSpinImage.y = 0.0F;

        // All five hold slots load the same file. The scatter sounds are numbered 1 to 5.
        for (int i = 0; i < 5; i++) {
            holdSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        GoldCrazeConfig.creditSoundId = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // Loads PrizeMultLevel2 to 5 into indexes 0 to 3. playTurnsSound picks index matchCount -
        // 2, so a 2-symbol line plays level 2 and a 5-symbol line plays level 5.
        for (int i = 0; i < 4; i++) {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new PrizeMultSoundListener2(this, SoundEffect.instance);
        }

        // Every rotate slot ends up with slot 0's id. At i = 0 the slot is assigned to itself.
        for (int i = 0; i < 5; i++) {
            rotateSoundIds[i] = rotateSoundIds[0];
        }

        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        startFreeSound = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;
        creditSound = GoldCrazeConfig.creditSoundId;
        holdSound = holdSounds[0];
        ((BaseBoard) board).moneySound = moneySound;

        // Declared outside the loop because the free-game loop below reuses it.
        int frameIndex = 0;

        for (int i = 0; i < symbolCount; i++) {
            int y2;
            switch (i) {
                case 0:
                    frameIndex = 17;
                    y2 = 7;
                    break;
                case 1:
                    frameIndex = 19;
                    y2 = 7;
                    break;
                case 2:
                    frameIndex = 14;
                    y2 = 7;
                    break;
                case 3:
                    frameIndex = 15;
                    y2 = 7;
                    break;
                case 4:
                    frameIndex = 46;
                    y2 = 7;
                    break;
                case 5:
                    frameIndex = 31;
                    y2 = 7;
                    break;
                case 6:
                    frameIndex = 17;
                    y2 = 7;
                    break;
                // Symbols 7 to 12 all use 4 and 4.
                default:
                    y2 = 4;
                    frameIndex = 4;
                    break;
            }

            symbolSprites[i] = new FrameAnimation(this);
            symbolSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameIndex, y2);
            symbolSprites[i].setLayer(6);
            symbolSprites[i].loop = true;
            symbolSprites[i].setEnabled(false);
            symbolSprites[i].zOrder = 0;

            // Only symbols 0 to 3 are also kept in reelSymbols.
            if (i < 4) {
                reelSymbols[i] = symbolSprites[i];
            }
        }

        // wildId must be below symbolCount (13), or this index fails.
        symbolSprites[model.wildId].changeListener = new WildSymbolListener(this, symbolSprites[model.wildId]);
        symbolSprites[model.wildId].loop = true;

        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    frameIndex = 60;
                    break;
                case 1:
                    frameIndex = 84;
                    break;
                case 2:
                    frameIndex = 38;
                    break;
                case 3:
                    frameIndex = 41;
                    break;
            }

            freeGameSymbols[i] = new FrameAnimation(this);
            freeGameSymbols[i].setFrameRange("Graphics\\Tile\\FreeGames\\" + i + ".bmp", frameIndex, 7);
            freeGameSymbols[i].setLayer(6);
            freeGameSymbols[i].loop = true;
            freeGameSymbols[i].setEnabled(false);
            freeGameSymbols[i].zOrder = 0;
            reelSymbols[i] = symbolSprites[i];
        }

        // wildId must also be 0 to 3 here, because freeGameSymbols has only four entries.
        freeGameSymbols[model.wildId].changeListener = new FreeSymbolListener(this, freeGameSymbols[model.wildId]);
        freeGameSymbols[model.wildId].loop = true;
        freeIntroFrames = 1;
        // drawHud draws the free-game win at this point.
        bonusPoint.x = 414;
        bonusPoint.y = 526;
        setBonusPosition(bonusPoint);
        paysFont.spacing = 16;
        freeWinFont.spacing = 16;
        balanceFont.spacing = 15;
        hudPos.x = 620.0F;
        hudPos.y = 580.0F;
        progressSteps = 4;
        progressY = 527;
        autoStartEnabled = false;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(GoldCrazeConfig.mainButtons);
    }

    @Override
    protected void processFreeGames() {
        super.processFreeGames();
    }

    @Override
    protected void onFreeIntro() {
        super.onFreeIntro();

        if (model.remainingSpins <= 0) {
        }
    }

    @Override
    protected void drawWinningLines(int scatterId, int lineIndex, int count) {
        if (scatterId != -1) {
            linePaysImage.draw();
        } else {
            scatterPaysImage.draw();
        }

        int symbolId;

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 5; x++) {
                if (model.winGrid.rows[y].values[x] == 1) {
                    symbolId = model.symbolGrid.rows[y].values[x];
                    symbolSprites[symbolId].offsetX = gridX + (gridCellWidth * x);
                    symbolSprites[symbolId].offsetY = gridY + (rowHeight * y);
                    symbolSprites[symbolId].applyOffset();
                }
            }
        }

        if (scatterId != -1) {
            lineSprites[scatterId].draw();
        }

        paysFont.drawNumber(20.0F, 30.0F, model.lineWinAmounts[count], -1, -1);

        // Line win: only cells on the line's path that fall inside the matched run are
        // highlighted.
        if (scatterId != -1) {
            for (int y = 0; y < 3; y++) {
                for (int x = 0; x < 5; x++) {
                    if (model.winGrid.rows[y].values[x] == 1 && model.lineSymbols[scatterId].values[x] == y) {
                        int px = gridX + (gridCellWidth * x);
                        int py = gridY + (rowHeight * y);
                        symbolId = model.symbolGrid.rows[y].values[x];
                        symbolSprites[symbolId].offsetX = px;
                        symbolSprites[symbolId].offsetY = py;
                        // With matchCount 3, left-justified covers columns 0 to 2. Right-justified
                        // needs x > 5 - 3 - 1 = 1, which covers columns 2 to 4.
                        if ((model.lineAlign[count] == Justification.LeftJustify && x <= model.lineInfo[lineIndex].matchCount - 1)
                                || (model.lineAlign[count] == Justification.RightJustify && x > 5 - model.lineInfo[lineIndex].matchCount - 1)) {
                            symbolSprites[symbolId].applyOffset();
                            lineFrames[scatterId].setPosition(px, py);
                        }
                        // In free games the wild cell is highlighted even when it lies outside the
                        // run.
                        if (model.isFreeGame && model.wildSymbol != -1 && symbolId == model.wildSymbol) {
                            symbolSprites[symbolId].applyOffset();
                            lineFrames[scatterId].setPosition(px, py);
                        }
                    }
                }
            }
        } else {
            for (int y = 0; y < 3; y++) {
                for (int x = 0; x < 5; x++) {
                    // Scatter win: only feature-symbol cells are highlighted, each framed with
                    // lineFrames[7].
                    if (model.winGrid.rows[y].values[x] == 1 && model.symbolGrid.rows[y].values[x] == model.featureSymbolId) {
                        int px = gridX + (gridCellWidth * x);
                        int py = gridY + (rowHeight * y);

                        int id = model.featureSymbolId;
                        symbolSprites[id].offsetX = px;
                        symbolSprites[id].offsetY = py;
                        symbolSprites[id].applyOffset();
                        lineFrames[7].setPosition(px, py);
                    }
                }
            }
        }
    }

    @Override
    protected void drawHud(int amount) {
        int sum = 0;

        // useModelBalance is unboxed here and at the balance draw below, so it must be non-null
        // whenever the HUD is drawn.
        if (!useModelBalance) {
            if (skipAnim) {

            }

            balanceFont.drawNumber(774.0F, 580.0F, lineBet * bet, -1, -1);
        }

        switch (state) {
            case rsShowBonusIntro:
            case rsAskGoDoubleGame:
                paysFont.drawNumber(278.0F, 526.0F, model.winTotal.intValue(), -1, -1);
                break;
            case rsShowLines:
            case rsFreeGamesIdle:
                // Inclusive running total of the lines shown so far. For example, shownLines 2
                // adds entries 0, 1 and 2.
                for (int i = 0; i <= shownLines; i++) {
                    sum += model.lineWinAmounts[i];
                }
                break;
            case rsShowFreeResult:
                sum = model.winTotal;
                break;
            case rsPouringMoney:
                if (!useModelBalance) {
                    if (!model.isFreeGame) {
                        paysFont.drawNumber(278.0F, 526.0F, pouringStart, -1, -1);
                    } else {
                        freeWinFont.drawNumber(258.0F, 526.0F, pouringStart, -1, -1);
                    }
                }
                break;
            case rsIdle:
                if (doublePending) {
                    winnerPaidImage.setPosition(260.0F, 526.0F);
                    paysFont.alignment = Alignment.alLeft;
                    paysFont.drawNumber(460.0F, 526.0F, lastWin, -1, -1);
                    paysFont.alignment = Alignment.alRight;
                }
                break;
        }

        if (model.isFreeGame) {
            int freeAmount;

            switch (state) {
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    // During the free-game intro, the base win and the free-game sum are shown
                    // together.
                    freeAmount = model.winTotal.intValue() + model.freeWinSum;
                    break;
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    freeAmount = model.freeWinSum + sum;
                    break;
                case rsFreeGamesWaitStart:
                    freeAmount = model.winTotal;
                    break;
                default:
                    freeAmount = model.freeWinSum;
                    break;
            }

            if (freeSpinImage != null) {
                // In the multiply-on-free state, only the free-game sum is shown.
                if (state == RoundState.rsMultOnFree) {
                    freeAmount = model.freeWinSum;
                }

                // When the free-spin image exists, the free win is hidden while the event log is
                // in prize-line mode.
                if (eventLog.mode != BonusMode.bmPrizeLine) {
                    winImage.setPosition(350.0F, 526.0F);
                    freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, freeAmount, -1, -1);
                }
            } else {
                winImage.setPosition(350.0F, 526.0F);
                freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, freeAmount, -1, -1);
            }
        }

        switch (state) {
            case rsPouringMoney:
                if (!useModelBalance) {
                    amount = model.getBetAmount() - pouringStart;
                } else {
                    amount = pouringTarget - pouringStart;
                }
                break;
        }

        int balance = useModelBalance.booleanValue() ? model.getBetAmount() : amount;
        balanceFont.drawNumber(118.0F, 580.0F, balance, -1, -1);
    }

    @Override
    protected void onSetup() {
        // Base setup is skipped while the free-game intro is shown or waiting to start.
        if (state != RoundState.rsShowFreeGamesIntro && state != RoundState.rsFreeGamesWaitStart) {
            super.onSetup();
        }
    }

    @Override
    protected void playTurnsSound() {
        // matchCount must be 2 to 5 to index one of the four prize-level sounds.
        if (model.lineTriggers[shownLines] != -1) {
            byte symbolIdx = model.lineSymbolIndex[shownLines];
            int payIdx = model.lineInfo[symbolIdx].matchCount - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[payIdx])).play();
        } else if (model.lineTriggers[shownLines] == -1 && !model.bonusFlags.contains(BonusType.FreeGames)) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else {
            // Reached only when no line was triggered and free games are among the bonus flags. In
            // that case the bonus timer starts instead of a sound.
            bonusTimer.setEnabled(true);
        }
    }

    @Override
    protected String getTag() {
        return "GoldCraze";
    }

    @Override
    protected int getFreeIndex() {
        // Same value as the rank set in GoldCrazeConfig.
        return 94;
    }

    @Override
    protected void drawSymbols() {
        // In this method the wild id is what the intro animates.
        int scatterId = model.wildId;
        switch (state) {
            case rsShowFreeGamesIntro:
                for (int y = 0; y < 3; y++) {
                    for (int x = 0; x < 5; x++) {
                        if (model.symbolGrid.rows[y].values[x] == scatterId) {
                            symbolSprites[scatterId].offsetX = gridX + (gridCellWidth * x);
                            symbolSprites[scatterId].offsetY = gridY + (rowHeight * y);
                            symbolSprites[scatterId].applyOffset();
                        }
                    }
                }
                break;
            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                for (int y = 0; y < 3; y++) {
                    for (int x = 0; x < 5; x++) {
                        if (model.symbolGrid.rows[y].values[x] == model.multiplyId) {
                            // Multiply symbols are drawn through drawSymbol, which is also given
                            // the column.
                            drawSymbol(gridX + (gridCellWidth * x), gridY + (rowHeight * y), x);
                        }
                    }
                }
                break;
            case rsShowBonusIntro:
            case rsShowPartAdd:
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 5; j++) {
                        if (model.symbolGrid.rows[i].values[j] == model.bonusId) {
                            // The dedicated bonus sprite is used when present. Otherwise the
                            // regular symbol sprite is used.
                            if (bonusSprite != null) {
                                bonusSprite.offsetX = gridX + (gridCellWidth * j);
                                bonusSprite.offsetY = gridY + (rowHeight * i);
                                bonusSprite.applyOffset();
                            } else {
                                symbolSprites[model.bonusId].offsetX = gridX + (gridCellWidth * j);
                                symbolSprites[model.bonusId].offsetY = gridY + (rowHeight * i);
                                symbolSprites[model.bonusId].applyOffset();
                            }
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
