/*
 * Runs a double-up card game on top of a stake panel, stepping through a DoubleState5 machine
 * paced by timer buttons. onPause installs callbacks on the panel, enters the double game, sets
 * dsEntry and starts exitTimer; onStateTimeout then opens a round with startNewRound. A pick of
 * card 0–3, by key, auto timer or pending risk prize, goes to the panel; onDoubleReveal and the
 * delayTimer chain in updateShowCards then reveal the cards and either ask to continue or end the
 * round. Taking the win runs a pouring countdown in onPourTick before endRound and the dsExit
 * timeout collect it. Every state change goes through setState, which also resends the button mask
 * for that state.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

public class DoubleUpScreen4 extends Screen {
    public boolean isPicking;
    public boolean isRevealing;
    public boolean gameEnded;
    
    /**
     * Sound index played by onPourTick on each tick that does not finish the pour.
     */
    public int tickSound;
    
    /**
     * The player's pick, 0 to 3; the picked card sits in cardTable cell cardIndex + 1 because cell
     * 0 holds the card opened at round start.
     */
    public int cardIndex;
    /**
     * When true, drawBoard skips the nominals frames and the payout figure.
     */
    public boolean hideBonusTable;
    public int lastBet;
    
    public int lastWin;
    public boolean autoPlaying;
    
    public DoubleState5 state;
    /**
     * Amount drawn at cardPos outside pouring; refreshed from game.totalWin when a round starts,
     * after a reveal and on exit.
     */
    public int displayedBet;
    public int savedBet;
    
    /**
     * Pouring countdown: pouredAmount is the amount being taken, remainingMoney counts down from
     * it, and pourCounter limits the number of ticks.
     */
    public int pouredAmount;
    public int remainingMoney;
    public int pourCounter;
    
    /**
     * Set to game.winStreak + 1 by startNewRound and to 0 on entry.
     */
    public int roundCounter;

    public ButtonPanel messagePanel;
    /**
     * Toggled by index 10; while set, autoTimer is re-enabled at each idle or ask step and the
     * auto badge is drawn.
     */
    public boolean autoMode;
    
    public final int cardOffsetX = 18;
    public final int cardsY = 264;
    /**
     * Used by updatePlayerMarker to place the marker over the picked card; cardsY is not read in
     * this class.
     */
    public final int cardWidth = 124;
    
    public Sprite[] cardSprites;
    public Sprite[] suitSprites;
    public ContextPoint topLeftPos;
    public ContextPoint moneyPos;
    
    public ContextPoint cardPos;
    public ContextPoint buttonPos;
    public ContextPoint winPos;
    public ContextPoint loseCountPos;
    
    public ContextPoint bonusPos;
    public ContextPoint totalPos;
    public ContextPoint equalsPos;
    
    public int[] openCardSounds;
    public int[] valueTable;
    /**
     * Allowed actions; auto picking and the auto-mode branch of onIndex check it for daeRisk in
     * dsIdle and daeDoubleUp in dsAskDoubleUp.
     */
    public SortedCardSet actionSet;
    
    /**
     * Source of automatic choices: a card 0–3 in dsIdle, a coin flip in dsAskDoubleUp.
     */
    private Random random;
    public StakePanel game;
    public Sprite backSprite;
    
    public DoublePanel cardTable;
    public NumberDisplay equalsText;
    public NumberDisplay winText;
    
    public CardHolder userCards;
    public NumberDisplay riskStepText;
    public Sprite doubleUpSprite;
    
    public FrameAnimation yesButton;
    public FrameAnimation noButton;
    
    /**
     * Timer buttons: delayTimer paces updateShowCards, pourTimer paces onPourTick, and exit,
     * entry, auto and risk timers are tied to the DoubleUpSignal listeners set in the constructor.
     */
    public Button delayTimer;
    public Button pourTimer;
    public Button exitTimer;
    public Button entryTimer;
    
    public FrameAnimation nominalsSprite;
    public int roundBet;
    
    public Sprite playerSprite;
    public Button autoTimer;
    public Sprite autoSprite;
    public int winSound;
    
    public Button riskTimer;

    /**
     * Builds the sprites, number fonts, sounds and timers once; positions are absolute coordinates
     * that moveBy can later shift, and autoTimer starts disabled.
     */
    public DoubleUpScreen4(GameContext connection, StakePanel game) {
        super(connection);
        this.cardSprites = new Sprite[4];
        this.suitSprites = new Sprite[4];
        this.topLeftPos = new ContextPoint(GameState.loaderState);
        this.moneyPos = new ContextPoint(GameState.loaderState);
        this.cardPos = new ContextPoint(GameState.loaderState);
        this.buttonPos = new ContextPoint(GameState.loaderState);
        this.winPos = new ContextPoint(GameState.loaderState);
        this.loseCountPos = new ContextPoint(GameState.loaderState);
        this.bonusPos = new ContextPoint(GameState.loaderState);
        this.totalPos = new ContextPoint(GameState.loaderState);
        this.equalsPos = new ContextPoint(GameState.loaderState);
        this.openCardSounds = new int[5];
        this.valueTable = new int[6];
        this.actionSet = new SortedCardSet(this);
        this.random = new Random();
        this.paused = true;
        this.game = game;
        this.backSprite = new Sprite(connection);
        this.backSprite.setBackground("Graphics\\Double\\back.bmp");
        this.backSprite.x = 0.0F;
        this.backSprite.y = 0.0F;
        this.cardTable = new DoublePanel(this, connection);
        // Lets the table report a finished card change back to onChangeCardDone.
        this.cardTable.callback = new ChangeCardListener2(this);
        this.equalsText = new NumberDisplay(connection, 13);
        this.equalsText.drawText("Fonts\\DblEqlsFont.bmp", false);
        this.equalsText.alignment = Alignment.alCenter;
        this.winText = new NumberDisplay(connection, -1);
        this.winText.drawText("Fonts\\DblWinFont.bmp", false);
        this.winText.alignment = Alignment.alCenter;
        this.userCards = new CardHolder(this);
        this.userCards.image = new Sprite(connection);

        // Card and suit sprites are loaded from numbered files 0 to 3; card sprites share one
        // position, suit sprites get only a y coordinate.
        for (int i = 0; i < 4; ++i) {
            this.cardSprites[i] = new Sprite(connection);
            this.cardSprites[i].setBackground("Graphics\\Double\\Cards\\" + i + ".bmp");
            this.cardSprites[i].x = 271.0F;
            this.cardSprites[i].y = 198.0F;
            this.suitSprites[i] = new Sprite(connection);
            this.suitSprites[i].setBackground("Graphics\\Double\\Suits\\" + i + ".bmp");
            this.suitSprites[i].y = 146.0F;
        }

        this.doubleUpSprite = new Sprite(connection);
        this.doubleUpSprite.setBackground("Graphics\\Double\\DoubleUp.bmp");
        this.doubleUpSprite.x = 199.0F;
        this.doubleUpSprite.y = 321.0F;
        this.yesButton = new FrameAnimation(connection);
        this.yesButton.setFrameRange("Graphics\\Double\\yes.bmp", 2, -1);
        this.yesButton.setLayer(10);
        this.yesButton.loop = true;
        // Both prompt buttons stay disabled until updateShowCards enters dsAskDoubleUp.
        this.yesButton.setEnabled(Boolean.FALSE);
        this.yesButton.offsetX = 38.0F;
        this.yesButton.offsetY = 300.0F;
        this.noButton = new FrameAnimation(connection);
        this.noButton.setFrameRange("Graphics\\Double\\no.bmp", 2, -1);
        this.noButton.setLayer(10);
        this.noButton.loop = true;
        this.noButton.setEnabled(Boolean.FALSE);
        this.noButton.offsetX = 536.0F;
        this.noButton.offsetY = 300.0F;
        this.delayTimer = new Button(connection);
        this.delayTimer.listener = new ShowCardsListener2(this, Objects.requireNonNull(this.delayTimer));
        this.riskStepText = new NumberDisplay(connection, -1);
        this.riskStepText.drawText("Fonts\\RiskStep.bmp", false);
        this.riskStepText.alignment = Alignment.alRight;
        this.pourTimer = new Button(connection);
        this.pourTimer.listener = new PourListener2(this, Objects.requireNonNull(this.delayTimer));
        this.exitTimer = new Button(connection);
        // An interval of 1 makes the exit timer fire on its next tick; endRound resets it to 1
        // before enabling.
        this.exitTimer.interval = 1;
        this.exitTimer.listener = new DoubleUpSignalOne(this, Objects.requireNonNull(this.delayTimer));
        this.entryTimer = new Button(connection);
        // Enabled only when onStateTimeout opens a round while boolValue is set; onHideButton
        // disables it.
        this.entryTimer.interval = 72;
        this.entryTimer.listener = new DoubleUpSignalTwo(this, Objects.requireNonNull(this.delayTimer));
        this.nominalsSprite = new FrameAnimation(connection);
        // Fourteen frames; drawBoard places frames 0, 6, 7 and 12.
        this.nominalsSprite.setFrameRange("Graphics\\Double\\CardNominals.bmp", 14, -1);
        this.roundBet = 0;
        // Fixed layout coordinates for text and markers; moveBy shifts most of them horizontally.
        this.topLeftPos.x = 0;
        this.topLeftPos.y = 0;
        this.moneyPos.x = 303;
        this.moneyPos.y = 146;
        this.cardPos.x = 317;
        this.cardPos.y = 459;
        this.buttonPos.x = 480;
        this.buttonPos.y = 114;
        this.winPos.x = 600;
        this.winPos.y = 401;
        this.loseCountPos.x = 600;
        this.loseCountPos.y = 422;
        this.bonusPos.x = 600;
        this.bonusPos.y = 455;
        this.totalPos.x = 539;
        this.totalPos.y = 459;
        this.equalsPos.x = 274;
        this.equalsPos.y = 175;
        this.playerSprite = new Sprite(connection);
        this.playerSprite.setBackground("Graphics\\Double\\player.bmp");
        this.autoTimer = new Button(connection);
        this.autoTimer.listener = new DoubleUpSignalThree(this, Objects.requireNonNull(this.delayTimer));
        this.autoTimer.interval = 20;
        // Off until autoMode or an auto-eligible step enables it.
        this.autoTimer.setEnabled(Boolean.FALSE);
        this.autoSprite = new Sprite(connection);
        this.autoSprite.setBackground("Graphics\\Auto.bmp");
        this.autoSprite.x = 574.0F;
        this.autoSprite.y = 12.0F;
        this.actionSet.clear();

        // Slots 0 to 3 each get a sound loaded from the same file; playback uses slot 0.
        for (int i = 0; i < 4; ++i) {
            this.openCardSounds[i] = GameState.connection.sounds.loadSound("Sounds\\OpenCard.wav", connection);
        }

        this.winSound = GameState.connection.sounds.loadSound("Sounds\\DoubleWin.wav", connection);
        this.riskTimer = new Button(connection);
        // Delay before a pending risk prize is played automatically; onPause enables it and
        // onRiskEnd turns it off.
        this.riskTimer.interval = 120;
        this.riskTimer.listener = new DoubleUpSignalFour(this, Objects.requireNonNull(this.riskTimer));
    }

    /**
     * The pick is stored in both game.pickCount and cardIndex. Passing true skips chooseCard,
     * because onRiskEnd performs the pending action itself.
     */
    private void showCard(int n, boolean b) {
        // n must be 0 to 3, because onDoubleReveal writes cell cardIndex + 1 of the five-cell
        // table.
        this.game.pickCount = n;
        this.cardIndex = n;
        if (!b) {
            this.game.startDoubleRisk();
        }
    }

    /**
     * Each delayTimer tick advances one step: dsShowUserCard waits 30 more, dsShowUserCardAndSay
     * shows all five cells and waits 24, and dsShowAllCards decides between asking and ending.
     * Other states fall through, so ticks after that do nothing.
     */
    void updateShowCards(Object sender) {
        switch (this.state) {
            case dsShowUserCard:
                this.delayTimer.interval = 30;
                this.delayTimer.setEnabled(Boolean.TRUE);
                this.setState(DoubleState5.dsShowUserCardAndSay);
                break;
            case dsShowUserCardAndSay:
                // Shows the new total only once the reveal reaches this step.
                this.displayedBet = this.game.totalWin;

                for (int i = 0; i < 5; ++i) {
                    this.cardTable.cells[i].visible = true;
                }

                this.delayTimer.interval = 24;
                this.delayTimer.setEnabled(Boolean.TRUE);
                this.setState(DoubleState5.dsShowAllCards);
                switch (this.game.spinOutcome) {
                    case dgWin:
                        ((SoundEffect) GameState.connection.sounds.sounds.get(this.winSound)).play();
                        return;
                    default:
                        return;
                }
            case dsShowAllCards:
                // Another double is offered only after a non-losing result, without boolValue, and
                // if doubling stays within payout. Example: totalWin 50 and payout 100 gives 100
                // <= 100, so the prompt appears; totalWin 60 gives 120 and the round ends.
                if (this.game.spinOutcome != GameOutcome.dgLoss && !this.boolValue && this.game.totalWin * 2 <= this.game.payout) {
                    this.setState(DoubleState5.dsAskDoubleUp);
                    this.noButton.setEnabled(Boolean.TRUE);
                    this.yesButton.setEnabled(Boolean.TRUE);
                    if (this.autoMode) {
                        this.autoTimer.setEnabled(Boolean.TRUE);
                    }
                    break;
                }
                // roundBet is cleared only when doubling would still have fit, so a win stopped by
                // the payout cap keeps it.
                if (this.game.totalWin * 2 <= this.game.payout) {
                    this.roundBet = 0;
                }

                this.endRound();
                break;
        }
    }

    private void addOffset(ContextPoint pos, ContextPoint offset) {
        pos.x += offset.x;
        pos.y += offset.y;
    }

    private void moveSprite(Sprite sprite, ContextPoint offset) {
        sprite.x += offset.x;
        sprite.y += offset.y;
    }

    /**
     * Refills cells 1 to 4 face down from the panel's reel values, then turns up only the picked
     * cell with doubleWin and pickedPosition. Starting dsShowUserCard with a 24-tick delay hands
     * control to updateShowCards.
     */
    void onDoubleReveal(Object sender) {
        for (int i = 1; i <= 4; ++i) {
            this.cardTable.cells[i].visible = false;
            this.cardTable.cells[i].slot = this.game.reelPositions[i - 1];
            this.cardTable.cells[i].suit = this.game.reelColors[i - 1];
        }

        ((SoundEffect) GameState.connection.sounds.sounds.get(this.openCardSounds[0])).play();
        this.messagePanel.setMessage(BonusMessage2.bmChooseROrB);
        this.autoTimer.setEnabled(Boolean.FALSE);
        // Example: pick 2 writes and shows cell 3.
        this.cardTable.cells[this.cardIndex + 1].slot = this.game.doubleWin;
        this.cardTable.cells[this.cardIndex + 1].suit = this.game.pickedPosition;
        this.cardTable.cells[this.cardIndex + 1].visible = true;

        // A win or loss replaces the choose prompt set above; any other outcome leaves it shown.
        if (this.game.spinOutcome.equals(GameOutcome.dgWin)) {
            this.messagePanel.setMessage(BonusMessage2.bmDoubleWin);
        } else if (this.game.spinOutcome.equals(GameOutcome.dgLoss)) {
            this.messagePanel.setMessage(BonusMessage2.bmDoubleLose);
        }

        this.cardTable.drawFrame();
        this.setState(DoubleState5.dsShowUserCard);
        this.delayTimer.interval = 24;
        this.delayTimer.setEnabled(Boolean.TRUE);
    }

    /**
     * The mask depends only on the state, and unlisted states such as dsEntry and dsExit get 0. It
     * is sent only once started and without boolValue; while autoPlaying, 0 is sent after it.
     */
    private void applyStateFlags(DoubleState5 state) {
        int flags;

        // button mask for the given state
        switch (state) {
            case dsPouringMoney:
            case dsChangeCard:
            case dsShowUserCard:
            case dsShowUserCardAndSay:
            case dsShowAllCards:
                flags = 262144;
                break;
            case dsAskDoubleUp:
                flags = 262240;
                break;
            case dsIdle:
                flags = 262204;
                break;
            default:
                flags = 0;
        }

        if (flags != -1 && this.started && !this.boolValue) {
            this.sendIndex(flags);
        }

        if (this.autoPlaying) {
            this.sendIndex(0);
        }
    }

    /**
     * While pourTimer.interval is above 2, it drops by one per tick and 1 is moved. After that,
     * each tick moves remainingMoney / pourCounter, or 1 if that is 0. Example: startPour(500)
     * moves 1 on each of 8 ticks (interval 10 down to 2), leaving 492 with pourCounter 42; the
     * next tick moves 492 / 42 = 11.
     */
    void onPourTick(Object sender) {
        int step = 1;

        if (this.pourTimer.interval > 2) {
            this.pourTimer.interval--;
        } else {
            // pourCounter is at least 1 here, because a tick that brings it to 0 ends the pour.
            int divisor = this.remainingMoney / this.pourCounter;
            if (divisor != 0) {
                step = divisor;
            }
        }

        this.pourCounter--;
        this.remainingMoney -= step;

        // A win smaller than 8 ends after that many ticks at step 1. Otherwise the divided steps
        // empty it, or pourCounter runs out after 50 ticks.
        if (this.remainingMoney <= 0 || this.pourCounter <= 0) {
            this.endGame();
        } else {
            ((SoundEffect) GameState.connection.sounds.sounds.get(this.tickSound)).play();
        }
    }

    /**
     * autoTimer follows the flag; startNewRound and the ask step re-enable it while autoMode stays
     * set.
     */
    private void toggleAuto() {
        this.autoMode = !this.autoMode;

        if (this.autoMode) {
            this.autoTimer.setEnabled(Boolean.TRUE);
        } else {
            this.autoTimer.setEnabled(Boolean.FALSE);
        }
    }

    /**
     * Stops auto play and starts the take animation from interval 10 with at most 50 ticks.
     * roundBet keeps game.totalWin.
     */
    private void startPour(int bet) {
        this.autoTimer.setEnabled(Boolean.FALSE);
        this.pouredAmount = bet;
        this.roundBet = this.game.totalWin;
        this.remainingMoney = this.pouredAmount;
        this.pourTimer.interval = 10;
        this.pourTimer.setEnabled(Boolean.TRUE);
        this.pourCounter = 50;
        this.setState(DoubleState5.dsPouringMoney);
    }

    /**
     * exitTimer is disabled first, so each enable gives one timeout. dsEntry opens a round, dsExit
     * collects the win and notifies listeners, and any other state is ignored.
     */
    void onStateTimeout(Object sender) {
        this.exitTimer.setEnabled(Boolean.FALSE);

        switch (this.state) {
            case dsEntry:
                this.startNewRound();
                if (this.boolValue) {
                    this.entryTimer.setEnabled(Boolean.TRUE);
                }
                break;
            case dsExit:
                this.delayTimer.setEnabled(Boolean.FALSE);
                this.displayedBet = this.game.totalWin;
                this.game.collectWinnings();
                this.notifyUpdate(this);
                break;
        }
    }

    /**
     * Clears the three callbacks onPause installed on game and resets the pick flags. It then
     * schedules the dsExit timeout one tick later.
     */
    private void endRound() {
        this.game.onStepDone = null;
        this.game.onSpin = null;
        this.game.onSpinDone = null;
        this.isPicking = false;
        this.isRevealing = false;
        this.userCards.selected = false;
        this.setState(DoubleState5.dsExit);
        this.exitTimer.interval = 1;
        this.exitTimer.setEnabled(Boolean.TRUE);
    }

    /**
     * autoTimer is stopped first, so each enable makes one choice. In dsAskDoubleUp, nextInt(2) ==
     * 0 continues doubling and 1 takes the win. Each choice requires the matching action in
     * actionSet.
     */
    final void onAutoPick(Object sender) {
        this.autoTimer.setEnabled(Boolean.FALSE);

        switch (this.state) {
            case dsIdle:
                if (this.actionSet.contains(DoubleEvent.daeRisk)) {
                    this.showCard(this.random.nextInt(4), false);
                }
                break;
            case dsAskDoubleUp:
                if (this.actionSet.contains(DoubleEvent.daeDoubleUp)) {
                    if (this.random.nextInt(2) == 0) {
                        this.startNewRound();
                    } else {
                        this.startPour(this.game.totalWin);
                    }
                }
                break;
        }
    }

    private void drawBoard() {
        if (!this.hideBonusTable) {
            this.nominalsSprite.setFrameOffset(165.0F, 126.0F, 0);
            this.nominalsSprite.setFrameOffset(226.0F, 126.0F, 6);
            this.nominalsSprite.setFrameOffset(165.0F, 148.0F, 7);
            this.nominalsSprite.setFrameOffset(226.0F, 148.0F, 12);
        }

        // During pouring, the figure at cardPos is the draining remainder instead of displayedBet.
        int displayValue = this.displayedBet;
        if (this.state == DoubleState5.dsPouringMoney) {
            displayValue = this.remainingMoney;
        }

        if (!this.boolValue) {
            this.winText.drawNumber(this.cardPos.x, this.cardPos.y, displayValue, -1, -1);
            if (!this.hideBonusTable) {
                this.equalsText.drawNumber(this.equalsPos.x, this.equalsPos.y, this.game.payout, -1, -1);
            }
        }

        // The total is hidden in dsEntry. While pouring, it rises as the remainder drains: units
        // 1000, poured 200 and remaining 150 give 1050. With boolValue it is the plain unit count.
        if (this.state != DoubleState5.dsEntry) {
            int total = this.game.getUnitCount();
            if (this.state == DoubleState5.dsPouringMoney) {
                total = this.game.getUnitCount() - this.remainingMoney + this.pouredAmount;
            }

            if (this.boolValue) {
                total = this.game.getUnitCount();
            }

            this.winText.drawNumber(this.totalPos.x, this.totalPos.y, total, -1, -1);
        }
    }

    final void onHideButton(Object sender) {
        this.entryTimer.setEnabled(Boolean.FALSE);
    }

    /**
     * Cells are always drawn. The marker appears only from the first reveal step through exit, at
     * x = (cardIndex + 1) * 124 + 18 + 15: pick 0 gives 157, pick 3 gives 529.
     */
    private void updatePlayerMarker() {
        this.cardTable.drawCells();

        if (this.state == DoubleState5.dsShowUserCard
                || this.state == DoubleState5.dsShowUserCardAndSay
                || this.state == DoubleState5.dsShowAllCards
                || this.state == DoubleState5.dsExit) {
            this.playerSprite.x = (float) ((this.cardIndex + 1) * this.cardWidth + this.cardOffsetX + 15);
            this.playerSprite.y = 244.0F;
            this.playerSprite.draw();
        }
    }

    /**
     * Re-applying the current state makes applyStateFlags send 0, since autoPlaying is now set.
     */
    final void onAutoOn(Object sender) {
        this.autoPlaying = true;
        this.setState(this.state);
    }

    /**
     * Acts only if still idle. It takes the pick the panel already holds, plays the pending prize
     * through game.spin and gives input back to the player.
     */
    final void onRiskEnd(Object sender) {
        this.riskTimer.setEnabled(Boolean.FALSE);

        if (this.state == DoubleState5.dsIdle) {
            this.showCard(this.game.pickCount, true);
            this.game.spin(this.game.pendingPrize);
            this.autoPlaying = false;
        }
    }

    /**
     * Re-applying the current state resends its normal mask now that autoPlaying is clear.
     */
    final void onAutoOff(Object sender) {
        this.autoPlaying = false;
        this.setState(this.state);
    }

    /**
     * A finished card change matters only in dsChangeCard; it returns the screen to idle with the
     * double-game message.
     */
    final void onChangeCardDone() {
        switch (this.state) {
            case dsChangeCard:
                ((SoundEffect) GameState.connection.sounds.sounds.get(this.openCardSounds[0])).play();
                this.setState(DoubleState5.dsIdle);
                this.messagePanel.setMessage(BonusMessage2.bmDoubleGame);
                break;
        }
    }

    /**
     * Ends the pour, either when onPourTick runs out or when index 13 skips it, and then closes
     * the round.
     */
    private void endGame() {
        this.remainingMoney = 0;
        this.pourTimer.setEnabled(Boolean.FALSE);
        this.gameEnded = true;
        this.endRound();
    }

    @Override
    public void onStart() {
        // Stops the delay, pour, exit, entry and auto timers.
        this.delayTimer.setEnabled(Boolean.FALSE);
        this.pourTimer.setEnabled(Boolean.FALSE);
        this.exitTimer.setEnabled(Boolean.FALSE);
        this.entryTimer.setEnabled(Boolean.FALSE);
        this.autoTimer.setEnabled(Boolean.FALSE);
    }

    /**
     * Input is ignored until started and while autoPlaying. With boolValue, only 13 or 80 end the
     * round, and the index is stored in frameCount.
     */
    @Override
    public void onIndex(int index) {
        if (this.started && !this.autoPlaying) {
            if (!this.boolValue) {
                // If auto mode covers the current step, only index 10 (toggle) is honored.
                // Example: autoMode in dsIdle without daeRisk falls to the manual branch, so keys
                // 50–53 still pick.
                if (this.autoMode
                        && (this.state != DoubleState5.dsIdle || this.actionSet.contains(DoubleEvent.daeRisk))
                        && (this.state != DoubleState5.dsAskDoubleUp || this.actionSet.contains(DoubleEvent.daeDoubleUp))) {
                    if (index == 10) {
                        this.toggleAuto();
                    }
                } else {
                    if (index == 10) {
                        this.toggleAuto();
                    }

                    // Manual keys: in dsIdle, 50–53 pick cards 0–3; in dsAskDoubleUp, 13 or 53
                    // take the win and 39 doubles again; in dsPouringMoney, 13 skips the rest of
                    // the pour.
                    switch (this.state) {
                        case dsIdle:
                            switch (index) {
                                case 50:
                                    this.showCard(0, false);
                                    return;
                                case 51:
                                    this.showCard(1, false);
                                    return;
                                case 52:
                                    this.showCard(2, false);
                                    return;
                                case 53:
                                    this.showCard(3, false);
                            }
                            break;
                        case dsAskDoubleUp:
                            switch (index) {
                                case 13:
                                case 53:
                                    this.startPour(this.game.totalWin);
                                    return;
                                case 39:
                                    this.startNewRound();
                            }
                            break;
                        case dsPouringMoney:
                            switch (index) {
                                case 13:
                                    this.endGame();
                            }
                    }
                }
            } else if (index == 13 || index == 80) {
                this.frameCount = index;
                this.endRound();
            }
        }
    }

    /**
     * The only place state is assigned, so every change also resends the button mask.
     */
    public void setState(DoubleState5 newState) {
        this.state = newState;
        this.applyStateFlags(newState);
    }

    /**
     * Redraws in order: background, then cells and marker unless dsEntry, then board figures,
     * messages, the prompt and yes/no buttons in dsAskDoubleUp, and finally the auto badge.
     */
    @Override
    public void onFlagChanged(boolean visible) {
        this.backSprite.draw();

        if (this.state != DoubleState5.dsEntry) {
            this.updatePlayerMarker();
        }

        this.drawBoard();
        this.messagePanel.layout();

        if (this.state == DoubleState5.dsAskDoubleUp) {
            this.doubleUpSprite.draw();
            this.noButton.applyOffset();
            this.yesButton.applyOffset();
        }

        if (this.autoMode) {
            this.autoSprite.draw();
        }
    }

    /**
     * Shifts horizontally by left: the background, the user-card image and the money, card,
     * button, win, lose-count, bonus and total positions. topLeftPos keeps the running offset.
     */
    public void moveBy(int left) {
        ContextPoint delta = new ContextPoint(GameState.loaderState);
        delta.x = left;
        delta.y = 0;
        this.moveSprite(this.backSprite, delta);
        this.addOffset(this.moneyPos, delta);
        this.addOffset(this.cardPos, delta);
        this.addOffset(this.buttonPos, delta);
        this.addOffset(this.winPos, delta);
        this.addOffset(this.loseCountPos, delta);
        this.addOffset(this.bonusPos, delta);
        this.addOffset(this.totalPos, delta);
        this.moveSprite(this.userCards.image, delta);
        this.topLeftPos.x += left;
    }

    /**
     * Entry point of the double game. It installs three callbacks on game, hides all cells, saves
     * totalWin into savedBet and enters the double. Setting dsEntry with exitTimer enabled leads
     * to onStateTimeout opening the first round.
     */
    @Override
    public void onPause(boolean flag) {
        this.autoPlaying = false;
        this.game.onStepDone = new DoubleUpSignalSix(this, Objects.requireNonNull(this.game));
        this.game.onSpin = new DoubleUpSignalFive(this, Objects.requireNonNull(this.game));
        this.game.onSpinDone = new AutoOffListener(this, Objects.requireNonNull(this.game));

        for (int i = 0; i < 5; ++i) {
            this.cardTable.cells[i].visible = false;
        }

        this.isPicking = false;
        this.isRevealing = false;
        this.messagePanel.setMessage(BonusMessage2.bmChooseROrB);
        this.frameCount = 0;
        this.register();
        this.savedBet = this.game.totalWin;
        this.game.enterDouble(false);
        this.roundCounter = 0;
        this.setState(DoubleState5.dsEntry);
        this.exitTimer.setEnabled(Boolean.TRUE);

        // A pending DoubleRisk prize is played automatically after the riskTimer delay.
        // autoPlaying blocks key input until onRiskEnd clears it.
        if (flag && this.game.hasPendingPrize && this.game.pendingPrize.getType() == BonusFlag.DoubleRisk) {
            this.autoPlaying = true;
            this.riskTimer.setEnabled(Boolean.TRUE);
        }
    }

    /**
     * game.prepareDouble must run before the cells copy doubleAmount, doublePick and the reel
     * values. Cell 0 opens face up and cells 1 to 4 stay hidden. Example: winStreak 2 makes
     * roundCounter 3.
     */
    public void startNewRound() {
        this.autoTimer.setEnabled(Boolean.FALSE);
        ((SoundEffect) GameState.connection.sounds.sounds.get(this.openCardSounds[0])).play();
        this.game.prepareDouble();
        this.cardTable.cells[0].visible = true;
        this.cardTable.cells[0].slot = this.game.doubleAmount;
        this.cardTable.cells[0].suit = this.game.doublePick;

        for (int i = 1; i < 5; ++i) {
            this.cardTable.cells[i].visible = false;
            this.cardTable.cells[i].slot = this.game.reelPositions[i - 1];
            this.cardTable.cells[i].suit = this.game.reelColors[i - 1];
        }

        this.messagePanel.setMessage(BonusMessage2.bmChooseROrB);
        this.roundCounter = this.game.winStreak + 1;
        this.displayedBet = this.game.totalWin;
        this.setState(DoubleState5.dsIdle);
        this.userCards.selected = false;
        this.isPicking = false;
        this.isRevealing = false;

        if (this.autoMode) {
            this.autoTimer.setEnabled(Boolean.TRUE);
        }
    }

    /**
     * Example: moveLeft(20) calls moveBy(-20).
     */
    public void moveLeft(int dx) {
        this.moveBy(-dx);
    }
}
