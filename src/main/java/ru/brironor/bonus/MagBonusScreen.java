/*
 * Runs the magician bonus of a five-column, three-row line slot screen on top of LineSlotScreen,
 * along with a jackpot readout and an eagle animation. onMagBonus collects the win positions and
 * plays the star effect; when the star stops, onStarDone starts the magician eyes, and
 * onMagicianDone opens the round, whose startFreeGameWait reveals one magic cell at a time.
 * onAppearDone steps lineIndex through featureCount cells per win. During the bonus,
 * advanceCollect routes to nextPrizeLine, which steps bonusIndex through spinTotal wins and ends
 * with finishMagBonus. drawSymbols reads the same lineIndex, bonusIndex and lastSymbol on each
 * frame to place the animations for the current RoundState.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.Justification;
import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;

public class MagBonusScreen extends LineSlotScreen {

    /**
     * initScreen copies these three ids into soundLineKinds and sets soundCount from this array's
     * length.
     */
    private final int[] bonusSymbolIds = {
            4,
            5,
            6
    };
    private ContextPoint[] pointsFirst = new ContextPoint[10001];
    private ContextPoint[] pointsSecond = new ContextPoint[10001];
    private Sprite[] magSprites = new Sprite[3];
    private Button tickTimer;
    /**
     * Pixel origin of the cell being revealed; startFreeGameWait writes it, and drawSymbols moves
     * the current appear animation there.
     */
    private ContextPoint bonusPosition = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
    /**
     * The jackpot shown by jackpotDigits; initScreen and updateBet recompute it from betPerLine,
     * and onSpinReset lays it out.
     */
    private int jackpotValue;
    /**
     * One animation per decimal digit 0 to 9, indexed by the digit value.
     */
    private FrameAnimation[] jackpotDigits = new FrameAnimation[10];
    private Random random = new Random();
    private FrameAnimation magicianEyes;
    /**
     * Appear animations are indexed by symbol id, so every symbol id that startFreeGameWait uses
     * must be below 11.
     */
    private FrameAnimation[] appearSymbols = new FrameAnimation[11];
    /**
     * Index of the magic cell being revealed within the current win; drawSymbols draws the cells
     * below it as finished sprites.
     */
    private int lineIndex;
    private Button advanceTimer;
    private FrameAnimation eagleEye;
    private FrameAnimation starEffect;
    /**
     * Countdown consumed by onMagTick; startFreeGameWait sets it to zero whenever the revealed
     * cell does not count as a replacement.
     */
    private int pendingTicks;
    private int magStartSound;
    private int magReplaceSound;
    /**
     * Symbol id of the most recently started appear animation, read by drawSymbols.
     */
    private int lastSymbol;
    private int goDoubleSound, startAutoSound, stopAutoSound;

    void onMagTick(Object ap) {
        //Логика перехода от одной призовой линии к другой
        tickTimer.setEnabled(false);
        // While ticks remain, each tick consumes at most 301 of them and re-arms the timer. For
        // example, 700 pending ticks fall to 399, 98 and 0 over three ticks, and the fourth tick
        // moves on to the next cell.
        if (pendingTicks > 0) {
            int i = 0;
            while (i < 301 && pendingTicks > 0) {
                pendingTicks--;
                i++;
            }
            tickTimer.setEnabled(true);
        } else {
            // The last cell is featureCount - 1: with featureCount 3, cells 0 and 1 advance and
            // cell 2 ends the win. A featureCount of 0 also ends at once, since 0 >= -1.
            if (lineIndex >= model.featureCount - 1) {
                setState(RoundState.rsShowLines);
                nextSpinStep();
            } else {
                lineIndex++;
                startFreeGameWait();
            }
        }
    }

    /**
     * Takes the same step as the idle branch of onMagTick: reveal the next cell of this win or,
     * after the last one, show the lines and continue the spin sequence.
     */
    void onAppearDone(Object ap) {
        //Продолжение бонуса раунда
        if (lineIndex >= model.featureCount - 1) {
            setState(RoundState.rsShowLines);
            nextSpinStep();
        } else {
            lineIndex++;
            startFreeGameWait();
        }
    }

    /**
     * The two buttons are disabled before the next step. bonusIndex walks the spinTotal wins,
     * and lineIndex restarts at 0 for each win.
     */
    private void nextPrizeLine() {
        pourButton.setEnabled(false);
        highlightButton.setEnabled(false);
        //Переход к следующей призовой линии
        if (bonusIndex < model.spinTotal - 1) {
            lineIndex = 0;
            bonusIndex++;
            startFreeGameWait();
        } else if (bonusQueue.containsFlag(BonusFlag.MagBonus)) {
            // Reached after the last win; while the MagBonus flag is still set the bonus is
            // closed, otherwise regular prize line processing takes over.
            finishMagBonus();
        } else {
            processPrizeLines();
        }
    }

    /**
     * Reveals magic cell lineIndex of win bonusIndex. It computes the target cell, decides
     * whether it counts as a replacement, and starts the appear animation there.
     */
    private void startFreeGameWait() {
        boolean freeGame = true;
        // The symbol to place is the index of the line paid by win bonusIndex. The column comes
        // from the magic slot and the row from symbolIds, where -1 means there is no fixed row.
        int symbolId = model.lines[model.payloadBuffer[bonusIndex]].index;
        int column = model.bonusSlots[lineIndex].y;
        int row = model.symbolIds[bonusIndex];
        if (row == -1) {
            // строка с символом в столбце, иначе строка из позиции бонуса
            row = 0;
            // The do-while tests rows 0 to 2 of the column for symbolId and stops at the first
            // match; with no match, row reaches 3 and falls back to the slot's own row.
            do {
                if (model.reelGrid.hands[row].cards[column] != symbolId) {
                    row++;
                } else {
                    break;
                }
            } while (row < 3);
            if (row >= 3) {
                row = model.bonusSlots[lineIndex].x;
            }
        } else {
            // Otherwise the fixed value selects a reel strip, and that strip's entry at this
            // column gives the row.
            row = model.reelStrips[row].cards[column];
        }

        // A cell that already shows the symbol is not a replacement. Otherwise the line's
        // alignment decides whether the column lies in the paid span. freeGame stays true only
        // when it does, and only then does the replace sound play.
        if (model.reelGrid.hands[row].cards[column] == symbolId) {
            pendingTicks = 0;
            freeGame = false;
        } else {
            if (model.lines[model.payloadBuffer[bonusIndex]].alignmentSet.containsAlignment(Justification.LeftJustify)) {
                // Left-justified lines cover columns 0 to count - 1; with count 3, columns 3 and 4
                // are outside.
                if (column > model.lines[model.payloadBuffer[bonusIndex]].count - 1) {
                    pendingTicks = 0;
                    freeGame = false;
                }
            }
            if (model.lines[model.payloadBuffer[bonusIndex]].alignmentSet.containsAlignment(Justification.RightJustify)) {
                // Right-justified lines cover columns 5 - count to 4; with count 3, columns 0 and
                // 1 are outside.
                if (column < 5 - model.lines[model.payloadBuffer[bonusIndex]].count) {
                    pendingTicks = 0;
                    freeGame = false;
                }
            }
            if (model.lines[model.payloadBuffer[bonusIndex]].alignmentSet.containsAlignment(Justification.Center)) {
                // For centre-justified lines, only columns 0 and 4 keep freeGame true.
                if (column != 0 && column != 4) {
                    pendingTicks = 0;
                    freeGame = false;
                }
            }
        }

        // This cell's slot gets the symbol's sprite; drawSymbols reassigns and draws it once
        // lineIndex has moved past it.
        magSprites[lineIndex] = symbolSprites[symbolId];
        // Cell origin in pixels, with spinSpeed as the row pitch: with reelX 68, reelStepX 104,
        // reelY 82 and spinSpeed 90, column 2 and row 1 give (276, 172).
        bonusPosition.x = reelX + reelStepX * column;
        bonusPosition.y = reelY + spinSpeed * row;

        // The state change must come before the message. The onStateChanged override always
        // shows bmGameOver, so bmMagBonus shown afterwards replaces it.
        setState(RoundState.rsShowMagBonus);
        stateMachine.setMessage(BonusMessage2.bmMagBonus);

        if (freeGame) ((SoundEffect) GameState.connection.sounds.sounds.get(magReplaceSound)).play();
        lastSymbol = symbolId;
        // Restarting the animation for this symbol replays it from its first frame at
        // bonusPosition, where drawSymbols keeps it.
        appearSymbols[symbolId].restart();
        appearSymbols[symbolId].setEnabled(true);
    }

    void onAdvanceTimer(Object ap) {
        advanceTimer.setEnabled(false);
        nextPrizeLine();
    }

    void onEagleFrame(Object ap) {
        // Frame 4 of the eagle animation is drawn on layer 120; every other frame goes back to
        // layer 3, the layer it is created with.
        if (eagleEye.currentFrame == 4)
            eagleEye.setLayer(120);
        else
            eagleEye.setLayer(3);
    }

    final void onStarDone(Object ap) {
        // Runs when the star effect stops. The eyes restart from their first frame and play once,
        // since they do not loop.
        magicianEyes.setEnabled(true);
        magicianEyes.restart();
    }

    final void onMagicianDone(Object ap) {
        //Магический бонус
        startBonusRound();
    }

    @Override
    protected void updateBet() {
        //Обновление значения кассы
        super.updateBet();
        // Example: betPerLine 3 gives a jackpot of 30000.
        jackpotValue = betPerLine * 10000;
    }

    @Override
    protected void prepareTurns() {
        //Стоп анимации орла
        eagleEye.setEnabled(false);
        // The eagle is stopped before each spin; onRingStopped restarts it once the reels stop.
        super.prepareTurns();
    }

    @Override
    protected void hideButtons() {
        //Стоп анимации глаз колдуна
        super.hideButtons();
        // Both timers are disabled along with the base buttons, so neither can fire a bonus step
        // while the buttons are hidden.
        tickTimer.setEnabled(false);
        advanceTimer.setEnabled(false);
        magicianEyes.setEnabled(false);
        starEffect.setEnabled(false);
    }

    @Override
    public void initScreen(GameClient client) {
        //Инициализация игрового поля
        soundCount = bonusSymbolIds.length;
        // Each bonus symbol id becomes a short entry; with three ids, soundCount is 3.
        soundLineKinds = new short[soundCount];

        for (int j = 0; j < soundCount; j++) {
            soundLineKinds[j] = (short) bonusSymbolIds[j];
        }

        width = 640;
        height = 480;
        // model, the double-up screen, the bonus screen and the message view are created and
        // cross-linked before super.initScreen runs.
        model = new GameData(this);
        model.setView(client);
        attendantScreen = new DoubleUpGame(this, (StakePanel) model);
        freeGamesScreen = new BonusScreen4(this, model);
        stateMachine = new PyramidBonusView(this);
        stateMachine.stakePanel = (StakePanel) model;
        ((DoubleUpScreen4) attendantScreen).messagePanel = stateMachine;
        // lineCount starts at the maximum of 21 lines.
        maxLines = 21;
        lineCount = maxLines;

        // Both halves of reelPositions, maxLines*2 = 42 points, are copied from lineLabels.
        for (int i = 0; i < maxLines * 2; i++) {
            reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
            reelPositions[i].x = lineLabels[i].x;
            reelPositions[i].y = lineLabels[i].y;
        }

        reelCounts[0] = 1;
        reelCounts[1] = 6;
        reelCounts[2] = 11;
        reelCounts[3] = 16;
        reelCounts[4] = 21;
        symbolCount = 12;

        // Reel geometry: column c starts at x 68 + 104c, so the five columns start at 68, 172,
        // 276, 380 and 484.
        reelX = 68;
        reelY = 82;
        reelStepX = 104;
        turnsBase = 10;
        turnsStep = 2;
        initialTurns = 24;
        // The fields above are set before the base init, and rowCount and spinSpeed after it, so
        // these last two values are the ones in force afterwards.
        super.initScreen(client);

        rowCount = 88;
        spinSpeed = 90;

        for (int i1 = 0; i1 < 5; i1++) {
            // The same Hold sound is loaded into all five lineSounds slots.
            lineSounds[i1] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }

        SpinGameConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // If one of these loads throws, the rest of the block is skipped, the trace is printed and
        // initialisation goes on.
        try {
            lineSoundIds[0] = GameState.connection.sounds.loadSound("Sounds\\SymbFrog.wav", this);
            lineSoundIds[1] = GameState.connection.sounds.loadSound("Sounds\\SymbLion.wav", this);
            lineSoundIds[2] = GameState.connection.sounds.loadSound("Sounds\\SymbEagle.wav", this);
            goDoubleSound = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
            startAutoSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
            stopAutoSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        autoSoundBase = GameState.connection.sounds.loadSound("Sounds\\Rotate.wav", this);
        lineWinSoundBase = GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        // lineSoundBase reuses the credit sound id rather than loading that sound again.
        lineSoundBase = SpinGameConfig.creditSound;
        turnSoundBase = lineSounds[0];
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        ((DoubleUpScreen4) attendantScreen).tickSound = pourSound;
        magStartSound = GameState.connection.sounds.loadSound("Sounds\\MagBonusStart.wav", this);
        magReplaceSound = GameState.connection.sounds.loadSound("Sounds\\MagBonusReplace.wav", this);
        currentLineIndex = GameState.connection.sounds.loadSound("Sounds\\WinLine.wav", this);

        // Creates one single-frame looping animation per symbol, each starting disabled.
        for (int j1 = 0; j1 < symbolCount; j1++) {
            freeGameSprites[j1] = new FrameAnimation(this);
            freeGameSprites[j1].setFrameRange("Graphics\\Tile\\AnimSymb\\" + j1 + ".bmp", 1, 1);
            freeGameSprites[j1].setLayer(6);
            freeGameSprites[j1].loop = true;
            freeGameSprites[j1].setEnabled(false);
            freeGameSprites[j1].zOrder = 0;
        }

        // Placeholder sprites; startFreeGameWait and drawSymbols replace each slot with a
        // symbolSprites entry.
        for (int i = 0; i < 3; i++) {
            magSprites[i] = new Sprite(this);
        }

        tickTimer = new Button(this);
        tickTimer.listener = new TickTimerListener2(this, Objects.requireNonNull(tickTimer));
        // tickTimer drives onMagTick through TickTimerListener2, and advanceTimer drives
        // onAdvanceTimer through AdvanceTimerListener.
        tickTimer.interval = 1;
        tickTimer.setEnabled(false);
        advanceTimer = new Button(this);
        advanceTimer.listener = new AdvanceTimerListener(this, Objects.requireNonNull(advanceTimer));
        // The advance timer runs at the same pace as pourButton.
        advanceTimer.interval = pourButton.interval;
        advanceTimer.setEnabled(false);
        symbolMode = 1;

        starEffect = new FrameAnimation(this);
        starEffect.setFrameRange("Graphics\\Star.bmp", 4, -1);
        starEffect.setLayer(10);
        starEffect.setEnabled(false);
        starEffect.loop = false;
        starEffect.offsetX = 5.0f;
        starEffect.offsetY = 10.0f;
        // When the non-looping star effect stops, onStarDone starts the magician eyes.
        starEffect.stopListener = new MagicianEyesListener(this, Objects.requireNonNull(starEffect));

        magicianEyes = new FrameAnimation(this);
        magicianEyes.setFrameRange("Graphics\\MagicianEyes.bmp", 4, -1);
        magicianEyes.setLayer(10);
        magicianEyes.setEnabled(false);
        magicianEyes.loop = false;
        magicianEyes.stopListener = new MagicianDoneListener(this, Objects.requireNonNull(magicianEyes));

        eagleEye = new FrameAnimation(this);
        eagleEye.setFrameRange("Graphics\\EagleEye.bmp", 5, -1);
        eagleEye.setLayer(3);
        eagleEye.setEnabled(false);
        eagleEye.loop = true;
        eagleEye.changeListener = new EagleFrameListener(this, Objects.requireNonNull(eagleEye));

        // Ten digit animations, one per value 0 to 9, all enabled and looping; onSpinReset places
        // them.
        for (int k1 = 0; k1 < 10; k1++) {
            jackpotDigits[k1] = new FrameAnimation(this);
            jackpotDigits[k1].setFrameRange("Graphics\\JackPot\\" + k1 + ".bmp", 24, -1);
            jackpotDigits[k1].setLayer(5);
            jackpotDigits[k1].setEnabled(true);
            jackpotDigits[k1].loop = true;
        }

        ContextPoint contextPoint = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
        contextPoint.x = 309;
        contextPoint.y = 33;
        setPickedPoint(contextPoint);
        bonusSprite = new FrameAnimation(this);
        bonusSprite.setFrameRange("Graphics\\Tile\\BonusAnm.bmp", 2, -1);
        bonusSprite.setLayer(5);
        bonusSprite.setEnabled(false);
        bonusSprite.loop = true;

        // One non-looping appear animation per symbol id 0 to 10.
        for (int l1 = 0; l1 < 11; l1++) {
            appearSymbols[l1] = new FrameAnimation(this);
            appearSymbols[l1].setFrameRange("Graphics\\Tile\\AppearSymb\\" + l1 + ".bmp", 10, -1);
            appearSymbols[l1].setLayer(5);
            appearSymbols[l1].setEnabled(false);
            appearSymbols[l1].loop = false;
            appearSymbols[l1].stopListener = new AppearSymbolListener(this, Objects.requireNonNull(magicianEyes));
        }

        // The starting jackpot matches what updateBet computes.
        jackpotValue = betPerLine * 10000;
        linePaysFont.spacing = 10;
        freeWinFont.spacing = 21;
        spareValue = 9;
        spareIndex = 49;
        currentPrizeLine = -1;
    }

    @Override
    protected void onSpinReset() {
        //Отрисовка текущей суммы на кадре
        int i = 0;
        // j is a working copy that the first loop divides down to count digits.
        int j = jackpotValue;

        int k;
        // k ends as the number of decimal digits: 30000 gives k 5, and 0 gives k 0.
        for (k = 0; j != 0; k++) {
            @SuppressWarnings("unused")
            int l = j % 10;
            j /= 10;
        }

        // Right anchor of the readout, in effect 427 - (247 - 25k) / 2 with integer division; k 5
        // gives 427 - 61 = 366, where the units digit goes.
        k = (int) (427 - Math.ceil((247 - k * 25) / 2));
        int i1 = jackpotValue;

        while (i1 != 0) {
            int j1 = i1 % 10;
            // Digits are placed right to left from the units digit, 25 pixels apart; for 30000 the
            // x positions are 366, 341, 316, then 284 and 259.
            jackpotDigits[j1].offsetX = k - i * 25;

            // From the fourth digit on, each digit is shifted a further 7 pixels left.
            if (i >= 3)
                jackpotDigits[j1].offsetX -= 7.0f;

            jackpotDigits[j1].offsetY = 40;
            jackpotDigits[j1].applyOffset();
            i1 /= 10;
            i++;
        }
    }

    @Override
    protected void onStateExit() {
        super.onStateExit();
        // After the base exit handling, the screen buttons are redrawn at once.
        drawNow(SpinGameConfig.screenButtons);
    }

    @Override
    protected void onMagBonus() {
        // The intro state lets drawSymbols place the star and eyes over the target symbol cells.
        setState(RoundState.rsShowMagBonusIntro);
        model.collectWinPositions();

        // collectWinPositions finds the magician's cells. With no wins the bonus ends at once, with
        // no sound or star.
        if (model.spinTotal > 0) {
            //Воспроизведение звука магического бонуса
            ((SoundEffect) GameState.connection.sounds.sounds.get(magStartSound)).play();
            starEffect.setEnabled(true);
            starEffect.restart();
        } else {
            finishMagBonus();
        }
    }

    protected void startBonusRound() {
        setState(RoundState.rsShowMagBonus);
        // Both indices start at zero, so the first cell of the first win is revealed.
        bonusIndex = 0;
        lineIndex = 0;
        startFreeGameWait();
    }

    protected void finishMagBonus() {
        //Завершение магического бонуса
        bonusQueue.removeFlag(BonusFlag.MagBonus);

        // The PrizeLines flag is cleared along with MagBonus, so processBonusQueue sees neither.
        if (bonusQueue.containsFlag(BonusFlag.PrizeLines)) {
            bonusQueue.removeFlag(BonusFlag.PrizeLines);
        }

        processBonusQueue();
    }

    @Override
    protected void onStateChanged(RoundState i) {
        super.onStateChanged(i);
        stateMachine.setMessage(BonusMessage2.bmGameOver);
    }

    @Override
    protected void drawLineHighlights(int i, int j, int k) {
        //Результаты раунда
        symbolMode = 1;
        // symbolMode is reset to 1 before each highlight pass.
        super.drawLineHighlights(i, j, k);
    }

    @Override
    public void advanceCollect(Object ap) {
        //Продолжение сбора приза
        // Only the magic bonus's wins go on to the magician's cells; other wins step as the base's.
        if (bonusQueue.containsFlag(BonusFlag.MagBonus)) nextPrizeLine(); else super.advanceCollect(ap);
    }

    @Override
    protected void showBonusPanel(boolean flag) {
        //Передача данных в бонусный скрин
        ((BonusScreen4) freeGamesScreen).autoMode = autoMode;
        // The auto-play flag is handed to the bonus screen before it shows, and resolveBonusRound
        // reads it back, so auto play carries across the bonus screen.
        super.showBonusPanel(flag);
    }

    @Override
    protected void onRingStopped() {
        //Старт анимации орла
        eagleEye.setEnabled(true);
        eagleEye.restart();
        super.onRingStopped();
    }

    @Override
    protected void resolveBonusRound() {
        autoMode = ((BonusScreen4) freeGamesScreen).autoMode;
        super.resolveBonusRound();
    }

    @Override
    protected String getTag() {
        return "AztecGold";
    }

    @Override
    protected int getFreeIndex() {
        return 19;
    }

    @Override
    protected void drawSymbols() {
        //Отрисовка анимации в конкретных зонах на кадре
        if (eagleEye.isEnabled()) {
            // The single eagle animation moves to every cell holding symbol 6; when there are
            // several, it ends at the last one scanned, row by row.
            for (int i = 0; i < 3; i++) {
                for (int k = 0; k < 5; k++) {
                    if (model.reelGrid.hands[i].cards[k] == 6) {
                        eagleEye.offsetX = reelX + reelStepX * k + 37;
                        eagleEye.offsetY = reelY + spinSpeed * i + 21;
                        eagleEye.applyOffset();
                    }
                }
            }
        }

        if (state == RoundState.rsShowBonusIntro) {
            for (int j = 0; j < 3; j++) {
                for (int l = 0; l < 5; l++) {
                    // The bonus animation sits at offset (-3, -2) from the cell origin, and only
                    // while it is enabled.
                    if (model.reelGrid.hands[j].cards[l] == model.bonusSymbol && bonusSprite.isEnabled()) {
                        bonusSprite.offsetX = reelX + reelStepX * l - 3;
                        bonusSprite.offsetY = reelY + spinSpeed * j - 2;
                        bonusSprite.applyOffset();
                    }
                }
            }
        }

        int i1;
        int j1;

        if (state == RoundState.rsShowMagBonusIntro) {
            // Only columns 1 to 3 are scanned for the target symbol, here and in the next block.
            for (i1 = 0; i1 < 3; i1++) {
                for (j1 = 1; j1 < 4; j1++)
                    if (model.reelGrid.hands[i1].cards[j1] == model.targetSymbol) {
                        if (magicianEyes.isEnabled()) {
                            magicianEyes.offsetX = reelX + reelStepX * j1 + 17; //x
                            magicianEyes.offsetY = reelY + spinSpeed * i1 + 36; //y
                            magicianEyes.applyOffset();
                        }

                        if (starEffect.isEnabled()) {
                            // Five copies of the star are drawn per target cell, each at a random
                            // point within 70 pixels of the cell origin and at a frame staggered
                            // by j, wrapped by frameCount.
                            for (int j = 0; j < 5; j++) {
                                int k1 = reelX + reelStepX * j1 + random.nextInt(70);
                                int l1 = reelY + spinSpeed * i1 + random.nextInt(70);
                                int frame = (starEffect.currentFrame + j) % starEffect.frameCount;
                                starEffect.setFrameOffset(k1, l1, frame);
                            }
                        }
                    }
            }
        }

        // && binds tighter than ||, so the flag check only qualifies rsShowLines; in the two bonus
        // states the eyes are always drawn, held at frame 3.
        if (state == RoundState.rsShowMagBonus || state == RoundState.rsShowMagLines || bonusQueue.containsFlag(BonusFlag.MagBonus) && state == RoundState.rsShowLines) {
            for (i1 = 0; i1 < 3; i1++) {
                for (j1 = 1; j1 < 4; j1++) {
                    if (model.reelGrid.hands[i1].cards[j1] == model.targetSymbol) {
                        int ax = reelX + reelStepX * j1 + 17;
                        int ay = reelY + spinSpeed * i1 + 36;
                        magicianEyes.setFrameOffset(ax, ay, 3);
                    }
                }
            }
        }

        if (state == RoundState.rsShowMagBonus || state == RoundState.rsShowMagLines) {
            // Cells revealed before lineIndex are redrawn as symbol sprites; the cell in progress
            // is shown by the appear animation below.
            for (int l = 0; l < lineIndex; l++) {
                int i2 = model.lines[model.payloadBuffer[bonusIndex]].index;
                int j2 = model.bonusSlots[l].y;
                int k2 = model.symbolIds[bonusIndex];

                if (k2 != -1) {
                    k2 = model.reelStrips[k2].cards[j2];
                } else {
                    // With no fixed row, this uses the slot's own row directly rather than
                    // searching the column as startFreeGameWait does.
                    k2 = model.bonusSlots[l].x;
                }

                magSprites[l] = symbolSprites[i2];
                magSprites[l].x = reelX + j2 * reelStepX;
                magSprites[l].y = reelY + k2 * spinSpeed;
                magSprites[l].draw();
            }

            // The current appear animation is moved to bonusPosition.
            appearSymbols[lastSymbol].offsetX = bonusPosition.x;
            appearSymbols[lastSymbol].offsetY = bonusPosition.y;
            appearSymbols[lastSymbol].applyOffset();
        }
    }

}
