/*
 * Drives the Gold Craze slot screen by overriding hooks of SlotGameScreen. initScreen sets the
 * layout, loads the sounds and builds the symbol animations that the other hooks use, so it must
 * run before them. The drawing hooks read results from the GoldCrazeLogic model, such as the reel
 * grid, the per-cell win flags in reelGridNext and the line pays. They place sprites and numbers
 * on one grid built from reelX, reelStepX, reelY and spinSpeed. The FreeBack sound loops from
 * prepareRound or onSpinEnd until onReset stops it.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.Justification;
import ru.brironor.main.RoundState;

public class GoldCrazeGame extends SlotGameScreen {
    // Free game symbols and reel symbol sprites.
    private FrameAnimation[] freeGameSymbols = new FrameAnimation[4];
    /**
     * Both setup loops in initScreen store freeGameSprites[i] here, so it ends up holding the
     * first four symbol animations.
     */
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
     * The FreeBack sound is set to loop in initScreen, so it keeps playing until this stop.
     */
    @Override
    protected void onReset() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).stop();
    }

    /**
     * After the base start logic, auto mode shows the info panel. Otherwise the prize controller
     * switches to take-or-risk only when the total win is positive, boolValue is false and there
     * is no extra round; a total win of 0, for example, leaves the mode unchanged.
     */
    @Override
    protected void tryStartGame() {
        super.tryStartGame();
        if (autoMode) {
            showInfo();
        } else if ((model.totalWin.intValue() > 0) && !boolValue && !model.hasExtraRound()) {
            eventLog.setMode(BonusMode.bmTakeOrRisk);
        }
    }

    /**
     * The looping FreeBack sound starts only after the base round setup has run.
     */
    @Override
    protected void prepareRound() {
        super.prepareRound();
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }

    /**
     * Values the base setup reads are set before super.initScreen, and the line sprites are
     * adjusted after it returns. Every ContextPoint built here and in the field initializers needs
     * GameState.loaderState to be non-null.
     */
    @Override
    public void initScreen(GameClient client) {
        ContextPoint bonusPoint = new ContextPoint(Objects.requireNonNull(GameState.loaderState));

        width = 800;
        height = 600;
        // One model is created with this screen as its context and shared with the card-deal panel
        // and the prize controller, which both cast it to GameModel3.
        model = new GoldCrazeLogic(this);
        model.gameMode = ru.brironor.main.GameMode.cgmSuit;
        model.setView(client);
        attendantScreen = new CardDealPanel(this, (GameModel3) model);
        eventLog = new PrizeLineController(this);
        eventLog.model = (GameModel3) model;
        ((BaseBoard) attendantScreen).baseScreen = eventLog;
        // With ten lines the copy loop reads maxLines * 2 = 20 offsets, exactly the length of
        // symbolOffsets.
        maxLines = 10;
        lineCount = maxLines;

        for (int i = 0; i < (maxLines * 2); i++) {
            // Entries 0 to 9 give left-edge anchors at x 0 and entries 10 to 19 give right-edge
            // anchors at x 765 or 766; each is copied into a new point.
            reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), symbolOffsets[i].x, symbolOffsets[i].y);
        }

        // These counts and the reel geometry below are assigned before super.initScreen, so the
        // base setup runs with them in place.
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

        super.initScreen(client);

        // Runs after the base setup and indexes lineSprites, lineHighlights and symbolSizes from 0
        // to lineCount - 1 = 9, so symbolSizes needs ten entries; every line sprite goes to x 33.
        for (int i = 0; i < lineCount; i++) {
            lineSprites[i].x = 33.0F;
            lineHighlights[i].x = 33.0F;
            lineSprites[i].y = symbolSizes[i];
        }

        rowCount = 142;
        // Cell positions are reelX + 142 * column and reelY + 130 * row. For example, column 4,
        // row 2 is at (51 + 568, 114 + 260) = (619, 374).
        spinSpeed = 130;
        // drawCounters checks this field for null before deciding whether the prize-line mode
        // hides the free-game win.
        freeSpinImage = new Sprite(scene);
        freeSpinImage.setBackground("Graphics\\BackFree.bmp");
        freeSpinImage.x = 0.0F;
        freeSpinImage.y = 0.0F;

        // All five line sounds load the same Hold.wav, while the queued sounds load ScatterAppear1
        // to ScatterAppear5, one per index.
        for (int i = 0; i < 5; i++) {
            lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
            queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        // The id is kept in the shared static on GoldCrazeConfig and reused as lineSoundBase
        // below.
        GoldCrazeConfig.creditSoundId = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // Loads PrizeMultLevel2 to 5 into indexes 0 to 3. playTurnsSound picks index count -
        // 2, so a 2-symbol line plays level 2 and a 5-symbol line plays level 5.
        for (int i = 0; i < 4; i++) {
            bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new PrizeMultSoundListener2(this, SoundEffect.instance);
        }

        // Each of the five entries becomes a copy of rotateSoundIds[0], so they all hold that one
        // sound id.
        for (int i = 0; i < 5; i++) {
            rotateSoundIds[i] = rotateSoundIds[0];
        }

        doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        // The risk sound is set to loop, so once played it repeats until stopped.
        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).looping = true;
        // Both bases copy ids loaded above, so these assignments must stay after those loads.
        lineSoundBase = GoldCrazeConfig.creditSoundId;
        turnSoundBase = lineSounds[0];
        ((BaseBoard) attendantScreen).pourSound = pourSound;

        // Carries the first frame argument out of each switch; each branch in use assigns it
        // before setFrameRange reads it.
        int frameIndex = 0;

        // Builds one looping, disabled animation per symbol from AnimSymb\<i>.bmp. Symbols 0 to 6
        // each take their own first argument with 7 as the second; symbols 7 to 12 fall to default
        // and take 4 and 4. For example, symbol 4 loads AnimSymb\4.bmp with 46 and 7.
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
                default:
                    y2 = 4;
                    frameIndex = 4;
                    break;
            }

            freeGameSprites[i] = new FrameAnimation(this);
            freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameIndex, y2);
            freeGameSprites[i].setLayer(6);
            freeGameSprites[i].loop = true;
            freeGameSprites[i].setEnabled(false);
            freeGameSprites[i].zOrder = 0;

            if (i < 4) {
                reelSymbols[i] = freeGameSprites[i];
            }
        }

        // model.bonusSymbol must be one of the indexes 0 to 12 filled above; this animation's
        // change events reach onFreeIntroEnd through WildSymbolListener.
        freeGameSprites[model.bonusSymbol].changeListener = new WildSymbolListener(this, freeGameSprites[model.bonusSymbol]);
        freeGameSprites[model.bonusSymbol].loop = true;

        // Builds the four free-game animations from FreeGames\<i>.bmp, each with 7 as the second
        // argument; index 1, for example, takes 84 and 7.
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
            reelSymbols[i] = freeGameSprites[i];
        }

        // This array has four entries, so model.bonusSymbol must be 0 to 3 here or an
        // ArrayIndexOutOfBoundsException is thrown; its change events also go to onFreeIntroEnd.
        freeGameSymbols[model.bonusSymbol].changeListener = new FreeSymbolListener(this, freeGameSymbols[model.bonusSymbol]);
        freeGameSymbols[model.bonusSymbol].loop = true;
        freeIntroFrames = 1;
        // drawCounters draws the free-game win at this point.
        bonusPoint.x = 414;
        bonusPoint.y = 526;
        setBonusPosition(bonusPoint);
        // Digit spacing for the three counter fonts that drawCounters uses.
        paysFont.spacing = 16;
        freeWinFont.spacing = 16;
        betFont.spacing = 15;
        autoSprite.x = 620.0F;
        autoSprite.y = 580.0F;
        screenWidth = 4;
        screenHeight = 527;
        autoStartEnabled = false;
    }

    /**
     * The main button set is redrawn after the base exit handling.
     */
    @Override
    protected void onStateExit() {
        super.onStateExit();
        drawNow(GoldCrazeConfig.mainButtons);
    }

    /**
     * Adds nothing to the base free-game processing.
     */
    @Override
    protected void processFreeGames() {
        super.processFreeGames();
    }

    @Override
    protected void playFreeResultSound() {
        super.playFreeResultSound();

        if (model.lineCount <= 0) {
        }
    }

    /**
     * Highlights one win. A scatterId of -1 selects the scatter path, and any other value is the
     * line index into lineSprites, lineFrames and model.reelStrips. Every cell flagged 1 in
     * reelGridNext first gets its symbol animation moved onto it, then the pay for
     * model.levels[count] is drawn at (20, 30).
     */
    @Override
    protected void drawWin(int scatterId, int lineIndex, int count) {
        // A line win shows the line-pays caption and a scatter win shows the scatter-pays caption.
        if (scatterId != -1) {
            linePaysImage.draw();
        } else {
            scatterPaysImage.draw();
        }

        int symbolId;

        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 5; x++) {
                if (model.reelGridNext.hands[y].cards[x] == 1) {
                    symbolId = model.reelGrid.hands[y].cards[x];
                    freeGameSprites[symbolId].offsetX = reelX + (reelStepX * x);
                    freeGameSprites[symbolId].offsetY = reelY + (spinSpeed * y);
                    freeGameSprites[symbolId].applyOffset();
                }
            }
        }

        if (scatterId != -1) {
            lineSprites[scatterId].draw();
        }

        paysFont.drawNumber(20.0F, 30.0F, model.levels[count], -1, -1);

        // On a line win, a flagged cell counts only where the line passes through it, that is
        // where reelStrips[scatterId] gives row y for column x. lineFrames[scatterId] is moved on
        // each match, so it ends on the last matching cell in row-major order.
        if (scatterId != -1) {
            for (int y = 0; y < 3; y++) {
                for (int x = 0; x < 5; x++) {
                    if (model.reelGridNext.hands[y].cards[x] == 1 && model.reelStrips[scatterId].cards[x] == y) {
                        int px = reelX + (reelStepX * x);
                        int py = reelY + (spinSpeed * y);
                        symbolId = model.reelGrid.hands[y].cards[x];
                        freeGameSprites[symbolId].offsetX = px;
                        freeGameSprites[symbolId].offsetY = py;
                        // With count 3, left-justified covers columns 0 to 2. Right-justified
                        // needs x > 5 - 3 - 1 = 1, which covers columns 2 to 4.
                        if ((model.slots[count] == Justification.LeftJustify && x <= model.lines[lineIndex].count - 1)
                                || (model.slots[count] == Justification.RightJustify && x > 5 - model.lines[lineIndex].count - 1)) {
                            freeGameSprites[symbolId].applyOffset();
                            lineFrames[scatterId].setPosition(px, py);
                        }
                        // In free games the scatter symbol on the line is highlighted even outside
                        // the justified span.
                        if (model.isFreeGame && model.scatterSymbol != -1 && symbolId == model.scatterSymbol) {
                            freeGameSprites[symbolId].applyOffset();
                            lineFrames[scatterId].setPosition(px, py);
                        }
                    }
                }
            }
        } else {
            // On a scatter win, every flagged cell holding the scatter symbol shows its animation
            // and moves lineFrames[7] there, so the frame ends on the last such cell.
            for (int y = 0; y < 3; y++) {
                for (int x = 0; x < 5; x++) {
                    if (model.reelGridNext.hands[y].cards[x] == 1 && model.reelGrid.hands[y].cards[x] == model.scatterSymbol) {
                        int px = reelX + (reelStepX * x);
                        int py = reelY + (spinSpeed * y);

                        int id = model.scatterSymbol;
                        freeGameSprites[id].offsetX = px;
                        freeGameSprites[id].offsetY = py;
                        freeGameSprites[id].applyOffset();
                        lineFrames[7].setPosition(px, py);
                    }
                }
            }
        }
    }

    /**
     * Draws the bet, the win or running total for the current state, the free-game win and the
     * balance. The amount argument is the balance shown when boolValue is false, except in
     * rsPouringMoney, where it is recomputed.
     */
    @Override
    protected void drawCounters(int amount) {
        int sum = 0;

        // boolValue is unboxed here and at the balance draw below, so it must be non-null
        // whenever the HUD is drawn.
        if (!boolValue) {
            if (linesEnabled) {

            }

            // The total bet is lines times bet per line; for example 10 lines at 5 draws 50 at
            // (774, 580).
            betFont.drawNumber(774.0F, 580.0F, betLines * betPerLine, -1, -1);
        }

        // sum is set only in rsShowLines, rsFreeGamesIdle and rsShowFreeResult and stays 0 in
        // every other state; the free-game total below adds it.
        switch (state) {
            case rsShowBonusIntro:
            case rsAskGoDoubleGame:
                paysFont.drawNumber(278.0F, 526.0F, model.totalWin.intValue(), -1, -1);
                break;
            case rsShowLines:
            case rsFreeGamesIdle:
                // Inclusive running total of the lines shown so far. For example, bonusIndex 2
                // adds entries 0, 1 and 2.
                for (int i = 0; i <= bonusIndex; i++) {
                    sum += model.levels[i];
                }
                break;
            case rsShowFreeResult:
                sum = model.totalWin;
                break;
            // While pouring, the remaining win uses the free-game font in free games and the pays
            // font otherwise.
            case rsPouringMoney:
                if (!boolValue) {
                    if (!model.isFreeGame) {
                        paysFont.drawNumber(278.0F, 526.0F, winRemaining, -1, -1);
                    } else {
                        freeWinFont.drawNumber(258.0F, 526.0F, winRemaining, -1, -1);
                    }
                }
                break;
            case rsIdle:
                // The last win is drawn left-aligned beside the winner-paid image. paysFont is
                // then set back to right alignment, because alignment is a field on the shared
                // font that later draws use.
                if (doublePending) {
                    winnerPaidImage.setPosition(260.0F, 526.0F);
                    paysFont.alignment = Alignment.alLeft;
                    paysFont.drawNumber(460.0F, 526.0F, lastWin, -1, -1);
                    paysFont.alignment = Alignment.alRight;
                }
                break;
        }

        // The free-game total depends on the state: the intro states add bonusPayout to the
        // round's total win, and the line states add the running sum. For example, bonusPayout 100
        // with levels 5 and 10 at bonusIndex 1 shows 115.
        if (model.isFreeGame) {
            int freeAmount;

            switch (state) {
                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    freeAmount = model.totalWin.intValue() + model.bonusPayout;
                    break;
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    freeAmount = model.bonusPayout + sum;
                    break;
                case rsFreeGamesWaitStart:
                    freeAmount = model.totalWin;
                    break;
                default:
                    freeAmount = model.bonusPayout;
                    break;
            }

            // With the free-spin image present, rsMultOnFree shows bonusPayout alone, and the
            // amount is hidden while the prize controller is in bmPrizeLine mode; without the
            // image the amount is drawn in every state.
            if (freeSpinImage != null) {
                if (state == RoundState.rsMultOnFree) {
                    freeAmount = model.bonusPayout;
                }

                if (eventLog.mode != BonusMode.bmPrizeLine) {
                    winImage.setPosition(350.0F, 526.0F);
                    freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, freeAmount, -1, -1);
                }
            } else {
                winImage.setPosition(350.0F, 526.0F);
                freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, freeAmount, -1, -1);
            }
        }

        // During pouring the balance rises as the win drains. For example, 500 units with 40 left
        // to pour gives 460 when boolValue is false.
        switch (state) {
            case rsPouringMoney:
                if (!boolValue) {
                    amount = model.getUnitCount() - winRemaining;
                } else {
                    amount = pourStartCredits - winRemaining;
                }
                break;
        }

        // When boolValue is true the model's unit count is shown directly.
        int balance = boolValue.booleanValue() ? model.getUnitCount() : amount;
        betFont.drawNumber(118.0F, 580.0F, balance, -1, -1);
    }

    /**
     * The win display is skipped during the free-games intro and while waiting for free games to
     * start.
     */
    @Override
    protected void drawWins() {
        if (state != RoundState.rsShowFreeGamesIntro && state != RoundState.rsFreeGamesWaitStart) {
            super.drawWins();
        }
    }

    /**
     * Picks the prize sound for the win at bonusIndex. A line win plays the level for its symbol
     * count. A win with no symbol id and no FreeGames flag plays bigWinSoundIds[1], which holds
     * PrizeMultLevel3. Otherwise no sound plays and the bonus-next button is enabled instead. Each
     * of these sounds reaches onLineAdvance through its listener.
     */
    @Override
    protected void playTurnsSound() {
        // count must be 2 to 5 to index one of the four prize-level sounds.
        if (model.symbolIds[bonusIndex] != -1) {
            // payloadBuffer gives the line index for the win at bonusIndex, and that line's symbol
            // count selects the sound.
            byte symbolIdx = model.payloadBuffer[bonusIndex];
            int payIdx = model.lines[symbolIdx].count - 2;
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[payIdx])).play();
        } else if (model.symbolIds[bonusIndex] == -1 && !model.paylines.containsFlag(BonusFlag.FreeGames)) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
        } else {
            bonusNextButton.setEnabled(true);
        }
    }

    @Override
    protected String getTag() {
        return "GoldCraze";
    }

    /**
     * Returns 94, the same value GoldCrazeConfig sets as its rank.
     */
    @Override
    protected int getFreeIndex() {
        return 94;
    }

    /**
     * Places symbol animations on the grid for the bonus-related states, and every other state
     * draws nothing here. Matching cells are found by scanning all 3 rows by 5 columns of
     * model.reelGrid.
     */
    @Override
    protected void drawSymbols() {
        int scatterId = model.bonusSymbol;
        switch (state) {
            case rsShowFreeGamesIntro:
                for (int y = 0; y < 3; y++) {
                    for (int x = 0; x < 5; x++) {
                        if (model.reelGrid.hands[y].cards[x] == scatterId) {
                            freeGameSprites[scatterId].offsetX = reelX + (reelStepX * x);
                            freeGameSprites[scatterId].offsetY = reelY + (spinSpeed * y);
                            freeGameSprites[scatterId].applyOffset();
                        }
                    }
                }
                break;
            case rsMultiply:
            case rsShowMultiplyBonusResults:
            case rsShowMultiplyBonusEnd:
                for (int y = 0; y < 3; y++) {
                    for (int x = 0; x < 5; x++) {
                        if (model.reelGrid.hands[y].cards[x] == model.targetSymbol) {
                            // Multiply symbols are drawn through onReelStop, which is also given
                            // the column.
                            onReelStop(reelX + (reelStepX * x), reelY + (spinSpeed * y), x);
                        }
                    }
                }
                break;
            // Cells holding the symbol id stored in model.rowCount use bonusSprite when one
            // exists, and otherwise use that symbol's own animation.
            case rsShowBonusIntro:
            case rsShowPartAdd:
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 5; j++) {
                        if (model.reelGrid.hands[i].cards[j] == model.rowCount) {
                            if (bonusSprite != null) {
                                bonusSprite.offsetX = reelX + (reelStepX * j);
                                bonusSprite.offsetY = reelY + (spinSpeed * i);
                                bonusSprite.applyOffset();
                            } else {
                                freeGameSprites[model.rowCount].offsetX = reelX + (reelStepX * j);
                                freeGameSprites[model.rowCount].offsetY = reelY + (spinSpeed * i);
                                freeGameSprites[model.rowCount].applyOffset();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * The looping FreeBack sound is started again when a spin ends.
     */
    @Override
    protected void onSpinEnd() {
        ((SoundEffect) GameState.connection.sounds.sounds.get(pendingSoundId)).play();
    }
}
