/*
 * Runs the bonus variant of the slot screen on top of the main slot screen. It animates five
 * reels, shows payline and scatter wins, runs a series of free games and passes a win to a
 * double-up attendant table. Key input reaches onIndex, which dispatches by the current
 * RoundState. Each state change reaches onStateChanged, which packs the enabled panel buttons into
 * a bit mask and sends it with sendIndex. Several Button objects act as one-shot timers: each
 * on…Timer callback takes one Object and first disables its own button, and enabling a button
 * schedules the next step of a sequence. initScreen must run before drawing or input, because it
 * builds the fonts, timer buttons, sprites and sounds that every other method uses.
 */
package ru.brironor.bonus;

import java.util.Objects;

public class SlotGameScreen extends ru.brironor.main.SlotGameScreen
{
    /**
     * Draws line pays at (20,30) and the running win beside winImage at x 414; in idle it draws
     * lastWin at x 470.
     */
    public NumberDisplay paysFont;
    protected NumberDisplay lineNumFont;
    protected BaseScreen eventLog;
    public NumberDisplay freeWinFont;
    /**
     * Index of the win that cycles on screen in the idle, ask-double and pouring states.
     * outputBonus advances it and wraps it to 0 after model.spinTotal - 1.
     */
    protected int currentLineIndex;
    protected Sprite freeSpinImage;
    protected Sprite linePaysImage;
    protected Sprite scatterPaysImage;
    public Sprite winImage;
    public Sprite winnerPaidImage;
    /**
     * While true, drawWins skips the cycling win and outputBonus keeps doubleCardButton disabled.
     * initScreen, finishRound, resetLineButtons and the double scroll set it; resetRound and
     * resolveRound clear it.
     */
    public boolean turnLocked;
    protected Button hideTimer;
    private int freeBeginDelay;
    private int freeIntroDelay;
    /**
     * Stays in 0..4 and picks which looping rotate sound becomes autoSoundBase. prepareTurns
     * advances it once per spin.
     */
    private int rotateSoundIndex;
    private int matchedSymbolCount;
    /**
     * Read position in queuedSounds. onRingStopped sets it back to 0 at every stop, and each
     * playNextMatchSound call moves it on by one.
     */
    private int queuedSoundIndex;
    /**
     * Holds the flag passed to showAttendant until the double scroll finishes. It is then handed
     * to attendantScreen.onPause and cleared.
     */
    private boolean doubleRequested;
    /**
     * Bonus symbols counted over all reels of the current spin; prepareTurns resets it.
     * playLineWinSound plays the top sound only while it is at most 2.
     */
    private int matchedSymbolTotal;
    /**
     * Reels that showed at least one scatter during free games. It grows by at most one per reel,
     * because scatterDone stops a second count in the same column.
     */
    private int scatterHitCount;
    /**
     * Keeps key 13 from requesting a second free game while the screen waits for the start press.
     * checkRoundEnd clears it when the series ends.
     */
    private boolean freeStartPressed;
    protected Button freeResultButton;
    public Button freeBeginButton;
    protected Button bonusNextButton;
    protected int freeIntroFrames;
    /**
     * Point where freeWinFont prints free-game amounts. drawCounters reads its x and y, so
     * setBonusPosition must run before free-game frames are drawn.
     */
    public ru.brironor.main.ContextPoint bonusPosition;
    /**
     * When true in rsIdle, drawCounters shows winnerPaidImage with lastWin. endMultiply and a
     * finished double game set it, and finishRound clears it.
     */
    public boolean doublePending;
    public int lastWin;
    /**
     * True from showAttendant until the double scroll completes. While it is set, every frame
     * forwards its flag to the attendant table.
     */
    protected boolean doubleActive;
    protected int doubleSoundId;
    protected int riskSoundId;
    protected int freeResultSoundId;
    protected int pendingSoundId;
    public boolean freeGamesStarted;
    protected boolean matchSoundEnabled;
    private NumberDisplay lineDigitFont;
    private Sprite valutaImage;
    private Button freeIntroTimer;
    private Button doubleStartTimer;
    private Button bonusCountTimer;
    /**
     * Delay used for freeBeginButton when boolValue is set. Other paths use freeBeginDelay.
     */
    private int quickFreeBeginDelay;
    protected final ru.brironor.main.ContextPoint[] linePositions =
            new ru.brironor.main.ContextPoint[]{
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 216),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 112),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 318),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 77),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 352),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 181),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 249),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 147),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 0, 284),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 216),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 112),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 318),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 77),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 352),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 181),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 249),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 284),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 147),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 249),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 284),
                    new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), 611, 147)};
    /**
     * Despite the name, initScreen uses these values as the y of lineSprites[i]. The array is
     * indexed by line, so lineCount must not exceed its ten entries.
     */
    private final int[] lineXOffsets =
            new int[]{225, 122, 328, 87, 123, 191, 104, 155, 156, 156};
    /**
     * Gives the y of lineHighlights[i], and like lineXOffsets it limits lineCount to ten. The two
     * tables differ only at index 4 (123 against 166).
     */
    private final int[] lineYOffsets =
            new int[]{225, 122, 328, 87, 166, 191, 104, 155, 156, 156};
    /**
     * Only the first lineCount entries are created, in initScreen. drawWin moves frame[line] onto
     * the winning cells, and scatter wins always use entry 7.
     */
    protected Sprite[] lineFrames = new Sprite[100];
    protected int[] rotateSoundIds = new int[5];
    protected int[] prizeSoundIds = new int[5];
    protected int[] bigWinSoundIds = new int[5];
    /**
     * Sound ids played one after another by playNextMatchSound as reels with bonus symbols stop.
     */
    protected int[] queuedSounds = new int[5];
    protected int pendingLines;
    /**
     * During pouring with boolValue, the credit shown equals this value minus winRemaining.
     */
    protected int pourStartCredits;
    protected int autoStartSound;
    protected int autoStopSound;


    protected SlotGameScreen()
    {
    }

    /**
     * For each selected line, draws betPerLine twice: beside the left marker reelPositions[i-1]
     * and beside the right marker lineCount entries further on. For example, with betLines 3 and
     * lineCount 9 it draws at markers 0,1,2 and 9,10,11, shifted by +8 or +10 in x and +5 in y.
     */
    private void drawLineNumbers()
    {
        for (int i = 1; i <= betLines; i++)
        {
            int x;
            int y;
            x = reelPositions[i - 1].x + 8;
            y = reelPositions[i - 1].y + 5;
            lineDigitFont.drawNumber(x, y, betPerLine, -1, -1);
            x = reelPositions[(lineCount + i - 1)].x + 10;
            y = reelPositions[(lineCount + i - 1)].y + 5;
            lineDigitFont.drawNumber(x, y, betPerLine, -1, -1);
        }
    }

    /**
     * Stops every symbol animation and locks the win cycle. onIndex calls it after idle keys that
     * change the bet, the lines or the multiply mode, so stale win highlights vanish.
     */
    private void resetLineButtons()
    {
        for (int i = 0; i < symbolCount; i++)
        {
            freeGameSprites[i].setEnabled(false);
        }
        turnLocked = true;
    }

    private void clearPendingWins()
    {
    }

    void onBonusCountTimer(Object object)
    {
        playNextMatchSound();
    }

    /**
     * Auto path after the free-game intro. It disables itself so it fires once, then does the same
     * work as requestNextFreeGame.
     */
    void onFreeBeginTimer(Object object)
    {
        freeBeginButton.setEnabled(false);
        eventLog.setMode(BonusMode.bmNextFreeGame);
        processFreeGames();
    }

    /**
     * Manual path after the free-game intro. The screen enters rsFreeGamesWaitStart, and a later
     * key 13 in onIndex calls requestNextFreeGame.
     */
    void onFreeIntroTimer(Object object)
    {
        freeIntroTimer.setEnabled(false);
        setState(ru.brironor.main.RoundState.rsFreeGamesWaitStart);
        startButton.setEnabled(true);
    }

    /**
     * Fires every tick (interval 1) while the attendant table scrolls by step = ceil(winAmount /
     * 30). For example, with step 10 and offset 25, the test 25 - 10 > 0 holds and 15 < 20 sets
     * turnLocked. Once offset minus step is no longer positive, it moves by the whole remaining
     * offset and ends the scroll.
     */
    void onDoubleStartTimer(Object object)
    {
        int step = (int) Math.ceil(winAmount / 30);
        if ((((GameTableBase) attendantScreen).scrollOffset.x - step) > 0)
        {
            if ((((GameTableBase) attendantScreen).scrollOffset.x - step) < (step * 2))
            {
                turnLocked = true;
            }
            ((GameTableBase) attendantScreen).scrollBy(step);
            doubleStartTimer.setEnabled(true);
        }
        else
        {
            ((GameTableBase) attendantScreen).scrollBy(((GameTableBase) attendantScreen).scrollOffset.x);
            doubleStartTimer.setEnabled(false);
            doubleActive = false;
            // The hand-off happens only after the scroll, so the attendant receives the current
            // boolValue and the stored request flag. Clearing the flag afterwards makes the next
            // entry start from false.
            attendantScreen.boolValue = boolValue;
            attendantScreen.onPause(doubleRequested);
            doubleRequested = false;
        }
    }

    /**
     * Decides what follows a shown win. Auto mode collects at once, and a zero total returns to
     * idle. A positive total offers double-up, except when the model has an extra round, which
     * collects instead. With boolValue the offer skips the risk sound and the take-or-risk prompt
     * and also enables doubleAnimButton.
     */
    @Override
    protected void tryStartGame()
    {
        if (autoMode)
        {
            collectWin();
        }
        else if (model.totalWin.intValue() > 0)
        {
            if (!boolValue)
            {
                if (!model.hasExtraRound())
                {
                    onBeforeWin();
                    doubleCardButton.setEnabled(true);
                    doubleAsked = true;
                    onIdleStart();
                    setState(ru.brironor.main.RoundState.rsAskGoDoubleGame);
                }
                else
                {
                    collectWin();
                }
            }
            else
            {
                doubleCardButton.setEnabled(true);
                doubleAsked = true;
                setState(ru.brironor.main.RoundState.rsAskGoDoubleGame);
                doubleAnimButton.setEnabled(true);
            }
        }
        else
        {
            returnToIdle();
        }
    }

    /**
     * Per-frame reel motion; it does nothing until started. Each reel adds offset to symbolHeight,
     * and every full spinSpeed (100 from initScreen) rotates the 100-entry order array by one,
     * moving entry 99 to 0. For example, height 90 plus offset 25 gives one rotation and leaves
     * 15.
     */
    @Override
    protected void spinReels()
    {
        if (started)
        {
            int reelPhase;
            int reelIndex;
            int reelCycle;
            byte tempSymbol;
            for (reelIndex = 0; reelIndex < 5; reelIndex++)
            {
                reels[reelIndex].symbolHeight +=
                        reels[reelIndex].offset;

                while (reels[reelIndex].symbolHeight >= spinSpeed)
                {
                    reels[reelIndex].symbolHeight
                            -= spinSpeed;
                    tempSymbol = reels[reelIndex].order[99];
                    for (reelPhase = 99; reelPhase >= 1; reelPhase--)
                    {
                        reels[reelIndex].order[reelPhase] = reels[reelIndex].order[reelPhase - 1];
                    }
                    reels[reelIndex].order[0] = tempSymbol;
                    // column counts the symbol steps left on a spinning reel. When it reaches zero
                    // the reel's offset becomes 0, so the reel stops advancing.
                    if (reels[reelIndex].column > 0)
                    {
                        if (spinning)
                        {
                            reels[reelIndex].column--;

                            if (reels[reelIndex].column <= 0)
                            {
                                reels[reelIndex].offset = 0;
                            }
                        }
                    }
                }

                // turnsRemaining drops only on frames in which reel 0 is already at column 0.
                if (reelIndex == 0)
                {
                    if (reels[0].column == 0)
                    {
                        turnsRemaining--;
                    }
                }

                // Keeps turnsRemaining from falling below initialTurns.
                if (turnsRemaining < initialTurns)
                {
                    turnsRemaining = initialTurns;
                }

                // In the last step the offset becomes initialTurns - 2. That is 19 during free
                // games and 23 otherwise, given the values checkRoundEnd sets.
                if (reels[reelIndex].column <= 1)
                {
                    reels[reelIndex].offset = initialTurns - 2;
                }

                if (reels[reelIndex].column == 0)
                {
                    for (reelCycle = 0; reelCycle < 5; reelCycle++)
                    {
                        if (reels[reelCycle].column != 0)
                        {
                        }
                    }

                    // The speed decays right after this test, so it is exactly 1.0 only on a
                    // reel's first stopped frame. That makes playLineWin, and on reel 4 during
                    // rsTurns the end-of-turn call, run once per reel.
                    if (reels[reelIndex].speed == 1.0f)
                    {
                        if (state == ru.brironor.main.RoundState.rsTurns)
                        {
                            if (reelIndex == 4)
                            {
                                playTurnEnd();
                            }
                        }
                        playLineWin(reelIndex);
                    }

                    reels[reelIndex].offset = 0;
                    // the stopped reel swings back with a fading sine offset
                    reels[reelIndex].symbolHeight =
                            (int) (10.0 * Math.sin(6.283185307179586 * (float) reels[reelIndex].spacing / 360.0) * reels[reelIndex].speed);
                    reels[reelIndex].spacing +=
                            30;
                    if (reels[reelIndex].speed > 0.0F)
                    {
                        reels[reelIndex].speed -=
                                0.12F;

                        if (reels[reelIndex].speed < 0.0F)
                        {
                            reels[reelIndex].speed = 0.0F;
                            // Runs only in the frame where this reel's speed is clamped to zero.
                            // onRingStopped fires from that frame when the test finds every reel
                            // stopped.
                            boolean allStopped = true;
                            for (int r = 0; r < 5; r++)
                            {
                                if (reels[r].speed <= 0.0f && reels[reelIndex].column == 0)
                                    continue;
                                else
                                    allStopped = false;
                            }

                            if (allStopped)
                            {
                                onRingStopped();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void resetRound()
    {
        super.resetRound();
        // Unlocks the win cycle once the base reset has run.
        turnLocked = false;
    }

    @Override
    protected void checkRoundEnd()
    {
        // While free spins remain, it sets the free-game pace (21 turns, ring interval 10), drops
        // auto start and consumes one spin. finishRound then starts the next spin.
        if (model.freeSpins > 0)
        {
            initialTurns = 21;
            ringButton.interval =
                    10;
            if (autoStartEnabled)
            {
                autoStartEnabled = false;
            }

            model.consumeFreeSpin();
            finishRound();
        }
        else
        {
            // Series over. It restores the normal pace (25 turns, ring interval 1) and re-arms the
            // start key. freeResultButton then leads to onFreeResultTimer.
            freeStartPressed = false;
            initialTurns = 25;
            ringButton.interval =
                    1;

            setState(ru.brironor.main.RoundState.rsShowFreeResult);
            onReset();
            playFreeResultSound();
            freeResultButton.setEnabled(true);
            eventLog.setMode(BonusMode.bmShowFreePrize);
            model.finishBonusLevel();
            // Reads totalWin after finishBonusLevel, so the event log shows the value the model
            // holds after closing the bonus level.
            eventLog.prizeAmount = model.totalWin;
        }
    }

    /**
     * Prepares the next spin. It clears leftover animations and the paid-win display. In boolValue
     * mode it forces bonus multiplier × maxLines; otherwise it recomputes the bet when credits
     * exist. It copies the bet into the model and either goes back to idle or arms the ring.
     */
    @Override
    protected void finishRound()
    {
        betChanged = false;
        hideButton.setEnabled(false);

        for (int i = 0; i < symbolCount; i++)
        {
            if (freeGameSprites[i].isEnabled())
            {
                freeGameSprites[i].setEnabled
                        (false);
            }
        }

        turnLocked = true;
        doublePending = false;

        if (boolValue
                )
        {
            betPerLine = model.getBonusMultiplier();
            betLines = maxLines;
        }
        else
        {
            if (model.getUnitCount() > 0)
            {
                updateBet();
            }
        }

        model.betAmount = betLines;
        model.lineBet = betPerLine;


        // A base game without boolValue needs credits covering the bet. Otherwise auto mode is
        // dropped and the screen returns to idle instead of spinning; free games and boolValue
        // skip this check.
        if (model.getUnitCount() < model.getBet()
                && !
                boolValue
                && !model.isFreeGame)
        {
            if (autoMode)
            {
                autoMode = false;
            }
            returnToIdle();
        }
        else
        {
            onBeforeSpin();
            state = ru.brironor.main.RoundState.rsBeforeTurns;
            ringButton.setEnabled(true);
        }
    }

    @Override
    protected void collectWin()
    {
        // Saved before super.collectWin runs, so drawCounters can still show the paid amount in
        // idle.
        lastWin = model.totalWin;
        super.collectWin();
    }

    /**
     * Plays queuedSounds[queuedSoundIndex] and moves on. Only five ids exist, so no more than five
     * calls may follow each reset in onRingStopped.
     */
    protected void playNextMatchSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(queuedSounds[queuedSoundIndex])).play();

        queuedSoundIndex++;
    }

    /**
     * Besides the base buttons, it stops the deal, hide, free-begin and free-result timers and
     * every symbol animation.
     */
    @Override
    protected void hideButtons()
    {
        super.hideButtons();
        dealButton.setEnabled(false);
        hideTimer.setEnabled(false);
        freeBeginButton.setEnabled(false);
        freeResultButton.setEnabled(false);

        for (int i = 0; i < symbolCount; i++)
        {
            freeGameSprites[i].setEnabled
                    (false);
        }
    }

    /**
     * Three independent blocks run in order, so one key can act in more than one. The first block
     * handles free-game key 10, the second key 80, the third base-game keys by state, and the
     * fourth free-game start. The third block requires !isFreeGame, so key 10 never toggles auto
     * mode twice in one call.
     */
    @Override
    public void onIndex(int key)
    {
        if (started)
        {
            if ((model.isFreeGame) && (key
                    == 10))
            {
                toggleAutoMode();
            }

            if (boolValue || (((state == ru.brironor.main.RoundState.rsIdle) && !model.isFreeGame)))
            {
                switch (key)
                {
                    case 80:
                        exitGame();
                        break;

                    default:
                        break;
                }
            }

            if (!model.isFreeGame && !boolValue)
            {
                switch (state)
                {
                    case rsShowLines:
                    case rsTurns:

                        switch (key)
                        {
                            case 10:
                                toggleAutoMode();
                                break;

                            default:
                                break;
                        }

                        break;

                    case rsAskGoDoubleGame:
                        switch (key)
                        {
                            case 13:
                                collectWin();
                                break;

                            case 38:
                            case 39:
                                showAttendant(false);
                                break;

                            default:
                                break;
                        }

                        break;

                    case rsPouringMoney:
                        switch (key)
                        {
                            case 10:
                                toggleAutoMode();
                                break;

                            case 13:
                                endMultiply();
                                break;

                            default:
                                break;
                        }

                        break;

                    case rsIdle:
                        switch (key)
                        {
                            case 10:
                                toggleAutoMode();
                                break;

                            case 11:
                                onSymbolHit(1);
                                break;

                            case 12:
                                onSymbolHit(-1);
                                break;

                            case 13:
                                finishRound();
                                break;

                            case 37:
                                incrementBet();
                                break;

                            case 39:
                                advanceLine();
                                break;

                            case 49:
                                selectLines(0);
                                break;

                            case 50:
                                selectLines(1);
                                break;

                            case 51:
                                selectLines(2);
                                break;

                            case 52:
                                selectLines(3);
                                break;

                            case 74:
                                commitSubScreen();
                                break;

                            case 77:
                                resumeMultiply();
                                break;

                            default:
                                break;
                        }

                        // Bet, line and multiply keys in idle fall through to resetLineButtons.
                        // Every other idle key leaves the current win display as it is.
                        if (key != 77 && key != 49 && key != 50 && key != 51 && key != 52 && key != 53
                                && key != 37 && key != 39)
                        {
                            break;
                        }

                        resetLineButtons();
                        break;

                    case rsMultiply:
                        switch (key)
                        {
                            case 49:
                                onLineTick(0);
                                break;

                            case 50:
                                onLineTick(1);
                                break;

                            case 51:
                                onLineTick(2);
                                break;

                            case 52:
                                onLineTick(3);
                                break;

                            case 53:
                                onLineTick(4);
                                break;

                            default:
                                break;
                        }

                        break;

                    default:
                        break;
                }
            }
        }

        if (started && !boolValue)
        {
            switch (state)
            {
                // freeStartPressed makes key 13 request only one free game per wait. Repeated
                // presses are ignored until checkRoundEnd clears the flag.
                case rsFreeGamesWaitStart:
                    switch (key)
                    {
                        case 13:
                            if (!freeStartPressed)
                            {
                                requestNextFreeGame();
                                freeStartPressed = true;
                            }

                            break;

                        default:
                            break;
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Per-frame render. Order matters because later draws cover earlier ones: background, overlay,
     * auto marker, symbols, counters, lines, line numbers, wins, event log, then the attendant
     * table during double-up. index reaches drawCounters as the credit value to show.
     */
    @Override
    protected void setLineHighlight(int index, boolean duplicate)
    {
        updateReels();

        // The free-game background replaces the normal one only when its image exists.
        if (model.isFreeGame && freeSpinImage != null)
        {
            freeSpinImage.draw();
        }
        else
        {
            backgroundSprite.draw();
        }

        drawOverReels();

        if (autoMode)
        {
            autoSprite.draw();
        }

        drawSymbols();
        drawCounters(index);
        drawLines();
        drawLineNumbers();
        drawWins();
        eventLog.draw();
        if (doubleActive)
        {
            ((GameTableBase) attendantScreen).onFlagChanged(duplicate);
        }
    }

    protected void setBonusPosition(ru.brironor.main.ContextPoint point)
    {
        // Stores a new point copied from the given coordinates instead of keeping the caller's
        // object.
        bonusPosition = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), point.x, point.y);
    }

    @Override
    protected void onStateChanged(ru.brironor.main.RoundState roundState)
    {
        // bit mask of the panel buttons enabled in this state
        int indices = 262656;
        // Stays 0 when boolValue is set, so in that mode every state sends an empty mask.
        int i = 0;

        switch (roundState)
        {
            case rsShowLines:
            case rsShowBonusIntro:
            case rsTurns:
            case rsShowBonusAdd:
                indices = 262144;
                break;

            case rsFreeGamesIdle:
                indices = 262144;
                break;

            case rsAskGoDoubleGame:
                indices = 262784;
                break;

            // Pouring and the free-game wait keep the starting mask.
            case rsPouringMoney:
            case rsFreeGamesWaitStart:
                break;

            case rsIdle:

                // The base idle mask is used only when credits exist and, with fixed lines at a
                // line bet of 1, the credits also cover the bet. Otherwise the idle mask starts at
                // 0.
                if ((model.getUnitCount() > 0)
                        && (!fixedLines || model.lineBet != 1 || model.getUnitCount() >= model.getBet()))
                {
                    indices = 460608;
                }
                else
                {
                    indices = 0;
                }
                if (model.getUnitCount() > 1)
                {
                    indices |= 1;
                }

                // Counts how many leading reelCounts entries the credits cover; the loop stops at
                // the first it cannot. With 50 credits and counts 1, 5, 10, 100 it gives 3, so
                // bits 2, 4 and 8 are set.
                int affordable = 0;

                for (int n = 0; n < 5 && reelCounts[n] <= model.getUnitCount(); n++)
                {
                    affordable = n + 1;
                }

                for (int n = 0; n < 5; n++)
                {
                    if ((n + 1) <= affordable)
                    {
                        switch (n)
                        {
                            case 0:
                                indices |= 2;
                                break;

                            case 1:
                                indices |= 4;
                                break;

                            case 2:
                                indices |= 8;
                                break;

                            case 3:
                                indices |= 0x10;
                                break;

                            case 4:
                                indices |= 0x20;
                                break;

                            default:
                                break;
                        }
                    }
                }
                break;

            case rsRingStopped:
                indices = 0;
                break;

            case rsMultiply:
                indices = 262144;
                break;

            case rsInitMachine:
            case rsShowMultiplyBonusResults:
            case rsCallAttendant:
                indices = 0;
                break;

            case rsBeforeTurns:
                indices = 0;
                break;

            case rsExit:
                indices = 0;
                break;

            default:
                indices = 0;
                break;
        }

        if (!boolValue)
        {
            i = indices;
        }

        if (i != -1)
        {
            if (started)
            {
                sendIndex(i);
            }
        }
    }

    @Override
    public void initScreen(GameClient client)
    {
        // Must run first: betFont, autoSprite, lineSprites, startButton and touchPoint come from
        // the base setup. rowCount and spinSpeed of 100 match the 100-entry order arrays and the
        // rotation test in spinReels.
        super.initScreen(client);
        rowCount = 100;
        spinSpeed = 100;

        betFont.alignment = Alignment.alRight;
        lineDigitFont = new NumberDisplay(this, -1);
        lineDigitFont.drawText("Fonts\\LineDigit.bmp", false);
        lineDigitFont.alignment = Alignment.alCenter;
        lineDigitFont.spacing = 10;

        paysFont = new NumberDisplay(this, -1);
        paysFont.drawText("Fonts\\LinePaysFont.bmp", false);
        paysFont.alignment = Alignment.alLeft;

        lineNumFont = new NumberDisplay(this, -1);
        lineNumFont.drawText("Fonts\\LineNumFont.bmp", false);
        lineNumFont.alignment = Alignment.alCenter;
        lineNumFont.spacing = 14;

        freeWinFont = new NumberDisplay(this, -1);
        freeWinFont.drawText("Fonts\\FreeWinFont.bmp", false);
        freeWinFont.alignment = Alignment.alCenter;
        freeWinFont.spacing = 18;

        // Each timer button gets its delay in ticks and a listener bound to this screen. Enabling
        // a button later starts its countdown.
        hideTimer = new Button(this);
        hideTimer.interval = 108;
        hideTimer.listener = new HideButtonForwarder(this, Objects.requireNonNull(hideTimer));

        freeResultButton = new Button(this);
        freeResultButton.interval = 60;
        freeResultButton.listener = new FreeResultHandler(this, Objects.requireNonNull(freeResultButton));

        freeBeginButton = new Button(this);
        freeBeginButton.interval = 60;
        freeBeginButton.listener = new StartButtonForwarder(this, Objects.requireNonNull(freeBeginButton));

        freeIntroTimer = new Button(this);
        freeIntroTimer.interval = 60;
        freeIntroTimer.listener = new FreeIntroHandler(this, Objects.requireNonNull(freeIntroTimer));

        doubleStartTimer = new Button(this);
        // Interval 1 drives the double-up scroll on every tick.
        doubleStartTimer.interval = 1;
        doubleStartTimer.listener = new DoubleForwarder(this, Objects.requireNonNull(doubleStartTimer));

        bonusCountTimer = new Button(this);
        bonusCountTimer.interval = 5;
        bonusCountTimer.listener = new BonusSoundForwarder(this, Objects.requireNonNull(bonusCountTimer));

        // Highlight bitmaps are numbered from 1, and frame bitmaps from 0.
        for (int i = 0; i < lineCount; i++)
        {
            lineSprites[i].x = 26.0F;
            lineHighlights[i] = new Sprite(this);
            lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
            lineHighlights[i].x = 26.0F;
            lineFrames[i] = new Sprite(this);
            lineFrames[i].setBackground("Graphics\\Lines\\Frames\\" + i + ".bmp");

            lineSprites[i].y = (lineXOffsets[i]);
            lineHighlights[i].y = lineYOffsets[i];
        }

        linePaysImage = new Sprite(this);
        linePaysImage.setBackground("Graphics\\LinePays.bmp");
        linePaysImage.x = 20.0F;
        linePaysImage.y = 10.0F;

        scatterPaysImage = new Sprite(this);
        scatterPaysImage.setBackground("Graphics\\ScatterPays.bmp");
        scatterPaysImage.x = 20.0F;
        scatterPaysImage.y = 10.0F;

        winImage = new Sprite(this);
        winImage.setBackground("Graphics\\Win.bmp");
        winnerPaidImage = new Sprite(this);
        winnerPaidImage.setBackground("Graphics\\WinnerPaid.bmp");
        valutaImage = new Sprite(this);
        valutaImage.setBackground("Graphics\\Valuta.bmp");

        valutaImage.x = 388.0F;
        valutaImage.y = 421.0F;

        autoSprite.x = 574.0F;
        autoSprite.y = 12.0F;

        currentLineIndex = 0;
        turnLocked = true;
        doublePending = false;
        autoMode = false;
        freeStartPressed = false;
        rotateSoundIndex = 0;
        matchedSymbolCount = 0;

        touchPoint.x = 138;
        touchPoint.y = 0;

        quickFreeBeginDelay = 30;
        freeBeginDelay = 60;
        freeIntroDelay = 60;

        // The five rotate sounds loop, so they sound for the whole spin until playTurnEnd stops
        // the current one.
        for (int i = 0; i < 5; i++)
        {
            rotateSoundIds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Rotate" + (i + 1) + ".wav", this);
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(rotateSoundIds[i])).looping = true;
        }

        // The spin sound starts as the first rotate sound. prepareTurns rotates it from then on.
        autoSoundBase = rotateSoundIds[rotateSoundIndex];
        lineWinSoundBase = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        betFont.spacing = 16;
        bonusNextButton = new Button(this);
        bonusNextButton.interval = 1;
        bonusNextButton.listener = new BonusNextHandler(this, Objects.requireNonNull(bonusNextButton));

        screenWidth = 204;
        screenHeight = 460;
        pendingLines = -1;
        startButton.interval = 30;
        matchSoundEnabled = true;
        doubleRequested = false;
    }

    /**
     * Accepts only the automatic double request, and only when the model has a pending prize or
     * its play helper holds prize lines. It then opens the attendant with the request flag set to
     * true.
     */
    @Override
    protected boolean isBonusHandled(ru.brironor.main.AutoBonusType type)
    {
        boolean result = false;
        switch (type)
        {
            case abDouble:
                //double up
                if (!model.hasPendingPrize && !model.playHelper.containsPrize(ru.brironor.main.GameFactory.bonusFlagsOf(ru.brironor.main.BonusFlag.PrizeLines)))
                {
                    break;
                }
                showAttendant(true);
                result = true;
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Empty here. setLineHighlight calls it between the background and the auto marker.
     */
    protected void drawOverReels()
    {
    }

    protected void requestNextFreeGame()
    {
        eventLog.setMode(BonusMode.bmNextFreeGame);
        processFreeGames();
    }

    protected void showInfo()
    {
        eventLog.setMode(BonusMode.bmInfo);
    }

    /**
     * The risk sound starts when double-up is offered. onCollectStart stops it, and showAttendant
     * calls onCollectStart first.
     */
    @Override
    protected void onBeforeWin()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(riskSoundId)).play();
    }

    @Override
    protected void onCollectStart()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(riskSoundId)).stop();
    }

    @Override
    protected void endMultiply()
    {
        // Set before super.endMultiply runs, so the idle display shows the paid win afterwards.
        doublePending = true;
        super.endMultiply();
    }

    @Override
    protected void startFreeGames()
    {
        super.startFreeGames();
        // Marks the series as running; onFreeResultTimer clears the mark.
        freeGamesStarted = true;
        eventLog.setMode(BonusMode.bmStartFreeGames);
    }

    /**
     * Stops the looping rotate sound that prepareTurns picked for this spin.
     */
    @Override
    protected void playTurnEnd()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(autoSoundBase)).stop();
    }

    protected void playFreeResultSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(freeResultSoundId)).play();
    }

    protected void playLineSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(lineSoundBase)).play();
    }

    @Override
    protected void playLineEnd()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(turnSoundBase)).play();
    }

    @Override
    protected void startPouring(int i)
    {
        super.startPouring(i);
        // In auto mode the win is counted out at interval 2.
        if (autoMode)
        {
            countButton.interval = 2;
        }
    }

    /**
     * line -1 marks a scatter win. The grid has 3 rows and 5 reels: reelGridNext marks winning
     * cells with 1, and reelGrid holds each cell's symbol. A cell is drawn at x = reel·114 + 42
     * and y = row·100 + 77, so reel 2, row 1 lands at (270,177). One sprite serves each symbol, so
     * the last cell positioned wins.
     */
    protected void drawWin(int line, int prize, int winNo)
    {
        int index;
        boolean isScatterWin;
        int symbolPosition;
        int matchedLevel;
        int position = 0;

        isScatterWin = line == -1;

        if (!isScatterWin)
        {
            linePaysImage.draw();
        }
        else
        {
            scatterPaysImage.draw();
        }

        // First pass: moves the animation of every marked cell onto its cell, whatever the line.
        for (index = 0; index < 3; index++)
        {
            for (symbolPosition = 0; symbolPosition < 5; symbolPosition++)
            {
                if (model.reelGridNext.hands[index].cards[symbolPosition] == 1)
                {
                    matchedLevel = model.reelGrid.hands[index].cards[symbolPosition];
                    freeGameSprites[matchedLevel].offsetX =
                            (symbolPosition * 114 + 42);
                    freeGameSprites[matchedLevel].offsetY =
                            index * 100 + 77;
                    freeGameSprites[matchedLevel].applyOffset();
                }
            }
        }

        if (!isScatterWin)
        {
            lineSprites[line].draw();
        }

        paysFont.drawNumber(20.0F, 30.0F, model.levels[winNo], -1, -1);

        // Payline pass: keeps only cells where reelStrips[line] picks this row. Justification then
        // limits them to the matching run. With a count of 3, LeftJustify keeps reels 0 to 2 and
        // RightJustify keeps reels above 5 - 3 - 1, so reels 2 to 4.
        if (!isScatterWin)
        {
            for (index = 0; index < 3; index++)
            {
                for (symbolPosition = 0; symbolPosition < 5; symbolPosition++)
                {
                    if (model.reelGridNext.hands[index].cards[symbolPosition] == 1
                            && model.reelStrips[line].cards[symbolPosition] == index)
                    {
                        position = symbolPosition * 114 + 42;
                        int row = index * 100 + 77;

                        matchedLevel = model.reelGrid.hands[index].cards[symbolPosition];
                        freeGameSprites[matchedLevel].offsetX = position;
                        freeGameSprites[matchedLevel].offsetY = row;

                        if ((model.slots[winNo] == ru.brironor.main.Justification.LeftJustify && symbolPosition <=
                                model.lines[prize].count - 1)
                                || (model.slots[winNo] == ru.brironor.main.Justification.RightJustify && symbolPosition > 5
                                - model.lines[prize].count - 1))
                        {
                            freeGameSprites[matchedLevel].applyOffset();
                            lineFrames[line].setPosition(position, row);
                        }

                        // During free games the scatter symbol on the line is framed even outside
                        // the justified run.
                        if (model.isFreeGame && model.scatterSymbol != -1)
                        {
                            if (matchedLevel == model.scatterSymbol)
                            {
                                freeGameSprites[matchedLevel].applyOffset();
                                lineFrames[line].setPosition(position, row);
                            }
                        }
                    }
                }
            }
        }
        else
        {
            // Scatter pass: frames every marked cell that holds targetSymbol, always with frame 7.
            for (index = 0; index < 3; index++)
            {
                for (symbolPosition = 0; symbolPosition < 5; symbolPosition++)
                {
                    if (model.reelGridNext.hands[index].cards[symbolPosition] == 1 && model.reelGrid.hands[index].cards[symbolPosition] == model.targetSymbol)
                    {
                        position = symbolPosition * 114 + 42;
                        int row = index * 100 + 77;

                        matchedLevel = model.targetSymbol;
                        freeGameSprites[matchedLevel].offsetX = position;
                        freeGameSprites[matchedLevel].offsetY = row;

                        freeGameSprites[matchedLevel].applyOffset();
                        lineFrames[7].setPosition(position, row);
                    }
                }
            }
        }

        if (!isScatterWin)
        {
            lineHighlights[line].draw();
        }
    }

    /**
     * lineIndex is the credit value to print, reused as a parameter. The first block prints the
     * per-line bet, the line count and their product; for example, 5 per line on 9 lines shows 45.
     */
    protected void drawCounters(int lineIndex)
    {
        int total;

        if (!boolValue)
        {
            if (linesEnabled)
            {
                betFont.drawNumber(600.0F, 401.0F, betPerLine, -1, -1);
                lineNumFont.drawNumber(600.0F, 422.0F, betLines, -1, -1);
            }

            betFont.drawNumber(600.0F, 455.0F, betLines * betPerLine, -1, -1);
        }

        total = 0;
        switch (state)
        {
            case rsIdle:
                if (doublePending)
                {
                    winnerPaidImage.setPosition(350.0F, 462.0F);
                    paysFont.drawNumber(470.0F, 462.0F, lastWin, -1, -1);
                }
                break;

            case rsShowLines:
            case rsFreeGamesIdle:
                // Sums the wins announced so far, so the total grows as each line is shown. With
                // levels 10, 20, 5 and bonusIndex 1 it shows 30.
                for (int i = 0; i <= bonusIndex; i++)
                {
                    total += model.levels[i];
                }

                if (!model.isFreeGame)
                {
                    winImage.setPosition(370.0F, 462.0F);
                    paysFont.drawNumber(414.0F, 462.0F, total, -1, -1);
                }
                break;

            case rsPouringMoney:
                if (!boolValue)
                {
                    if (!model.isFreeGame)
                    {
                        winImage.setPosition(370.0F, 462.0F);
                        paysFont.drawNumber(414.0F, 462.0F, winRemaining, -1, -1);
                    }
                    else
                    {
                        freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winRemaining, -1, -1);
                    }
                }
                break;

            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                winImage.setPosition(370.0F, 462.0F);
                paysFont.drawNumber(414.0F, 462.0F, model.totalWin.intValue(), -1, -1);
                break;

            case rsShowFreeResult:
                total = model.totalWin;
                break;

            default:
                break;
        }

        // During free games the total is rebuilt from bonusPayout and totalWin, depending on how
        // far the series has gone.
        if (model.isFreeGame)
        {

            switch (state)
            {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    total += model.bonusPayout;
                    break;

                case rsFreeGamesWaitStart:
                    total = model.totalWin;
                    break;

                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    total = model.totalWin.intValue() + model.bonusPayout;
                    break;

                default:
                    total = model.bonusPayout;
                    break;
            }

            if (freeSpinImage != null)
            {
                // In rsMultOnFree only the bonus payout shows, not the combined total.
                int value = (state == ru.brironor.main.RoundState.rsMultOnFree) ? model.bonusPayout : total;

                freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, value, -1, -1);
            }
            else
            {
                winImage.setPosition(370.0F, 462.0F);
                paysFont.drawNumber(414.0F, 462.0F, total, -1, -1);
            }

        }

        switch (state)
        {
            case rsPouringMoney:
                // During pouring the credit shown is the credit minus the part of the win still to
                // count. For example, 1000 credits with 40 remaining shows 960; with boolValue,
                // pourStartCredits replaces the credit.
                lineIndex = (boolValue) ? pourStartCredits - winRemaining : model.getUnitCount() - winRemaining;
                break;

            default:
                break;
        }

        total = (boolValue) ? model.getUnitCount() : lineIndex;

        betFont.drawNumber(177.0F, 455.0F, total, -1, -1);
    }

    /**
     * When the line display ends, free games continue through checkRoundEnd and the base game goes
     * on to the double-up choice in tryStartGame.
     */
    public void onLinesShown(Object object)
    {
        if (model.isFreeGame)
        {
            checkRoundEnd();
        }
        else
        {
            tryStartGame();
        }
    }

    @Override
    protected void requestAttendant()
    {
        eventLog.setMode(BonusMode.bmCallAttendant);
        super.requestAttendant();
    }

    public void onFreeResultTimer(Object object)
    {
        // Disables itself first so it fires only once, then clears the series mark before the
        // model reset.
        freeResultButton.setEnabled(false);
        freeGamesStarted = false;
        // The series is over: the model leaves free games, its win becoming the round's win.
        model.resetRound();
        // After the series the win goes through the same double-up decision as a base-game win.
        tryStartGame();
    }

    /**
     * Enters double-up. It stops the risk sound and gives the table the bet, the line count,
     * winAmount as base credit and the total as shown credit. It then starts the per-tick scroll
     * that hands over control in onDoubleStartTimer.
     */
    @Override
    protected void showAttendant(boolean userRequest)
    {
        state = ru.brironor.main.RoundState.rsDoubleGameActive;
        onCollectStart();
        ((GameTableBase) attendantScreen).lineBet = betPerLine;
        ((GameTableBase) attendantScreen).lines = betLines;
        doubleActive = true;
        eventLog.setMode(BonusMode.bmDoubleGame);
        ((GameTableBase) attendantScreen).setState(DisplayState.dsEntry);
        ((GameTableBase) attendantScreen).baseCredit = winAmount;
        ((GameTableBase) attendantScreen).shownCredit = model.totalWin;
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(doubleSoundId)).play();
        doubleStartTimer.setEnabled(true);
        doubleRequested = userRequest;
    }

    /**
     * In line-showing states it draws the win at bonusIndex. In idle-like states it draws the
     * cycling win unless turnLocked is set, and in idle it redraws the selected lines after a bet
     * change. In the free-game wait and intro it shows the last level, so spinTotal must be at
     * least 1 there.
     */
    protected void drawWins()
    {
        switch (state)
        {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                drawWin(model.symbolIds[bonusIndex], model.payloadBuffer[bonusIndex], bonusIndex);
                break;

            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                if (!turnLocked)
                {
                    drawWin(model.symbolIds[currentLineIndex], model.payloadBuffer[currentLineIndex], currentLineIndex);
                }

                if (state
                        == ru.brironor.main.RoundState.rsIdle)
                {
                    for (int i = 0; i < betLines; i++)
                    {
                        if (betChanged)
                        {
                            stopLine(i);
                        }
                    }

                }
                break;

            case rsFreeGamesWaitStart:
            case rsShowFreeGamesIntro:
                scatterPaysImage.draw();
                paysFont.drawNumber(20.0F, 30.0F, model.levels[model.spinTotal - 1], -1, -1);
                break;

            default:
                break;
        }

    }

    /**
     * Called once per reel as the reel stops. It counts bonus symbols in the reel's three cells
     * and, during free games, at most one scatter. A reel with bonus symbols plays the next queued
     * match sound; any other reel plays the stop sound.
     */
    @Override
    protected void playLineWin(int reelIndex)
    {
        int winningSymbol;
        int row;
        boolean scatterDone;
        winningSymbol = 0;
        eventLog.setMode(BonusMode.bmInfo);
        scatterDone = false;
        int bonusSymbol = model.bonusSymbol;
        for (row = 0; row < 3; row++)
        {
            if (model.reelGrid.hands[row].cards[reelIndex] == bonusSymbol)
            {
                winningSymbol++;
                matchedSymbolTotal++;
            }
            if (!model.isFreeGame
                    || model.reelGrid.hands[row].cards[reelIndex] != model.scatterSymbol
                    || scatterDone)
            {
                continue;
            }
            scatterHitCount++;
            scatterDone = true;
        }

        if (winningSymbol > 0 && matchSoundEnabled)
        {
            matchedSymbolCount = winningSymbol;
            playNextMatchSound();
        }
        else
        {
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(lineWinSoundBase)).play();
        }
    }

    /**
     * Callback of the free-game intro animation. zOrder serves as a loop counter: the clip
     * restarts only after its last frame, until zOrder reaches freeIntroFrames. After that, one of
     * three delays begins the series: quick (30) with boolValue, an auto start (60) with the prize
     * shown, or the manual intro timer (60).
     */
    public void onFreeIntroEnd(Object object)
    {
        FrameAnimation anim = (FrameAnimation) object;
        if (model.paylines.containsFlag(ru.brironor.main.BonusFlag.FreeGames))
        {
            if (state == ru.brironor.main.RoundState.rsShowFreeGamesIntro && !freeIntroTimer.isEnabled())
            {
                if (anim.zOrder < freeIntroFrames)
                {
                    if (anim.currentFrame >= anim.frameCount - 1)
                    {
                        anim.zOrder++;
                        anim.restart();
                        anim.setEnabled(true);
                    }
                }
                else
                {
                    if (anim.isEnabled())
                    {
                        anim.setEnabled(false);
                    }

                    eventLog.setMode(BonusMode.bmShowFreeBegin);
                    if (boolValue
                            )
                    {
                        freeBeginButton.interval = quickFreeBeginDelay;
                        freeBeginButton.setEnabled(true);
                    }
                    else
                    {
                        if (autoStartEnabled
                                )
                        {
                            eventLog.showPrize = true;
                            freeBeginButton.interval = freeBeginDelay;
                            freeBeginButton.setEnabled(true);
                        }
                        else
                        {
                            eventLog.showPrize = false;
                            freeIntroTimer.interval = freeIntroDelay;
                            freeIntroTimer.setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onRingStopped()
    {
        int i;
        int j;

        // The match-sound queue starts over for the coming reel stops.
        queuedSoundIndex = 0;

        // When prize lines exist, the event log is primed with the first win before the cells
        // light up.
        if (model.paylines.containsFlag(ru.brironor.main.BonusFlag.PrizeLines))
        {
            eventLog.prizeAmount = model.levels[bonusIndex];
            eventLog.extraIndex = model.symbolIds[0] + 1;
            eventLog.creditAmount = 0;
            waitButton.interval = 12;
        }

        // Restarts the animation of every symbol on a winning cell.
        for (i = 0; i <= 2; i++)
        {
            for (j = 0; j < 5; j++)
            {
                if (model.reelGridNext.hands[i].cards[j] == 1)
                {
                    int symbol = model.reelGrid.hands[i].cards[j];
                    freeGameSprites[symbol].restart();
                    freeGameSprites[symbol].setEnabled
                            (true);
                }
            }
        }

        model.consumeFreeSpin();

        // The wait is 1 tick in base games and 12 during free games, giving each free spin a
        // pause.
        if (!model.isFreeGame)
        {
            waitButton.interval = 1;
        }
        else
        {
            waitButton.interval = 12;
        }

        waitButton.setEnabled(true);
    }

    public void onHideTimer(Object object)
    {
        // Disables itself so it fires once.
        hideTimer.setEnabled(false);

        if (state == ru.brironor.main.RoundState.rsIdle || state == ru.brironor.main.RoundState.rsAskGoDoubleGame)
        {
            clearPendingWins();
        }
    }

    /**
     * Announces the win at bonusIndex. extraIndex is symbolIds + 1, and creditAmount accumulates
     * the announced prizes. It also plays a sound and vibrates for 200 ms.
     */
    @Override
    protected void nextSpinStep()
    {
        playTurnsSound();
        eventLog.prizeAmount = model.levels[bonusIndex];

        eventLog.extraIndex = model.symbolIds[bonusIndex] + 1;

        eventLog.creditAmount = eventLog.creditAmount + eventLog.prizeAmount;

        eventLog.setMode(BonusMode.bmPrizeLine);
        ru.brironor.main.GameState.vibrate2(200);
    }

    public void playLineWinSound(Object object)
    {
        // The win expressed in line bets, with a float division rounded up: a level of 120 at 5
        // per line gives 24, which is above 10 and plays bigWinSoundIds[2]. betPerLine must not be
        // 0.
        int coefficient = (int) Math.ceil((float) model.levels[bonusIndex] / betPerLine);
        // Scatter entries (symbolId -1) get no sound while the free-games flag is set; they enable
        // bonusNextButton instead, which advances to the next line.
        if (model.symbolIds[bonusIndex] == -1 && !model.paylines.containsFlag(ru.brironor.main.BonusFlag.FreeGames)
                || model.symbolIds[bonusIndex] != -1)
        {
            // The top sound also needs at most two bonus symbols in this spin. Otherwise a
            // coefficient above 100 falls through to the next tier.
            if (coefficient > 100 && matchedSymbolTotal <= 2)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[4])).play();
            }
            else if (coefficient > 50)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[3])).play();
            }
            else if (coefficient > 10)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[2])).play();
            }
            else if (coefficient > 3)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
            }
            else
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[0])).play();
            }
        }
        else
        {
            bonusNextButton.setEnabled(true);
        }
    }

    @Override
    protected void onIdleStart()
    {
        eventLog.setMode(BonusMode.bmTakeOrRisk);
    }

    @Override
    protected void resolveRound()
    {
        // Called after double-up. It registers the result and unlocks the win cycle. Outside
        // boolValue it records whether the table finished and takes the table's shown credit as
        // the paid win before returning to idle.
        register();
        turnLocked = false;
        doubleCardButton.setEnabled(true);

        if (!boolValue)
        {
            if (((GameTableBase) attendantScreen).finished)
            {
                doublePending = true;
                lastWin = ((GameTableBase) attendantScreen).shownCredit;
            }
            else
            {
                doublePending = false;
            }

            returnToIdle();
        }

        eventLog.setMode(BonusMode.bmDoubleComplete);
    }

    @Override
    protected void stopLine(int winNo)
    {
        lineSprites[winNo].draw();
    }

    /**
     * Moves the cycling win forward and wraps it: with spinTotal 3 the index runs 0, 1, 2, 0. The
     * double button stays enabled only in the ask, pouring or idle states while the cycle is
     * unlocked.
     */
    @Override
    protected void outputBonus(Object object)
    {
        if (currentLineIndex >= model.spinTotal - 1)
        {
            currentLineIndex = 0;
        }
        else
        {
            currentLineIndex++;
        }
        doubleCardButton.setEnabled(((state == ru.brironor.main.RoundState.rsAskGoDoubleGame
                || state == ru.brironor.main.RoundState.rsPouringMoney
                || state == ru.brironor.main.RoundState.rsIdle)
                && !turnLocked));
        doubleAsked = false;
    }

    /**
     * Picks a prize sound from the level: 1500 or more, 500 or more, 100 or more. Smaller wins,
     * and scatter entries during free games, go to playLineWinSound, which picks by coefficient or
     * advances the lines.
     */
    @Override
    protected void playTurnsSound()
    {
        if (model.symbolIds[bonusIndex] == -1 && !model.paylines.containsFlag(ru.brironor.main.BonusFlag.FreeGames)
                || model.symbolIds[bonusIndex] != -1)
        {
            if (model.levels[bonusIndex] >= 1500)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSoundIds[2])).play();
            }
            else if (model.levels[bonusIndex] >= 500)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSoundIds[1])).play();
            }
            else if (model.levels[bonusIndex] >= 100)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSoundIds[0])).play();
            }
            else
            {
                playLineWinSound(this);
            }
        }
        else
        {
            playLineWinSound(this);
        }
    }

    /**
     * Announces the next win while any remain, then hands over to processPrizeLines.
     */
    public void onLineAdvance(Object object)
    {
        if (bonusIndex + 1 < model.spinTotal)
        {
            bonusIndex++;
            nextSpinStep();
        }
        else
        {
            processPrizeLines();
        }
    }

    @Override
    protected void prepareTurns()
    {
        eventLog.setMode(BonusMode.bmBonusInfo);
        // Cycles 0..4, so after 4 it returns to 0. The spin sound and the per-spin counters are
        // set before super.prepareTurns starts the spin.
        rotateSoundIndex++;

        if (rotateSoundIndex > 4)
        {
            rotateSoundIndex = 0;
        }

        matchedSymbolTotal = 0;
        scatterHitCount = 0;
        autoSoundBase = rotateSoundIds[rotateSoundIndex];
        super.prepareTurns();
    }

    protected void onBonusNextTimer(Object object)
    {
        // Disables itself, then advances as if the line announcement had ended.
        bonusNextButton.setEnabled(false);
        onLineAdvance(this);
    }

    /**
     * Only during the free-game intro: it moves the bonus symbol's animation onto each cell that
     * holds that symbol.
     */
    @Override
    protected void drawSymbols()
    {
        int i;
        int j;
        int k;

        i = model.bonusSymbol;
        switch (state)
        {
            case rsShowFreeGamesIntro:
                for (j = 0; j < 3; j++)
                {
                    for (k = 0; k < 5; k++)
                    {
                        if (model.reelGrid.hands[j].cards[k] == i)
                        {
                            freeGameSprites[i].offsetX = (k * 114 + 42);
                            freeGameSprites[i].offsetY = j * 100 + 77;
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
    protected void onAutoOn()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(autoStartSound)).play();
    }

    @Override
    protected void onAutoOff()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(autoStopSound)).play();
    }

}
