/*
 * Runs the double-up card screen, which shows one dealer card and four player cards. The player
 * picks a card, the cards are revealed, and then either a new round starts or the win is counted
 * down. onPause is the entry point; it hooks RevealCallback, PendingCallback and DeclineCallback
 * onto mainGame, and finishRound removes them again. The state field drives everything: setState
 * records it and sends a sound index, and input arrives through onIndex. Deals, panel callbacks
 * and interval buttons move the scene from dsEntry through dsChangeCard and dsIdle, then the three
 * show states, and on to dsExit, or through dsPouringMoney when index 13 collects. messages must
 * be assigned before onPause, which calls its setMode.
 */
package ru.brironor.bonus;

import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;
import ru.brironor.gnome.AcceptDoubleListener;
import ru.brironor.gnome.AdvanceShowingListener;
import ru.brironor.gnome.CardPanel;
import ru.brironor.gnome.DeclineCallback;
import ru.brironor.gnome.PendingCallback;
import ru.brironor.gnome.PickRandomListener;
import ru.brironor.gnome.RevealCallback;
import ru.brironor.gnome.StateEnteredListener;
import ru.brironor.gnome.TickPouringListener;

public class DoubleGameScene extends Screen {    
    
    /**
     * Current phase; change it only through setState, which also sends that phase's sound index.
     */
    private DoubleState state;
    /**
     * Amount drawn at x 414; reloaded from mainGame.totalWin when cards are dealt, when the user
     * card is first shown, and on dsExit.
     */
    private int bet;
    /**
     * mainGame.totalWin captured once in onPause and drawn at x 188 for the whole visit.
     */
    private int displayBet;
    private int pouringTotal;
    /**
     * Amount still to pour; while pouring, drawLabels shows it in place of bet and subtracts it
     * from the unit count.
     */
    private int remaining;
    /**
     * Ticks left in the pour, starting at 50; it is also the divisor that sizes each step, so the
     * pour ends within 50 ticks.
     */
    private int pourStep;
    /**
     * While true, onIndex ignores all input; it is set for a pending bonus DoubleRisk prize or by
     * markDoublePending.
     */
    public boolean doublePending;
    /**
     * Shown at (350, 83); set to mainGame.winStreak + 1 on each deal.
     */
    private int roundNumber;
    /**
     * Player's pick, 0 to 3; its card slot is selectedIndex + 1 because slot 0 holds the dealer
     * card.
     */
    private int selectedIndex;
    public final int originX = 41;
    public final int originY = 108;
    public final int cardStep = 115;

    private CardGame mainGame;
    private Sprite backgroundImage;
    private NumberDisplay titleText;
    private GnomeBody bottomBar;
    private CardPanel cardsPanel;
    private Button takeRiskButton;
    private NumberDisplay roundText;
    private Button timer;
    private Button attendantButton;
    private Button infoButton;
    private Sprite pickMarker;
    private Sprite dealerSprite;
    public Button doubleButton;
    /**
     * Must be assigned by the owner before onPause, which calls messages.setMode, and before any
     * redraw.
     */
    public BonusMessages messages;    

    public DoubleGameScene(GameContext newGameContext, CardGame mainGame) {
        super(newGameContext);

        paused = true;
        this.mainGame = mainGame;

        backgroundImage = new Sprite(newGameContext);
        backgroundImage.setBackground("Graphics\\Double\\back.bmp");
        backgroundImage.x = 0;
        backgroundImage.y = 0;
        titleText = new NumberDisplay(newGameContext, 17);
        titleText.drawText("Fonts\\BackFont.bmp", false);
        bottomBar = new GnomeBody(newGameContext);
        cardsPanel = new CardPanel(this, newGameContext);
        // Through this callback the panel reaches afterChange, which ignores every state except
        // dsChangeCard.
        cardsPanel.showCallback = new CallbackAfterChange(this);
        takeRiskButton = new Button(newGameContext);
        takeRiskButton.listener = new AdvanceShowingListener(this, takeRiskButton);
        roundText = new NumberDisplay(newGameContext, 1610);
        roundText.drawText("Fonts\\BotMes.bmp", false);
        roundText.alignment = Alignment.alCenter;
        timer = new Button(newGameContext);
        timer.listener = new TickPouringListener(this, timer);
        attendantButton = new Button(newGameContext);
        attendantButton.interval = 18;
        attendantButton.listener = new StateEnteredListener(this, attendantButton);
        infoButton = new Button(newGameContext);
        infoButton.interval = 72;
        infoButton.listener = new PickRandomListener(this, attendantButton);
        pickMarker = new Sprite(newGameContext);
        pickMarker.setBackground("Graphics\\Double\\Pick.bmp");
        dealerSprite = new Sprite(newGameContext);
        dealerSprite.setBackground("Graphics\\Double\\Diler.bmp");
        dealerSprite.x = 46;
        dealerSprite.y = 255;
        doubleButton = new Button(newGameContext);
        doubleButton.interval = 120;
        doubleButton.listener = new AcceptDoubleListener(this, doubleButton);
    }

    /**
     * Records the pick in both mainGame.pickCount and selectedIndex. Passing true for bonusMode
     * skips startDoubleRisk, because acceptDouble spins with the pending prize itself.
     */
    private void setSelection(int index, boolean bonusMode) {
        mainGame.pickCount = index;
        selectedIndex = index;
        if (!bonusMode) {
            mainGame.startDoubleRisk();
        }
    }

    public void onCardsRevealed(Object sender) {
        for (int i = 1; i <= 4; i++) {
            cardsPanel.slots[i].selected = false;
            cardsPanel.slots[i].index = mainGame.reelPositions[i - 1];
            cardsPanel.slots[i].row = mainGame.reelColors[i - 1];
        }
        GameState.connection.sounds.sounds.get(GnomeSprites.setting12).play();
        messages.setMode(MessageType.bmTakeOrRisk);
        // Must come after the loop, which cleared every selection and restored the reel values;
        // e.g. selectedIndex 2 rewrites slot 3 with doubleWin and pickedPosition and selects only
        // it.
        cardsPanel.slots[selectedIndex + 1].index = mainGame.doubleWin;
        cardsPanel.slots[selectedIndex + 1].row = mainGame.pickedPosition;
        cardsPanel.slots[selectedIndex + 1].selected = true;
        cardsPanel.refresh();
        setState(DoubleState.dsShowUserCard);
        takeRiskButton.interval = 24;
        takeRiskButton.setEnabled(true);
    }

    /**
     * Sets up the count-down of amount: remaining starts at amount, the timer interval at 10 as a
     * start delay, and pourStep at 50; tickPouring does the rest.
     */
    private void startPouring(int amount) {
        pouringTotal = amount;
        remaining = pouringTotal;
        timer.interval = 10;
        timer.setEnabled(true);
        pourStep = 50;
        setState(DoubleState.dsPouringMoney);
    }

    /**
     * Re-running setState with the current state changes nothing except re-sending the sound
     * index, which is now followed by 0 for the pending double.
     */
    public void markDoublePending(Object sender) {
        doublePending = true;
        setState(state);
    }

    private void playStateSound(DoubleState newState) {
        // Starts at 0, so every state other than dsIdle and the three show states sends index 0
        // when started and not in boolValue mode.
        int soundIndex = 0;
        switch (newState) {
            case dsIdle:
                soundIndex = 572;
                break;
            case dsShowUserCardAndSay:
            case dsShowUserCard:
            case dsShowAllCards:
                soundIndex = 512;
                break;
        }
        if ((soundIndex != -1) && started && !boolValue) {
            sendIndex(soundIndex);
        } 
        // a pending double overrides the state's index
        if (doublePending) {
            sendIndex(0);
        }
    }

    /**
     * Lifts the input block and re-sends the current state's sound index through setState(state).
     */
    public final void onDoubleDeclined(Object sender) {
        doublePending = false;
        setState(state);
    }

    /**
     * Ends the visit: drops the three mainGame callbacks installed by onPause, enters dsExit and
     * re-enables attendantButton.
     */
    private void finishRound() {
        mainGame.onSpin = null;
        mainGame.onStepDone = null;
        mainGame.onSpinDone = null;
        setState(DoubleState.dsExit);
        attendantButton.setEnabled(true);
    }

    /**
     * Only in dsIdle does it keep the current pickCount, spin with mainGame.pendingPrize and clear
     * doublePending; in any other state it just disables the button and leaves doublePending set.
     */
    public final void acceptDouble(Object sender) {
        doubleButton.setEnabled(false);
        if (state == DoubleState.dsIdle) {
            setSelection(mainGame.pickCount, true);
            mainGame.spin(mainGame.pendingPrize);
            doublePending = false;
        }
    }

    /**
     * Starts a round: after mainGame.prepareDouble, slot 0 gets the dealer card from doubleAmount
     * and doublePick, and slots 1 to 4 get the reel values, all unselected. The panel's
     * startChange then runs in dsChangeCard until afterChange moves the scene to dsIdle.
     */
    private void dealNewCards() {
        mainGame.prepareDouble();
        // e.g. a winStreak of 2 shows round 3.
        roundNumber = mainGame.winStreak + 1;
        cardsPanel.slots[0].selected = false;
        cardsPanel.slots[0].index = mainGame.doubleAmount;
        cardsPanel.slots[0].row = mainGame.doublePick;
        for (int i = 1; i <= 4; i++) {
            cardsPanel.slots[i].selected = false;
            cardsPanel.slots[i].index = mainGame.reelPositions[i - 1];
            cardsPanel.slots[i].row = mainGame.reelColors[i - 1];
        }
        bet = mainGame.totalWin;
        setState(DoubleState.dsChangeCard);
        cardsPanel.startChange();
        drawNow(GnomeSprites.ropeFrames);
    }

    private void drawLabels() {
        titleText.alignment = Alignment.alRight;
        // In boolValue mode only the unit count is drawn, and it shows the full
        // mainGame.getUnitCount().
        if (!boolValue) {
            titleText.drawNumber(188, 15, displayBet, -1, -1);
        }

        int n = bet;
        if (state == DoubleState.dsPouringMoney) {
            n = remaining;
        }
        if (!boolValue) {
            titleText.drawNumber(414, 15, n, -1, -1);
        }

        int i = mainGame.getUnitCount();
        int j;
        // While pouring, the unit count rises as remaining falls: 500 units with 300 still to pour
        // shows 200.
        if (state == DoubleState.dsPouringMoney) {
            j = mainGame.getUnitCount() - remaining;
        } else {
            j = i;
        }

        if (boolValue) {
            j = mainGame.getUnitCount();
        }
        titleText.drawNumber(617, 15, j, -1, -1);

        if (!boolValue) {
             roundText.drawNumber(350, 83, roundNumber, -1, -1);
        }
    }

    private void drawCards() {
        try {
            cardsPanel.draw();
        } catch (Exception ex) {
            GameState.config.clearValues();
            GameState.config.clear();
            GameState.showBlockingChoice("Application error. Please restart the application", true);
        } 
        if ((state == DoubleState.dsShowUserCard) || (state == DoubleState.dsShowUserCardAndSay) || (state == DoubleState.dsShowAllCards)) {
            // e.g. selectedIndex 2 gives 41 + 115 * 3 + 15 = 401, the x for slot 3.
            pickMarker.x = originX + cardStep * (selectedIndex + 1) + 15;
            pickMarker.y = 258;
            pickMarker.draw();
        }
    }

    /**
     * Advances the reveal by one step per call. First it shows the user card and re-arms
     * takeRiskButton at 72, then it selects all five cards and re-arms at 24. Last it calls
     * finishRound on dgLoss or in boolValue mode, and otherwise deals the next round.
     */
    public final void advanceShowing() {
        switch (state) {
            case dsShowUserCard:
                bet = mainGame.totalWin;
                takeRiskButton.interval = 72;
                takeRiskButton.setEnabled(true);
                setState(DoubleState.dsShowUserCardAndSay);
                // Only dgEqual plays the setting11 sound here.
                switch (mainGame.spinOutcome) {
                    case dgEqual:
                        GameState.connection.sounds.sounds.get(GnomeSprites.setting11).play();
                        return;
                }
                return;
                
            case dsShowUserCardAndSay:
                for (int i = 0; i <= 4; i++) {
                    cardsPanel.slots[i].selected = true;
                }
                cardsPanel.refresh();
                takeRiskButton.interval = 24;
                GameState.connection.sounds.sounds.get(GnomeSprites.setting12).play();
                takeRiskButton.setEnabled(true);
                setState(DoubleState.dsShowAllCards);
                return;
                
            case dsShowAllCards:
                if ((mainGame.spinOutcome == GameOutcome.dgLoss) || boolValue) {
                    finishRound();
                } else {
                    dealNewCards();
                }
                return;
        }
    }

    final void afterChange() {
        // Ignored outside dsChangeCard, so a late callback cannot pull the scene back to dsIdle.
        switch (state) {
            case dsChangeCard:
                GameState.connection.sounds.sounds.get(GnomeSprites.setting12).play();
                setState(DoubleState.dsIdle);
                messages.setMode(MessageType.bmDoubleGame);
                break;
        }
    }

    /**
     * Trace for 1000: the first eight ticks pour 1 each while the interval drops from 10 to 2,
     * leaving remaining 992 and pourStep 42. The ninth tick pours 992 / 42 = 23. When pourStep
     * reaches 1 the step equals remaining, so the pour ends by the 50th tick.
     */
    public final void tickPouring() {
        int step = 1;
        // count down the start delay first, then pour in growing steps
        if (timer.interval > 2) {
            timer.interval--;
        } else {
            int i = remaining / pourStep;
            // A quotient of 0, when remaining is smaller than pourStep, falls back to a step of 1.
            if (i != 0) {
                step = i;
            }
        }
        pourStep--;
        remaining -= step;
        if ((remaining > 0) && (pourStep > 0)) {
            GameState.connection.sounds.sounds.get(GnomeSprites.setting16).play();
        } else {
            stopPouring();
        }
    }

    /**
     * Zeroes remaining and disables the tick timer before ending the round; index 13 during
     * pouring lands here to cut the count-down short.
     */
    private void stopPouring() {
        remaining = 0;
        timer.setEnabled(false);
        finishRound();
    }

    /**
     * Disables attendantButton first in every case. Only two states are handled. dsEntry deals the
     * first round and, in boolValue mode, enables infoButton. dsExit stops the panel, reloads bet
     * and calls notifyUpdate.
     */
    public final void onStateEntered() {
        attendantButton.setEnabled(false);
        switch (state) {
            case dsEntry:
                dealNewCards();
                if (boolValue) {
                    infoButton.setEnabled(true);
                }
                break;
            case dsExit:
                cardsPanel.stop();
                takeRiskButton.setEnabled(false);
                bet = mainGame.totalWin;
                notifyUpdate(this);
                break;
        }
    }

    @Override
    public void onStart() {
        // Disables every interval button except doubleButton and stops the card panel.
        cardsPanel.stop();
        takeRiskButton.setEnabled(false);
        timer.setEnabled(false);
        attendantButton.setEnabled(false);
        infoButton.setEnabled(false);
    }

    @Override
    public void onIndex(int index) {
        if (started && !doublePending) {
            if (!boolValue) {
                switch (state) {
                    case dsIdle:
                        switch (index) {
                            case 50:
                                setSelection(0, false);
                                return;
                            case 51:
                                setSelection(1, false);
                                return;
                            case 52:
                                setSelection(2, false);
                                return;
                            case 53:
                                setSelection(3, false);
                                return;
                                
                            case 13:
                                startPouring(mainGame.totalWin);
                                mainGame.finishGame();
                        }
                        return;
                        
                    case dsShowUserCard:
                    case dsShowUserCardAndSay:
                    case dsShowAllCards:
                        switch (index) {
                            case 13:
                                startPouring(mainGame.totalWin);
                                mainGame.finishGame();
                        }
                        return;
                        
                    case dsPouringMoney:
                        switch (index) {
                            case 13:
                                stopPouring();
                        }
                        return;
                }
            } else {
                switch (index) {
                    case 13:
                    case 80:
                        frameCount = index;
                        finishRound();
                }
            }
        }
    }

    public void setState(DoubleState newState) {
        state = newState;
        playStateSound(newState);
    }

    @Override
    protected void onFlagChanged(boolean value) {
        // Full redraw on every call in a fixed order, background first and message last; the value
        // argument is not read.
        backgroundImage.draw();
        bottomBar.update();
        drawLabels();
        drawCards();
        dealerSprite.draw();
        messages.drawMessage();
    }

    @Override
    public void onPause(boolean isbonus) {
        doublePending = false;
        mainGame.onSpin = new RevealCallback(this, mainGame);
        mainGame.onStepDone = new PendingCallback(this, mainGame);
        mainGame.onSpinDone = new DeclineCallback(this, mainGame);
        for (int i = 0; i <= 4; i++) {
            cardsPanel.slots[i].selected = false;
        }
        messages.setMode(MessageType.bmTakeOrRisk);
        frameCount = 0;
        register();
        // Read before enterDouble, so displayBet holds totalWin as it stood before that call.
        displayBet = mainGame.totalWin;
        mainGame.enterDouble(isbonus);
        setState(DoubleState.dsEntry);
        attendantButton.setEnabled(true);
        // In bonus mode a pending DoubleRisk prize blocks card picks until acceptDouble or
        // onDoubleDeclined clears the flag.
        if (isbonus && mainGame.hasPendingPrize && (mainGame.pendingPrize.getType() == BonusFlag.DoubleRisk)) {
            doublePending = true;
            doubleButton.setEnabled(true);
        }
    }

    /**
     * Random pick, used only in boolValue mode and only in dsIdle: nextInt(4) gives 0 to 3, and
     * passing false makes setSelection call startDoubleRisk. infoButton is disabled either way.
     */
    public void pickRandomCard() {
        infoButton.setEnabled(false);
        if (boolValue && (state == DoubleState.dsIdle)) {
            Random rand = new Random();
            setSelection(rand.nextInt(4), false);
        }
    }
}
