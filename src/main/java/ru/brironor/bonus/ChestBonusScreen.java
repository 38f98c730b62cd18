/*
 * Runs a chest-picking bonus round: the player opens up to five chests, each result comes from the
 * session, and the winning chests are then counted up one by one into totalWin. Timers and frame
 * animations call back in through small listener classes, so the round moves on as a chain of
 * callbacks. onPause sets up the round, and the end of the appearing animation leads to idle. A
 * pick opens a box, and the end of its animation either returns to idle or starts the delay before
 * pouring. Pouring ends in exit and collection. currentState, slotStates, slotPrizes and the pick
 * counters are shared by input, callbacks and drawing, and flush commits session state after each
 * step.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class ChestBonusScreen extends Screen {
    /**
     * Decides which keys onIndex accepts and which choice mask showChoices sends; change it
     * through setState so the mask stays in step.
     */
    private BonusState4 currentState;
    /**
     * False during the opening entry and true once startEntry runs after exit; onLeaveTimer
     * collects only when it is true, and onFlagChanged draws the appearing animation only while it
     * is false.
     */
    private boolean exitPending;
    /**
     * Slot that onNextBox tries next; onPause resets it to 0.
     */
    private int nextIndex;
    /**
     * Full prize value of the chest being poured; finishPour adds pourTotal times bet to totalWin.
     */
    private int pourTotal;
    /**
     * Value still left to pour; it is drawn on the pouring chest and counted down by pourTick.
     */
    private int pourAmount;
    /**
     * Ticks left for the current pour, set to 50 in startPouring; the pour ends at 0 even if
     * pourAmount is not used up.
     */
    private int pourTicks;
    /**
     * Position in pickOrder of the chest being poured.
     */
    private int pickIndex;
    /**
     * Set once a pick has no prize; from then on the wait pose is hidden and the loss pose keeps
     * being drawn.
     */
    private boolean noPrizeFlag;
    public Sprite backdrop;
    public int pressedKey;
    public BonusScreen3 modeView;
    /**
     * Grid layout read by onFlagChanged; not set in this class.
     */
    public int startX;
    public int columnSpacing;
    public int startY;
    public int rowSpacing;
    public int totalWin;
    /**
     * Per slot, an index into PirateResources.prizeValues, or -1 for no prize.
     */
    public int[] slotPrizes = new int[5];
    /**
     * Per slot: -1 hidden, 0 closed, 1 opening, 2 opened, 3 pouring, 4 poured.
     */
    public int[] slotStates = new int[5];
    /**
     * Slots of winning picks in the order they were opened; only the first pickCount entries are
     * valid, and they are poured in that order.
     */
    public int[] pickOrder = new int[5];
    public Integer pickCount = new Integer(0);
    /**
     * Slot whose opening animation is running, or -1 when there is none.
     */
    public Integer currentPick = new Integer(0);
    /**
     * Copied from the session in onPause; it hides edge slots and is compared with pickCount in
     * onChestWinEnd to end the picking.
     */
    public Integer bonusLevel = new Integer(0);
    /**
     * Sprites indexed by card value, placed on the reel grid in onFlagChanged.
     */
    public Sprite[] gridCells = new Sprite[25];
    /**
     * Layout constants; drawSlots and drawTexts use the same 0, 382 and 88 as literals, so change
     * both places together.
     */
    private final int startOffset;
    private final int rowY;
    private final int slotWidth;
    /**
     * Cast to BonusSprite2 in onPause to read level, so the game passed in must also be of that
     * type.
     */
    private CardGame session;
    private boolean arrowVisible;
    private Sprite winCaption;
    private FrameAnimation leavePirate;
    private Sprite closedChest;
    private Sprite bonusChest;
    private Sprite arrowSprite;
    private NumberDisplay betText;
    private NumberDisplay bonusText;
    private Button pourTimer;
    private Button chestDelayTimer;
    private FrameAnimation chestLossAnim;
    private Sprite chestLossImage;
    private FrameAnimation pirateMatchAnim;
    private FrameAnimation pirateWaitAnim;
    private FrameAnimation pirateBumAnim;
    private FrameAnimation pirateLossAnim;
    private FrameAnimation occurrenceChestAnim;
    private FrameAnimation chestWinAnim;
    private Sprite chestWinImage;
    private NumberDisplay backText;
    private Button entryTimer;
    private Button autoTimer;
    private Button leaveTimer;
    private Button nextBoxTimer;

    /**
     * Builds every sprite, timer and animation once. Each timer, and each animation with a
     * stopListener, calls back into one method of this screen, so the round is driven by enabling
     * and disabling these objects.
     */
    public ChestBonusScreen(GameContext gameContext, CardGame game) {
        super(gameContext);
        this.startOffset = 0;
        this.rowY = 382;
        this.slotWidth = 88;
        this.session = game;
        this.bonusLevel = 0;
        this.arrowVisible = true;
        this.winCaption = new Sprite(gameContext);
        this.winCaption.setBackground("Graphics\\WinCapt.bmp");
        this.winCaption.x = 240.0f;
        this.winCaption.y = 0.0f;
        this.leavePirate = new FrameAnimation(gameContext);
        this.leavePirate.setFrameRange("Graphics\\Bonus2\\PirateLeave.bmp", 7, -1);
        this.leavePirate.setLayer(6);
        this.leavePirate.offsetX = 272.0f;
        this.leavePirate.offsetY = 368.0f;
        // A non-looping animation reports its end through stopListener, and that end is what moves
        // the round on.
        this.leavePirate.loop = false;
        this.leavePirate.stopListener = new PirateLeaveListener(this, Objects.requireNonNull(this.leavePirate));
        this.closedChest = new Sprite(gameContext);
        this.closedChest.setBackground("Graphics\\Bonus2\\ChestClosed.bmp");
        this.bonusChest = new Sprite(gameContext);
        this.bonusChest.setBackground("Graphics\\Bonus2\\ChestBonus.bmp");
        this.arrowSprite = new Sprite(gameContext);
        this.arrowSprite.setBackground("Graphics\\Bonus2\\arrow.bmp");
        this.betText = new NumberDisplay(gameContext, 13);
        this.betText.drawText("Fonts\\BetFont.bmp", false);
        this.betText.alignment = Alignment.alCenter;
        this.bonusText = new NumberDisplay(gameContext, 16);
        this.bonusText.drawText("Fonts\\Bns2Font.bmp", false);
        this.bonusText.alignment = Alignment.alCenter;
        this.pourTimer = new Button(gameContext);
        // startPouring replaces this with 5 before each pour.
        this.pourTimer.interval = 10;
        this.pourTimer.listener = new PourTickListener2(this, Objects.requireNonNull(this.pourTimer));
        this.chestDelayTimer = new Button(gameContext);
        this.chestDelayTimer.interval = 60;
        this.chestDelayTimer.listener = new PourStartListener(this, Objects.requireNonNull(this.chestDelayTimer));
        this.chestLossAnim = new FrameAnimation(gameContext);
        this.chestLossAnim.setFrameRange("Graphics\\Bonus2\\ChestLossAnm.bmp", 5, -1);
        this.chestLossAnim.setLayer(6);
        this.chestLossAnim.loop = false;
        this.chestLossAnim.stopListener = new ChestLossListener(this, Objects.requireNonNull(this.chestLossAnim));
        this.chestLossImage = new Sprite(gameContext);
        this.chestLossImage.setBackground("Graphics\\Bonus2\\ChestLoss.bmp");
        this.pirateMatchAnim = new FrameAnimation(gameContext);
        this.pirateMatchAnim.setFrameRange("Graphics\\Bonus2\\PirateMatch.bmp", 10, -1);
        this.pirateMatchAnim.setLayer(8);
        this.pirateMatchAnim.offsetX = 448.0f;
        this.pirateMatchAnim.offsetY = 304.0f;
        this.pirateMatchAnim.loop = false;
        this.pirateWaitAnim = new FrameAnimation(gameContext);
        this.pirateWaitAnim.setFrameRange("Graphics\\Bonus2\\PirateWait.bmp", 14, -1);
        this.pirateWaitAnim.setLayer(8);
        this.pirateWaitAnim.offsetX = 448.0f;
        this.pirateWaitAnim.offsetY = 304.0f;
        // The wait pose loops; its stop callback does nothing.
        this.pirateWaitAnim.loop = true;
        this.pirateWaitAnim.stopListener = new PirateWaitListener(this, Objects.requireNonNull(this.pirateWaitAnim));
        this.pirateBumAnim = new FrameAnimation(gameContext);
        this.pirateBumAnim.setFrameRange("Graphics\\Bonus2\\PirateBum.bmp", 28, -1);
        this.pirateBumAnim.setLayer(4);
        this.pirateBumAnim.offsetX = 448.0f;
        this.pirateBumAnim.offsetY = 304.0f;
        this.pirateBumAnim.loop = false;
        this.pirateBumAnim.stopListener = new PirateBumListener(this, Objects.requireNonNull(this.pirateBumAnim));
        this.pirateLossAnim = new FrameAnimation(gameContext);
        this.pirateLossAnim.setFrameRange("Graphics\\Bonus2\\PirateLoss.bmp", 12, -1);
        this.pirateLossAnim.setLayer(8);
        this.pirateLossAnim.offsetX = 448.0f;
        this.pirateLossAnim.offsetY = 304.0f;
        this.pirateLossAnim.loop = false;
        this.pirateLossAnim.stopListener = new PirateLossListener(this, Objects.requireNonNull(this.pirateLossAnim));
        this.occurrenceChestAnim = new FrameAnimation(gameContext);
        this.occurrenceChestAnim.setFrameRange("Graphics\\Bonus2\\OccurenceChest.bmp", 5, -1);
        this.occurrenceChestAnim.setLayer(8);
        this.occurrenceChestAnim.loop = false;
        this.occurrenceChestAnim.stopListener = new OccurrenceListener(this, Objects.requireNonNull(this.occurrenceChestAnim));
        this.chestWinAnim = new FrameAnimation(gameContext);
        this.chestWinAnim.setFrameRange("Graphics\\Bonus2\\ChestWinAnm.bmp", 5, -1);
        this.chestWinAnim.setLayer(6);
        this.chestWinAnim.loop = false;
        this.chestWinAnim.stopListener = new ChestWinListener(this, Objects.requireNonNull(this.chestWinAnim));
        this.chestWinImage = new Sprite(gameContext);
        this.chestWinImage.setBackground("Graphics\\Bonus2\\ChestWin.bmp");
        this.backText = new NumberDisplay(gameContext, 16);
        this.backText.drawText("Fonts\\BackFont.bmp", false);
        this.entryTimer = new Button(gameContext);
        this.entryTimer.interval = 60;
        this.entryTimer.listener = new EntryStartListener(this, Objects.requireNonNull(this.entryTimer));
        this.autoTimer = new Button(gameContext);
        this.autoTimer.interval = 30;
        this.autoTimer.listener = new AutoToggleListener(this, Objects.requireNonNull(this.autoTimer));
        this.leaveTimer = new Button(gameContext);
        this.leaveTimer.interval = 18;
        this.leaveTimer.listener = new LeaveListener(this, Objects.requireNonNull(this.leaveTimer));
        this.nextBoxTimer = new Button(gameContext);
        this.nextBoxTimer.interval = 30;
        this.nextBoxTimer.listener = new NextBoxListener(this, Objects.requireNonNull(this.nextBoxTimer));
        controller.addField(this.slotPrizes);
        controller.addField(this.slotStates);
        controller.addField(this.pickOrder);
        controller.addField(this.pickCount);
        controller.addField(this.currentPick);
        controller.addField(this.bonusLevel);
    }

    /**
     * Runs from entryTimer after startExit. It enters bsEntry again with exitPending set, so the
     * next leaveTimer firing collects the win and notifies.
     */
    void startEntry(Object object) {
        this.entryTimer.setEnabled(Boolean.valueOf(false));
        this.exitPending = true;
        this.setState(BonusState4.bsEntry);
        this.leaveTimer.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Also resends the choice mask, so every state change updates which slots may be picked.
     */
    private void setState(BonusState4 bonusState4) {
        this.currentState = bonusState4;
        this.showChoices(bonusState4);
    }

    /**
     * Ignores slots that are not closed. openSimpleBonus fills session.bonusResult; a result above
     * -1 is appended to pickOrder to be poured later, while -1 marks the round as having hit no
     * prize. State is flushed even when the slot is ignored.
     */
    private void pickSlot(int slot) {
        if (this.slotStates[slot] == 0) {
            this.session.openSimpleBonus();
            if (this.session.bonusResult > -1) {
                int[] order = this.pickOrder;
                Integer count = this.pickCount;
                int position = count;
                this.pickCount = count + 1;
                order[position] = slot;
            } else {
                this.noPrizeFlag = true;
            }
            // The slot moves to opening with its prize recorded before openBox starts the
            // animation whose end callback reads currentPick.
            this.currentPick = slot;
            this.slotStates[this.currentPick] = 1;
            this.slotPrizes[this.currentPick] = this.session.bonusResult;
            this.openBox();
        }
        this.flush();
    }

    /**
     * Driven by autoTimer, so the arrow flag alternates on each firing while idle; the argument is
     * ignored.
     */
    void toggleAutoAdvance(Object object) {
        this.arrowVisible = !this.arrowVisible;
    }

    /**
     * Builds a bitmask of pickable slots, setting bit slot+1 for each closed chest, and only in
     * bsIdle; other states send 0. With slots 0 and 2 closed the mask is 2 | 8 = 10.
     */
    private void showChoices(BonusState4 state) {
        int mask = 0;
        switch (state) {
            case bsIdle: {
                // one bit per chest that is still closed
                int slot = 0;
                while (slot < 5) {
                    if (this.slotStates[slot] == 0) {
                        mask |= 2 << slot;
                    }
                    ++slot;
                }
                break;
            }
            default:
                break;
        }
        // Sent only once started and while boolValue is false.
        if (mask != -1 && this.started && !this.boolValue) {
            this.sendIndex(mask);
        }
    }

    /**
     * The top line shows bet, win and unit count; the chest row shows each opened prize or the
     * amount still pouring.
     */
    private void drawTexts() {
        this.backText.alignment = Alignment.alRight;
        if (!this.boolValue) {
            this.backText.drawNumber(176.0f, 0.0f, this.session.getBet(), -1, -1);
            this.winCaption.draw();
            // During a pour the win counts up: with totalWin 0, pourTotal 100, pourAmount 40 and
            // bet 2 it shows 120, and finishPour then adds the full 200.
            if (this.currentState == BonusState4.bsPouringMoney) {
                this.backText.drawNumber(400.0f, 0.0f, this.totalWin + (this.pourTotal - this.pourAmount) * this.session.getBet(), -1, -1);
            } else {
                this.backText.drawNumber(400.0f, 0.0f, this.totalWin, -1, -1);
            }
        }
        // The unit count is drawn whatever boolValue is; bet and win only when it is false.
        this.backText.drawNumber(592.0f, 0.0f, this.session.getUnitCount(), -1, -1);
        int slot = 0;
        while (slot < 5) {
            switch (this.slotStates[slot]) {
                case 2: {
                    // Prizes stay hidden in bsEntry, which also covers the final entry before
                    // collecting, and no-prize chests show no number.
                    if (this.slotPrizes[slot] >= 0 && this.currentState != BonusState4.bsEntry) {
                        // Centred 48 past the chest's left edge, which drawSlots puts at slot*88 +
                        // 8; slot 2 gives 232.
                        this.bonusText.drawNumber(slot * 88 + 0 + 56, 380.0f, PirateResources.prizeValues[this.slotPrizes[slot]], -1, -1);
                    }
                    break;
                }
                case 3: {
                    this.bonusText.drawNumber(slot * 88 + 0 + 56, 380.0f, this.pourAmount, -1, -1);
                    break;
                }
            }
            ++slot;
        }
    }

    /**
     * Fires first during the opening entry, where exitPending is false and it only stops itself;
     * after startEntry it copies the session's total, collects and notifies listeners.
     */
    final void onLeaveTimer(Object object) {
        this.leaveTimer.setEnabled(Boolean.valueOf(false));
        if (this.exitPending) {
            this.totalWin = this.session.totalWin;
            this.session.onCollect();
            this.notifyUpdate(this);
        }
    }

    /**
     * Called when all pours are done; entryTimer then calls startEntry.
     */
    private void startExit() {
        this.entryTimer.setEnabled(Boolean.valueOf(true));
        this.setState(BonusState4.bsExit);
    }

    final void onLeavePirateEnd(Object object) {
    }

    /**
     * Back to picking. When boolValue is set, nextBoxTimer picks automatically; otherwise keys do.
     * autoTimer restarts the arrow toggling.
     */
    private void returnToIdle() {
        if (this.boolValue) {
            this.nextBoxTimer.setEnabled(Boolean.valueOf(true));
        }
        this.setState(BonusState4.bsIdle);
        this.autoTimer.setEnabled(Boolean.valueOf(true));
        this.arrowVisible = true;
        this.toggleAutoAdvance(PirateResources.lineButtons);
    }

    /**
     * A no-prize chest ends the picking: the slot becomes opened and, after chestDelayTimer,
     * pouring of the prizes collected so far starts.
     */
    final void onChestLossEnd(Object object) {
        this.chestLossAnim.setEnabled(Boolean.valueOf(false));
        // consumeFreeSpin runs once per finished pick, here and in onChestWinEnd; refundBets does
        // the same for a pick cut short.
        this.session.consumeFreeSpin();
        this.slotStates[this.currentPick] = 2;
        this.currentPick = -1;
        this.chestDelayTimer.setEnabled(Boolean.valueOf(true));
        this.flush();
    }

    /**
     * Draws each chest at x = slot*88 + 8 (slot 3 at 272) on row 382. Closed chests get the arrow,
     * opening ones show their win or loss animation, and opened, pouring or poured ones show still
     * images. Hidden slots (-1) match no case and draw nothing.
     */
    private void drawSlots() {
        int slot = 0;
        while (slot < 5) {
            int x = slot * 88 + 8;
            switch (this.slotStates[slot]) {
                case 0: {
                    this.closedChest.x = x;
                    this.closedChest.y = 382;
                    this.closedChest.draw();
                    if (this.arrowVisible) {
                        this.arrowSprite.setPosition(x + 10, 382);
                    }
                    break;
                }
                case 1: {
                    // The win and loss animations are single objects placed at this slot, so they
                    // can show only one opening chest at a time.
                    switch (this.slotPrizes[slot]) {
                        case -1: {
                            this.chestLossAnim.offsetX = x;
                            this.chestLossAnim.offsetY = 382;
                            this.chestLossAnim.applyOffset();
                            break;
                        }
                        default: {
                            this.chestWinAnim.offsetX = x;
                            this.chestWinAnim.offsetY = 382;
                            this.chestWinAnim.applyOffset();
                            break;
                        }
                    }
                    break;
                }
                case 2: 
                case 3: 
                case 4: {
                    switch (this.slotPrizes[slot]) {
                        case -1: {
                            this.chestLossImage.x = x;
                            this.chestLossImage.y = 382;
                            this.chestLossImage.draw();
                            break;
                        }
                        default: {
                            this.chestWinImage.x = x;
                            this.chestWinImage.y = 382;
                            this.chestWinImage.draw();
                            break;
                        }
                    }
                    break;
                }
            }
            ++slot;
        }
    }

    /**
     * The end of the appearing animation is what first moves the round from bsEntry to bsIdle.
     */
    final void onOccurrenceEnd(Object object) {
        this.occurrenceChestAnim.setEnabled(Boolean.valueOf(false));
        this.returnToIdle();
    }

    /**
     * Stops the wait pose and the arrow, then plays the chest and pirate loss animations when
     * bonusResult is -1 and the win pair otherwise; their stop callbacks carry the round on.
     */
    private void openBox() {
        this.pirateWaitAnim.setEnabled(Boolean.valueOf(false));
        this.setState(BonusState4.bsOpeningBox);
        this.autoTimer.setEnabled(Boolean.valueOf(false));
        this.arrowVisible = false;
        if (this.session.bonusResult == -1) {
            this.chestLossAnim.forward = true;
            this.chestLossAnim.restart();
            this.chestLossAnim.setEnabled(Boolean.valueOf(true));
            this.pirateLossAnim.restart();
            this.pirateLossAnim.setEnabled(Boolean.valueOf(true));
        } else {
            this.chestWinAnim.forward = true;
            this.chestWinAnim.restart();
            this.chestWinAnim.setEnabled(Boolean.valueOf(true));
            this.pirateBumAnim.restart();
            this.pirateBumAnim.setEnabled(Boolean.valueOf(true));
        }
        ((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.bonus2OpenChestSound)).play();
    }

    /**
     * Marks the pick opened, then either schedules pouring when pickCount has reached bonusLevel
     * or returns to idle for another pick.
     */
    final void onChestWinEnd(Object object) {
        this.chestWinAnim.setEnabled(Boolean.valueOf(false));
        this.session.consumeFreeSpin();
        this.slotStates[this.currentPick] = 2;
        this.currentPick = -1;
        if (this.pickCount == this.bonusLevel) {
            this.chestDelayTimer.setEnabled(Boolean.valueOf(true));
        } else {
            this.returnToIdle();
        }
        this.flush();
    }

    /**
     * Pours the chest at pickOrder[pickIndex]: its prize value becomes both pourTotal and the
     * counter, and the timer starts at interval 5 with 50 ticks. With no winning picks it goes
     * straight to finishPour, which then exits.
     */
    private void startPouring() {
        if (this.pickCount > 0) {
            this.pourAmount = PirateResources.prizeValues[this.slotPrizes[this.pickOrder[this.pickIndex]]];
            this.slotStates[this.pickOrder[this.pickIndex]] = 3;
            this.pourTotal = this.pourAmount;
            this.pourTimer.interval = 5;
            this.pourTimer.setEnabled(Boolean.valueOf(true));
            this.pourTicks = 50;
            this.setState(BonusState4.bsPouringMoney);
        } else {
            this.finishPour();
        }
        this.flush();
    }

    /**
     * The first three ticks take 1 each while the interval shrinks from 5 to 2; after that each
     * tick takes pourAmount / pourTicks, at least 1, so the pour ends near the tick budget. For
     * 100, ticks 1 to 3 leave 97 with 47 ticks left, and the next tick takes 97 / 47 = 2.
     */
    final void pourTick(Object object) {
        int step;
        if (this.pourTimer.interval > 2) {
            this.pourTimer.interval -= 1;
            step = 1;
        } else {
            step = this.pourAmount / this.pourTicks;
            if (step == 0) {
                step = 1;
            }
        }
        --this.pourTicks;
        this.pourAmount -= step;
        // Either limit ends the pour; finishPour credits the full pourTotal, not what was counted
        // down.
        if (this.pourAmount <= 0 || this.pourTicks <= 0) {
            this.finishPour();
        } else {
            ((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.moneySound)).play();
        }
    }

    /**
     * Credits pourTotal times bet, marks the chest poured and moves to the next pick; after the
     * last one it stops pourTimer and starts the exit.
     */
    private void finishPour() {
        // The guard covers the empty case from startPouring, where nothing was poured.
        if (this.pickCount > 0) {
            this.totalWin += this.pourTotal * this.session.getBet();
            this.slotStates[this.pickOrder[this.pickIndex]] = 4;
        }
        ++this.pickIndex;
        if (this.pickIndex >= this.pickCount) {
            this.pourTimer.setEnabled(Boolean.valueOf(false));
            this.startExit();
        } else {
            this.startPouring();
        }
        this.flush();
    }

    /**
     * Stops the one-shot delay and starts pouring from the first winning pick.
     */
    final void onPourStart(Object object) {
        this.chestDelayTimer.setEnabled(Boolean.valueOf(false));
        this.pickIndex = 0;
        this.startPouring();
    }

    /**
     * Closes a pick left in progress as opened, then subtracts each opened winning chest's value
     * times bet from totalWin, clamped at 0. With totalWin 500, bet 10 and one such chest worth
     * 30, the result is 200.
     */
    private void refundBets() {
        if (this.currentPick != -1) {
            this.session.consumeFreeSpin();
            this.slotStates[this.currentPick] = 2;
            this.currentPick = -1;
        }
        for (int i = 0; i < 5; ++i) {
            // Only state 2 counts: pouring (3) and poured (4) chests and no-prize chests are
            // skipped.
            if (this.slotStates[i] != 2 || this.slotPrizes[i] < 0) continue;
            this.totalWin -= PirateResources.prizeValues[this.slotPrizes[i]] * this.session.getBet();
        }
        if (this.totalWin < 0) {
            this.totalWin = 0;
        }
    }

    /**
     * Automatic picking walks the slots in index order. A slot that is not closed re-arms the
     * timer so the next firing tries the following one; a closed slot is picked and the timer
     * stays off until returnToIdle enables it again.
     */
    final void onNextBox(Object object) {
        this.nextBoxTimer.setEnabled(Boolean.valueOf(false));
        if (this.slotStates[this.nextIndex] != 0) {
            this.nextBoxTimer.setEnabled(Boolean.valueOf(true));
        }
        this.pickSlot(this.nextIndex);
        ++this.nextIndex;
    }

    /**
     * After the win pose the pirate goes back to the looping wait pose; openBox stops it again on
     * the next pick.
     */
    final void onPirateBumEnd(Object object) {
        this.pirateBumAnim.setEnabled(Boolean.valueOf(false));
        this.pirateWaitAnim.restart();
        this.pirateWaitAnim.setEnabled(Boolean.valueOf(true));
    }

    final void onPirateLossEnd(Object object) {
        this.pirateLossAnim.setEnabled(Boolean.valueOf(false));
    }

    final void onPirateWaitEnd(Object object) {
    }

    /**
     * Disables all six timers and all eight animations so none fires until it is enabled again;
     * onPause enables the ones for entry.
     */
    @Override
    public void onStart() {
        this.nextBoxTimer.setEnabled(Boolean.valueOf(false));
        this.chestLossAnim.setEnabled(Boolean.valueOf(false));
        this.chestWinAnim.setEnabled(Boolean.valueOf(false));
        this.nextBoxTimer.setEnabled(Boolean.valueOf(false));
        this.entryTimer.setEnabled(Boolean.valueOf(false));
        this.autoTimer.setEnabled(Boolean.valueOf(false));
        this.leaveTimer.setEnabled(Boolean.valueOf(false));
        this.pourTimer.setEnabled(Boolean.valueOf(false));
        this.chestDelayTimer.setEnabled(Boolean.valueOf(false));
        this.occurrenceChestAnim.setEnabled(Boolean.valueOf(false));
        this.pirateMatchAnim.setEnabled(Boolean.valueOf(false));
        this.leavePirate.setEnabled(Boolean.valueOf(false));
        this.pirateBumAnim.setEnabled(Boolean.valueOf(false));
        this.pirateLossAnim.setEnabled(Boolean.valueOf(false));
        this.pirateWaitAnim.setEnabled(Boolean.valueOf(false));
    }

    /**
     * Ignored until started. While boolValue is false, key codes 49 to 53 pick slots 0 to 4, but
     * only in bsIdle; while it is true, only key 80 is recorded in pressedKey and reported with
     * notifyUpdate.
     */
    @Override
    public void onIndex(int keyCode) {
        if (this.started) {
            if (!this.boolValue) {
                switch (this.currentState) {
                    case bsIdle: {
                        switch (keyCode) {
                            case 49: {
                                this.pickSlot(0);
                                break;
                            }
                            case 50: {
                                this.pickSlot(1);
                                break;
                            }
                            case 51: {
                                this.pickSlot(2);
                                break;
                            }
                            case 52: {
                                this.pickSlot(3);
                                break;
                            }
                            case 53: {
                                this.pickSlot(4);
                                break;
                            }
                        }
                        break;
                    }
                }
            } else if (keyCode == 80) {
                this.pressedKey = keyCode;
                this.notifyUpdate(this);
            }
        }
    }

    @Override
    protected void onFlagChanged(boolean flag) {
        int slot = 0;
        for (int row = 0; row < 3; ++row) {
            // Each row sits 2 pixels higher than the spacing alone gives: with startY 100 and
            // rowSpacing 60, row 2 is at 216.
            int y = this.startY + this.rowSpacing * row - row * 2;
            for (int column = 0; column < 5; ++column) {
                int x = this.startX + this.columnSpacing * column;
                // A card equal to session.reelCount is drawn with the bonus chest sprite instead
                // of a gridCells entry.
                if (this.session.reelGrid.hands[row].cards[column] == this.session.reelCount) {
                    this.bonusChest.setPosition(x, y);
                    continue;
                }
                this.gridCells[this.session.reelGrid.hands[row].cards[column]].setPosition(x, y);
            }
        }
        this.backdrop.draw();
        this.modeView.draw();
        this.leavePirate.applyOffset();
        if (this.pirateMatchAnim.isEnabled()) {
            this.pirateMatchAnim.applyOffset();
        }
        // noPrizeFlag swaps the poses: after a no-prize pick the wait pose is hidden and the loss
        // pose keeps drawing after its animation has stopped.
        if (this.pirateWaitAnim.isEnabled() && !this.noPrizeFlag) {
            this.pirateWaitAnim.applyOffset();
        }
        if (this.pirateBumAnim.isEnabled()) {
            this.pirateBumAnim.applyOffset();
        }
        if (this.pirateLossAnim.isEnabled() || this.noPrizeFlag) {
            this.pirateLossAnim.applyOffset();
        }
        // Only during the opening entry do the appearing animations replace the chests, one for
        // each slot that is not hidden, at x = slot*88, so slot 1 is at 88.
        if (this.currentState == BonusState4.bsEntry && !this.exitPending) {
            while (slot < 5) {
                if (this.slotStates[slot] >= 0) {
                    this.occurrenceChestAnim.offsetX = slot * 88 + 0;
                    this.occurrenceChestAnim.offsetY = 382.0f;
                    this.occurrenceChestAnim.applyOffset();
                }
                ++slot;
            }
        } else {
            this.drawSlots();
        }
        this.betText.drawNumber(22.0f, 336.0f, this.session.lineBet, -1, -1);
        this.betText.drawNumber(601.0f, 336.0f, this.session.lineBet, -1, -1);
        this.drawTexts();
    }

    /**
     * Sets up a new round: counters are reset, every chest is closed with no prize, and
     * exitPending starts false so the first leaveTimer firing does not collect.
     */
    @Override
    public void onPause(boolean restored) {
        this.exitPending = false;
        this.pressedKey = 0;
        this.register();
        this.nextIndex = 0;
        this.pickCount = 0;
        this.currentPick = -1;
        this.bonusLevel = ((BonusSprite2)this.session).level;
        for (int i = 0; i < 5; ++i) {
            this.slotStates[i] = 0;
            this.slotPrizes[i] = -1;
        }
        // Level 3 leaves slots 1 to 3, level 4 leaves slots 1 to 4, and level 5 uses all five.
        if (this.bonusLevel < 5) {
            this.slotStates[0] = -1;
        }
        if (this.bonusLevel < 4) {
            this.slotStates[4] = -1;
        }
        // totalWin is read after enterSecondBonus, so it reflects whatever that call sets up; a
        // restored round with checkReady true then goes through refundBets.
        this.session.enterSecondBonus(restored);
        this.totalWin = this.session.totalWin;
        if (restored) {
            if (this.checkReady()) {
                this.refundBets();
            }
        }
        this.flush();
        // During entry, leaveTimer fires once with exitPending false, and the end of the appearing
        // animation moves the round to bsIdle.
        this.setState(BonusState4.bsEntry);
        this.leaveTimer.interval = 18;
        this.leaveTimer.setEnabled(Boolean.valueOf(true));
        this.pirateMatchAnim.restart();
        this.pirateMatchAnim.setEnabled(Boolean.valueOf(true));
        this.leavePirate.restart();
        this.leavePirate.setEnabled(Boolean.valueOf(true));
        this.noPrizeFlag = false;
        this.modeView.setMode(BonusType.bmBonus2);
        this.occurrenceChestAnim.restart();
        this.occurrenceChestAnim.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Pick, pour and animation-end callbacks call this, so the session commits its state together
     * with the screen's own flush.
     */
    @Override
    public boolean flush() {
        super.flush();
        this.session.commitState();
        return true;
    }

}
