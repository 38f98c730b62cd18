/*
 * Runs a two-stage bonus screen: first up to five slots are opened, then, in an extra stage, one
 * of two plates. Picks come from onIndex keys or, when boolValue is set, from pickButton. Each
 * pick asks CardGame for a result and plays an animation. When the animation ends, the code
 * chooses another pick, the bonus-symbol view, a pour into the total, the extra stage or exit.
 * Button objects with an interval act as timers whose listeners call the onX handlers, and each
 * handler disables its own button, so every step must be armed with setEnabled(true). Winnings are
 * measured against the baseline in intValue, setState redraws and sends the input mask, and flush
 * commits CardGame state.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class BonusGame3 extends Screen
{
    /**
     * Per slot: 0 closed, 1 opening (corcAnim drawn there), 2 opened; slotValues keeps the result
     * from game.bonusResult, with -1 shown as the exit caption.
     */
    public int[] slotStates;
    public int[] slotValues;
    /**
     * Slot whose corcAnim is running, or -1 when none; checkAllPicked treats any value of 0 or
     * more as a pick still to be settled.
     */
    public Integer selectedSlot;
    private Random random;
    private final int originX;
    private final int slotHeight;
    private final int slotPitch;
    private final int slotInset;
    private final int slotMargin;
    private CardGame game;
    private Sprite bonusBack;
    private Sprite extraBack;
    private FrameAnimation gramophone;
    private NumberDisplay multiplierFont;
    private FrameAnimation corcAnim;
    private FrameAnimation arrowAnim;
    private FrameAnimation chickenAnim;
    private Sprite chickenImage;
    private Sprite coverImage;
    private NumberDisplay centerFont;
    private NumberDisplay winFont;
    private Sprite corcImage;
    private Button pourButton;
    private Button pourDoneButton;
    private Button pickButton;
    private Button plateTickButton;
    private Button exitButton;
    private Button extraButton;
    private Button pourRequestButton;
    private Button entryButton;
    private Button bonusWonButton;
    private Sprite betCaption;
    private Sprite exitCaption;
    private BonusState6 state;
    /**
     * Set in onRoundEnd once all five slots are opened with no -1 among them; finishPour then goes
     * to the extra stage instead of exit.
     */
    private boolean bonusWon;
    /**
     * Plate chosen in the extra stage (0 or 1), or -1 while none; openPlate ignores every choice
     * unless it is -1.
     */
    private int openedPlate;
    /**
     * Set once bsExit has been shown; makes the next onEntryDone collect winnings instead of
     * starting play.
     */
    private boolean extraRequested;
    /**
     * Forces finishPour into requestExit even when bonusWon is set.
     */
    private boolean exitRequested;
    /**
     * prizeTotal, pourRemaining and pourTicks are the amount being poured, the part not yet shown
     * and the ticks left, all set by startPouring.
     */
    private int prizeTotal;
    private int pourRemaining;
    private int pourTicks;
    /**
     * Chooses between the five-slot and the two-plate logic in input, drawing and the redraw area.
     */
    private boolean inExtraStage;
    /**
     * Y of the opened plate's cover, which slides up from 114 by 16 per tick.
     */
    private int plateY;
    /**
     * Next slot for the in-order picks that onDrawPick makes when boolValue is set.
     */
    private int pickCount;
    Haunter host;
    BotMessagePanel botMessages;

    public BonusGame3(GameContext controller, CardGame game)
    {
        super(controller);

        this.slotStates = new int[5];
        this.slotValues = new int[5];
        this.selectedSlot = new Integer(0);

        this.random = new Random();
        this.originX = 42;
        this.slotHeight = 128;
        this.slotPitch = 112;
        this.slotInset = 16;
        this.slotMargin = 32;

        this.paused = true;

        this.game = game;

        this.bonusBack = new Sprite(controller);
        this.bonusBack.setBackground("Graphics\\Bonus\\Back.bmp");
        this.bonusBack.x = 0.0F;
        this.bonusBack.y = 0.0F;

        this.extraBack = new Sprite(controller);
        this.extraBack.setBackground("Graphics\\Extra\\Back.bmp");
        this.extraBack.x = 0.0F;
        this.extraBack.y = 0.0F;

        this.gramophone = new FrameAnimation(controller);
        this.gramophone.setFrameRange("Graphics\\Bonus\\gramphn.bmp", 30, -1);
        this.gramophone.offsetX = 319.0F;
        this.gramophone.offsetY = 384.0F;
        this.gramophone.setLayer(12);
        this.gramophone.loop = true;
        this.gramophone.setEnabled(Boolean.valueOf(true));

        this.multiplierFont = new NumberDisplay(controller, 16);
        this.multiplierFont.drawText("Fonts\\BnsFont.bmp", false);

        this.corcAnim = new FrameAnimation(controller);
        this.corcAnim.setFrameRange("Graphics\\Bonus\\CorcAnm.bmp", 7, -1);
        this.corcAnim.setLayer(2);
        this.corcAnim.loop = false;
        this.corcAnim.setEnabled(Boolean.valueOf(false));
        // When corcAnim stops, CorcFrameListener calls onRoundEnd, so every slot pick is settled
        // there.
        this.corcAnim.stopListener = new CorcFrameListener(this, Objects.requireNonNull(this.corcAnim));

        this.arrowAnim = new FrameAnimation(controller);
        this.arrowAnim.setFrameRange("Graphics\\Extra\\Arrow.bmp", 2, -1);
        this.arrowAnim.offsetX = 256.0F;
        this.arrowAnim.offsetY = 160.0F;
        this.arrowAnim.setLayer(30);
        this.arrowAnim.loop = false;
        this.arrowAnim.setEnabled(Boolean.valueOf(false));
        // Each frame change of the arrow calls onBonusSymbolsShown.
        this.arrowAnim.changeListener = new ArrowFrameListener(this, Objects.requireNonNull(this.arrowAnim));

        this.chickenAnim = new FrameAnimation(controller);
        this.chickenAnim.setFrameRange("Graphics\\Extra\\ChcknAnm.bmp", 62, 31);
        this.chickenAnim.setLayer(4);
        this.chickenAnim.loop = true;
        this.chickenAnim.setEnabled(Boolean.valueOf(false));
        this.chickenImage = new Sprite(controller);
        this.chickenImage.setBackground("Graphics\\Extra\\Chicken.bmp");

        this.coverImage = new Sprite(controller);
        this.coverImage.setBackground("Graphics\\Extra\\Cover.bmp");

        this.centerFont = new NumberDisplay(controller, 16);
        this.centerFont.drawText("Fonts\\CorcFnt.bmp", false);
        this.centerFont.alignment = Alignment.alCenter;
        this.winFont = new NumberDisplay(controller, 16);
        this.winFont.drawText("Fonts\\Yellow.bmp", false);
        this.winFont.alignment = Alignment.alLeft;

        this.corcImage = new Sprite(controller);
        this.corcImage.setBackground("Graphics\\Bonus\\Corc.bmp");

        // Each Button below serves as a timer whose listener calls one handler; interval sets its
        // tick interval, and the handler disables it again.
        this.pourButton = new Button(controller);
        this.pourButton.listener = new PourListener(this, Objects.requireNonNull(this.pourButton));

        this.pourDoneButton = new Button(controller);
        this.pourDoneButton.interval = 60;
        this.pourDoneButton.listener = new ExtraListener(this, Objects.requireNonNull(this.pourDoneButton));

        this.pickButton = new Button(controller);
        this.pickButton.interval = 30;
        this.pickButton.listener = new PickListener(this, Objects.requireNonNull(this.pickButton));

        this.plateTickButton = new Button(controller);
        this.plateTickButton.interval = 2;
        this.plateTickButton.listener = new OpenPlateListener(this, Objects.requireNonNull(this.plateTickButton));

        this.exitButton = new Button(controller);
        this.exitButton.interval = 180;
        this.exitButton.listener = new ExitRequestListener(this, Objects.requireNonNull(this.exitButton));

        this.extraButton = new Button(controller);
        this.extraButton.interval = 60;
        this.extraButton.listener = new ExtraRequestListener(this, Objects.requireNonNull(this.extraButton));

        this.pourRequestButton = new Button(controller);
        this.pourRequestButton.interval = 300;
        this.pourRequestButton.listener = new PourStepListener(this, Objects.requireNonNull(this.pourRequestButton));

        this.entryButton = new Button(controller);
        this.entryButton.interval = 18;
        this.entryButton.listener = new EntryButtonListener(this, Objects.requireNonNull(this.entryButton));

        this.bonusWonButton = new Button(controller);
        this.bonusWonButton.interval = 180;
        this.bonusWonButton.listener = new ExitButtonListener2(this, Objects.requireNonNull(this.bonusWonButton));

        this.betCaption = new Sprite(controller);
        this.betCaption.setBackground("Graphics\\Bonus\\BetCapt.bmp");

        this.exitCaption = new Sprite(controller);
        this.exitCaption.setBackground("Graphics\\Bonus\\ExitCapt.bmp");

        this.controller.addField(this.slotStates);
        this.controller.addField(this.slotValues);
        this.controller.addField(this.selectedSlot);
    }

    /**
     * Runs when corcAnim stops and marks the selected slot as opened. Outside boolValue mode it
     * then uses the game result to end with a pour, show the bonus symbols, arm the prize pour, or
     * wait for the next key.
     */
    void onRoundEnd(Object event)
    {
        this.corcAnim.setEnabled(Boolean.valueOf(false));
        setState(BonusState6.bsIdle);
        this.slotStates[this.selectedSlot.intValue()] = 2;
        this.selectedSlot = Integer.valueOf(-1);

        // allPicked holds only if all five slots are opened and none revealed -1; for example, one
        // -1 slot keeps bonusWon false.
        boolean allPicked = true;
        for (int i = 0; i < 5; ++i)
            if ((this.slotStates[i] != 2) || (this.slotValues[i] == -1))
                allPicked = false;
        if (allPicked)
            this.bonusWon = true;
        if (!this.boolValue)
        {
            this.game.consumeFreeSpin();
            // A -1 result ends picking: the rest is poured if no free spins remain, otherwise the
            // bonus symbols are shown.
            if (this.game.bonusResult.intValue() == -1)
            {
                if (this.game.freeSpins <= 0)
                {
                    startPouring(this.game.totalWin.intValue() - this.intValue.intValue());
                }
                else
                    showBonusSymbols();
            }
            else if (this.bonusWon)
            {
                // pourRequestButton (interval 300) later calls onPourRequest, which leaves time
                // for the simple prize to be shown.
                this.pourRequestButton.setEnabled(Boolean.valueOf(true));
                setState(BonusState6.bsShowSimplePrize);
                ((SoundEffect)GameState.connection.sounds.sounds.get(GameSounds.goExtraSound)).play();
            }
            else
            {
                ((SoundEffect)GameState.connection.sounds.sounds.get(GameSounds.tone1Sound)).play();
            }
        } else if (!this.inExtraStage)
        {
            // In boolValue mode picks run in slot order, and after the fifth the screen goes
            // straight to startExtra.
            this.pickCount += 1;
            if (this.pickCount < 5)
                this.pickButton.setEnabled(Boolean.valueOf(true));
            else
                startExtra();
        }
        // Commits game state so the opened slot is saved before the next pick.
        flush();
    }

    /**
     * Acts only on a closed slot, so repeated keys for the same slot do nothing. The result is
     * stored before corcAnim plays, so drawSlots can show it once the slot turns to 2.
     */
    private void pickSlot(int index) {
        if (this.slotStates[index] == 0)
        {
            ((SoundEffect)GameState.connection.sounds.sounds.get(GameSounds.corcOpenSound)).play();
            this.selectedSlot = Integer.valueOf(index);
            // replaySimpleBonus must run before bonusResult is read below.
            this.game.replaySimpleBonus();
            this.slotStates[this.selectedSlot.intValue()] = 1;
            this.slotValues[this.selectedSlot.intValue()] = this.game.bonusResult.intValue();
            this.corcAnim.restart();
            this.corcAnim.setEnabled(Boolean.valueOf(true));
            setState(BonusState6.bsShowCorc);
            flush();
        }
    }

    void onPourTick(Object event) {
        // Slow start: the tick interval shrinks first, then the remaining amount is spread over the remaining ticks
        int step = 1;
        if (this.pourButton.interval > 2)
        {
            this.pourButton.interval -= 1;
        }
        else
        {
            // Example: pouring 1000 starts at interval 10 with 50 ticks; eight ticks of 1 bring
            // the interval to 2 and leave 992 over 42 ticks, so 23 per tick, recomputed each time;
            // with one tick left perTick equals the whole remainder.
            int perTick = this.pourRemaining / this.pourTicks;
            // perTick is 0 when fewer units than ticks remain; step then stays 1 so the pour still
            // advances.
            if (perTick != 0)
                step = perTick;
        }
        --this.pourTicks;
        this.pourRemaining -= step;
        // finishPour zeroes pourRemaining, so an overshoot never shows a negative remainder, and
        // stopping at pourTicks 0 keeps the division above from using 0.
        if ((this.pourRemaining <= 0) || (this.pourTicks <= 0))
            finishPour();
        else
            ((SoundEffect)GameState.connection.sounds.sounds.get(GameSounds.moneySound)).play();
    }

    /**
     * Builds a bit mask of selectable inputs for bsIdle and passes it to sendIndex; every other
     * state sends 0.
     */
    private void refreshSlots(BonusState6 newState) {
        int value = 0;
        int mask;
        switch (newState)
        {
            case bsIdle:
                // In the pick stage each closed slot sets one bit; in the extra stage the mask is
                // fixed at 20, that is bits 2 and 4.
                if (!this.inExtraStage)
                {
                    // One bit per unopened slot, starting at bit 1
                    mask = 0;
                    // For example, if slots 0 and 3 are still closed the mask is 2 | 16 = 18.
                    for (int slot = 0; slot < 5; ++slot)
                        if (this.slotStates[slot] == 0)
                            mask |= 2 << slot;
                }
                else
                    mask = 20;
                break;
            default:
                mask = 0;
        }
        // In boolValue mode 0 is sent whatever the state.
        if (!this.boolValue)
            value = mask;
        if (value != -1)
            sendIndex(value);
    }

    /**
     * Starts the entry phase of a new bonus and clears bonusWon; boolValue mode uses interval 1 so
     * entry passes almost at once, otherwise 18.
     */
    private void resetEntry() {
        setState(BonusState6.bsEntry);
        if (this.boolValue)
            this.entryButton.interval = 1;
        else
            this.entryButton.interval = 18;
        this.entryButton.setEnabled(Boolean.valueOf(true));
        this.bonusWon = false;
    }

    /**
     * Sets up a pour of the given amount over 50 ticks, starting at interval 10; onPourTick counts
     * it down while drawSummary and drawPrizeLabel show the progress. An amount of 0 or less ends
     * on the first tick.
     */
    private void startPouring(int amount) {
        this.prizeTotal = amount;
        this.pourRemaining = this.prizeTotal;
        this.pourButton.interval = 10;
        this.pourButton.setEnabled(Boolean.valueOf(true));
        this.pourTicks = 50;
        setState(BonusState6.bsPouringMoney);
    }

    /**
     * Reached through pourDoneButton after startExtra, or directly from checkAllPicked; switches
     * to the two-plate stage and runs entry again.
     */
    void onPourDone(Object event) {
        this.pourDoneButton.setEnabled(Boolean.valueOf(false));
        this.inExtraStage = true;
        prepareEntry();
    }

    /**
     * Clears the plate choice and the exit flag so the extra stage starts with both plates closed.
     */
    private void prepareEntry() {
        this.openedPlate = -1;
        this.exitRequested = false;
        setState(BonusState6.bsEntry);
        this.entryButton.interval = 18;
        this.entryButton.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Only the first plate choice counts. game.playExtraBonus fixes the result now, while
     * plateTickButton (interval 2) slides the cover and reads the result when it ends.
     */
    private void openPlate(int index) {
        if (this.openedPlate == -1)
        {
            ((SoundEffect)GameState.connection.sounds.sounds.get(GameSounds.extraOpenSound)).play();
            this.openedPlate = index;
            this.plateY = 114;
            setState(BonusState6.bsOpeningPlate);
            this.plateTickButton.setEnabled(Boolean.valueOf(true));
            this.game.playExtraBonus();
            this.arrowAnim.setEnabled(Boolean.valueOf(false));
            flush();
        }
    }

    /**
     * plateY runs 114, 98, … and first reaches -142 on the 16th tick, which ends the slide.
     */
    void onPlateOpenTick(Object event) {
        this.plateY -= 16;
        if (this.plateY <= -140)
        {
            this.chickenAnim.setEnabled(Boolean.valueOf(true));
            this.plateTickButton.setEnabled(Boolean.valueOf(false));
            this.game.consumeExtraSpin();
            // A -1 result from consumeExtraSpin leads to the bonus-symbol view; any other value is
            // an extra win, shown until exitButton fires.
            if (this.game.bonusResult.intValue() == -1)
            {
                showBonusSymbols();
            }
            else
            {
                ((SoundEffect)GameState.connection.sounds.sounds.get(GameSounds.extraWinSound)).play();
                this.exitButton.setEnabled(Boolean.valueOf(true));
                setState(BonusState6.bsShowExtraWin);
            }
        }
    }

    /**
     * Draws bet, running win and unit count in the top bar; bet and win are left out in boolValue
     * mode.
     */
    private void drawSummary() {
        this.multiplierFont.alignment = Alignment.alRight;
        if (!this.boolValue)
            this.multiplierFont.drawNumber(176.0F, 0.0F, this.game.getBet(), -1, -1);
        int amount = this.intValue.intValue();
        switch (this.state)
        {
            case bsPouringMoney:
                // While pouring, the shown win is the baseline plus the part already poured:
                // baseline 100, prize 50 and 30 left gives 120.
                amount = this.intValue.intValue() - this.pourRemaining + this.prizeTotal;
                break;
            case bsExit:
                amount = this.game.totalWin;
                break;
            default:
        }
        if (!this.boolValue)
            this.multiplierFont.drawNumber(400.0F, 0.0F, amount, -1, -1);
        this.multiplierFont.drawNumber(592.0F, 1.0F, this.game.getUnitCount(), -1, -1);
    }

    /**
     * exitRequested is set so that no later finishPour can start another extra stage.
     */
    final void onExitRequested(Object event) {
        this.exitButton.setEnabled(Boolean.valueOf(false));
        this.exitRequested = true;
        requestExit();
    }

    /**
     * Shows the bonus amount not yet counted into the total: the remaining pour while pouring, 0
     * at exit, otherwise totalWin minus the intValue baseline. Negative values are not drawn, and
     * nothing is drawn in boolValue mode.
     */
    private void drawPrizeLabel() {
        int amount;
        if (!this.boolValue)
            if (!this.inExtraStage)
            {
                int diff = this.game.totalWin.intValue() - this.intValue.intValue();
                switch (this.state)
                {
                    case bsPouringMoney:
                        amount = this.pourRemaining;
                        break;
                    case bsExit:
                    // In the pick stage bsGoExtra also shows 0; the extra-stage switch below lets
                    // it fall to the default.
                    case bsGoExtra:
                        amount = 0;
                        break;
                    default:
                        amount = diff;
                }
                if (amount >= 0)
                    this.winFont.drawNumber(370.0F, 96.0F, amount, -1, -1);
            }
            else
            {
                int diff = this.game.totalWin.intValue() - this.intValue.intValue();
                switch (this.state)
                {

                    case bsExit:
                        amount = 0;
                        break;
                    case bsPouringMoney:
                        amount = this.pourRemaining;
                        break;
                    default:
                        amount = diff;
                }
                if (amount >= 0)
                    this.winFont.drawNumber(370.0F, 96.0F, amount, -1, -1);
            }
    }

    /**
     * Called by extraButton after bsExit is shown; runs one more entry phase, whose end in
     * onEntryDone collects the winnings and notifies through notifyUpdate.
     */
    final void onExtraRequested(Object event) {
        this.extraButton.setEnabled(Boolean.valueOf(false));
        this.extraRequested = true;
        setState(BonusState6.bsEntry);
        this.entryButton.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Pick stage: slots sit at x = 42 + 112·i (42 to 490) and y 128. An opening slot shows
     * corcAnim, and an opened one shows corcImage with its pay or the exit caption.
     */
    private void drawSlots() {
        if (!this.inExtraStage)
        {
            for (int i = 0; i < 5; ++i)
            {
                int slotX = i * 112 + 42;
                switch (this.slotStates[i])
                {
                    case 1:
                        this.corcAnim.offsetX = slotX;
                        this.corcAnim.offsetY = 128;
                        this.corcAnim.applyOffset();
                        break;
                    case 2:
                        this.corcImage.x = slotX;
                        this.corcImage.y = 128;
                        this.corcImage.draw();

                        if (this.slotValues[i] != -1) {
                            this.betCaption.x = (slotX + 16);
                            this.betCaption.y = 160;
                            this.betCaption.draw();
                            // bonusPays is indexed by the stored result, so any slotValues entry
                            // other than -1 must be a valid index.
                            this.centerFont.drawNumber(slotX + 16 + 31, 158, this.game.bonusPays[this.slotValues[i]], -1, -1);
                        } else {
                            this.exitCaption.x = (slotX + 16);
                            this.exitCaption.y = 160;
                            this.exitCaption.draw();
                        }
                }

            }

        }
        else
        {
            // Extra stage: two plates at x 32 and 400.
            for (int i = 0; i <= 1; ++i) {
                int plateX = i * 368 + 32;
                int coverY = 114;
                if (this.openedPlate == i)
                {
                    // The chicken shows under the opened plate only when the result is not -1.
                    if (this.game.bonusResult.intValue() != -1) {
                        this.chickenImage.x = plateX;
                        this.chickenImage.y = 144;
                        this.chickenImage.draw();
                        this.chickenAnim.offsetX = plateX + 48;
                        this.chickenAnim.offsetY = 112;
                        this.chickenAnim.applyOffset();
                    }
                    coverY = this.plateY;
                }
                // A cover is drawn for each unopened plate and, while idle or sliding, for the
                // opened one too; after that the opened plate stays uncovered.
                if ((this.state == BonusState6.bsIdle) || (this.state == BonusState6.bsOpeningPlate) || (this.openedPlate != i)) {
                    this.coverImage.x = plateX;
                    this.coverImage.y = coverY;
                    this.coverImage.draw();
                }
            }
        }
    }

    /**
     * Ends bsEntry in one of three ways. After an exit request it moves the baseline, collects
     * winnings, resets host and notifies. In the pick stage it starts idle picking, and in the
     * extra stage it starts the looping arrow.
     */
    final void onEntryDone(Object event) {
        this.entryButton.setEnabled(Boolean.valueOf(false));
        if (this.extraRequested)
        {
            this.intValue = this.game.totalWin;

            this.game.collectWinnings();
            this.host.reset();
            notifyUpdate(this);
        }
        else if (!this.inExtraStage)
        {
            this.pickCount = 0;
            if (this.boolValue)
                this.pickButton.setEnabled(Boolean.valueOf(true));
            setState(BonusState6.bsIdle);
        }
        else
        {
            setState(BonusState6.bsIdle);
            // startFrame and stopFrame of -1 let the arrow loop through all frames again after
            // onFlagChanged pinned it to a plate.
            this.arrowAnim.startFrame = -1;
            this.arrowAnim.stopFrame = -1;
            this.arrowAnim.restart();
            this.arrowAnim.loop = true;
            this.arrowAnim.setEnabled(Boolean.valueOf(true));
            if (this.boolValue)
                this.pickButton.setEnabled(Boolean.valueOf(true));
        }
    }

    /**
     * Shows bsExit and arms extraButton (interval 60), which leads through onExtraRequested to the
     * final entry and payout.
     */
    private void requestExit() {
        this.extraButton.setEnabled(Boolean.valueOf(true));
        setState(BonusState6.bsExit);
    }

    /**
     * Called after the bonus symbols were shown; pours totalWin minus the baseline. In the extra
     * stage exitRequested is set first, so finishPour exits instead of starting another extra
     * stage.
     */
    final void onBonusWon(Object event) {
        this.bonusWonButton.setEnabled(Boolean.valueOf(false));

        if (!this.inExtraStage)
        {
            startPouring(this.game.totalWin.intValue() - this.intValue.intValue());
        }
        else {
            this.exitRequested = true;
            startPouring(this.game.totalWin.intValue() - this.intValue.intValue());
        }

        this.botMessages.setMessageType(MenuButton.bmInfo);
    }

    /**
     * A pick stage with all five slots opened leads to the extra stage; every other pour ends in
     * bsExit.
     */
    private void finishPour() {
        this.pourRemaining = 0;
        this.pourButton.setEnabled(Boolean.valueOf(false));
        if ((this.bonusWon) && (!this.exitRequested))
            startExtra();
        else
            requestExit();
    }

    /**
     * Self-driven pick for boolValue mode: the next slot in pickCount order, or a random plate 0
     * or 1.
     */
    final void onDrawPick(Object event) {
        this.pickButton.setEnabled(Boolean.valueOf(false));
        if (!this.inExtraStage)
            pickSlot(this.pickCount);
        else
            openPlate(this.random.nextInt(2));
    }

    /**
     * Moves the baseline to totalWin so that extra-stage prize labels count only new winnings,
     * then arms pourDoneButton to enter that stage.
     */
    private void startExtra() {
        this.intValue = this.game.totalWin;
        setState(BonusState6.bsGoExtra);
        this.pourDoneButton.setEnabled(Boolean.valueOf(true));
    }

    /**
     * Pours the simple-bonus prize once pourRequestButton's delay has passed.
     */
    final void onPourRequest(Object event) {
        this.pourRequestButton.setEnabled(Boolean.valueOf(false));
        startPouring(this.game.totalWin.intValue() - this.intValue.intValue());
    }

    /**
     * Shows bsShowBonusSymbols and arms bonusWonButton (interval 180), whose onBonusWon starts the
     * pour.
     */
    private void showBonusSymbols() {
        setState(BonusState6.bsShowBonusSymbols);
        this.bonusWonButton.setEnabled(Boolean.valueOf(true));
        this.botMessages.setMessageType(MenuButton.bmInfo);
    }

    /**
     * Plays the waiting sound on arrow frame changes only while the screen waits in bsIdle.
     */
    final void onBonusSymbolsShown(Object event)
    {
        if (this.state == BonusState6.bsIdle)
            ((SoundEffect)GameState.connection.sounds.sounds.get(GameSounds.waitExtraSound)).play();
    }

    /**
     * Used when onPause is called with bonus set and checkReady passes. A slot still marked
     * selected is settled by consuming its free spin, and five opened slots send the screen to the
     * extra stage's entry.
     */
    private void checkAllPicked() {
        int picked = 0;
        if (this.selectedSlot.intValue() >= 0) {
            this.game.consumeFreeSpin();
            this.slotStates[this.selectedSlot.intValue()] = 2;
            this.selectedSlot = Integer.valueOf(-1);
        }
        for (int i = 0; i < 5; ++i) {
            if (this.slotStates[i] == 2)
            {
                ++picked;
            }
        }
        if (picked == 5) {
            this.inExtraStage = true;
            this.selectedSlot = Integer.valueOf(-1);
        }
        // onPause cleared inExtraStage just before, so only picked == 5 reaches onPourDone here.
        if (this.inExtraStage)
            onPourDone(this.pourDoneButton);
    }

    /**
     * Disables every timer button and every animation so that nothing fires until onPause sets up
     * a round.
     */
    @Override
    public void onStart() {
        this.pourDoneButton.setEnabled(Boolean.valueOf(false));
        this.plateTickButton.setEnabled(Boolean.valueOf(false));
        this.exitButton.setEnabled(Boolean.valueOf(false));
        this.extraButton.setEnabled(Boolean.valueOf(false));
        this.entryButton.setEnabled(Boolean.valueOf(false));
        this.pourButton.setEnabled(Boolean.valueOf(false));
        this.bonusWonButton.setEnabled(Boolean.valueOf(false));
        this.corcAnim.setEnabled(Boolean.valueOf(false));
        this.arrowAnim.setEnabled(Boolean.valueOf(false));
        this.chickenAnim.setEnabled(Boolean.valueOf(false));
        this.gramophone.setEnabled(Boolean.valueOf(false));
        this.pickButton.setEnabled(Boolean.valueOf(false));
        this.pourRequestButton.setEnabled(Boolean.valueOf(false));
    }

    /**
     * Acts only after start and only in bsIdle: keys 49–53 open slots 0–4 in the pick stage, and
     * 50 and 52 open plates 0 and 1 in the extra stage. In boolValue mode only key 80 acts; it is
     * stored in frameCount and leads to bsExit.
     */
    @Override
    public void onIndex(int key) {
        if (this.started) {
            if (!this.boolValue) {
                if (!this.inExtraStage) {
                    switch (this.state) {
                        case bsIdle:
                            switch (key) {
                                case 49:
                                    pickSlot(0);
                                    break;
                                case 50:
                                    pickSlot(1);
                                    break;
                                case 51:
                                    pickSlot(2);
                                    break;
                                case 52:
                                    pickSlot(3);
                                    break;
                                case 53:
                                    pickSlot(4);
                                    break;
                            }
                            break;
                    }
                } else {
                    switch (this.state) {
                        case bsIdle:
                            switch (key) {
                                case 50:
                                    openPlate(0);
                                    break;
                                case 52:
                                    openPlate(1);
                                    break;
                            }
                            break;
                    }
                }
            } else {
                switch (key) {
                    case 80:
                        this.frameCount = key;
                        requestExit();
                }
            }
        }
    }

    /**
     * Every state change also resends the input mask and at once redraws the stage's screen area,
     * so state should be assigned only through here.
     */
    public void setState(BonusState6 state) {
        this.state = state;
        refreshSlots(state);
        if (this.inExtraStage)
            drawNow(GameSounds.bonusSymbolRects);
        else
            drawNow(GameSounds.lowerReelFrames);
    }

    /**
     * Paints the whole screen in layer order: background, gramophone, host, top bar, arrow, then
     * slots or plates and the prize label, then the message panel.
     */
    @Override
    protected void onFlagChanged(boolean flag)
    {
        if (!this.inExtraStage)
            this.bonusBack.draw();
        else
            this.extraBack.draw();
        this.gramophone.applyOffset();
        this.host.draw();
        drawSummary();
        if (this.inExtraStage) {
            // While a choice is still open the arrow animates if it is enabled; once a plate is
            // chosen the arrow restarts at frame openedPlate to point at it.
            if ((this.state != BonusState6.bsShowExtraWin) && (this.state != BonusState6.bsShowBonusSymbols) && (this.state != BonusState6.bsOpeningPlate) && (this.state != BonusState6.bsPouringMoney) && (this.state != BonusState6.bsExit)) {

                if (this.arrowAnim.isEnabled())
                    this.arrowAnim.applyOffset();
            }
            else if (this.openedPlate != -1)
            {
                this.arrowAnim.startFrame = this.openedPlate;
                this.arrowAnim.stopFrame = -1;
                this.arrowAnim.restart();
                this.arrowAnim.applyOffset();
            }
        }

        // During the slide the label is drawn first so the moving cover paints over it.
        if (this.state == BonusState6.bsOpeningPlate)
        {
            drawPrizeLabel();
            drawSlots();
        }
        else
        {
            drawSlots();
            drawPrizeLabel();
        }

        this.botMessages.draw();
    }

    /**
     * Resets the screen for a new bonus: clears flags and slots, starts entry, enters the bonus in
     * CardGame, settles any pending picks, then takes the win baseline.
     */
    @Override
    public void onPause(boolean bonus)
    {
        this.botMessages.setMessageType(MenuButton.bmInfo);

        this.extraRequested = false;
        this.frameCount = 0;
        register();
        this.gramophone.setEnabled(Boolean.valueOf(true));
        this.inExtraStage = false;
        this.exitRequested = false;

        this.selectedSlot = -1;
        for (int i = 0; i < 5; ++i) {
            this.slotStates[i] = 0;
            this.slotValues[i] = 0;
        }

        resetEntry();
        this.game.enterBonus(bonus);

        // checkAllPicked runs only when bonus is set and checkReady returns true.
        if ((bonus) && (checkReady())) {
            checkAllPicked();
        }
        flush();

        // The baseline is taken last, after enterBonus and any settling, so prize labels start
        // from the totals those calls left.
        this.intValue = this.game.totalWin;
    }

    /**
     * Always returns true after committing CardGame state.
     */
    @Override
    public boolean flush()
    {
        super.flush();
        this.game.commitState();
        return true;
    }
}
