/*
 * Runs a double-or-risk round on a five-slot card board: slot 0 is dealt face up from
 * model.doubleAmount and doublePick, and slots 1–4 are dealt face down from the model's reel
 * arrays. onPause installs the model callbacks, enters dsEntry and deals with startRound. Board
 * done events reach onButtonUpdate, which moves dsChangeCard to dsIdle or arms collectButton; the
 * collect action calls advanceDisplay, which steps dsShowUserCard → dsShowAllCards →
 * dsCloseAllCards, then deals again or calls endRound. Index 13 starts a count-down of the win on
 * pourTimer that ends in finishBonus. Every state change goes through setState, so notifyState can
 * send an index out.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardColor;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.GameOutcome;

public class BaseGameScreen extends GameTableBase {
    /**
     * When true, drawNumbers also draws lines at topRightPos and lineBet at bottomRightPos. The
     * total bet at footerPos depends only on boolValue.
     */
    public boolean showNumbers;
    protected Sprite backSprite;
    /**
     * Slot 0 holds the fixed face-up card. Slots 1–4 are the player's choices, so a zero-based
     * choice c maps to slot c + 1.
     */
    protected CardBoard board;
    protected GameModel3 model;
    protected NumberDisplay winDisplay;
    protected NumberDisplay backDisplay;
    protected NumberDisplay lineNumDisplay;
    protected NumberDisplay riskStepDisplay;
    private boolean settling;
    private boolean doubleOffered;

    public BaseGameScreen(GameContext scene, GameModel3 gameModel) {
        super(scene, gameModel);
        counter = new Integer(0);
        showNumbers = true;
        paused = true;
        model = gameModel;
        backSprite = new Sprite(scene);
        backSprite.setBackground("Graphics\\Back.bmp");
        backSprite.x = 0;
        backSprite.y = 0;
        doubleBackdrop = new Sprite(scene);
        doubleBackdrop.setBackground("Graphics\\Double\\backplus.bmp");
        doubleBackdrop.x = 0;
        doubleBackdrop.y = 67;
        board = new CardBoard(this, scene);
        board.callback = new BoardHandler(this);
        winDisplay = new NumberDisplay(scene, 15);
        winDisplay.drawText("Fonts\\DoubleTo.bmp", false);
        backDisplay = new NumberDisplay(scene, 16);
        backDisplay.drawText("Fonts\\BackFont.bmp", false);
        backDisplay.alignment = Alignment.alRight;
        lineNumDisplay = new NumberDisplay(scene, -1);
        lineNumDisplay.drawText("Fonts\\LineNumFont.bmp", false);
        lineNumDisplay.alignment = Alignment.alCenter;
        lineNumDisplay.spacing = 14;
        valutaSprite = new Sprite(scene);
        valutaSprite.setBackground("Graphics\\Valuta.bmp");
        valutaSprite.x = 388;
        valutaSprite.y = 421;
        collectButton = new Button(scene);
        collectButton.listener = new TakeButtonListener(this, collectButton);
        riskStepDisplay = new NumberDisplay(scene, -1);
        riskStepDisplay.drawText("Fonts\\RiskStep.bmp", false);
        riskStepDisplay.alignment = Alignment.alRight;
        pourTimer = new Button(scene);
        pourTimer.listener = new PourTickListener3(this, collectButton);
        startButton = new Button(scene);
        startButton.interval = 1;
        startButton.listener = new StartButtonListener(this, collectButton);
        skipButton = new Button(scene);
        skipButton.interval = 72;
        skipButton.listener = new SkipButtonListener(this, collectButton);
        // The positions below are the unscrolled layout. scrollBy adds its delta to each of them
        // and keeps the running total in scrollOffset.x.
        baseCredit = 0;
        scrollOffset.x = 0;
        scrollOffset.y = 0;
        titlePos.x = 303;
        titlePos.y = 146;
        leftLabelPos.x = 150;
        leftLabelPos.y = 114;
        rightLabelPos.x = 480;
        rightLabelPos.y = 114;
        topRightPos.x = 600;
        topRightPos.y = 401;
        bottomRightPos.x = 600;
        bottomRightPos.y = 422;
        footerPos.x = 600;
        footerPos.y = 455;
        counterPos.x = 177;
        counterPos.y = 455;
        // Loads OpenCard0 to OpenCard4 and stores the returned sound ids in openSounds.
        for (int i = 0; i < 5; i++) {
            openSounds[i] = GameState.connection.sounds.loadSound("Sounds\\OpenCard" + i + ".wav", scene);
        }
        doubleButton = new Button(scene);
        doubleButton.interval = 120;
        doubleButton.listener = new DoubleButtonListener(this, doubleButton);
        controller.addField(counter);
        controller.addField(cardValues);
    }

    /**
     * Stores the zero-based choice in both model.pickCount and selectedIndex. With refresh false
     * the model colour is also reset to clRed; onDoubleClick passes true so that the colour is
     * kept.
     */
    private void selectCell(int cellIndex, boolean refresh) {
        model.pickCount = cellIndex;
        selectedIndex = cellIndex;
        if (!refresh) {
            model.setColor(CardColor.clRed);
        }
    }

    /**
     * Zero-based choice among slots 1–4, written by selectCell and read by revealCards.
     */
    private int selectedIndex;

    /**
     * Reached through SpinCallback once the model spins. First resets slots 1–4 to the reel values
     * and clears their selection. Then the chosen slot gets model.doubleWin and pickedPosition and
     * is marked selected, which the later reveal steps rely on. Example: selectedIndex 2
     * overwrites slot 3.
     */
    void revealCards(Object sender) {
        for (int i = 1; i <= 4; i++) {
            board.slots[i].selected = false;
            board.slots[i].position = model.reelPositions[i - 1];
            board.slots[i].suit = model.reelColors[i - 1];
        }
        GameState.connection.sounds.sounds.get(openSounds[0]).play();
        board.slots[selectedIndex + 1].position = model.doubleWin;
        board.slots[selectedIndex + 1].suit = model.pickedPosition;
        board.slots[selectedIndex + 1].selected = true;
        board.openCards();
        setState(DisplayState.dsShowUserCard);
    }

    private void moveBy(ContextPoint point, ContextPoint delta) {
        point.x += delta.x;
        point.y += delta.y;
    }

    private void moveSprite(Sprite s, ContextPoint items) {
        s.x += (float) items.x;
        s.y += (float) items.y;
    }

    /**
     * Picks the index to send for the new state: 572 for dsIdle, 512 for dsShowUserCard and
     * dsShowAllCards, and 0 for the rest or whenever boolValue is set. It is sent only once
     * started. While locked, an extra 0 follows. Example: dsIdle, started and locked sends 572 and
     * then 0.
     */
    private void notifyState(DisplayState state) {
        int i;
        switch (state) {
            case dsIdle:
                i = 572;
                break;
            case dsShowUserCard:
            case dsShowAllCards:
                i = 512;
                break;
            case dsChangeCard:
                i = 0;
                break;
            default:
                i = 0;
                break;
        }
        if (boolValue) {
            i = 0;
        }
        if (i != -1) {
            if (started) {
                sendIndex(i);
            }
        }
        if (locked) {
            sendIndex(0);
        }
    }

    private int startCredit;

    /**
     * pourTarget and pourRemaining both start at the given credit, and baseCredit takes
     * model.totalWin. The timer starts at interval 10 with a budget of 50 ticks. The state
     * dsPouringMoney makes drawNumbers show pourRemaining.
     */
    private void startPour(int credit) {
        pourTarget = credit;
        baseCredit = model.totalWin;
        pourRemaining = pourTarget;
        pourTimer.interval = 10;
        pourTimer.setEnabled(true);
        pourTicks = 50;
        setState(DisplayState.dsPouringMoney);
    }

    /**
     * Driven by collectButton. It is disabled first, so each arming gives one step; onButtonUpdate
     * arms it again. In dsShowUserCard every unselected slot 1–4 is turned face up and the
     * selected one is set face down. In dsShowAllCards a dgLoss ends the round, and any other
     * outcome starts the closing sequence. In dsCloseAllCards the round ends when boolValue is set
     * or the win is above the model's threshold; otherwise a new round is dealt.
     */
    void advanceDisplay(Object sender) {
        collectButton.setEnabled(false);
        switch (state) {
            case dsShowUserCard:
                for (int i = 1; i < 5; i++) {
                    board.slots[i].faceUp = !board.slots[i].selected;
                }
                GameState.connection.sounds.sounds.get(openSounds[0]).play();
                board.openCards();
                setState(DisplayState.dsShowAllCards);
                break;
            case dsShowAllCards:
                if (model.spinOutcome == GameOutcome.dgLoss) {
                    endRound();
                } else {
                    openLastCard();
                    GameState.connection.sounds.sounds.get(openSounds[0]).play();
                    setState(DisplayState.dsCloseAllCards);
                }
                break;
            case dsCloseAllCards:
                if (!boolValue) {
                    if (!model.isWinAboveThreshold()) {
                        startRound();
                    } else {
                        endRound();
                    }
                } else {
                    endRound();
                }
                break;
            case dsDilChangeCard:
                startRound();
                break;
            // In any other state it returns with collectButton left disabled.
            default:
                return;
        }
    }

    /**
     * Credit the current count-down started from.
     */
    private int pourTarget;
    /**
     * Ticks left before the count-down is forced to end.
     */
    private int pourTicks;

    /**
     * While pourTimer.interval is above 2, each tick lowers the interval by 1 and takes 1. After
     * that, each tick takes pourRemaining / pourTicks, at least 1. Example with credit 1000: ticks
     * at intervals 10 down to 3 take 8 units, leaving 992 over 42 ticks, so the next delta is 23.
     * When pourTicks is 1, delta equals what remains, so both counters reach zero together and
     * finishBonus runs.
     */
    final void onPourTick(Object sender) {
        int delta = 1;
        if (pourTimer.interval > 2) {
            pourTimer.interval--;
        } else {
            delta = pourRemaining / pourTicks;
            if (delta == 0) {
                delta = 1;
            }
        }
        pourTicks--;
        pourRemaining -= delta;
        if ((pourRemaining <= 0) || (pourTicks <= 0)) {
            finishBonus();
        } else {
            GameState.connection.sounds.sounds.get(pourSound).play();
        }
    }

    /**
     * Disabled first so that one click is handled per enable. dsEntry deals a round and arms skip
     * only when boolValue is set. dsExit shows the final totalWin and reports the update.
     */
    final void onStartClick(Object sender) {
        startButton.setEnabled(false);
        switch (state) {
            case dsEntry:
                startRound();
                if (boolValue) {
                    skipButton.setEnabled(true);
                }
                break;
            case dsExit:
                collectButton.setEnabled(false);
                shownCredit = model.totalWin;
                notifyUpdate(this);
                break;
            default:
                break;
        }
    }

    /**
     * Slot being opened in the closing sequence. openLastCard sets it and closeNextCard steps it
     * down.
     */
    private int cardIndex;
    /**
     * Called through BoardHandler when the board finishes an animation. In dsShowUserCard and
     * dsShowAllCards it arms collectButton; after dgWin or dgEqual the interval is 36, and
     * otherwise 108. In dsCloseAllCards it opens the next card, or arms collectButton with
     * interval 3 once none is left, so that advanceDisplay can finish the round.
     */
    final void onButtonUpdate() {
        switch (state) {
            case dsShowUserCard:
                collectButton.interval = 36;
                collectButton.setEnabled(true);
                shownCredit = model.totalWin;
                break;
            case dsShowAllCards:
                if ((model.spinOutcome == GameOutcome.dgWin) || (model.spinOutcome == GameOutcome.dgEqual)) {
                    collectButton.interval = 36;
                } else {
                    collectButton.interval = 108;
                }
                collectButton.setEnabled(true);
                break;
            case dsChangeCard:
                setState(DisplayState.dsIdle);
                break;
            case dsCloseAllCards:
                if (!closeNextCard()) {
                    collectButton.interval = 3;
                    collectButton.setEnabled(true);
                } else {
                    GameState.connection.sounds.sounds.get(openSounds[0]).play();
                }
                break;
            default:
                return;
        }
    }

    final void onSkipClick(Object sender) {
    }

    /**
     * Starts from slot 4 and steps back to slot 3 only when slot 4 is not selected. It turns that
     * slot face up.
     */
    private void openLastCard() {
        cardIndex = 4;
        if (!board.slots[cardIndex].selected) {
            cardIndex--;
        }
        board.slots[cardIndex].faceUp = true;
        board.openCards();
    }

    /**
     * Acts only in dsIdle. It reselects model.pickCount with refresh true and spins on the pending
     * prize. It then clears locked, which onPause set, so onIndex accepts input again.
     */
    final void onDoubleClick(Object sender) {
        doubleButton.setEnabled(false);
        if (state == DisplayState.dsIdle) {
            selectCell(model.pickCount, true);
            model.spin(model.pendingPrize);
            locked = false;
        }
    }

    /**
     * Steps cardIndex down by one, and by one more when that slot is not selected. It opens a card
     * only while the index stays above 0, so slot 0 is not touched. Example: from 3 with slot 2
     * unselected it opens slot 1 and returns true. On the next call the index reaches 0 with slot
     * 0 selected and it returns false.
     */
    private boolean closeNextCard() {
        boolean result = false;
        if (cardIndex > 0) {
            cardIndex--;
            if (!board.slots[cardIndex].selected) {
                cardIndex--;
            }
            if (cardIndex > 0) {
                result = true;
            }
            if (result) {
                board.slots[cardIndex].faceUp = true;
                board.openCards();
            }
        }
        return result;
    }

    /**
     * Reached from the last pour tick or from index 13 during the pour. It zeroes pourRemaining,
     * stops the timer and marks the bonus finished before leaving through endRound.
     */
    private void finishBonus() {
        pourRemaining = 0;
        pourTimer.setEnabled(false);
        finished = true;
        endRound();
    }

    @Override
    public void onStart() {
        // Disables the collect, pour, start and skip buttons; doubleButton is not changed here.
        collectButton.setEnabled(false);
        pourTimer.setEnabled(false);
        startButton.setEnabled(false);
        skipButton.setEnabled(false);
    }

    private int []openSounds = new int[5];

    /**
     * Ignored until started and while locked. With boolValue set, only index 80 acts: it is stored
     * in frameCount and the round ends. Otherwise, in dsIdle, indexes 50–53 pick choices 0–3,
     * which are slots 1–4. Index 13 collects the win in dsIdle, dsShowUserCard and dsShowAllCards,
     * and skips to the end during dsPouringMoney.
     */
    @Override
    public void onIndex(int item) {
        if (!started) {
            return;
        }
        if (locked) {
            return;
        }
        if (boolValue) {
            switch (item) {
                case 80:
                    frameCount = item;
                    endRound();
                    break;
                default:
                    break;
            }
        } else {
            switch (state) {
                case dsIdle:
                    switch (item) {
                        case 50:
                            selectCell(0, false);
                            break;
                        case 51:
                            selectCell(1, false);
                            break;
                        case 52:
                            selectCell(2, false);
                            break;
                        case 53:
                            selectCell(3, false);
                            break;
                        case 13:
                            // startPour takes the win amount before model.collectWinnings() runs.
                            startPour(model.totalWin);
                            model.collectWinnings();
                            break;
                        default:
                            break;
                    }
                    break;
                case dsPouringMoney:
                    switch (item) {
                        case 13:
                            finishBonus();
                            break;
                        default:
                            break;
                    }
                    break;
                case dsShowUserCard:
                case dsShowAllCards:
                    switch (item) {
                        case 13:
                            startPour(model.totalWin);
                            model.collectWinnings();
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
     * All state changes pass through here so that notifyState sends the index for each new state.
     * lockAndRefresh and unlockAndRefresh call it with the current state to send it again.
     */
    @Override
    public void setState(DisplayState animate) {
        state = animate;
        notifyState(animate);
    }

    /**
     * Draws backSprite only once started, then doubleBackdrop, the board, the numbers and
     * baseScreen, in that order.
     */
    @Override
    public void onFlagChanged(boolean ringerMode) {
        if (started) {
            backSprite.draw();
        }
        doubleBackdrop.draw();
        updateBoard();
        drawNumbers();
        baseScreen.draw();
    }

    /**
     * Shown round number; startRound sets it to model.winStreak + 1, so a streak of 0 shows 1.
     */
    public Integer counter;
    protected ContextPoint titlePos = new ContextPoint(GameState.loaderState);
    protected ContextPoint leftLabelPos = new ContextPoint(GameState.loaderState);
    protected ContextPoint rightLabelPos = new ContextPoint(GameState.loaderState);
    protected ContextPoint topRightPos = new ContextPoint(GameState.loaderState);
    protected ContextPoint bottomRightPos = new ContextPoint(GameState.loaderState);
    protected ContextPoint footerPos = new ContextPoint(GameState.loaderState);
    protected ContextPoint counterPos = new ContextPoint(GameState.loaderState);
    /**
     * Credit not yet counted down; drawNumbers shows it in place of shownCredit during
     * dsPouringMoney.
     */
    protected int pourRemaining;
    private Sprite valutaSprite;
    private Button collectButton;
    private Button pourTimer;
    private Button startButton;
    private Button skipButton;
    public Button doubleButton;
    /**
     * Moves doubleBackdrop, valutaSprite, every layout point and all five slots by delta along x;
     * backSprite stays in place. It also clears selected and faceUp on each slot and adds delta to
     * scrollOffset.x.
     */
    @Override
    public void scrollBy(int delta) {
        ContextPoint temp = new ContextPoint(GameState.loaderState);
        int i;
        temp.x = delta;
        temp.y = 0;
        moveSprite(doubleBackdrop, temp);
        moveSprite(valutaSprite, temp);
        moveBy(titlePos, temp);
        moveBy(leftLabelPos, temp);
        moveBy(rightLabelPos, temp);
        moveBy(topRightPos, temp);
        moveBy(bottomRightPos, temp);
        moveBy(footerPos, temp);
        moveBy(counterPos, temp);
        for (i = 0; i < 5; i++) {
            board.slots[i].selected = false;
            board.slots[i].faceUp = false;
            board.slots[i].x = board.slots[i].x + temp.x;
        }
        scrollOffset.x = scrollOffset.x + delta;
    }

    /**
     * Starts a session. The three model callbacks are installed before model.enterDouble runs, and
     * endRound clears them again. They map spin to revealCards, step done to lockAndRefresh and
     * spin done to unlockAndRefresh. When ringerMode is true and the pending prize is DoubleRisk,
     * input is locked and doubleButton is armed, so onIndex ignores input until onDoubleClick
     * unlocks it.
     */
    @Override
    public void onPause(boolean ringerMode) {
        locked = false;
        model.onSpin = new SpinCallback(this, model);
        model.onStepDone = new StepDoneCallback(this, model);
        model.onSpinDone = new SpinDoneCallback(this, model);
        settling = false;
        doubleOffered = false;
        baseScreen.setMode(BonusMode.bmChooseROrB);
        frameCount = 0;
        register();
        counter = 0;
        setState(DisplayState.dsEntry);
        startCredit = model.totalWin;
        model.enterDouble(ringerMode);
        if (ringerMode) {
            checkReady();
        }
        flush();
        if (ringerMode) {
            if ((model.hasPendingPrize) && (model.pendingPrize.getType() == BonusFlag.DoubleRisk)) {
                locked = true;
                doubleButton.setEnabled(true);
            }
        }
        startRound();
        startButton.setEnabled(true);
    }

    /**
     * model.prepareDouble runs before the slots read the model, so they receive this round's
     * values. Slot 0 is selected and face up, and slots 1–4 are cleared and face down. The state
     * dsChangeCard waits for the board's done event, which moves the screen to dsIdle.
     */
    public void startRound() {
        board.hideAll();
        collectButton.setEnabled(false);
        skipButton.setEnabled(false);
        model.prepareDouble();
        board.slots[0].selected = true;
        board.slots[0].faceUp = true;
        board.slots[0].position = model.doubleAmount;
        board.slots[0].suit = model.doublePick;
        for (int i = 1; i < 5; i++) {
            board.slots[i].selected = false;
            board.slots[i].faceUp = false;
            board.slots[i].position = model.reelPositions[i - 1];
            board.slots[i].suit = model.reelColors[i - 1];
        }
        board.changeCards();
        GameState.connection.sounds.sounds.get(openSounds[0]).play();
        baseScreen.setMode(BonusMode.bmChooseROrB);
        counter = model.winStreak + 1;
        shownCredit = model.totalWin;
        setState(DisplayState.dsChangeCard);
    }

    @Override
    public void scrollBackBy(int delta) {
        // Same move as scrollBy with the sign flipped.
        scrollBy(-delta);
    }

    /**
     * The model callbacks are cleared first, so the model's events no longer reach this screen
     * after exit. The start button is re-armed, so that onStartClick in dsExit can report the
     * final credit.
     */
    public void endRound() {
        model.onSpin = null;
        model.onStepDone = null;
        model.onSpinDone = null;
        board.hideAll();
        settling = false;
        doubleOffered = false;
        setState(DisplayState.dsExit);
        startButton.setEnabled(true);
        collectButton.setEnabled(false);
        skipButton.setEnabled(false);
        // Read before model.collectWinnings() so the shown credit is the win amount as it stood before
        // collecting.
        shownCredit = model.totalWin;
        model.collectWinnings();
        notifyUpdate(this);
    }

    /**
     * If board.updateCards throws any exception, the stored config values and the config are
     * cleared and a blocking restart message is shown; drawing then continues with the numbers.
     */
    protected void updateBoard() {
        try {
            board.updateCards();
        } catch (Exception e) {
            GameState.config.clearValues();
            GameState.config.clear();
            GameState.showBlockingChoice("Application error. Please restart the application", true);
        }
    }

    /**
     * With boolValue set, the bet and win readouts are skipped. The right win readout is twice the
     * left. Example: shownCredit 40 draws 40 and 80, and during a pour pourRemaining replaces 40.
     * The counter at counterPos is not drawn in dsEntry. During a pour, with no boolValue, it
     * shows getUnitCount() − pourRemaining: 100 units with 30 remaining shows 70.
     */
    protected void drawNumbers() {
        int pourRemainingTemp, creditTemp;
        if (!boolValue) {
            if (showNumbers) {
                backDisplay.drawNumber(topRightPos.x, topRightPos.y, lines, -1, -1);
                lineNumDisplay.drawNumber(bottomRightPos.x, bottomRightPos.y, lineBet, -1, -1);
            }
            backDisplay.drawNumber(footerPos.x, footerPos.y, lineBet * lines, -1, -1);
        }
        winDisplay.alignment = Alignment.alRight;
        creditTemp = shownCredit;
        if (state == DisplayState.dsPouringMoney) {
            creditTemp = pourRemaining;
        }
        if (!boolValue) {
            winDisplay.drawNumber(leftLabelPos.x, leftLabelPos.y + 0, creditTemp, -1, -1);
        }
        if (!boolValue) {
            winDisplay.drawNumber(rightLabelPos.x, rightLabelPos.y + 0, creditTemp * 2, -1, -1);
        }
        if (state != DisplayState.dsEntry) {
            pourRemainingTemp = model.getUnitCount();
            if (state == DisplayState.dsPouringMoney) {
                pourRemainingTemp = model.getUnitCount() - pourRemaining;
            }
            if (boolValue) {
                pourRemainingTemp = model.getUnitCount();
            }
            backDisplay.drawNumber(counterPos.x, counterPos.y, pourRemainingTemp, -1, -1);
        }
    }
}
