/*
 * Runs a pick-a-chest bonus round in which the player, or boxTimer in automatic mode when
 * boolValue is set, opens chests one at a time, each result coming from game.openSimpleBonus.
 * Buttons used as timers and FrameAnimation stop listeners drive a chain of callbacks. onPause
 * enters bsEntry, and the occurrence animation's end moves to bsIdle. Each pick plays a win or
 * loss animation, and either a loss or the last allowed win hands over to pouring. Pouring adds
 * each won chest's prize to winnings in pick order; bsExit then starts betTimer, whose tick
 * collects through the game. Chest progress lives in slotStates, slotValues and chosenOrder, and
 * flush commits it to the game after each change.
 */
package ru.brironor.bonus;

import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class BonusTwoScreen extends Screen {

    public Sprite background;
    /**
     * Holds the last index accepted by onIndex in automatic mode; onPause clears it to 0.
     */
    public int keyCode;
    public BotMessageView modeSelector;
    /**
     * Origin and spacing of the 3x5 reel grid drawn by onFlagChanged. winnings starts from
     * game.totalWin and grows by prize value times game.getBet() for each poured chest.
     */
    public int gridX, gridStepX, gridY, gridStepY, winnings;
    /**
     * Result for each chest: -1 is a loss, and any other value is an index into
     * PirateResources.prizeValues.
     */
    public int[] slotValues = new int[5];
    /**
     * Per-chest phase: -1 unavailable at this bonus level, 0 closed, 1 opening animation running,
     * 2 opened, 3 being poured, 4 poured. drawSlots and drawOverlay choose what to draw from it.
     */
    public int[] slotStates = new int[5];
    /**
     * Indices of winning chests in the order they were opened. Only the first chosenCount entries
     * are meaningful, and pouring walks them in that order.
     */
    public int[] chosenOrder = new int[5];
    /**
     * chosenCount counts wins so far. openIndex is the chest whose animation is running, or -1.
     * slotCount is the bonus level, which decides both the available chests and how many wins end
     * the picking.
     */
    public Integer chosenCount = new Integer(0), openIndex = new Integer(0), slotCount = new Integer(0);
    private BonusState5 state;
    private CardGame game;
    private Sprite winFrame;
    private FrameAnimation leaveAnim;
    /**
     * leaving tells finishLeave and onFlagChanged whether the exit step has begun. showArrow
     * decides whether the hint arrow is placed over closed chests.
     */
    private boolean leaving, showArrow;
    /**
     * boxIndex is where the automatic picker starts scanning. pourTotal, pourLeft and pourTicks
     * track the chest being poured, and chosenIndex is its position in chosenOrder.
     */
    private int boxIndex, pourTotal, pourLeft, pourTicks, chosenIndex;
    /**
     * Buttons used only as timers, each routing its tick through a small listener back into this
     * screen.
     */
    private Button betTimer, hintTimer, leaveTimer, boxTimer, pourTimer, nextTimer;
    private Sprite chestClosed, chestBonus, arrow, winChest, lossChest;
    private NumberDisplay betText, bonusText, backText;
    private FrameAnimation occurrenceAnim, winAnim, lossAnim, matchAnim, waitAnim, bumAnim, lossPirateAnim;
    /**
     * Chest i's left edge is zeroOffset + i * slotWidth, so the chests sit 88 pixels apart on row
     * baseY; chest 2, for example, starts at x 176.
     */
    private final int zeroOffset = 0, baseY = 382, slotWidth = 88;
    public Sprite[] symbols = new Sprite[25];
    /**
     * Set once a chest turns out to be a loss; onFlagChanged then hides the wait pirate and keeps
     * the loss pirate applied.
     */
    private boolean slotsFull;

    /**
     * Loads every sprite, font and animation and wires the timers and stop listeners; nothing runs
     * until onPause enables them.
     */
    public BonusTwoScreen(GameContext ctx, CardGame _game) {
        super(ctx);
        game = _game;
        slotCount = 0;
        showArrow = true;
        winFrame = new Sprite(ctx);
        winFrame.setBackground("Graphics\\WinCapt.bmp");
        winFrame.x = 240;
        winFrame.y = 0;
        leaveAnim = new FrameAnimation(ctx);
        leaveAnim.setFrameRange("Graphics\\Bonus2\\PirateLeave.bmp", 7, -1);
        leaveAnim.setLayer(6);
        leaveAnim.offsetX = 272;
        leaveAnim.offsetY = 368;
        leaveAnim.loop = false;
        leaveAnim.stopListener = new LeaveAnimListener(this, leaveAnim);
        chestClosed = new Sprite(ctx);
        chestClosed.setBackground("Graphics\\Bonus2\\ChestClosed.bmp");
        chestBonus = new Sprite(ctx);
        chestBonus.setBackground("Graphics\\Bonus2\\ChestBonus.bmp");
        arrow = new Sprite(ctx);
        arrow.setBackground("Graphics\\Bonus2\\arrow.bmp");
        betText = new NumberDisplay(ctx, 13);
        betText.drawText("Fonts\\BetFont.bmp", false);
        betText.alignment = Alignment.alCenter;
        bonusText = new NumberDisplay(ctx, 16);
        bonusText.drawText("Fonts\\Bns2Font.bmp", false);
        bonusText.alignment = Alignment.alCenter;
        pourTimer = new Button(ctx);
        pourTimer.interval = 10;
        pourTimer.listener = new PourTimerListener(this, pourTimer);
        nextTimer = new Button(ctx);
        nextTimer.interval = 60;
        nextTimer.listener = new NextTimerListener2(this, nextTimer);
        lossAnim = new FrameAnimation(ctx);
        lossAnim.setFrameRange("Graphics\\Bonus2\\ChestLossAnm.bmp", 5, -1);
        lossAnim.setLayer(6);
        lossAnim.loop = false;
        lossAnim.stopListener = new LossAnimListener(this, lossAnim);
        lossChest = new Sprite(ctx);
        lossChest.setBackground("Graphics\\Bonus2\\ChestLoss.bmp");
        matchAnim = new FrameAnimation(ctx);
        matchAnim.setFrameRange("Graphics\\Bonus2\\PirateMatch.bmp", 10, -1);
        matchAnim.setLayer(8);
        matchAnim.offsetX = 448;
        matchAnim.offsetY = 304;
        matchAnim.loop = false;
        waitAnim = new FrameAnimation(ctx);
        waitAnim.setFrameRange("Graphics\\Bonus2\\PirateWait.bmp", 14, -1);
        waitAnim.setLayer(8);
        waitAnim.offsetX = 448;
        waitAnim.offsetY = 304;
        waitAnim.loop = true;
        waitAnim.stopListener = new WaitAnimListener(this, waitAnim);
        bumAnim = new FrameAnimation(ctx);
        bumAnim.setFrameRange("Graphics\\Bonus2\\PirateBum.bmp", 28, -1);
        bumAnim.setLayer(4);
        bumAnim.offsetX = 448;
        bumAnim.offsetY = 304;
        bumAnim.loop = false;
        bumAnim.stopListener = new BumAnimListener(this, bumAnim);
        lossPirateAnim = new FrameAnimation(ctx);
        lossPirateAnim.setFrameRange("Graphics\\Bonus2\\PirateLoss.bmp", 12, -1);
        lossPirateAnim.setLayer(8);
        lossPirateAnim.offsetX = 448;
        lossPirateAnim.offsetY = 304;
        lossPirateAnim.loop = false;
        lossPirateAnim.stopListener = new LossPirateListener(this, lossPirateAnim);
        occurrenceAnim = new FrameAnimation(ctx);
        occurrenceAnim.setFrameRange("Graphics\\Bonus2\\OccurenceChest.bmp", 5, -1);
        occurrenceAnim.setLayer(8);
        occurrenceAnim.loop = false;
        occurrenceAnim.stopListener = new OccurrenceListener2(this, occurrenceAnim);
        winAnim = new FrameAnimation(ctx);
        winAnim.setFrameRange("Graphics\\Bonus2\\ChestWinAnm.bmp", 5, -1);
        winAnim.setLayer(6);
        winAnim.loop = false;
        winAnim.stopListener = new WinAnimListener(this, winAnim);
        winChest = new Sprite(ctx);
        winChest.setBackground("Graphics\\Bonus2\\ChestWin.bmp");
        backText = new NumberDisplay(ctx, 16);
        backText.drawText("Fonts\\BackFont.bmp", false);
        betTimer = new Button(ctx);
        betTimer.interval = 60;
        betTimer.listener = new BetTimerListener(this, betTimer);
        hintTimer = new Button(ctx);
        hintTimer.interval = 30;
        hintTimer.listener = new HintTimerListener(this, hintTimer);
        leaveTimer = new Button(ctx);
        leaveTimer.interval = 18;
        leaveTimer.listener = new LeaveTimerListener(this, leaveTimer);
        boxTimer = new Button(ctx);
        boxTimer.interval = 30;
        boxTimer.listener = new BoxTimerListener(this, boxTimer);
        // Registers the round's arrays and counters with the controller so they take part in its
        // field handling.
        controller.addField(slotValues);
        controller.addField(slotStates);
        controller.addField(chosenOrder);
        controller.addField(chosenCount);
        controller.addField(openIndex);
        controller.addField(slotCount);
    }

    /**
     * Called by betTimer after pouring ends. Because leaving is set before re-entering bsEntry,
     * onFlagChanged keeps drawing the opened chests instead of the occurrence animation, and the
     * next leaveTimer tick collects the win.
     */
    final void beginEntry(final Object sender) {
        betTimer.setEnabled(false);
        leaving = true;
        setState(BonusState5.bsEntry);
        leaveTimer.setEnabled(true);
    }

    /**
     * Every state change also runs offerChoices, so the selectable chests are reported as soon as
     * the phase changes.
     */
    private void setState(BonusState5 newState) {
        state = newState;
        offerChoices(newState);
    }

    /**
     * Acts only on a closed chest, so the unavailable outer chests at -1 are ignored too. A win is
     * appended to chosenOrder, while a loss only sets slotsFull. Either way the chest enters state
     * 1 and openBox starts its animation; flush runs even when nothing changed.
     */
    private void chooseSlot(int index) {
        if (slotStates[index] == 0) {
            game.openSimpleBonus();
            if (game.bonusResult > -1) {
                chosenOrder[chosenCount++] = index;
            } else
                slotsFull = true;
            openIndex = index;
            slotStates[openIndex] = 1;
            slotValues[openIndex] = game.bonusResult;
            openBox();
        }
        flush();
    }

    void toggleHint(final Object sender) {
        showArrow = !showArrow;
    }

    /**
     * Builds a bit mask of closed chests with chest i on bit i+1. With chests 1, 2 and 3 closed,
     * the mask is 4 | 8 | 16 = 28; every other state sends 0. The mask is only sent in manual mode
     * once the screen has started.
     */
    private void offerChoices(BonusState5 newState) {
        int mask = 0;
        switch (newState) {
            case bsIdle:
                // one bit per chest that is still closed
                for (int i = 0; i < 5; i++)
                    if (slotStates[i] == 0)
                        mask |= 2 << i;
                break;
            default:
                break;
        }
        if (mask != -1 && started && !this.boolValue)
            this.sendIndex(mask);
    }

    /**
     * Draws the header numbers (bet, current win and game.getUnitCount()), then a number under
     * each opened or pouring chest.
     */
    private void drawOverlay() {
        backText.alignment = Alignment.alRight;
        if (!this.boolValue) {
            backText.drawNumber(176, 0, game.getBet(), -1, -1);
            winFrame.draw();
            // During pouring the shown win climbs as pourLeft falls. With pourTotal 100, pourLeft
            // 40 and bet 2, it shows 120 above winnings. winnings only takes in the chest's full
            // amount in finishPourSlot, so nothing is counted twice.
            if (state == BonusState5.bsPouringMoney)
                backText.drawNumber(400, 0, (pourTotal - pourLeft) * game.getBet() + winnings, -1, -1);
            else
                backText.drawNumber(400, 0, winnings, -1, -1);
        }
        backText.drawNumber(592, 0, game.getUnitCount(), -1, -1);
        for (int i = 0; i < 5; ++i) {
            switch (slotStates[i]) {
                case 2:
                    // An opened chest's prize is hidden during bsEntry and is never shown for a
                    // loss.
                    if (slotValues[i] >= 0 && state != BonusState5.bsEntry) {
                        bonusText.drawNumber(zeroOffset + i * slotWidth + 56, 380, PirateResources.prizeValues[slotValues[i]], -1, -1);
                    }
                    break;
                case 3:
                    // A chest being poured shows the amount still left to pour.
                    bonusText.drawNumber(zeroOffset + i * slotWidth + 56, 380, pourLeft, -1, -1);
                    break;
            }
        }
    }

    /**
     * Runs on leaveTimer ticks. The tick started by onPause fires with leaving false and only
     * stops the timer. The one started by beginEntry takes game.totalWin and calls game.onCollect
     * before notifying.
     */
    final void finishLeave(final Object sender) {
        leaveTimer.setEnabled(false);
        if (leaving) {
            winnings = game.totalWin;
            game.onCollect();
            this.notifyUpdate(this);
        }
    }

    /**
     * Ends the round; one betTimer interval later, beginEntry starts the collect step.
     */
    private void startExit() {
        betTimer.setEnabled(true);
        setState(BonusState5.bsExit);
    }

    final void onIdleTick(final Object sender) {
    }

    /**
     * With boolValue set, boxTimer picks chests automatically. This ends by blinking
     * the arrow once, as hintTimer does.
     */
    private void returnToIdle() {
        if (this.boolValue)
            boxTimer.setEnabled(true);
        setState(BonusState5.bsIdle);
        hintTimer.setEnabled(true);
        showArrow = true;
        toggleHint(PirateResources.lineButtons);
    }

    /**
     * A loss ends the picking: the chest counts as opened, and nextTimer moves on to pouring
     * whatever was won before it.
     */
    final void afterLossAnim(final Object sender) {
        lossAnim.setEnabled(false);
        game.consumeFreeSpin();
        slotStates[openIndex] = 2;
        openIndex = -1;
        nextTimer.setEnabled(true);
        flush();
    }

    /**
     * Positions chest graphics by state. Chests at -1 draw nothing, and the arrow only follows
     * closed chests while showArrow is set, ending on the last one drawn.
     */
    private void drawSlots() {
        for (int i = 0; i < 5; ++i) {
            int left = zeroOffset + i * slotWidth + 8;
            switch (slotStates[i]) {
                case 0:
                    chestClosed.x = left;
                    chestClosed.y = baseY;
                    chestClosed.draw();
                    if (showArrow)
                        arrow.setPosition(left + 10, baseY);
                    break;
                case 1:
                    // While a chest is in state 1, its win or loss animation is moved onto it on
                    // every redraw.
                    switch (slotValues[i]) {
                        case -1:
                            lossAnim.offsetX = left;
                            lossAnim.offsetY = baseY;
                            lossAnim.applyOffset();
                            break;
                        default:
                            winAnim.offsetX = left;
                            winAnim.offsetY = baseY;
                            winAnim.applyOffset();
                            break;
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    switch (slotValues[i]) {
                        case -1:
                            lossChest.x = left;
                            lossChest.y = baseY;
                            lossChest.draw();
                            break;
                        default:
                            winChest.x = left;
                            winChest.y = baseY;
                            winChest.draw();
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * The end of the intro animation is what first opens the round for picking.
     */
    final void afterOccurrence(final Object sender) {
        occurrenceAnim.setEnabled(false);
        returnToIdle();
    }

    /**
     * Leaves bsIdle so key picks are ignored, stops the idle pirate and the arrow hint, then plays
     * the chest and pirate animations for a loss or a win according to game.bonusResult. The stop
     * listeners of these animations continue the round.
     */
    private void openBox() {
        waitAnim.setEnabled(false);
        setState(BonusState5.bsOpeningBox);
        hintTimer.setEnabled(false);
        showArrow = false;
        if (game.bonusResult == -1) {
            lossAnim.forward = true;
            lossAnim.restart();
            lossAnim.setEnabled(true);
            lossPirateAnim.restart();
            lossPirateAnim.setEnabled(true);
        } else {
            winAnim.forward = true;
            winAnim.restart();
            winAnim.setEnabled(true);
            bumAnim.restart();
            bumAnim.setEnabled(true);
        }
        ((SoundEffect) GameState.connection.sounds.sounds.get(Pirate2Config.bonus2OpenChest)).play();
    }

    /**
     * After a win the chest is marked opened. Once the win count equals slotCount the round goes
     * to pouring; otherwise it returns to bsIdle for the next pick. At bonus level 3, for example,
     * the third win starts nextTimer.
     */
    final void afterWinAnim(final Object sender) {
        winAnim.setEnabled(false);
        game.consumeFreeSpin();
        slotStates[openIndex] = 2;
        openIndex = -1;
        if (chosenCount == slotCount)
            nextTimer.setEnabled(true);
        else
            returnToIdle();
        flush();
    }

    /**
     * Loads the prize of chosenOrder[chosenIndex] into the pour counters and restarts pourTimer at
     * interval 5 with a budget of 50 ticks. With no wins at all it goes straight to
     * finishPourSlot, which then exits.
     */
    private void startPouring() {
        if (chosenCount > 0) {
            pourLeft = PirateResources.prizeValues[slotValues[chosenOrder[chosenIndex]]];
            slotStates[chosenOrder[chosenIndex]] = 3;
            pourTotal = pourLeft;
            pourTimer.interval = 5;
            pourTimer.setEnabled(true);
            pourTicks = 50;
            setState(BonusState5.bsPouringMoney);
        } else
            finishPourSlot();
        flush();
    }

    /**
     * Each tick lowers pourLeft. For pourLeft 100, three ticks drop the interval from 5 to 2 in
     * steps of 1, leaving 97 over 47 ticks. After that each step is pourLeft / pourTicks, at least
     * 1, so a tick that sees pourTicks 1 takes the whole remainder.
     */
    final void pourTick(final Object sender) {
        int delta = 1;
        // the timer speeds up first, then the rest is poured in even steps
        if (pourTimer.interval > 2)
            pourTimer.interval--;
        else {
            delta = pourLeft / pourTicks;
            if (delta == 0)
                delta = 1;
        }
        pourTicks--;
        pourLeft -= delta;
        if (pourLeft <= 0 || pourTicks <= 0)
            finishPourSlot();
        else
            ((SoundEffect) GameState.connection.sounds.sounds.get(Pirate2Config.money)).play();
    }

    /**
     * Adds the finished chest's full prize times the bet to winnings and marks the chest poured.
     * It then moves to the next chosen chest, or after the last one it stops pourTimer and exits.
     * The chosenCount guard keeps the no-win path from adding anything.
     */
    private void finishPourSlot() {
        if (chosenCount > 0) {
            winnings += pourTotal * game.getBet();
            slotStates[chosenOrder[chosenIndex]] = 4;
        }
        chosenIndex++;
        if (chosenIndex >= chosenCount) {
            pourTimer.setEnabled(false);
            startExit();
        } else
            startPouring();
        flush();
    }

    /**
     * nextTimer fires once after the last pick's animation and starts pouring from the first win.
     */
    final void onNextTimer(final Object sender) {
        nextTimer.setEnabled(false);
        chosenIndex = 0;
        startPouring();
    }

    /**
     * Runs from onPause when firstLoad and checkReady both hold. A chest caught mid-opening is
     * settled as opened, and the prize of every chest in state 2 (opened but not yet poured) is
     * taken back out of winnings, clamped at 0. With bet 2, one such chest worth 50 lowers
     * winnings by 100.
     */
    private void revertBets() {
        if (openIndex != -1) {
            game.consumeFreeSpin();
            slotStates[openIndex] = 2;
            openIndex = -1;
        }
        for (int i = 0; i < 5; i++)
            if (slotStates[i] == 2)
                winnings -= PirateResources.prizeValues[slotValues[i]] * game.getBet();
        if (winnings < 0)
            winnings = 0;
    }

    /**
     * Automatic pick: skips chests that are not closed, starting at boxIndex and stopping at 4, so
     * chooseSlot may get a chest it then ignores. The timer switches itself off here, and
     * returnToIdle switches it back on after each win.
     */
    final void onBoxTimer(final Object sender) {
        boxTimer.setEnabled(false);
        while (boxIndex < 4 && slotStates[boxIndex] != 0)
            boxIndex++;
        chooseSlot(boxIndex);
        boxIndex++;
    }

    /**
     * The winning pirate's animation hands over to the looping wait animation, which openBox stops
     * again on the next pick.
     */
    final void afterBumAnim(final Object sender) {
        bumAnim.setEnabled(false);
        waitAnim.restart();
        waitAnim.setEnabled(true);
    }

    /**
     * Stops playback only; onFlagChanged keeps applying this animation while slotsFull is set.
     */
    final void afterLossPirate(final Object sender) {
        lossPirateAnim.setEnabled(false);
    }

    final void onWaitTick(final Object sender) {
    }

    /**
     * Switches off every timer and animation; onPause later starts the ones the entry phase needs.
     */
    @Override
    public void onStart() {
        boxTimer.setEnabled(false);
        lossAnim.setEnabled(false);
        winAnim.setEnabled(false);
        boxTimer.setEnabled(false);
        betTimer.setEnabled(false);
        hintTimer.setEnabled(false);
        leaveTimer.setEnabled(false);
        pourTimer.setEnabled(false);
        nextTimer.setEnabled(false);
        occurrenceAnim.setEnabled(false);
        matchAnim.setEnabled(false);
        leaveAnim.setEnabled(false);
        bumAnim.setEnabled(false);
        lossPirateAnim.setEnabled(false);
        waitAnim.setEnabled(false);
    }

    @Override
    public void onIndex(int index) {
        // Acts only once started. In manual mode, keys count only in bsIdle, so presses during
        // animations or pouring are dropped. In automatic mode only index 80 is kept, stored in
        // keyCode and reported through notifyUpdate.
        if (started) {
            if (!this.boolValue) {
                switch (state) {
                    case bsIdle:
                        // keys '1'..'5' open the matching chest
                        switch (index) {
                            case 49:
                                chooseSlot(0);
                                break;
                            case 50:
                                chooseSlot(1);
                                break;
                            case 51:
                                chooseSlot(2);
                                break;
                            case 52:
                                chooseSlot(3);
                                break;
                            case 53:
                                chooseSlot(4);
                                break;
                        }
                        break;
                }
            } else if (index == 80) {
                keyCode = index;
                this.notifyUpdate(this);
            }
        }
    }

    @Override
    protected void onFlagChanged(boolean newValue) {
        for (int row = 0; row < 3; row++) {
            int y = gridY + gridStepY * row - row * 2;
            for (int col = 0; col < 5; col++) {
                int x = gridX + gridStepX * col;
                if (game.reelGrid.hands[row].cards[col] == game.reelCount)
                    chestBonus.setPosition(x, y);
                else
                    symbols[game.reelGrid.hands[row].cards[col]].setPosition(x, y);
            }
        }
        background.draw();
        modeSelector.draw();
        // The wait pirate is hidden once a loss has happened, and the loss pirate stays applied
        // after a loss even when stopped.
        leaveAnim.applyOffset();
        if (matchAnim.isEnabled())
            matchAnim.applyOffset();
        if (waitAnim.isEnabled() && !slotsFull)
            waitAnim.applyOffset();
        if (bumAnim.isEnabled())
            bumAnim.applyOffset();
        if (lossPirateAnim.isEnabled() || slotsFull)
            lossPirateAnim.applyOffset();
        // Before leaving, bsEntry shows the occurrence animation over each chest whose state is
        // not -1; in every other case the chests are drawn by state.
        if (state == BonusState5.bsEntry && !leaving) {
            for (int i = 0; i < 5; ++i) {
                if (slotStates[i] >= 0) {
                    occurrenceAnim.offsetX = zeroOffset + i * slotWidth;
                    occurrenceAnim.offsetY = baseY;
                    occurrenceAnim.applyOffset();
                }
            }
        } else
            drawSlots();
        // The line bet is drawn on both sides.
        betText.drawNumber(22, 336, game.lineBet, -1, -1);
        betText.drawNumber(601, 336, game.lineBet, -1, -1);
        drawOverlay();
    }

    @Override
    public void onPause(boolean firstLoad) {
        // With leaving false, the leaveTimer tick started below only stops the timer.
        leaving = false;
        keyCode = 0;
        register();
        boxIndex = 0;
        chosenCount = 0;
        openIndex = -1;
        // game must also be a BonusCounter, or this cast throws ClassCastException.
        slotCount = ((BonusCounter) game).bonusLevel;
        for (int i = 0; i < 5; i++) {
            slotStates[i] = 0;
            slotValues[i] = -1;
        }
        // the outer chests are only available at higher bonus levels
        if (slotCount < 5)
            slotStates[0] = -1;
        if (slotCount < 4)
            slotStates[4] = -1;
        game.enterSecondBonus(firstLoad);
        // winnings starts from the game's total, so this round's prizes add onto it.
        winnings = game.totalWin;
        if (firstLoad && this.checkReady())
            revertBets();
        flush();
        setState(BonusState5.bsEntry);
        leaveTimer.interval = 18;
        leaveTimer.setEnabled(true);
        matchAnim.restart();
        matchAnim.setEnabled(true);
        leaveAnim.restart();
        leaveAnim.setEnabled(true);
        slotsFull = false;
        modeSelector.setMode(BotMessageMode.bmBonus2);
        occurrenceAnim.restart();
        occurrenceAnim.setEnabled(true);
    }

    @Override
    public boolean flush() {
        super.flush();
        game.commitState();
        return true;
    }
}
