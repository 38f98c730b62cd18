package ru.brironor.bonus;

import java.util.Objects;

public class SlotGameScreen extends ru.brironor.main.BaseSlotScreen
{
    public NumberDisplay paysFont;
    protected NumberDisplay lineNumFont;
    protected InfoBar eventLog;
    public NumberDisplay freeWinFont;
    protected int currentLineIndex;
    protected Sprite freeSpinImage;
    protected Sprite linePaysImage;
    protected Sprite scatterPaysImage;
    public Sprite winImage;
    public Sprite winnerPaidImage;
    public boolean turnLocked;
    protected Button hideTimer;
    private int freeBeginDelay;
    private int freeIntroDelay;
    private int rotateSoundIndex;
    private int matchedSymbolCount;
    private int queuedSoundIndex;
    private boolean doubleRequested;
    private int matchedSymbolTotal;
    private int scatterHitCount;
    private boolean freeStartPressed;
    protected Button freeResultButton;
    public Button freeBeginButton;
    protected Button bonusNextButton;
    protected int freeIntroFrames;
    public ru.brironor.main.ContextPoint bonusPosition;
    public boolean doublePending;
    public int lastWin;
    protected boolean doubleActive;
    protected int doubleSoundId;
    protected int riskSoundId;
    protected int freeResultSoundId;
    protected int extraSoundId;
    public boolean freeGamesStarted;
    protected boolean matchSoundEnabled;
    private NumberDisplay lineDigitFont;
    private Sprite valutaImage;
    private Button freeIntroTimer;
    private Button doubleStartTimer;
    private Button bonusCountTimer;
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
    private final int[] lineXOffsets =
            new int[]{225, 122, 328, 87, 123, 191, 104, 155, 156, 156};
    private final int[] lineYOffsets =
            new int[]{225, 122, 328, 87, 166, 191, 104, 155, 156, 156};
    protected Sprite[] lineFrames = new Sprite[100];
    protected int[] rotateSoundIds = new int[5];
    protected int[] prizeSoundIds = new int[5];
    protected int[] bigWinSoundIds = new int[5];
    protected int[] queuedSounds = new int[5];


    protected SlotGameScreen()
    {
    }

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

    private void resetLineButtons()
    {
        for (int i = 0; i < symbolCount; i++)
        {
            symbolSprites[i].setActive(false);
        }
        turnLocked = true;
    }

    private void clearPendingWins()
    {
    }

    private void onBonusCountTimer(Object object)
    {
        playNextMatchSound();
    }

    private void onFreeBeginTimer(Object object)
    {
        freeBeginButton.setEnabled(false);
        eventLog.show(InfoMessage.bmNextFreeGame);
        playFreeGame();
    }

    private void onFreeIntroTimer(Object object)
    {
        freeIntroTimer.setEnabled(false);
        setState(ru.brironor.main.RoundState.rsFreeGamesWaitStart);
        freeStartTimer.setEnabled(true);
    }

    private void onDoubleStartTimer(Object object)
    {
        int step = (int) Math.ceil(winAmount / 30);
        if ((((DoubleGame) doubleGame).pot.x - step) > 0)
        {
            if ((((DoubleGame) doubleGame).pot.x - step) < (step * 2))
            {
                turnLocked = true;
            }
            ((DoubleGame) doubleGame).take(step);
            doubleStartTimer.setEnabled(true);
        }
        else
        {
            ((DoubleGame) doubleGame).take(((DoubleGame) doubleGame).pot.x);
            doubleStartTimer.setEnabled(false);
            doubleActive = false;
            doubleGame.boolValue = boolValue;
            doubleGame.finish(doubleRequested);
            doubleRequested = false;
        }
    }

    @Override
    protected void finishWin()
    {
        if (autoMode)
        {
            takeWin();
        }
        else if (game.totalWin.intValue() > 0)
        {
            if (!boolValue)
            {
                if (!game.isDoubleBlocked())
                {
                    playAskSound();
                    lineCycleTimer.setEnabled(true);
                    lineCycleStarted = true;
                    showTakeOrRisk();
                    setState(ru.brironor.main.RoundState.rsAskGoDoubleGame);
                }
                else
                {
                    takeWin();
                }
            }
            else
            {
                lineCycleTimer.setEnabled(true);
                lineCycleStarted = true;
                setState(ru.brironor.main.RoundState.rsAskGoDoubleGame);
                autoTakeTimer.setEnabled(true);
            }
        }
        else
        {
            returnToIdle();
        }
    }

    @Override
    protected void updateReels()
    {
        if (started)
        {
            int reelPhase;
            int reelIndex;
            int reelCycle;
            byte tempSymbol;
            for (reelIndex = 0; reelIndex < 5; reelIndex++)
            {
                reels[reelIndex].offset +=
                        reels[reelIndex].speed;

                while (reels[reelIndex].offset >= spinSpeed)
                {
                    reels[reelIndex].offset
                            -= spinSpeed;
                    tempSymbol = reels[reelIndex].strip[99];
                    for (reelPhase = 99; reelPhase >= 1; reelPhase--)
                    {
                        reels[reelIndex].strip[reelPhase] = reels[reelIndex].strip[reelPhase - 1];
                    }
                    reels[reelIndex].strip[0] = tempSymbol;
                    if (reels[reelIndex].stepsLeft > 0)
                    {
                        if (spinning)
                        {
                            reels[reelIndex].stepsLeft--;

                            if (reels[reelIndex].stepsLeft <= 0)
                            {
                                reels[reelIndex].speed = 0;
                            }
                        }
                    }
                }

                if (reelIndex == 0)
                {
                    if (reels[0].stepsLeft == 0)
                    {
                        turnsRemaining--;
                    }
                }

                if (turnsRemaining < initialTurns)
                {
                    turnsRemaining = initialTurns;
                }

                if (reels[reelIndex].stepsLeft <= 1)
                {
                    reels[reelIndex].speed = initialTurns - 2;
                }

                if (reels[reelIndex].stepsLeft == 0)
                {
                    for (reelCycle = 0; reelCycle < 5; reelCycle++)
                    {
                        if (reels[reelCycle].stepsLeft != 0)
                        {
                        }
                    }

                    if (reels[reelIndex].bounce == 1.0f)
                    {
                        if (state == ru.brironor.main.RoundState.rsTurns)
                        {
                            if (reelIndex == 4)
                            {
                                stopRotateSound();
                            }
                        }
                        onReelStopped(reelIndex);
                    }

                    reels[reelIndex].speed = 0;
                    // the stopped reel swings back with a fading sine offset
                    reels[reelIndex].offset =
                            (int) (10.0 * Math.sin(6.283185307179586 * (float) reels[reelIndex].bounceAngle / 360.0) * reels[reelIndex].bounce);
                    reels[reelIndex].bounceAngle +=
                            30;
                    if (reels[reelIndex].bounce > 0.0F)
                    {
                        reels[reelIndex].bounce -=
                                0.12F;

                        if (reels[reelIndex].bounce < 0.0F)
                        {
                            reels[reelIndex].bounce = 0.0F;
                            boolean allStopped = true;
                            for (int r = 0; r < 5; r++)
                            {
                                if (reels[r].bounce <= 0.0f && reels[reelIndex].stepsLeft == 0)
                                    continue;
                                else
                                    allStopped = false;
                            }

                            if (allStopped)
                            {
                                onAllReelsStopped();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void resetDisplay()
    {
        super.resetDisplay();
        turnLocked = false;
    }

    @Override
    protected void onFreeGameEnded()
    {
        if (game.freeGamesLeft > 0)
        {
            initialTurns = 21;
            turnTimer.interval =
                    10;
            if (autoStartFree)
            {
                autoStartFree = false;
            }

            game.consumeFreeGame();
            startSpin();
        }
        else
        {
            freeStartPressed = false;
            initialTurns = 25;
            turnTimer.interval =
                    1;

            setState(ru.brironor.main.RoundState.rsShowFreeResult);
            endFreeGames();
            playFreeResultSound();
            freeResultButton.setEnabled(true);
            eventLog.show(InfoMessage.bmShowFreePrize);
            game.finishFreeGames();
            eventLog.freeGamesPrize = game.totalWin;
        }
    }

    @Override
    protected void startSpin()
    {
        betChanged = false;
        idleTimer.setEnabled(false);

        for (int i = 0; i < symbolCount; i++)
        {
            if (symbolSprites[i].isActive())
            {
                symbolSprites[i].setActive
                        (false);
            }
        }

        turnLocked = true;
        doublePending = false;

        if (boolValue
                )
        {
            betPerLine = game.fixedBet
                    ();
            betLines = maxLines;
        }
        else
        {
            if (game.credits() > 0)
            {
                chargeBet();
            }
        }

        game.lines = betLines;
        game.bet = betPerLine;


        if (game.credits() < game.minimumBet()
                && !
                boolValue
                && !game.freeGamesActive)
        {
            if (autoMode)
            {
                autoMode = false;
            }
            returnToIdle();
        }
        else
        {
            prepareTurn();
            state = ru.brironor.main.RoundState.rsBeforeTurns;
            turnTimer.setEnabled(true);
        }
    }

    @Override
    protected void takeWin()
    {
        lastWin = game.totalWin;
        super.takeWin();
    }

    protected void playNextMatchSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(queuedSounds[queuedSoundIndex])).play();

        queuedSoundIndex++;
    }

    @Override
    protected void hideWinDisplay()
    {
        super.hideWinDisplay();
        blinkTimer.setEnabled(false);
        hideTimer.setEnabled(false);
        freeBeginButton.setEnabled(false);
        freeResultButton.setEnabled(false);

        for (int i = 0; i < symbolCount; i++)
        {
            symbolSprites[i].setActive
                    (false);
        }
    }

    @Override
    public void onIndex(int key)
    {
        if (started)
        {
            if ((game.freeGamesActive) && (key
                    == 10))
            {
                showHelp();
            }

            if (boolValue || (((state == ru.brironor.main.RoundState.rsIdle) && !game.freeGamesActive)))
            {
                switch (key)
                {
                    case 80:
                        togglePause();
                        break;

                    default:
                        break;
                }
            }

            if (!game.freeGamesActive && !boolValue)
            {
                switch (state)
                {
                    case rsShowLines:
                    case rsTurns:

                        switch (key)
                        {
                            case 10:
                                showHelp();
                                break;

                            default:
                                break;
                        }

                        break;

                    case rsAskGoDoubleGame:
                        switch (key)
                        {
                            case 13:
                                takeWin();
                                break;

                            case 38:
                            case 39:
                                startDoubleGame(false);
                                break;

                            default:
                                break;
                        }

                        break;

                    case rsPouringMoney:
                        switch (key)
                        {
                            case 10:
                                showHelp();
                                break;

                            case 13:
                                skipPouring();
                                break;

                            default:
                                break;
                        }

                        break;

                    case rsIdle:
                        switch (key)
                        {
                            case 10:
                                showHelp();
                                break;

                            case 11:
                                changeBet(1);
                                break;

                            case 12:
                                changeBet(-1);
                                break;

                            case 13:
                                startSpin();
                                break;

                            case 37:
                                decreaseLines();
                                break;

                            case 39:
                                increaseLines();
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
                                toggleAutoPlay();
                                break;

                            case 77:
                                setMaxBet();
                                break;

                            default:
                                break;
                        }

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
                                selectMultiplier(0);
                                break;

                            case 50:
                                selectMultiplier(1);
                                break;

                            case 51:
                                selectMultiplier(2);
                                break;

                            case 52:
                                selectMultiplier(3);
                                break;

                            case 53:
                                selectMultiplier(4);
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

    @Override
    protected void paint(int index, boolean duplicate)
    {
        drawBackground();

        if (game.freeGamesActive && freeSpinImage != null)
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

        drawFreeIntroSymbols();
        drawCounters(index);
        drawForeground();
        drawLineNumbers();
        drawWins();
        eventLog.draw();
        if (doubleActive)
        {
            ((DoubleGame) doubleGame).draw(duplicate);
        }
    }

    protected void setBonusPosition(ru.brironor.main.ContextPoint point)
    {
        bonusPosition = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), point.x, point.y);
    }

    @Override
    protected void updateButtons(ru.brironor.main.RoundState roundState)
    {
        // bit mask of the panel buttons enabled in this state
        int indices = 262656;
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

            case rsPouringMoney:
            case rsFreeGamesWaitStart:
                break;

            case rsIdle:

                if ((game.credits() > 0)
                        && (!fixedLines || game.bet != 1 || game.credits() >= game.minimumBet()))
                {
                    indices = 460608;
                }
                else
                {
                    indices = 0;
                }
                if (game.credits() > 1)
                {
                    indices |= 1;
                }

                int affordable = 0;

                for (int n = 0; n < 5 && lineBetThresholds[n] <= game.credits(); n++)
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
    public void init(MachineConfig config)
    {
        super.init(config);
        rowCount = 100;
        spinSpeed = 100;

        creditFont.alignment = Alignment.alRight;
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

        hideTimer = new Button(this);
        hideTimer.interval = 108;
        hideTimer.listener = new HideTimerHandler(this, Objects.requireNonNull(hideTimer));

        freeResultButton = new Button(this);
        freeResultButton.interval = 60;
        freeResultButton.listener = new FreeResultHandler(this, Objects.requireNonNull(freeResultButton));

        freeBeginButton = new Button(this);
        freeBeginButton.interval = 60;
        freeBeginButton.listener = new FreeBeginHandler(this, Objects.requireNonNull(freeBeginButton));

        freeIntroTimer = new Button(this);
        freeIntroTimer.interval = 60;
        freeIntroTimer.listener = new FreeIntroHandler(this, Objects.requireNonNull(freeIntroTimer));

        doubleStartTimer = new Button(this);
        doubleStartTimer.interval = 1;
        doubleStartTimer.listener = new DoubleStartHandler(this, Objects.requireNonNull(doubleStartTimer));

        bonusCountTimer = new Button(this);
        bonusCountTimer.interval = 5;
        bonusCountTimer.listener = new BonusCountHandler(this, Objects.requireNonNull(bonusCountTimer));

        for (int i = 0; i < lineCount; i++)
        {
            linePrizes[i].x = 26.0F;
            lineHighlights[i] = new Sprite(this);
            lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
            lineHighlights[i].x = 26.0F;
            lineFrames[i] = new Sprite(this);
            lineFrames[i].setBackground("Graphics\\Lines\\Frames\\" + i + ".bmp");

            linePrizes[i].y = (lineXOffsets[i]);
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

        for (int i = 0; i < 5; i++)
        {
            rotateSoundIds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Rotate" + (i + 1) + ".wav", this);
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(rotateSoundIds[i])).looping = true;
        }

        autoSoundBase = rotateSoundIds[rotateSoundIndex];
        lineWinSoundBase = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Stop.wav", this);
        creditFont.spacing = 16;
        bonusNextButton = new Button(this);
        bonusNextButton.interval = 1;
        bonusNextButton.listener = new BonusNextHandler(this, Objects.requireNonNull(bonusNextButton));

        screenWidth = 204;
        screenHeight = 460;
        pendingLines = -1;
        freeStartTimer.interval = 30;
        matchSoundEnabled = true;
        doubleRequested = false;
    }

    @Override
    protected boolean handleAutoBonus(ru.brironor.main.AutoBonusType type)
    {
        boolean result = false;
        switch (type)
        {
            case abDouble:
                //double up
                if (!game.autoDoubleEnabled && !game.prizeFlags.has(ru.brironor.main.FlagSet.of(ru.brironor.main.BonusFlag.PrizeLines)))
                {
                    break;
                }
                startDoubleGame(true);
                result = true;
                break;

            default:
                break;
        }
        return result;
    }

    protected void drawOverReels()
    {
    }

    protected void requestNextFreeGame()
    {
        eventLog.show(InfoMessage.bmNextFreeGame);
        playFreeGame();
    }

    @Override
    protected void showInfo()
    {
        eventLog.show(InfoMessage.bmInfo);
    }

    @Override
    protected void playAskSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(riskSoundId)).play();
    }

    @Override
    protected void stopAskSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(riskSoundId)).stop();
    }

    @Override
    protected void skipPouring()
    {
        doublePending = true;
        super.skipPouring();
    }

    @Override
    protected void startFreeGames()
    {
        super.startFreeGames();
        freeGamesStarted = true;
        eventLog.show(InfoMessage.bmStartFreeGames);
    }

    @Override
    protected void stopRotateSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(autoSoundBase)).stop();
    }

    @Override
    protected void playFreeResultSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(freeResultSoundId)).play();
    }

    @Override
    protected void playLineSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(lineSoundBase)).play();
    }

    @Override
    protected void playTurnSound()
    {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(turnSoundBase)).play();
    }

    @Override
    protected void beginPayout(int i)
    {
        super.beginPayout(i);
        if (autoMode)
        {
            countButton.interval = 2;
        }
    }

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

        for (index = 0; index < 3; index++)
        {
            for (symbolPosition = 0; symbolPosition < 5; symbolPosition++)
            {
                if (game.winMask.rows[index].cells[symbolPosition] == 1)
                {
                    matchedLevel = game.symbolMatrix.rows[index].cells[symbolPosition];
                    symbolSprites[matchedLevel].drawX =
                            (symbolPosition * 114 + 42);
                    symbolSprites[matchedLevel].drawY =
                            index * 100 + 77;
                    symbolSprites[matchedLevel].draw();
                }
            }
        }

        if (!isScatterWin)
        {
            linePrizes[line].draw();
        }

        paysFont.drawNumber(20.0F, 30.0F, game.lineWins[winNo], -1, -1);

        if (!isScatterWin)
        {
            for (index = 0; index < 3; index++)
            {
                for (symbolPosition = 0; symbolPosition < 5; symbolPosition++)
                {
                    if (game.winMask.rows[index].cells[symbolPosition] == 1
                            && game.lineRows[line].rows[symbolPosition] == index)
                    {
                        position = symbolPosition * 114 + 42;
                        int row = index * 100 + 77;

                        matchedLevel = game.symbolMatrix.rows[index].cells[symbolPosition];
                        symbolSprites[matchedLevel].drawX = position;
                        symbolSprites[matchedLevel].drawY = row;

                        if ((game.alignments[winNo] == ru.brironor.main.Justification.LeftJustify && symbolPosition <=
                                game.prizeLevels[prize].count - 1)
                                || (game.alignments[winNo] == ru.brironor.main.Justification.RightJustify && symbolPosition > 5
                                - game.prizeLevels[prize].count - 1))
                        {
                            symbolSprites[matchedLevel].draw();
                            lineFrames[line].setPosition(position, row);
                        }

                        if (game.freeGamesActive && game.scatterSymbol != -1)
                        {
                            if (matchedLevel == game.scatterSymbol)
                            {
                                symbolSprites[matchedLevel].draw();
                                lineFrames[line].setPosition(position, row);
                            }
                        }
                    }
                }
            }
        }
        else
        {
            for (index = 0; index < 3; index++)
            {
                for (symbolPosition = 0; symbolPosition < 5; symbolPosition++)
                {
                    if (game.winMask.rows[index].cells[symbolPosition] == 1 && game.symbolMatrix.rows[index].cells[symbolPosition] == game.wildSymbol)
                    {
                        position = symbolPosition * 114 + 42;
                        int row = index * 100 + 77;

                        matchedLevel = game.wildSymbol;
                        symbolSprites[matchedLevel].drawX = position;
                        symbolSprites[matchedLevel].drawY = row;

                        symbolSprites[matchedLevel].draw();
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

    protected void drawCounters(int lineIndex)
    {
        int total;

        if (!boolValue)
        {
            if (showBetInfo)
            {
                creditFont.drawNumber(600.0F, 401.0F, betPerLine, -1, -1);
                lineNumFont.drawNumber(600.0F, 422.0F, betLines, -1, -1);
            }

            creditFont.drawNumber(600.0F, 455.0F, betLines * betPerLine, -1, -1);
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
                for (int i = 0; i <= shownWinIndex; i++)
                {
                    total += game.lineWins[i];
                }

                if (!game.freeGamesActive)
                {
                    winImage.setPosition(370.0F, 462.0F);
                    paysFont.drawNumber(414.0F, 462.0F, total, -1, -1);
                }
                break;

            case rsPouringMoney:
                if (!boolValue)
                {
                    if (!game.freeGamesActive)
                    {
                        winImage.setPosition(370.0F, 462.0F);
                        paysFont.drawNumber(414.0F, 462.0F, remainingSpins, -1, -1);
                    }
                    else
                    {
                        freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, remainingSpins, -1, -1);
                    }
                }
                break;

            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
                winImage.setPosition(370.0F, 462.0F);
                paysFont.drawNumber(414.0F, 462.0F, game.totalWin.intValue(), -1, -1);
                break;

            case rsShowFreeResult:
                total = game.totalWin;
                break;

            default:
                break;
        }

        if (game.freeGamesActive)
        {

            switch (state)
            {
                case rsShowLines:
                case rsFreeGamesIdle:
                case rsShowFreeResult:
                    total += game.freeGamesWin;
                    break;

                case rsFreeGamesWaitStart:
                    total = game.totalWin;
                    break;

                case rsShowFreeGamesIntro:
                case rsFreeGamesPostIntro:
                    total = game.totalWin.intValue() + game.freeGamesWin;
                    break;

                default:
                    total = game.freeGamesWin;
                    break;
            }

            if (freeSpinImage != null)
            {
                int value = (state == ru.brironor.main.RoundState.rsMultOnFree) ? game.freeGamesWin : total;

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
                lineIndex = (boolValue) ? pourStartCredits - remainingSpins : game.credits() - remainingSpins;
                break;

            default:
                break;
        }

        total = (boolValue) ? game.credits() : lineIndex;

        creditFont.drawNumber(177.0F, 455.0F, total, -1, -1);
    }

    public void onLinesShown(Object object)
    {
        if (game.freeGamesActive)
        {
            nextFreeGameTurn();
        }
        else
        {
            finishWin();
        }
    }

    @Override
    protected void callAttendant()
    {
        eventLog.show(InfoMessage.bmCallAttendant);
        super.callAttendant();
    }

    public void onFreeResultTimer(Object object)
    {
        freeResultButton.setEnabled(false);
        freeGamesStarted = false;
        finishWin();
    }

    @Override
    protected void startDoubleGame(boolean userRequest)
    {
        state = ru.brironor.main.RoundState.rsDoubleGameActive;
        stopAskSound();
        ((DoubleGame) doubleGame).bet = betPerLine;
        ((DoubleGame) doubleGame).lines = betLines;
        doubleActive = true;
        eventLog.show(InfoMessage.bmDoubleGame);
        ((DoubleGame) doubleGame).setState(DoubleState.dsEntry);
        ((DoubleGame) doubleGame).setWin(winAmount);
        ((DoubleGame) doubleGame).totalWin = game.totalWin;
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(doubleSoundId)).play();
        doubleStartTimer.setEnabled(true);
        doubleRequested = userRequest;
    }

    @Override
    protected void drawWins()
    {
        switch (state)
        {
            case rsShowLines:
            case rsFreeGamesShowSpecLines:
                drawWin(game.winLines[shownWinIndex], game.winPrizes[shownWinIndex], shownWinIndex);
                break;

            case rsAskGoDoubleGame:
            case rsShowBonusIntro:
            case rsPouringMoney:
            case rsIdle:
                if (!turnLocked)
                {
                    drawWin(game.winLines[currentLineIndex], game.winPrizes[currentLineIndex], currentLineIndex);
                }

                if (state
                        == ru.brironor.main.RoundState.rsIdle)
                {
                    for (int i = 0; i < betLines; i++)
                    {
                        if (betChanged)
                        {
                            drawLine(i);
                        }
                    }

                }
                break;

            case rsFreeGamesWaitStart:
            case rsShowFreeGamesIntro:
                scatterPaysImage.draw();
                paysFont.drawNumber(20.0F, 30.0F, game.lineWins[game.winCount - 1], -1, -1);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onReelStopped(int reelIndex)
    {
        int winningSymbol;
        int row;
        boolean scatterDone;
        winningSymbol = 0;
        eventLog.show(InfoMessage.bmInfo);
        scatterDone = false;
        int bonusSymbol = game.bonusSymbol;
        for (row = 0; row < 3; row++)
        {
            if (game.symbolMatrix.rows[row].cells[reelIndex] == bonusSymbol)
            {
                winningSymbol++;
                matchedSymbolTotal++;
            }
            if (!game.freeGamesActive
                    || game.symbolMatrix.rows[row].cells[reelIndex] != game.scatterSymbol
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

    public void onFreeIntroFrame(Object object)
    {
        Animation anim = (Animation) object;
        if (game.bonusFlags.has(ru.brironor.main.BonusFlag.FreeGames))
        {
            if (state == ru.brironor.main.RoundState.rsShowFreeGamesIntro && !freeIntroTimer.isEnabled())
            {
                if (anim.zOrder < freeIntroFrames)
                {
                    if (anim.frame >= anim.frameCount - 1)
                    {
                        anim.zOrder++;
                        anim.restart();
                        anim.setActive(true);
                    }
                }
                else
                {
                    if (anim.isActive())
                    {
                        anim.setActive(false);
                    }

                    eventLog.show(InfoMessage.bmShowFreeBegin);
                    if (boolValue
                            )
                    {
                        freeBeginButton.interval = quickFreeBeginDelay;
                        freeBeginButton.setEnabled(true);
                    }
                    else
                    {
                        if (autoStartFree
                                )
                        {
                            eventLog.autoStart = true;
                            freeBeginButton.interval = freeBeginDelay;
                            freeBeginButton.setEnabled(true);
                        }
                        else
                        {
                            eventLog.autoStart = false;
                            freeIntroTimer.interval = freeIntroDelay;
                            freeIntroTimer.setEnabled(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onAllReelsStopped()
    {
        int i;
        int j;

        queuedSoundIndex = 0;

        if (game.bonusFlags.has(ru.brironor.main.BonusFlag.PrizeLines))
        {
            eventLog.lineWin = game.lineWins[shownWinIndex];
            eventLog.lineNumber = game.winLines[0] + 1;
            eventLog.totalWin = 0;
            waitButton.interval = 12;
        }

        for (i = 0; i <= 2; i++)
        {
            for (j = 0; j < 5; j++)
            {
                if (game.winMask.rows[i].cells[j] == 1)
                {
                    int symbol = game.symbolMatrix.rows[i].cells[j];
                    symbolSprites[symbol].restart();
                    symbolSprites[symbol].setActive
                            (true);
                }
            }
        }

        game.applyWins();

        if (!game.freeGamesActive)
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
        hideTimer.setEnabled(false);

        if (state == ru.brironor.main.RoundState.rsIdle || state == ru.brironor.main.RoundState.rsAskGoDoubleGame)
        {
            clearPendingWins();
        }
    }

    @Override
    protected void showWinLine()
    {
        playBigWinSound();
        eventLog.lineWin = game.lineWins[shownWinIndex];

        eventLog.lineNumber = game.winLines[shownWinIndex] + 1;

        eventLog.totalWin = eventLog.totalWin + eventLog.lineWin;

        eventLog.show(InfoMessage.bmPrizeLine);
        ru.brironor.main.GameState.vibrate2(200);
    }

    public void playPrizeSound(Object object)
    {
        int coefficient = (int) Math.ceil((float) game.lineWins[shownWinIndex] / betPerLine);
        if (game.winLines[shownWinIndex] == -1 && !game.bonusFlags.has(ru.brironor.main.BonusFlag.FreeGames)
                || game.winLines[shownWinIndex] != -1)
        {
            if (coefficient > 100 && matchedSymbolTotal <= 2)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSoundIds[4])).play();
            }
            else if (coefficient > 50)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSoundIds[3])).play();
            }
            else if (coefficient > 10)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSoundIds[2])).play();
            }
            else if (coefficient > 3)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSoundIds[1])).play();
            }
            else
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(prizeSoundIds[0])).play();
            }
        }
        else
        {
            bonusNextButton.setEnabled(true);
        }
    }

    @Override
    protected void showTakeOrRisk()
    {
        eventLog.show(InfoMessage.bmTakeOrRisk);
    }

    @Override
    protected void onDoubleFinished()
    {
        returnFromDouble();
        turnLocked = false;
        lineCycleTimer.setEnabled(true);

        if (!boolValue)
        {
            if (((DoubleGame) doubleGame).won)
            {
                doublePending = true;
                lastWin = ((DoubleGame) doubleGame).payout;
            }
            else
            {
                doublePending = false;
            }

            returnToIdle();
        }

        eventLog.show(InfoMessage.bmDoubleComplete);
    }

    @Override
    protected void drawLine(int winNo)
    {
        linePrizes[winNo].draw();
    }

    @Override
    protected void onLineCycleTimer(Object object)
    {
        if (currentLineIndex >= game.winCount - 1)
        {
            currentLineIndex = 0;
        }
        else
        {
            currentLineIndex++;
        }
        lineCycleTimer.setEnabled(((state == ru.brironor.main.RoundState.rsAskGoDoubleGame
                || state == ru.brironor.main.RoundState.rsPouringMoney
                || state == ru.brironor.main.RoundState.rsIdle)
                && !turnLocked));
        lineCycleStarted = false;
    }

    @Override
    protected void playBigWinSound()
    {
        if (game.winLines[shownWinIndex] == -1 && !game.bonusFlags.has(ru.brironor.main.BonusFlag.FreeGames)
                || game.winLines[shownWinIndex] != -1)
        {
            if (game.lineWins[shownWinIndex] >= 1500)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[2])).play();
            }
            else if (game.lineWins[shownWinIndex] >= 500)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[1])).play();
            }
            else if (game.lineWins[shownWinIndex] >= 100)
            {
                ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(bigWinSoundIds[0])).play();
            }
            else
            {
                playPrizeSound(this);
            }
        }
        else
        {
            playPrizeSound(this);
        }
    }

    public void showNextWin(Object object)
    {
        if (shownWinIndex + 1 < game.winCount)
        {
            shownWinIndex++;
            showWinLine();
        }
        else
        {
            finishShowingLines();
        }
    }

    @Override
    protected void startTurn()
    {
        eventLog.show(InfoMessage.bmBonusInfo);
        rotateSoundIndex++;

        if (rotateSoundIndex > 4)
        {
            rotateSoundIndex = 0;
        }

        matchedSymbolTotal = 0;
        scatterHitCount = 0;
        autoSoundBase = rotateSoundIds[rotateSoundIndex];
        super.startTurn();
    }

    protected void onBonusNextTimer(Object object)
    {
        bonusNextButton.setEnabled(false);
        showNextWin(this);
    }

    @Override
    protected void drawFreeIntroSymbols()
    {
        int i;
        int j;
        int k;

        i = game.bonusSymbol;
        switch (state)
        {
            case rsShowFreeGamesIntro:
                for (j = 0; j < 3; j++)
                {
                    for (k = 0; k < 5; k++)
                    {
                        if (game.symbolMatrix.rows[j].cells[k] == i)
                        {
                            symbolSprites[i].drawX = (k * 114 + 42);
                            symbolSprites[i].drawY = j * 100 + 77;
                            symbolSprites[i].draw();
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

}
