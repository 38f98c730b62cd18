/*
 * Runs the red-or-black doubling screen after a win: a color is picked, the model resolves it and
 * calls revealPick, the card is shown in stages, then a win leads to another round while a loss
 * ends the double; collecting pours the win into credits first. Buttons enabled with an interval
 * call back through their listeners: stopButton ends entry and exit, riskButton steps the reveal,
 * pourButton ticks the pour, readyButton and autoButton pick without a key. onPause installs the
 * model callbacks and startExit clears them; the state, changed here only through setState,
 * decides what keys, ticks and drawing do.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;

import ru.brironor.main.ContextPoint;

public class BaseBoard extends GameTableBase {
    /**
     * Round of the current double. nextRound sets it to model.winStreak + 1 and collects instead
     * of dealing once it has reached 5; onRiskTick plays openCardSounds[roundCount - 1] on a win.
     */
    public Integer roundCount;
    protected Sprite background;
    protected NumberDisplay doubleText;
    protected NumberDisplay backFont;
    protected NumberDisplay lineNumFont;
    protected Sprite creditBack;
    protected Sprite botMesBack;
    /**
     * Shown while waiting for a pick: nextRound enables it, and revealPick, startPour and
     * startExit disable it.
     */
    protected FrameAnimation packAnim;
    /**
     * Shows the revealed card: revealPick points its sprite at one of cardSprites and makes it
     * visible, while nextRound and startExit hide it.
     */
    protected CellView flipper;
    protected Sprite lightRed;
    protected Sprite lightBlack;
    protected Sprite valuta;
    protected Button riskButton;
    protected NumberDisplay riskStepFont;
    private Button pourButton;
    private Button stopButton;
    private Button readyButton;
    protected GameModel3 model;
    private int savedValue;
    protected Sprite[] cardSprites;
    /**
     * Amount still to pour; onPourTick counts it down and drawCounters shows it in place of
     * shownCredit while pouring.
     */
    protected int pot;
    /**
     * Tick budget of a pour: startPour sets 50 and every tick takes one, and the pour ends when it
     * hits 0, so a pour lasts at most 50 ticks.
     */
    protected int pourRate;
    protected int amount;
    /**
     * Last color index picked. revealPick lights red for 0 and black for 1; the random pick in
     * onReadyDone can also give 2 or 3, which light neither lamp.
     */
    protected int choice;
    /**
     * Drive the two color lamps in onFlagChanged; revealPick sets one from choice, and nextRound,
     * onPause and startExit clear both.
     */
    protected boolean redChosen;
    protected boolean blackChosen;
    protected Sprite[] suitSprites;
    /**
     * Left end of the card history row; onFlagChanged places entry i 53 pixels per slot to its
     * right, and scrollBy moves it.
     */
    protected ContextPoint cardRowPos;
    protected ContextPoint creditPos;
    protected ContextPoint doubleCreditPos;
    protected ContextPoint winPos;
    protected ContextPoint winCountPos;
    protected ContextPoint totalPos;
    protected ContextPoint balancePos;
    /**
     * Handle of a looping sound that nextRound plays while a pick is awaited; selectColor,
     * startPour and startExit stop it.
     */
    private int cardBlinkSound;
    public Button autoButton;
    /**
     * Only indexes 0 to 3 are loaded in the constructor; onRiskTick picks the slot from
     * roundCount.
     */
    protected int[] openCardSounds;
    /**
     * When false, drawCounters leaves out the line bet and the line count but still draws their
     * product.
     */
    public boolean showPrizeTotals;
    private Random random;

    public BaseBoard(GameContext context, GameModel3 model) {
        super(context, model);
        roundCount = 0;
        cardSprites = new Sprite[4];
        suitSprites = new Sprite[4];
        cardRowPos = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        creditPos = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        doubleCreditPos = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        winPos = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        winCountPos = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        totalPos = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        balancePos = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        openCardSounds = new int[5];
        random = new Random();
        showPrizeTotals = true;
        paused = true;
        this.model = model;
        background = new Sprite(context);
        background.setBackground("Graphics\\Back.bmp");
        background.x = 0F;
        background.y = 0F;
        doubleBackdrop = new Sprite(context);
        doubleBackdrop.setBackground("Graphics\\Double\\back.bmp");
        doubleBackdrop.x = 0F;
        doubleBackdrop.y = 67F;
        creditBack = new Sprite(context);
        creditBack.setBackground("Graphics\\Double\\CreditBack.bmp");
        creditBack.x = 92F;
        creditBack.y = 451F;
        botMesBack = new Sprite(context);
        botMesBack.setBackground("Graphics\\Double\\BotMesBack.bmp");
        botMesBack.x = 20F;
        botMesBack.y = 407F;
        doubleText = new NumberDisplay(context, 15);
        doubleText.drawText("Fonts\\DoubleTo.bmp", false);
        backFont = new NumberDisplay(context, 16);
        backFont.drawText("Fonts\\BackFont.bmp", false);
        backFont.alignment = Alignment.alRight;
        lineNumFont = new NumberDisplay(context, -1);
        lineNumFont.drawText("Fonts\\LineNumFont.bmp", false);
        lineNumFont.alignment = Alignment.alCenter;
        lineNumFont.spacing = 14;
        packAnim = new FrameAnimation(context);
        packAnim.setFrameRange("Graphics\\Double\\PackAnim.bmp", 2,-1);
        packAnim.offsetX = 271F;
        packAnim.offsetY = 198F;
        packAnim.setLayer(6);
        packAnim.loop = true;
        flipper = new CellView(this);
        flipper.sprite = new Sprite(context);
        // The four card images share the spot (271, 198) with the pack animation, so the revealed
        // card appears where the pack was; each suit image gets only its y here and its x from
        // onFlagChanged.
        for (int i = 0; i < 4; i++) {
            cardSprites[i] = new Sprite(context);
            cardSprites[i].setBackground("Graphics\\Double\\Cards\\" + i + ".bmp");
            cardSprites[i].x = 271F;
            cardSprites[i].y = 198F;
            suitSprites[i] = new Sprite(context);
            suitSprites[i].setBackground("Graphics\\Double\\Suits\\" + i + ".bmp");
            suitSprites[i].y = 146F;
        }
        lightRed = new Sprite(context);
        lightRed.setBackground("Graphics\\Double\\LightRed.bmp");
        lightRed.x = 63F;
        lightRed.y = 223F;
        lightBlack = new Sprite(context);
        lightBlack.setBackground("Graphics\\Double\\LightBlack.bmp");
        lightBlack.x = 432F;
        lightBlack.y = 208F;
        valuta = new Sprite(context);
        valuta.setBackground("Graphics\\Valuta.bmp");
        valuta.x = 388F;
        valuta.y = 421F;
        riskButton = new Button(context);
        riskButton.listener = new RiskButtonListener(this, Objects.requireNonNull(riskButton));
        riskStepFont = new NumberDisplay(context, -1);
        riskStepFont.drawText("Fonts\\RiskStep.bmp", false);
        riskStepFont.alignment = Alignment.alRight;
        pourButton = new Button(context);
        pourButton.listener = new PourTickListener(this, Objects.requireNonNull(riskButton));
        stopButton = new Button(context);
        stopButton.interval = 1;
        stopButton.listener = new EntryListener(this, Objects.requireNonNull(riskButton));
        readyButton = new Button(context);
        readyButton.interval = 72;
        readyButton.listener = new ReadyListener(this, Objects.requireNonNull(riskButton));
        // scrollOffset starts at zero and scrollBy adds each horizontal move to its x.
        baseCredit = 0;
        scrollOffset.x = 0;
        scrollOffset.y = 0;
        cardRowPos.x = 303;
        cardRowPos.y = 146;
        creditPos.x = 150;
        creditPos.y = 114;
        doubleCreditPos.x = 480;
        doubleCreditPos.y = 114;
        winPos.x = 600;
        winPos.y = 401;
        winCountPos.x = 600;
        winCountPos.y = 422;
        totalPos.x = 600;
        totalPos.y = 455;
        balancePos.x = 177;
        balancePos.y = 455;
        // The blink sound is set to loop, so it keeps playing until one of the stop calls.
        cardBlinkSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\DoubleCardBlink.wav", context);
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(cardBlinkSound)).looping = true;
        for (int i = 0; i < 4; i++) {
            openCardSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\OpenCard" + i + ".wav", context);
        }
        autoButton = new Button(context);
        autoButton.interval = 120;
        autoButton.listener = new AutoListener(this, Objects.requireNonNull(autoButton));
        controller.addField(roundCount);
        controller.addField(cardValues);
    }

    /**
     * Records the pick in choice and model.pickCount, silences the blink sound and stores the
     * color on the model; silent skips model.setColor. index is used as a CardColor ordinal, so it
     * must be below the number of CardColor constants or values()[index] throws.
     */
    private void selectColor(int index, boolean silent) {
        choice = index;
        model.pickCount = index;
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(cardBlinkSound)).stop();
        if (!silent) {
            model.setColor(ru.brironor.main.CardColor.values()[index]);
        }
        model.cardColor = ru.brironor.main.CardColor.values()[index];
    }

    /**
     * These three helpers shift a point, animation or sprite by delta in place; scrollBy uses them
     * to move every positioned element together.
     */
    private void addPoint(ContextPoint target, ContextPoint delta) {
        target.x += delta.x;
        target.y += delta.y;
    }

    private void moveAnim(FrameAnimation anim, ContextPoint delta) {
        anim.offsetX += delta.x;
        anim.offsetY += delta.y;
    }

    private void moveSprite(Sprite sprite, ContextPoint delta) {
        sprite.x += delta.x;
        sprite.y += delta.y;
    }

    /**
     * Maps the new state to a value for sendIndex: 738 for dsIdle, 512 for the three card-showing
     * states, 0 otherwise, with boolValue forcing 0. Nothing is sent before started, and locked
     * sends an extra 0; entering dsIdle while started and locked sends 738 and then 0.
     */
    private void updateForState(DisplayState state) {
        int index;
        switch (state) {
            case dsIdle:
                index = 738;
                break;
            case dsShowAllCards:
            case dsShowUserCard:
            case dsShowUserCardAndSay:
                index = 512;
                break;
            default:
                index = 0;
                break;
        }
        if (boolValue) {
            index = 0;
        }
        if (index != -1 && started) {
            sendIndex(index);
        }
        if (locked) {
            sendIndex(0);
        }
    }

    /**
     * Starts moving amount into credits. pot counts down from amount in onPourTick, and baseCredit
     * takes model.totalWin.
     */
    private void startPour(int amount) {
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(cardBlinkSound)).stop();
        packAnim.setEnabled(Boolean.valueOf(false));
        this.amount = amount;
        baseCredit = model.totalWin;
        pot = this.amount;
        // A pour starts slow: interval 10, lowered by one per tick in onPourTick until it reaches
        // 2, after which the steps grow.
        pourButton.interval = 10;
        pourButton.setEnabled(Boolean.valueOf(true));
        pourRate = 50;
        // From here drawCounters shows pot instead of shownCredit, and onIndex lets key 13 jump
        // straight to finishPour.
        setState(DisplayState.dsPouringMoney);
    }

    /**
     * Called through the model's onSpin callback. Shows the card at model.pickedPosition, which
     * indexes cardSprites and so must be 0 to 3, records it in the history, lights the chosen
     * color, sets the win or lose message and arms riskButton so onRiskTick starts the reveal
     * stages.
     */
    void revealPick(Object o) {
        baseScreen.setMode(BonusMode.bmChooseROrB);
        flipper.index = model.pickedPosition;
        flipper.sprite = cardSprites[flipper.index];
        flipper.visible = true;
        packAnim.setEnabled(Boolean.valueOf(false));
        // Shifts the history right by one so the oldest of six entries drops off; cardValues
        // needs at least six slots. Entries are card index plus one, so 0 marks an empty slot.
        for (int i = 5; i >= 1; i--) {
            cardValues[i] = cardValues[i - 1];
        }
        // Card 2 with history 3,1,0,0,0,0 gives 3,3,1,0,0,0.
        cardValues[0] = flipper.index + 1;
        switch (choice) {
            case 0:
                redChosen = true;
                break;
            case 1:
                blackChosen = true;
                break;
        }
        // Outcomes other than dgWin and dgLoss keep the choose-red-or-black message set at the
        // top.
        switch (model.spinOutcome) {
            case dgWin:
                baseScreen.setMode(BonusMode.bmDoubleWin);
                break;
            case dgLoss:
                baseScreen.setMode(BonusMode.bmDoubleLose);
                break;
        }
        setState(DisplayState.dsShowUserCard);
        riskButton.interval = 24;
        riskButton.setEnabled(Boolean.valueOf(true));
        flush();
    }

    final void onPourTick(Object o) {
        // Slow ticks first, then pour the rest in evenly sized steps
        int step = 1;
        if (pourButton.interval > 2) {
            pourButton.interval = (pourButton.interval - 1);
        } else {
            // Once the interval is down to 2, the step is pot / pourRate: pot 1000 with pourRate
            // 40 pours 25; once the quotient drops to 0 the step stays 1.
            int share = (pot / pourRate);
            if (share != 0) {
                step = share;
            }
        }
        pourRate--;
        pot -= step;
        // The step never exceeds pot while pourRate is at least 1, so pot reaches 0 at the lowest;
        // the pour sound plays on each tick that continues.
        if (pot > 0 && pourRate > 0) {
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(pourSound)).play();
        } else finishPour();
    }

    /**
     * Ends a pour, either when onPourTick runs out or on key 13 in onIndex: pot is zeroed whatever
     * remains, the pour ticks stop, finished is set and the exit begins.
     */
    private void finishPour() {
        pot = 0;
        pourButton.setEnabled(Boolean.valueOf(false));
        finished = true;
        startExit();
    }

    /**
     * stopButton drives both entry and exit. On exit, the final win becomes shownCredit and listeners
     * are notified.
     */
    final void onEntryDone(Object o) {
        stopButton.setEnabled(Boolean.valueOf(false));
        switch (state) {
            case dsEntry:
                nextRound();
                // With boolValue set, readyButton is enabled as well, so onReadyDone picks a color
                // without a key.
                if (boolValue) readyButton.setEnabled(Boolean.valueOf(true));
                break;
            case dsExit:
                riskButton.setEnabled(Boolean.valueOf(false));
                shownCredit = model.totalWin;
                notifyUpdate(this);
                break;
        }
    }

    /**
     * Picks a random color 0 to 3 and tells the model through setColor, but only while boolValue
     * is set and the board is idle.
     */
    final void onReadyDone(Object o) {
        readyButton.setEnabled(Boolean.valueOf(false));
        if (boolValue && state == DisplayState.dsIdle) {
            selectColor(random.nextInt(4), false);
        }
    }

    /**
     * Re-sends the last request once, without calling chooseColor. Clearing locked lets key
     * input through again.
     */
    final void onAutoDone(Object o) {
        autoButton.setEnabled(Boolean.valueOf(false));
        if (state == DisplayState.dsIdle) {
            // Repeats the pick stored in model.pickCount and spins with model.pendingPrize;
            // outside dsIdle nothing happens and locked stays as it was.
            selectColor(model.pickCount.intValue(), true);
            model.spin(model.pendingPrize);
            locked = false;
        }
    }

    @Override
    public void onStart() {
        riskButton.setEnabled(Boolean.valueOf(false));
        pourButton.setEnabled(Boolean.valueOf(false));
        stopButton.setEnabled(Boolean.valueOf(false));
        readyButton.setEnabled(Boolean.valueOf(false));
    }

    @Override
    public void onIndex(int key) {
        if (started && !locked) {
            if (!boolValue) {
                switch (state) {
                    case dsPouringMoney:
                        switch (key) {
                            case 13:
                                finishPour();
                                break;
                        }
                        break;
                    case dsIdle:
                        switch (key) {
                            case 13:
                                // startPour reads model.totalWin, so it runs before model.collectWinnings().
                                startPour(model.totalWin.intValue());
                                model.collectWinnings();
                                break;
                            case 38:
                            case 53:
                                selectColor(1, false);
                                break;
                            case 39:
                            case 49:
                                selectColor(0, false);
                                break;
                        }
                        break;
                    case dsShowUserCard:
                    case dsShowUserCardAndSay:
                    case dsShowAllCards:
                        switch (key) {
                            case 13:
                                // Collecting is also accepted while a card is on show; the state
                                // then becomes dsPouringMoney, which onRiskTick ignores, so the
                                // rest of the reveal is skipped.
                                startPour(model.totalWin.intValue());
                                model.collectWinnings();
                                break;
                        }
                        break;
                }
            } else if (key == 80) {
                frameCount = key;
                startExit();
            }
        }
    }

    /**
     * Reveal sequence: show the card, then the message with the open-card sound on a win, then all
     * cards. After that comes the next round, or an exit with baseCredit 0 on a loss or when boolValue
     * is set.
     */
    protected void onRiskTick(Object o) {
        switch (state) {
            case dsShowUserCard:
                shownCredit = model.totalWin;
                // Each stage re-arms riskButton with the interval for the next one: 72 after the
                // card, 24 after the message.
                riskButton.interval = 72;
                riskButton.setEnabled(Boolean.valueOf(true));
                setState(DisplayState.dsShowUserCardAndSay);
                switch (model.spinOutcome) {
                    case dgWin:
                        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(openCardSounds[roundCount - 1])).play();
                }
                break;
            case dsShowUserCardAndSay:
                riskButton.interval = 24;
                riskButton.setEnabled(Boolean.valueOf(true));
                setState(DisplayState.dsShowAllCards);
                break;
            case dsShowAllCards:
                // Only a result other than dgLoss continues, and only without boolValue; nextRound
                // itself collects once roundCount has reached 5.
                if (model.spinOutcome != ru.brironor.main.GameOutcome.dgLoss && !boolValue) nextRound();
                else {
                    baseCredit = 0;
                    startExit();
                }
        }
    }

    @Override
    public void setState(DisplayState state) {
        this.state = state;
        updateForState(state);
    }

    @Override
    public void onFlagChanged(boolean flag) {
        if (started) background.draw();
        doubleBackdrop.draw();
        if (redChosen) lightRed.draw();
        if (blackChosen) lightBlack.draw();
        if (packAnim.isEnabled()) packAnim.applyOffset();
        for (int i = 0; i < 6; i++) {
            // Entry i goes to cardRowPos.x + 53 * i, so with the row at 303 entry 2 sits at 409;
            // stored values are card index plus one, so value 3 places suitSprites[2].
            if (cardValues[i] != 0) suitSprites[cardValues[i] - 1].setPosition(cardRowPos.x + i * 53, cardRowPos.y);
        }
        if (flipper.visible) {
            flipper.sprite.draw();
        }
        drawCounters();
        if (state != DisplayState.dsEntry) {
            botMesBack.draw();
        }
        baseScreen.draw();
    }

    @Override
    public void scrollBy(int x) {
        ContextPoint delta = new ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
        delta.x = x;
        delta.y = 0;
        moveSprite(doubleBackdrop, delta);
        moveSprite(valuta, delta);
        moveAnim(packAnim, delta);
        addPoint(cardRowPos, delta);
        addPoint(creditPos, delta);
        addPoint(doubleCreditPos, delta);
        addPoint(winPos, delta);
        addPoint(winCountPos, delta);
        addPoint(totalPos, delta);
        addPoint(balancePos, delta);
        // After a reveal flipper.sprite is one of cardSprites, so that card image moves with it.
        moveSprite(flipper.sprite, delta);
        scrollOffset.x = (scrollOffset.x + x);
    }

    @Override
    public void onPause(boolean restored) {
        locked = false;
        model.onSpin = new RevealListener(this, Objects.requireNonNull(model));
        model.onStepDone = new BoardStartCallback(this, Objects.requireNonNull(model));
        model.onSpinDone = new BoardEndCallback(this, Objects.requireNonNull(model));
        redChosen = false;
        blackChosen = false;
        baseScreen.setMode(BonusMode.bmChooseROrB);
        frameCount = 0;
        register();
        roundCount = 0;
        setState(DisplayState.dsEntry);
        savedValue = model.totalWin;
        model.enterDouble(restored);
        if (restored) checkReady();
        flush();
        stopButton.setEnabled(Boolean.valueOf(true));
        // Restored with a pending DoubleRisk prize: keys stay locked until autoButton fires
        // onAutoDone, which repeats the stored pick and unlocks them.
        if (restored && model.hasPendingPrize && model.pendingPrize.getType() == BonusFlag.DoubleRisk) {
            locked = true;
            autoButton.setEnabled(Boolean.valueOf(true));
        }
    }

    /**
     * Clears the model callbacks installed by onPause, hides the lamps and revealed card, silences
     * the blink sound, enters dsExit and enables stopButton, whose action in dsExit hands the
     * final win over in onEntryDone.
     */
    public void startExit() {
        model.onSpin = null;
        model.onStepDone = null;
        model.onSpinDone = null;
        redChosen = false;
        blackChosen = false;
        flipper.visible = false;
        ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(cardBlinkSound)).stop();
        packAnim.setEnabled(Boolean.valueOf(false));
        setState(DisplayState.dsExit);
        stopButton.setEnabled(Boolean.valueOf(true));
    }

    @Override
    public void scrollBackBy(int i) {
        scrollBy(-i);
    }

    /**
     * Called after entry and after each won reveal. Once roundCount has reached 5 it collects and
     * pours the win; otherwise it prepares the next double, sets roundCount to model.winStreak + 1
     * (a streak of 2 gives round 3), resets the message and lamps, restarts the blink sound and
     * the pack, and waits in dsIdle.
     */
    public void nextRound() {
        if (roundCount >= 5) {
            startPour(model.totalWin.intValue());
            model.collectWinnings();
        } else {
            ((SoundEffect) ru.brironor.main.GameState.connection.sounds.sounds.get(cardBlinkSound)).play();
            model.prepareDouble();
            baseScreen.setMode(BonusMode.bmChooseROrB);
            roundCount = (model.winStreak + 1);
            shownCredit = model.totalWin;
            setState(DisplayState.dsIdle);
            flipper.visible = false;
            packAnim.setEnabled(Boolean.valueOf(true));
            redChosen = false;
            blackChosen = false;
        }
    }

    /**
     * Shows the shownCredit, and the doubled shownCredit it would pay; shownCredit 40 shows 80. While pouring, pot
     * replaces the shownCredit and the balance shows credits minus pot.
     */
    protected void drawCounters() {
        doubleText.alignment = Alignment.alRight;
        int shown = shownCredit;
        if (state == DisplayState.dsPouringMoney) shown = pot;
        // boolValue hides both win numbers and the bet figures, and the balance then ignores pot.
        if (!boolValue) {
            doubleText.drawNumber(creditPos.x, creditPos.y, shown, -1, -1);
            doubleText.drawNumber(doubleCreditPos.x, doubleCreditPos.y, shown * 2, -1, -1);
        }
        if (state != DisplayState.dsEntry) {
            int credits = model.getUnitCount();
            // With 500 units and 120 still in pot while pouring, the balance shows 380; in other
            // states it is the plain unit count.
            int creditsAfterPour = state == DisplayState.dsPouringMoney ? (model.getUnitCount() - pot) : credits;
            int balance = boolValue ? model.getUnitCount() : creditsAfterPour;
            if (!boolValue) {
                if (showPrizeTotals) {
                    backFont.drawNumber(winPos.x, winPos.y, lineBet, -1, -1);
                    lineNumFont.drawNumber(winCountPos.x, winCountPos.y, lines, -1, -1);
                }
                // Drawn even when showPrizeTotals hides its two factors: 10 lines at a line bet of
                // 5 shows 50.
                backFont.drawNumber(totalPos.x, totalPos.y, lines * lineBet, -1, -1);
            }
            creditBack.draw();
            backFont.drawNumber(balancePos.x, balancePos.y, balance, -1, -1);
        }
    }
}
