/*
 * Runs a double-or-risk bonus round where the player opens one of five thimbles, driven as a state
 * machine over the state field. onPause installs the game callbacks (onSpin to resolveRound,
 * onStepDone to lockInput, onSpinDone to unlockInput), enters dsEntry and slides the wall in with
 * wallTimer; when the wall stops, exitTimer calls onEntryExit, which starts a round in dsIdle. A
 * pick goes to the game through selectThimble, resolveRound opens the thimble, and each mainTimer
 * tick runs runStateStep through the reveal states until a new round or endGame. Taking the win
 * drains the money with pourTimer before endGame leads to dsExit.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

public class DoubleScreen2 extends Screen {
    /**
     * Slot index of the opened thimble, set by selectThimble or from game.pickCount in
     * onReadyTimer.
     */
    private int selectedThimble;
    public BotMessages messenger;
    /**
     * While true, onIndex ignores all input and onStateChanged also sends index 0; set by
     * lockInput and by onPause when a DoubleRisk prize is pending.
     */
    public boolean busy;
    private DoubleState state;
    /**
     * Win figure for the step display, refreshed from game.totalWin at round start, at reveal and
     * at exit.
     */
    private int shownMoney;
    private int startMoney;
    /**
     * pourLeft counts down from pourTotal while pouring; pourSteps is the tick budget (starts at
     * 50), and pourTick divides pourLeft by it to size the later steps.
     */
    private int pourTotal;
    private int pourLeft;
    private int pourSteps;
    /**
     * Shown next to the money; startRound sets it to game.winStreak plus one.
     */
    private int roundNumber;
    /**
     * Big thimble for slot i is drawn at x = baseX + i * spacing - 12, using the same 74 and 107
     * that ThimbleGroup uses for slot positions.
     */
    private final int baseX;
    private final int baseY;
    private final int spacing;
    private final int textY;
    private final int textY2;
    private Random random = new Random();
    private CardGame game;
    private Sprite background;
    private NumberDisplay moneyText;
    private ThimbleGroup thimbles;
    /**
     * Drives runStateStep; each reveal step sets a new interval on it and enables it again.
     */
    private Button mainTimer;
    private NumberDisplay stepText;
    private Button pourTimer;
    private Button exitTimer;
    /**
     * Started in onEntryExit only when boolValue is true; its tick lets onIdleTimer pick a thimble
     * without input.
     */
    private Button randomTimer;
    private Button wallTimer;
    private PrisonerMouseScene wallSprite;
    private Sprite wallImage;
    /**
     * Delays the automatic spin of a pending DoubleRisk prize; onPause enables it and onReadyTimer
     * disables it on its first tick.
     */
    public Button readyTimer;

    /**
     * Builds sprites and timers; each timer's listener routes its tick to one method here:
     * mainTimer to runStateStep, pourTimer to pourTick, exitTimer to onEntryExit, randomTimer to
     * onIdleTimer, wallTimer to moveWall and readyTimer to onReadyTimer.
     */
    public DoubleScreen2(GameContext c, CardGame game) {
        super(c);
        baseX = 74;
        baseY = 284;
        spacing = 107;
        textY = 164;
        textY2 = 187;
        paused = true;
        this.game = game;
        background = new Sprite(c);
        background.setBackground("Graphics\\Double\\back.bmp");
        background.x = 0;
        background.y = 0;
        moneyText = new NumberDisplay(c, 10);
        moneyText.drawText("Fonts\\BackFont.bmp", false);
        thimbles = new ThimbleGroup(this, c);
        // Completion of the thimble group's timer reaches onCardChanged through this handler.
        thimbles.listener = new CardChangeHandler(this);
        thimbles.game = this.game;
        mainTimer = new Button(c);
        mainTimer.listener = new StateChangeHandler(this, Objects.requireNonNull(mainTimer));
        stepText = new NumberDisplay(c, 13);
        stepText.drawText("Fonts\\RiskStep.bmp", false);
        stepText.alignment = Alignment.alRight;
        pourTimer = new Button(c);
        pourTimer.listener = new PourTickHandler(this, Objects.requireNonNull(mainTimer));
        exitTimer = new Button(c);
        exitTimer.interval = 1;
        exitTimer.listener = new EntryExitHandler(this, Objects.requireNonNull(mainTimer));
        randomTimer = new Button(c);
        randomTimer.interval = 72;
        randomTimer.listener = new RandomPickHandler(this, Objects.requireNonNull(mainTimer));
        wallTimer = new Button(c);
        wallTimer.interval = 1;
        wallTimer.listener = new WallMoveHandler(this, Objects.requireNonNull(mainTimer));
        wallSprite = new PrisonerMouseScene(c);
        wallImage = new Sprite(c);
        wallImage.setBackground("Graphics\\Double\\CrawlingWall.bmp");
        readyTimer = new Button(c);
        readyTimer.interval = 120;
        readyTimer.listener = new ReadyHandler(this, Objects.requireNonNull(readyTimer));
    }

    /**
     * Records the pick in both the game and this screen, then starts the risk step in the game;
     * the reveal itself is resolveRound, which the game reaches through the onSpin callback set in
     * onPause.
     */
    private void selectThimble(int index) {
        game.pickCount = index;
        selectedThimble = index;
        game.startDoubleRisk();
    }

    /**
     * Advances the reveal by one step per mainTimer tick: dsShowUserCard, then
     * dsShowUserCardAndSay, then dsShowAllCards, then dsShowClosedCards, which either ends or
     * starts another round. Each step enables the timer before setting the next state so the
     * following tick handles it; other states do nothing here.
     */
    void runStateStep(Object sender) {
        switch (state) {
            case dsShowClosedCards:
                // Play stops on a loss, on an equal result whose multiplier at the current index
                // is zero, or whenever boolValue is set; otherwise a fresh round starts.
                if (game.spinOutcome == GameOutcome.dgLoss ||
                        (game.spinOutcome == GameOutcome.dgEqual && DoubleGame2.multipliers[((DoubleGame2) game).multiplierIndex] == 0) ||
                        boolValue) {
                    endGame();
                } else {
                    startRound();
                }
                break;
            case dsShowUserCard:
                // The double music stops here only for an equal result at multiplier index 3.
                if (game.spinOutcome == GameOutcome.dgEqual && ((DoubleGame2) game).multiplierIndex == 3) {
                    ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.doubleMusicSound)).stop();
                }
                shownMoney = game.totalWin;
                mainTimer.interval = 40;
                mainTimer.setEnabled(true);
                setState(DoubleState.dsShowUserCardAndSay);
                break;
            case dsShowUserCardAndSay:
                // Marks the four unopened thimbles as changed so drawSelected applies their
                // offsets too, and restarts their sprites while leaving them disabled.
                for (int i = 0; i < 5; i++) {
                    if (i != selectedThimble) {
                        thimbles.thimbleList[i].changed = true;
                        thimbles.thimbleList[i].sprite.setEnabled(true);
                        thimbles.thimbleList[i].sprite.restart();
                        thimbles.thimbleList[i].sprite.setEnabled(false);
                    }
                }
                // The all-open view gets interval 24 instead of the 40 used for the user-card
                // view.
                mainTimer.interval = 24;
                ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.allThimblesUpSound)).play();
                mainTimer.setEnabled(true);
                setState(DoubleState.dsShowAllCards);
                break;
            case dsShowAllCards:
                ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.thimblesDownSound)).play();
                mainTimer.setEnabled(true);
                setState(DoubleState.dsShowClosedCards);
                break;
        }
    }

    /**
     * Sends a screen index for the new state: 574 for dsIdle, 512 for the three reveal states and
     * 0 otherwise, only once started and while boolValue is false. While busy, index 0 is sent as
     * well, which is why lockInput and unlockInput pass back through setState.
     */
    private void onStateChanged(DoubleState state) {
        int message;
        switch (state) {
            case dsIdle:            message = 574; break;
            case dsShowUserCard:
            case dsShowUserCardAndSay:
            case dsShowAllCards:    message = 512; break;
            default:                message = 0;   break;
        }
        if (message != -1 && started && !boolValue) {
            sendIndex(message);
        }
        if (busy) {
            sendIndex(0);
        }
    }

    /**
     * Clears the three game callbacks so later game events no longer reach this screen, then
     * enters dsExit; the next exitTimer tick runs the exit branch of onEntryExit.
     */
    private void endGame() {
        game.onSpin = null;
        game.onStepDone = null;
        game.onSpinDone = null;
        setState(DoubleState.dsExit);
        exitTimer.setEnabled(true);
    }

    /**
     * Stops the music and starts draining total with pourTimer at interval 10 and a budget of 50
     * ticks; pourTick speeds up the drain and finishPour ends it.
     */
    private void startPour(int total) {
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.doubleMusicSound)).stop();
        this.pourTotal = total;
        pourLeft = pourTotal;
        pourTimer.interval = 10;
        pourTimer.setEnabled(true);
        pourSteps = 50;
        setState(DoubleState.dsPouringMoney);
    }

    /**
     * Opens the chosen thimble for the game's outcome: picks the sound and the mainTimer delay (45
     * for an equal result, 5 otherwise), sets the chosen slot's row, then swaps every slot's
     * sprite to its row's animation and hides it. Only the chosen sprite is then enabled and
     * restarted, and mainTimer starts runStateStep from dsShowUserCard.
     */
    void resolveRound(Object sender) {
        switch (game.spinOutcome) {
            case dgLoss:
                ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.thimbleOpen0Sound)).play();
                ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.doubleMusicSound)).stop();
                mainTimer.interval = 5;
                break;
            case dgWin:
                ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.thimbleOpen1Sound)).play();
                mainTimer.interval = 5;
                break;
            case dgEqual:
                ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.thimbleOpen2Sound)).play();
                mainTimer.interval = 45;
                break;
        }
        messenger.setMessageKind(MessageKind.bmTakeOrRisk);
        thimbles.thimbleList[selectedThimble].changed = true;
        // Rows 0, 1 and 2 select the slot's animation in thimbleSprites; revealWinner reads the
        // row back as a GameOutcome ordinal.
        switch (game.spinOutcome) {
            case dgLoss:
                thimbles.thimbleList[selectedThimble].slotRow = 0;
                break;
            case dgWin:
                thimbles.thimbleList[selectedThimble].slotRow = 1;
                break;
            case dgEqual:
                thimbles.thimbleList[selectedThimble].slotRow = 2;
                break;
        }
        // Must run after the chosen row is set, or the chosen slot would keep the sprite of the
        // random row it got in startRound.
        for (int i = 0; i < 5; i++) {
            thimbles.thimbleList[i].sprite = thimbles.thimbleSprites[i][thimbles.thimbleList[i].slotRow];
            thimbles.setThimbleShown(i, false);
        }
        thimbles.thimbleList[selectedThimble].sprite.setEnabled(true);
        thimbles.thimbleList[selectedThimble].sprite.restart();
        setState(DoubleState.dsShowUserCard);
        // The looping closed-thimbles animation stops once a thimble is open.
        thimbles.closedSprite.setEnabled(false);
        mainTimer.setEnabled(true);
        // flush also commits the game state through commitState.
        flush();
    }

    /**
     * Prepares a new double in the game and gives each slot a random row: nextInt(2) gives row 0
     * or 1, and a one-in-five draw overrides it to row 2. resolveRound later replaces the row of
     * the chosen slot only.
     */
    private void startRound() {
        game.prepareDouble();
        roundNumber = game.winStreak + 1;
        for (int i = 0; i < 5; i++) {
            thimbles.thimbleList[i].changed = false;
            thimbles.thimbleList[i].slotRow = random.nextInt(2);
            if (random.nextInt(5) == 0) {
                thimbles.thimbleList[i].slotRow = 2;
            }
            thimbles.thimbleList[i].sprite = thimbles.thimbleSprites[i][thimbles.thimbleList[i].slotRow];
        }
        shownMoney = game.totalWin;
        setState(DoubleState.dsIdle);
        thimbles.closedSprite.setEnabled(true);
        // The group timer, at interval 12, later fires the group listener and through it
        // onCardChanged.
        thimbles.startTimer();
        drawNow(AlcatrazResources.reelFrames);
    }

    /**
     * Reached from ThimbleGroup's listener; it acts only in dsChangeCard, returning to dsIdle with
     * the open-card sound.
     */
    final void onCardChanged(Object sender) {
        if (state == DoubleState.dsChangeCard) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.openCardSound)).play();
            setState(DoubleState.dsIdle);
            messenger.setMessageKind(MessageKind.bmDoubleGame);
        }
    }

    /**
     * While pouring, the step display shows pourLeft and the money display shows unit count minus
     * pourLeft, so as pourLeft drops from 300 to 0 the money figure rises by 300 to the full unit
     * count. With boolValue set, the step display and round number are skipped and money is the
     * plain unit count.
     */
    private void drawScore() {
        moneyText.alignment = Alignment.alRight;
        int shown = shownMoney;
        if (state == DoubleState.dsPouringMoney) shown = pourLeft;
        if (!boolValue) stepText.drawNumber(500, 124, shown, -1, -1);
        int money = game.getUnitCount();
        if (state == DoubleState.dsPouringMoney) money = game.getUnitCount() - pourLeft;
        if (boolValue) money = game.getUnitCount();
        moneyText.drawNumber(320, 15, money, -1, -1);
        if (!boolValue) {
            moneyText.drawNumber(150, 15, roundNumber, -1, -1);
        }
    }

    /**
     * Uses step 1 while the interval shrinks from 10 down to 2, then step pourLeft / pourSteps, or
     * 1 when that is 0. For a total of 1000, eight ticks leave 992 with 42 steps, so the ninth
     * step is 23. Pouring ends once pourLeft reaches 0 or the 50-tick budget runs out.
     */
    final void pourTick(Object sender) {
        int step = 1;
        if (pourTimer.interval > 2) {
            pourTimer.interval = pourTimer.interval - 1;
        } else {
            int i1 = pourLeft / pourSteps;
            if (i1 != 0) step = i1;
        }
        pourSteps--;
        pourLeft -= step;
        if (pourLeft > 0 && pourSteps > 0) {
            ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.moneySound)).play();
        } else {
            finishPour();
        }
    }

    /**
     * In the reveal states the chosen big thimble is drawn at y 154 and the others at y 240 while
     * only the user card shows, or at 174 once all are shown; in dsShowClosedCards all five return
     * to y 240. For slot 2, x is 74 + 2 * 107 - 12 = 276.
     */
    private void drawThimbles() {
        if (thimbles.closedSprite.isEnabled()) {
            thimbles.closedSprite.applyOffset();
        }
        int i1 = (state == DoubleState.dsShowUserCard || state == DoubleState.dsShowUserCardAndSay) ? 240 : 0;
        if (state == DoubleState.dsShowAllCards) i1 = 174;
        if (state == DoubleState.dsShowUserCard || state == DoubleState.dsShowUserCardAndSay || state == DoubleState.dsShowAllCards) {
            thimbles.drawSelected();
            thimbles.bigThimble.x = baseX + selectedThimble * spacing - 12;
            thimbles.bigThimble.y = 154;
            thimbles.bigThimble.draw();
            for (int i2 = 0; i2 < 5; i2++) {
                if (i2 != selectedThimble) {
                    thimbles.bigThimble.x = baseX + i2 * spacing - 12;
                    thimbles.bigThimble.y = i1;
                    thimbles.bigThimble.draw();
                }
            }
        }
        if (state == DoubleState.dsShowClosedCards) {
            for (int i = 0; i < 5; i++) {
                thimbles.bigThimble.x = baseX + i * spacing - 12;
                thimbles.bigThimble.y = 240;
                thimbles.bigThimble.draw();
            }
        }
    }

    /**
     * exitTimer fires this once per enable, since it disables itself first. In dsEntry it starts
     * the first round and, with boolValue set, the random-pick timer; in dsExit it hides the
     * thimbles, stops mainTimer and reports the final win through notifyUpdate.
     */
    final void onEntryExit(Object sender) {
        exitTimer.setEnabled(false);
        switch (state) {
            case dsEntry:
                startRound();
                if (boolValue) {
                    randomTimer.setEnabled(true);
                }
                break;
            case dsExit:
                thimbles.hideAll();
                mainTimer.setEnabled(false);
                shownMoney = game.totalWin;
                notifyUpdate(this);
                break;
        }
    }

    private void finishPour() {
        pourLeft = 0;
        pourTimer.setEnabled(false);
        endGame();
    }

    /**
     * Moves the wall up 20 per wallTimer tick and snaps it to y 106 once another step would reach
     * it, then hands over to exitTimer. From 362 it takes 12 moves to reach 122 and a 13th tick to
     * snap; from 106 it snaps at once.
     */
    final void moveWall(Object sender) {
        if (wallImage.y - 20 > 106) {
            wallImage.y = wallImage.y - 20;
        } else {
            wallTimer.setEnabled(false);
            wallImage.y = 106;
            exitTimer.setEnabled(true);
        }
    }

    /**
     * Sets the same state again only so onStateChanged runs with the new busy flag; reached
     * through the game's onStepDone callback.
     */
    final void lockInput(Object sender) {
        busy = true;
        setState(state);
    }

    /**
     * Counterpart of lockInput, reached through the game's onSpinDone callback.
     */
    final void unlockInput(Object sender) {
        busy = false;
        setState(state);
    }

    /**
     * Acts on its first tick only: if still idle, it spins the pending prize for game.pickCount,
     * calls resolveRound itself and releases input.
     */
    final void onReadyTimer(Object sender) {
        readyTimer.setEnabled(false);
        if (state == DoubleState.dsIdle) {
            selectedThimble = game.pickCount;
            game.spin(game.pendingPrize);
            resolveRound(null);
            busy = false;
        }
    }

    @Override
    public void onStart() {
        // Thimbles are hidden before super.onStart runs, and the wall timer stays off until
        // onPause.
        thimbles.hideAll();
        super.onStart();
        wallTimer.setEnabled(false);
    }

    /**
     * Input is ignored before start and while busy. Without boolValue, index 13 takes the win in
     * dsIdle or dsShowClosedCards or cuts the pour short, and 49 to 53 open slots 0 to 4 in
     * dsIdle. With boolValue, 13 or 80 is stored in frameCount and ends the game at once.
     */
    @Override
    public void onIndex(int idx) {
        if (started && !busy) {
            if (!boolValue) {
                switch (state) {
                    case dsPouringMoney:
                        switch (idx) {
                            case 13: finishPour(); break;
                        }
                        break;
                    case dsIdle:
                        switch (idx) {
                            case 13:
                                // startPour reads game.totalWin before game.finishGame is called.
                                startPour(game.totalWin);
                                game.finishGame();
                                break;
                            case 49: selectThimble(0); break;
                            case 50: selectThimble(1); break;
                            case 51: selectThimble(2); break;
                            case 52: selectThimble(3); break;
                            case 53: selectThimble(4); break;
                        }
                        break;
                    case dsShowClosedCards:
                        switch (idx) {
                            case 13:
                                startPour(game.totalWin);
                                game.finishGame();
                                break;
                        }
                        break;
                }
            } else {
                if (idx == 13 || idx == 80) {
                    frameCount = idx;
                    endGame();
                }
            }
        }
    }

    /**
     * Acts on its first tick only: if still idle with boolValue set, it opens a slot from 0 to 3
     * chosen at random.
     */
    public void onIdleTimer(Object sender) {
        randomTimer.setEnabled(false);
        if (boolValue && state == DoubleState.dsIdle) {
            selectThimble(new Random().nextInt(4));
        }
    }

    /**
     * The state field is assigned only here, so every change also runs onStateChanged.
     */
    public void setState(DoubleState state) {
        this.state = state;
        onStateChanged(state);
    }

    /**
     * Redraws the screen: wall, background, wall sprite and counters every time, plus the thimbles
     * and message once past dsEntry.
     */
    @Override
    protected void onFlagChanged(boolean value) {
        if (state == DoubleState.dsEntry) {
            wallImage.draw();
            background.draw();
            wallSprite.updateSprites();
            drawScore();
        } else {
            wallImage.draw();
            background.draw();
            wallSprite.updateSprites();
            drawScore();
            drawThimbles();
            messenger.show();
        }
    }

    /**
     * Prepares the round on each entry: hooks the game callbacks, starts the music, records
     * startMoney, enters dsEntry and places the wall. With value true the wall starts at its end
     * so exitTimer is armed at once; otherwise it crawls up from y 362. A pending DoubleRisk prize
     * sets busy and arms readyTimer so the spin runs without input.
     */
    @Override
    public void onPause(boolean value) {
        busy = false;
        game.onSpin = new TakeRiskHandler(this, Objects.requireNonNull(game));
        game.onStepDone = new LockHandler(this, Objects.requireNonNull(game));
        game.onSpinDone = new UnlockHandler(this, Objects.requireNonNull(game));
        ((SoundEffect) GameState.connection.sounds.sounds.get(AlcatrazResources.doubleMusicSound)).play();
        messenger.setMessageKind(MessageKind.bmTakeOrRisk);
        frameCount = 0;
        register();
        startMoney = game.totalWin;
        game.enterDouble(value);
        setState(DoubleState.dsEntry);
        wallImage.x = 42;
        if (value) {
            wallImage.y = 106;
            moveWall(wallTimer);
        } else {
            wallImage.y = 362;
            wallTimer.setEnabled(true);
        }
        if (value && game.hasPendingPrize && game.pendingPrize.getType() == BonusFlag.DoubleRisk) {
            busy = true;
            readyTimer.setEnabled(true);
        }
    }

    /**
     * Always returns true after committing the game state.
     */
    @Override
    public boolean flush() {
        super.flush();
        game.commitState();
        return true;
    }
}
