package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

/**
 * Slot screen for this game. It wires the model, the double screen and the message panel, loads
 * sounds and animations, and draws wins and the HUD.
 */
public class GoldCrazeScreen extends SlotGameScreen {
    private FrameAnimation[] freeGameTiles = new FrameAnimation[4];
    private FrameAnimation[] baseTiles = new FrameAnimation[4];
    /**
     * Twenty line-number points: the first ten at x 0 on the left edge, the next ten at x 765/766
     * on the right. initScreen copies all slotsPerSide*2 of them into reelPoints.
     */
    private ContextPoint[] freeGameSlots = new ContextPoint[]{
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 272), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 153), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 432), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 114), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 472),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 232), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 310), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 392), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 192), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 352),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 765, 272), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 153), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 432), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 114), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 472),
            new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 310), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 352), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 192), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 392), new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 766, 232)};

    /**
     * One y per line. The loop in initScreen reads indices 0..lineCount-1, so this needs at least
     * lineCount (10) entries.
     */
    private final int[] barYs = new int[]{271, 152, 432, 127, 167, 231, 184, 195, 192, 170};

    /**
     * Stops the looped free-game background sound started in prepareRound and onSpinEnd.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(bonusSoundId)).stop();
    }

    @Override
    protected void tryStartGame() {
        super.tryStartGame();
        // A bonus round is closed right after the base start. Otherwise, a positive unlocked win
        // with no bonus pending offers take-or-risk.
        if (bonusRound) {
            finishBonus();
        } else if (model.totalWin > 0 && !betLocked && !model.isBonusPending()) {
            eventLog.setMode(BonusMode.bmTakeOrRisk);
        }
    }

    @Override
    protected void prepareRound() {
        super.prepareRound();
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.bonusSoundId)).play();
    }

    /**
     * Fields from here up to super.initScreen are assigned before the base setup runs. Line
     * sprites are adjusted only after it.
     */
    @Override
    public void initScreen(GameClient eventContext) {
        ContextPoint point = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
        width = 800;
        height = 600;
        model = new GoldCrazeGame2(this);
        model.init(eventContext);
        // The double screen and this screen share one message panel, so displayValue written in
        // drawCredits is what the panel draws.
        table = new GoldCrazeDoubleScreen(this, (GameModel3) model);
        eventLog = new BonusMessagePanel(this);
        eventLog.model = (GameModel3) model;
        ((BaseGameScreen) table).messagePanel = eventLog;

        slotsPerSide = 10;
        // Ten lines, and twenty number points (ten per side).
        lineCount = slotsPerSide;
        for (int i = 0; i < slotsPerSide * 2; i++) {
            reelPoints[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState),
                    freeGameSlots[i].x, freeGameSlots[i].y);
        }
        payoutLevels[0] = 1;
        payoutLevels[1] = 3;
        payoutLevels[2] = 5;
        payoutLevels[3] = 7;
        payoutLevels[4] = 10;
        tileTypes = 13;

        // A cell in row r, column c sits at (originX + stepX*c, originY + stepY*r). With stepY =
        // 130, row 2 column 4 is (619, 374).
        originX = 51;
        originY = 114;
        stepX = 142;
        frameX = 6;
        frameY = 4;
        spinDelay = 25;

        super.initScreen(eventContext);

        for (int i = 0; i < lineCount; i++) {
            lineSprites[i].x = 33.0f;
            lineHighlights[i].x = 33.0f;
            lineSprites[i].y = this.barYs[i];
        }
        this.barHeight = 142;
        this.stepY = 130;
        this.freeSpinImage = new Sprite(scene);
        this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        this.freeSpinImage.x = 0.0f;
        this.freeSpinImage.y = 0.0f;
        for (int i = 0; i < 5; i++) {
            // Every reel reuses Hold.wav, while scatter sounds are numbered 1..5 by reel.
            holdSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }
        // The credit sound id is kept in GoldCrazeConfig2.spinCount and copied to creditSoundId
        // below.
        GoldCrazeConfig2.spinCount = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
        for (int i = 0; i < 4; i++) {
            // Files are numbered from 2, so index 0..3 loads levels 2..5. playTurnsSound relies on
            // this by subtracting 2 from the level value.
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new ReelSoundRelay(this, Objects.requireNonNull(SoundEffect.instance));
        }
        // All five reels share the first rotate sound.
        for (int i = 0; i < 5; i++) {
            rotateSoundIds[i] = rotateSoundIds[0];
        }
        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        startAutoSoundId = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        stopAutoSoundId = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        moneySoundId = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        startFreeSoundId = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        bonusSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(bonusSoundId)).looping = true;

        this.creditSoundId = GoldCrazeConfig2.spinCount;
        holdSoundId = holdSoundIds[0];
        ((BaseGameScreen) table).moneySound = moneySoundId;
        int frameStart = 0;
        int frameCount = 0;
        // symbolAnims must hold tileTypes (13) entries. Types 0-6 get their own frame ranges, and
        // types 7-12 all use 4 frames starting at 4.
        for (int i = 0; i < this.tileTypes; i++) {
            switch (i) {
                case 0:
                    frameStart = 17;
                    frameCount = 7;
                    break;
                case 1:
                    frameStart = 19;
                    frameCount = 7;
                    break;
                case 2:
                    frameStart = 14;
                    frameCount = 7;
                    break;
                case 3:
                    frameStart = 15;
                    frameCount = 7;
                    break;
                case 4:
                    frameStart = 46;
                    frameCount = 7;
                    break;
                case 5:
                    frameStart = 31;
                    frameCount = 7;
                    break;
                case 6:
                    frameStart = 17;
                    frameCount = 7;
                    break;
                default:
                    frameCount = 4;
                    frameStart = 4;
                    break;
            }
            this.symbolAnims[i] = new FrameAnimation(this);
            this.symbolAnims[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameStart, frameCount);
            this.symbolAnims[i].setLayer(6);
            this.symbolAnims[i].loop = true;
            this.symbolAnims[i].setEnabled(false);
            this.symbolAnims[i].zOrder = 0;
            if (i < 4) baseTiles[i] = symbolAnims[i];
        }
        // scatterSymbol must be a valid index into symbolAnims. It is looped regardless of the
        // loop flag set above.
        this.symbolAnims[model.scatterSymbol].changeListener = new TileAnimRelay(this,
                Objects.requireNonNull(this.symbolAnims[model.scatterSymbol]));
        this.symbolAnims[model.scatterSymbol].loop = true;

        // Four free-game tile animations, each with 7 frames and its own start frame.
        for (int i = 0; i < 4; i++) {

            switch (i) {
                case 0:
                    frameStart = 60;
                    break;
                case 1:
                    frameStart = 84;
                    break;
                case 2:
                    frameStart = 38;
                    break;
                case 3:
                    frameStart = 41;
                    break;
            }

            freeGameTiles[i] = new FrameAnimation(this);
            freeGameTiles[i].setFrameRange("Graphics\\Tile\\FreeGames\\" + i + ".bmp", frameStart, 7);
            freeGameTiles[i].setLayer(6);
            freeGameTiles[i].loop = true;
            freeGameTiles[i].setEnabled(false);
            freeGameTiles[i].zOrder = 0;
            baseTiles[i] = symbolAnims[i];
        }

        // This indexes a 4-element array, so scatterSymbol must be 0..3 or an out-of-bounds
        // exception is thrown.
        freeGameTiles[model.scatterSymbol].changeListener = new ReelAnimRelay(this,
                Objects.requireNonNull(freeGameTiles[model.scatterSymbol]));
        freeGameTiles[model.scatterSymbol].loop = true;
        freeIntroFrames = 1;
        point.x = 414;
        point.y = 526;
        setBonusPosition(point);
        paysFont.spacing = 16;
        freeWinFont.spacing = 16;
        balanceFont.spacing = 15;
        autoSprite.x = 620.0f;
        autoSprite.y = 580.0f;

        bet = 4;
        displayY = 527;
        autoStartEnabled = false;
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        startPouring(GoldCrazeConfig2.bonusAreas);
    }

    @Override
    protected void processFreeGames() {
        super.processFreeGames();
    }

    @Override
    protected void onFreeIntro() {
        super.onFreeIntro();
        if (model.freeRemaining <= 0) {
        }
    }

    @Override
    protected void drawWinningLines(int lineIdx, int levelIdx, int prizeCategory) {
        if (lineIdx != -1) {
            linePaysImage.draw();
        } else {
            scatterPaysImage.draw();
        }

        int px;
        int py;

        int symbID;

        // First pass: every cell in the win mask is animated, whatever line it belongs to.
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 5; j++) {
                if (model.lineMask.rows[i].cells[j] == 1) {
                    symbID = model.symbolGrid.rows[i].cells[j];
                    symbolAnims[symbID].offsetX = this.originX + stepX * j;
                    symbolAnims[symbID].offsetY = this.originY + stepY * i;
                    symbolAnims[symbID].applyOffset();
                }
            }
        if (lineIdx != -1) {
            lineSprites[lineIdx].draw();
        }
        // Shows the pay for this prize category in the top-left corner.
        paysFont.drawNumber(20f, 30f, model.lineWins[prizeCategory], -1, -1);
        if (lineIdx != -1) {
            for (int r = 0; r < 3; r++)
                for (int c = 0; c < 5; c++)
                    if (model.lineMask.rows[r].cells[c] == 1 &&
                            model.lineRows[lineIdx].cells[c] == r) {
                        px = this.originX + stepX * c;
                        py = this.originY + stepY * r;
                        symbID = model.symbolGrid.rows[r].cells[c];

                        symbolAnims[symbID].offsetX = px;
                        symbolAnims[symbID].offsetY = py;
                        // only the cells covered by the winning run, counted from the justified side
                        if ((model.justifications[prizeCategory] == Justification.LeftJustify
                                && (c <= (model.levels[levelIdx].value - 1)))
                                || (model.justifications[prizeCategory] == Justification.RightJustify
                                && (c > (5 - model.levels[levelIdx].value) - 1))) {
                            // For a run of 3, left-justified covers columns 0..2 (c <= 2).
                            // Right-justified covers columns 2..4 (c > 5-3-1 = 1).
                            symbolAnims[symbID].applyOffset();
                            lineFrames[lineIdx].setPosition(px, py);
                        }

                        if (model.inFreeGame) {
                            // In free games, cells holding autoSymbol are framed even outside the
                            // run. -1 means there is no such symbol.
                            if ((model.autoSymbol != -1) && (symbID == model.autoSymbol)) {
                                symbolAnims[symbID].applyOffset();
                                lineFrames[lineIdx].setPosition(px, py);
                            }
                        }
                    }
        } else {
            for (int r = 0; r < 3; r++)
                for (int c = 0; c < 5; c++)
                    if (model.lineMask.rows[r].cells[c] == 1 &&
                            model.symbolGrid.rows[r].cells[c] == model.bonusIndex) {
                        px = this.originX + stepX * c;
                        py = this.originY + stepY * r;
                        symbID = model.bonusIndex;

                        symbolAnims[symbID].offsetX = px;
                        symbolAnims[symbID].offsetY = py;
                        symbolAnims[symbID].applyOffset();
                        // Every scatter cell is framed with lineFrames[7].
                        lineFrames[7].setPosition(px, py);
                    }
        }
    }

    @Override
    protected void drawHud(int displayValue) {
        int winAmount = 0;
        int balance;
        int index = displayValue;

        if (!betLocked) {
            if (fastMode) {
            }
            // Total stake is betLines * betPerLine.
            balanceFont.drawNumber(774.0f, 580.0f, betLines * betPerLine, -1, -1);
        }
        switch (roundState) {
            case rsShowBonusIntro:
            case rsAskGoDoubleGame:
                paysFont.drawNumber(278.0f, 526.0f, model.totalWin, -1, -1);
                break;
            case rsShowLines:
            case rsFreeGamesIdle:
                // Running sum through the line now shown. Wins 5, 10, 20 with lineIndex 1 give 15.
                for (int i = 0; i <= lineIndex; i++)
                    winAmount += model.lineWins[i];
                break;
            case rsShowFreeResult:
                winAmount = model.totalWin;
                break;
            case rsPouringMoney:
                if (!betLocked) {
                    if (!model.inFreeGame) {
                        paysFont.drawNumber(278.0f, 526.0f, pourAmount, -1, -1);
                    } else freeWinFont.drawNumber(258.0f, 526.0f, pourAmount, -1, -1);
                }
                break;
            case rsIdle:
                if (doublePending) {
                    winnerPaidImage.setPosition(260.0f, 526.0f);
                    paysFont.alignment = Alignment.alLeft;
                    paysFont.drawNumber(460.0f, 526.0f, lastWin, -1, -1);
                    paysFont.alignment = Alignment.alRight;
                }
                break;
        }


        // In free games, the win shown builds on freeWinBase. During line display it is that base
        // plus the running sum above.
        if (model.inFreeGame) {
            switch (roundState) {
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    winAmount = model.totalWin + model.freeWinBase;
                    break;
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    winAmount = model.freeWinBase + winAmount;
                    break;
                case rsFreeGamesWaitStart:
                    winAmount = model.totalWin;
                    break;
                default:
                    winAmount = model.freeWinBase;
                    break;
            }
            if (freeSpinImage != null) {
                // The multiplier state shows only the base, replacing the value from the switch.
                if (roundState == RoundState.rsMultOnFree) {
                    winAmount = model.freeWinBase;
                }
                // While the panel shows a prize line, the free-game win figure is hidden.
                if (eventLog.mode != BonusMode.bmPrizeLine) {
                    winImage.setPosition(350.0f, 526.0f);
                    freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winAmount, -1, -1);
                }
            } else {
                winImage.setPosition(350.0f, 526.0f);
                freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winAmount, -1, -1);
            }
        }
        int creditdisplay = index;
        switch (roundState) {
            case rsPouringMoney:
                if (!betLocked) {
                    // Credit runs up as the pour proceeds: a balance of 1000 with 30 still pouring
                    // shows 970.
                    creditdisplay = model.getBalance() - pourAmount;
                    break;
                } else {
                    creditdisplay = targetAmount - pourAmount;
                    break;
                }
        }
        // A locked bet always shows the model balance.
        balance = betLocked ? model.getBalance() : creditdisplay;
        balanceFont.drawNumber(118.0f, 580.0f, balance, -1, -1);

    }

    @Override
    protected void onSetup() {
        // Base setup is skipped while the free-games intro plays or waits to start.
        if (roundState != RoundState.rsShowFreeGamesIntro && this.roundState != RoundState.rsFreeGamesWaitStart) {
            super.onSetup();
        }
    }

    @Override
    protected void playTurnsSound() {
        int levelIdx;
        if (model.lineIndices[lineIndex] != -1) {
            byte lvlIdx = model.reelStops[lineIndex];
            levelIdx = model.levels[lvlIdx].value - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[levelIdx])).play();
        } else if (model.lineIndices[lineIndex] == -1 && !model.bonusFlags.contains(BonusFlag.FreeGames)) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else bonusTimer.setEnabled(true);
    }

    @Override
    protected String getTag() {
        return "GoldCraze";
    }

    @Override
    protected int getFreeIndex() {
        return 95;
    }

    @Override
    protected void drawSymbols() {
        int scatter = model.scatterSymbol;
        switch (roundState) {
            case rsShowFreeGamesIntro:
                for (int fr = 0; fr < 3; fr++)
                    for (int fc = 0; fc < 5; fc++) {
                        if (model.symbolGrid.rows[fr].cells[fc] == scatter) {
                            symbolAnims[scatter].offsetX = this.originX + stepX * fc;
                            symbolAnims[scatter].offsetY = this.originY + stepY * fr;
                            symbolAnims[scatter].applyOffset();
                        }
                    }
                break;
            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                for (int pr = 0; pr < 3; pr++)
                    for (int pc = 0; pc < 5; pc++) {
                        if (model.symbolGrid.rows[pr].cells[pc] == model.multSymbol) {
                            this.drawSymbolAt(originX + stepX * pc, originY + stepY * pr, pc);
                        }
                    }
                break;
            case rsShowBonusIntro:
            case rsShowPartAdd:
                for (int ir = 0; ir < 3; ir++)
                    for (int ic = 0; ic < 5; ic++) {
                        if (model.symbolGrid.rows[ir].cells[ic] == model.bonusSymbol) {
                            // bonusAnim, when set, replaces the bonus symbol's own animation.
                            if (bonusAnim != null) {
                                bonusAnim.offsetX = originX + stepX * ic;
                                bonusAnim.offsetY = originY + stepY * ir;
                                bonusAnim.applyOffset();
                            } else {
                                symbolAnims[model.bonusSymbol].offsetX = this.originX + stepX * ic;
                                symbolAnims[model.bonusSymbol].offsetY = this.originY + stepY * ir;
                                symbolAnims[model.bonusSymbol].applyOffset();
                            }
                        }
                    }
                break;
        }
    }

    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.bonusSoundId)).play();
    }
}
