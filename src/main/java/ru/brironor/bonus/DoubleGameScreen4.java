/*
 * Runs the double-or-risk card round on screen. onPause installs three game callbacks, routing
 * spin, step and spin-done to dealCards, lockRisk and unlockRisk, then deals face-down cards
 * through startChangeCard. A change-button click on the table moves the screen to dsIdle, where a
 * key picks a card and asks the game to start the risk. dealCards shows the picked card, and each
 * card-button press then advances revealNext until the screen either starts another change round
 * or resets. Key 13 pays the win out tick by tick. Every state change goes through setState, which
 * also sends that state's index.
 */
package ru.brironor.bonus;

import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

public class DoubleGameScreen4 extends Screen {

  public BotMessagePanel menu;
  public Haunter messages;
  /**
   * While true, onIndex ignores every key; it is set by the step callback or a pending DoubleRisk
   * prize and cleared by the spin-done callback, finishRisk and onPause.
   */
  public boolean locked;

  // Data

  private DoubleState3 state;
  private int bet;
  private int pourAmount;
  /**
   * Counts down from pourAmount during dsPouringMoney, and is drawn in place of bet while pouring.
   */
  private int remaining;
  /**
   * Caps a payout at 50 ticks; it also divides remaining to size the later steps.
   */
  private int ticksLeft;
  /**
   * Shown by stepText; at the start of each change round it is one more than the game's win
   * streak.
   */
  private int roundCount;
  /**
   * Holds the pick, 0 to 3; the picked card is placed in slot selectedIndex + 1.
   */
  private int selectedIndex;
  
  public final int cardX = 43;
  public final int cardWidth = 112;
  public final int cardHeight = 112;
  public Integer lastBet;

  private CardGame game;
  private Sprite backSprite;
  private NumberDisplay scoreText;
  private CardTable2 cardTable;
  private Button cardButton;
  private FrameAnimation attendantSprite;
  private NumberDisplay stepText;
  private Button tickButton;
  private Button takeButton;
  private Button callButton;
  public Button riskButton;

  public DoubleGameScreen4(GameContext context, CardGame game) {
    super(context);
    lastBet = new Integer(0);
    this.paused = true;

    this.game = game;

    this.backSprite = new Sprite(context);
    this.backSprite.setBackground("Graphics\\Double\\back.bmp");
    this.backSprite.x = 0;
    this.backSprite.y = 0;

    this.scoreText = new NumberDisplay(context, 16);
    this.scoreText.drawText("Fonts\\DblFont.bmp", false);

    this.cardTable = new CardTable2(this, context);
    // This end listener is how a change-button click comes back to the screen, through
    // onChangeCardDone.
    this.cardTable.changeEndListener = new CardChangeHandler2(this);

    this.cardButton = new Button(context);
    this.cardButton.listener = new RevealCardAction(this, this.cardButton);

    this.attendantSprite = new FrameAnimation(context);
    this.attendantSprite.setFrameRange("Graphics\\Double\\gramphn.bmp", 30, -1);
    this.attendantSprite.offsetX = 319;
    this.attendantSprite.offsetY = 384;
    this.attendantSprite.setLayer(12);
    this.attendantSprite.loop = true;
    this.attendantSprite.setEnabled(false);

    this.stepText = new NumberDisplay(context, 16);
    this.stepText.drawText("Fonts\\RiskStep.bmp", false);
    this.stepText.alignment = Alignment.alCenter;

    this.tickButton = new Button(context);
    this.tickButton.listener = new TickAction(this, this.tickButton);

    this.takeButton = new Button(context);
    this.takeButton.interval = 18;
    this.takeButton.listener = new TakeWinAction(this, this.takeButton);

    this.callButton = new Button(context);
    this.callButton.interval = 72;
    this.callButton.listener = new RandomPickAction(this, this.takeButton);

    this.riskButton = new Button(context);
    this.riskButton.interval = 120;
    this.riskButton.listener = new EndRoundAction(this, this.riskButton);
    
    controller.addField(lastBet);
  }

  /**
   * With silent set, only the pick is recorded; finishRisk uses this to restore the pick before it
   * spins.
   */
  private void selectCard(int index, boolean silent) {
    game.pickCount = index;
    selectedIndex = index;

    if (!silent) {
      game.startDoubleRisk();
    }
  }

  /**
   * Refills slots 1 to 4 face down from the reels, then puts the game's double win and picked
   * position into the picked slot and flags only that slot. For example, selectedIndex 2 fills
   * slot 3.
   */
  void dealCards(Object event) {
    for (int i = 1; i <= 4; i++) {
      cardTable.slots[i].selected = false;
      cardTable.slots[i].cardValue = game.reelPositions[i - 1];
      cardTable.slots[i].slot = game.reelColors[i - 1];
    }

    // Play sound

    GameState.connection.sounds.sounds
        .get(GameSounds.openCardSound)
        .play();

    menu.setMessageType(MenuButton.bmTakeOrRisk);
    // This must come after the loop, which would otherwise reset the picked slot.
    cardTable.slots[selectedIndex + 1].cardValue = game.doubleWin;
    cardTable.slots[selectedIndex + 1].slot = game.pickedPosition;
    cardTable.slots[selectedIndex + 1].selected = true;

    cardTable.showCards();
    setState(DoubleState3.dsShowUserCard);
    this.cardButton.interval = 24;
    this.cardButton.setEnabled(true);
  }

  /**
   * tickButton calls tickPour, starting at interval 10, for at most 50 ticks.
   */
  private void startPouring(int t) {
    pourAmount = t;
    remaining = pourAmount;
    tickButton.interval = 10;
    tickButton.setEnabled(true);

    ticksLeft = 50;
    setState(DoubleState3.dsPouringMoney);
  }

  void lockRisk(Object event) {
    locked = true;
    // Setting the unchanged state again reruns updateStateMedia, which also sends index 0 while
    // locked.
    setState(state);
  }

  final void unlockRisk(Object event) {
    locked = false;
    setState(state);
  }

  /**
   * Detaches the three game callbacks, so game events stop reaching this screen until onPause
   * installs them again.
   */
  private void resetRound() {
    game.onSpin = null;
    game.onStepDone = null;
    game.onSpinDone = null;
    setState(DoubleState3.dsEntry);
    takeButton.setEnabled(true);
  }

  /**
   * The risk button is disabled either way; the rest runs only in dsIdle, where the pick is
   * restored silently, the pending prize is spun and keys are unlocked.
   */
  final void finishRisk(Object event) {
    riskButton.setEnabled(false);
    if (state == DoubleState3.dsIdle) {
      selectCard(game.pickCount, true);
      game.spin(game.pendingPrize);
      locked = false;
    }
  }

  /**
   * Starts a change round. The main card goes to slot 0 and the picks to slots 1-4, all face down.
   * The pick and take buttons are drawn for it.
   */
  private void startChangeCard() {
    messages.reset();
    game.prepareDouble();
    // For example, a win streak of 2 shows round 3.
    roundCount = game.winStreak + 1;

    // Main slot

    cardTable.slots[0].selected = false;
    cardTable.slots[0].cardValue = game.doubleAmount;
    cardTable.slots[0].slot = game.doublePick;

    // Slots 1-4

    for (int i = 1; i <= 4; i++) {
      cardTable.slots[i].selected = false;
      cardTable.slots[i].cardValue = game.reelPositions[i - 1];
      cardTable.slots[i].slot = game.reelColors[i - 1];
    }

    // Outside pouring, bet is the amount drawn at x 400.
    bet = game.totalWin;
    setState(DoubleState3.dsChangeCard);
    cardTable.startCardChange();
    drawNow(GameSounds.upperReelFrames);
  }

  /**
   * Draws the numbers on each frame. While pouring, the unit count shows getUnitCount() -
   * remaining, so 100 units with 30 remaining shows 70; otherwise it shows the full count. With
   * boolValue set, only the unit count is drawn.
   */
  private void updateDisplay() {
    scoreText.alignment = Alignment.alRight;
    if (!boolValue)
      scoreText.drawNumber(192, 0, lastBet, -1, -1);

    int p = bet;
    if (state == DoubleState3.dsPouringMoney) {
      p = remaining;
    }

    if (!boolValue)
      scoreText.drawNumber(400, 0, p, -1, -1);

    int unitsTotal = game.getUnitCount();
    int unitsLeft = (state == DoubleState3.dsPouringMoney) ? 
        game.getUnitCount() - remaining : 
        unitsTotal;
    
    int unitsShown = boolValue ? game.getUnitCount() : unitsLeft;
    
    scoreText.drawNumber(592, 1, unitsShown, -1, -1);

    if (!boolValue) {
      stepText.drawNumber(386, 64, roundCount, -1, -1);
    }
  }

  /**
   * Any exception while drawing cards clears and reloads the global config and shows a blocking
   * restart message, so the exception does not propagate.
   */
  private void updateCardTable() {
    try {
      cardTable.animateCards();
    } catch (Exception e) {
      GameState.config.clear();
      GameState.config.load();
      GameState.showBlockingChoice(
          "Application error. Please restart the application",
          true);
    }
  }

  /**
   * Each card-button press advances the reveal by one step: dsShowUserCard announces the outcome,
   * dsShowUserCardAndSay turns all five cards up, and dsShowAllCards continues or resets.
   */
  final void revealNext() {
    switch (state) {
    case dsShowUserCard:
      bet = game.totalWin;

      cardButton.interval = 120;
      cardButton.setEnabled(true);
      setState(DoubleState3.dsShowUserCardAndSay);

      // The message and sound follow game.spinOutcome; a loss plays no sound.
      switch (game.spinOutcome) {
      case dgLoss:
        messages.startWithPrize(Outcome.hfLose);
        break;

      case dgWin:
        messages.startWithPrize(Outcome.hfWin);

        // Play sound

        GameState.connection.sounds.sounds
            .get(GameSounds.moneySound)
            .play();
        break;

      case dgEqual:
        messages.startWithPrize(Outcome.hfForward);

        // Play sound

        GameState.connection.sounds.sounds
            .get(GameSounds.forwardSound)
            .play();
        break;
      }
      break;

    case dsShowUserCardAndSay:
      // Show all cards

      for (int i = 0; i <= 4; i++)
        cardTable.slots[i].selected = true;

      cardTable.showCards();
      cardButton.interval = 24;

      GameState.connection.sounds.sounds
          .get(GameSounds.openCardSound)
          .play();

      cardButton.setEnabled(true);
      setState(DoubleState3.dsShowAllCards);
      break;

    case dsShowAllCards:
      // Only a non-losing outcome with boolValue false goes on to a new change round; a loss, or
      // boolValue set, ends through resetRound.
      if (game.spinOutcome != GameOutcome.dgLoss && !boolValue) {
        startChangeCard();
      } else {
        resetRound();
      }
      break;
    }
  }

  /**
   * Acts only in dsChangeCard; moving to dsIdle is what lets onIndex accept card picks.
   */
  final void onChangeCardDone() {
    switch (state) {
    case dsChangeCard:
      GameState.connection.sounds.sounds
          .get(GameSounds.openCardSound)
          .play();
      setState(DoubleState3.dsIdle);
      menu.setMessageType(MenuButton.bmDoubleGame);
      break;
    }
  }

  /**
   * While the interval is above 2, it shrinks by one per tick and each tick pays 1. After that,
   * each tick pays remaining / ticksLeft, but at least 1. For example, a pour of 428 pays 1 on
   * each of the first 8 ticks, leaving 420 with 42 ticks left, so the next tick pays 10.
   */
  final void tickPour() {
    int u = 1;

    if (tickButton.interval > 2) {
      tickButton.interval -= 1;
    } else {
      int n = remaining / ticksLeft;

      if (n != 0) {
        u = n;
      }
    }

    ticksLeft--;
    remaining -= u;

    // The pour stops at whichever comes first, nothing left or no ticks left; finishPour then sets
    // remaining to 0.
    if (remaining <= 0 || ticksLeft <= 0) {
      finishPour();
    } else {
      GameState.connection.sounds.sounds
          .get(GameSounds.goExtraSound)
          .play();
    }
  }

  private void finishPour() {
    remaining = 0;
    tickButton.setEnabled(false);
    resetRound();
  }

  /**
   * Stops the take and card buttons and the messages, shows the game's total win as bet, then
   * calls notifyUpdate.
   */
  final void collectWin() {
    takeButton.setEnabled(false);
    messages.reset();

    cardTable.hideCards();
    cardButton.setEnabled(false);
    bet = game.totalWin;
    notifyUpdate(this);
  }

  @Override
  public void onStart() {
    // Disable all

    cardTable.hideCards();
    cardButton.setEnabled(false);
    tickButton.setEnabled(false);
    takeButton.setEnabled(false);
    callButton.setEnabled(false);
    attendantSprite.setEnabled(false);
  }

  @Override
  public void onIndex(int i) {
    // Keys are dropped until started and while locked. With boolValue false, keys 50 to 53 pick
    // cards 0 to 3 in dsIdle; key 13 starts the payout in the idle and reveal states and skips to
    // the end while pouring. With boolValue set, only 13 and 80 are handled: the key goes into
    // frameCount and the round resets.
    if (started && !locked) {
      if (!boolValue) {
        switch (state) {
        case dsIdle:
          switch (i) {
          case 50:
            // 2
            selectCard(0, false);
            break;

          case 51:
            // 3
            selectCard(1, false);
            break;

          case 52:
            // 4
            selectCard(2, false);
            break;

          case 53:
            // 5
            selectCard(3, false);
            break;

          case 13:
            // totalWin is read for the payout before game.finishGame() is called.
            startPouring(game.totalWin);
            game.finishGame();
            break;
          }
          break;

        case dsShowUserCard:
        case dsShowUserCardAndSay:
        case dsShowAllCards:
          switch (i) {
          case 13:
            startPouring(game.totalWin);
            game.finishGame();
            break;
          }
          break;

        case dsPouringMoney:
          switch (i) {
          case 13:
            finishPour();
            break;
          }
          break;
        }
      } else if (i == 13 || i == 80) {
        frameCount = i;
        resetRound();
      }
    }
  }

  /**
   * Every state change goes through here so that the new state's index is sent.
   */
  public void setState(DoubleState3 state) {
    this.state = state;
    updateStateMedia(state);
  }

  @Override
  protected void onFlagChanged(boolean enabled) {
    // Redraws everything on each call, whatever the value of enabled.
    backSprite.draw();
    updateDisplay();
    updateCardTable();

    attendantSprite.applyOffset();
    messages.draw();
    menu.draw();
  }

  /**
   * Starts a round: it clears the lock, installs the game callbacks and captures the total win as
   * lastBet. Then it lets the game enter double mode before startChangeCard reads the cards.
   */
  @Override
  public void onPause(boolean paused) {
    locked = false;

    game.onSpin = new DealListener2(this, game);
    game.onStepDone = new RiskListener(this, game);
    game.onSpinDone = new ResultListener2(this, game);

    attendantSprite.setEnabled(true);
    menu.setMessageType(MenuButton.bmTakeOrRisk);

    frameCount = 0;
    register();

    lastBet = game.totalWin;
    game.enterDouble(paused);
    startChangeCard();

    // When resuming with a pending DoubleRisk prize, keys stay locked and the risk button is
    // armed, so finishRisk can spin that prize.
    if (paused && game.hasPendingPrize) {
      BonusFlag bonus = game.pendingPrize.getType();
      
      if (bonus == BonusFlag.DoubleRisk) {
        locked = true;
        riskButton.setEnabled(true);
      }
    }
    
    if (boolValue) {
      callButton.setEnabled(true);
    }
  }

  public void pickRandomCard() {
    callButton.setEnabled(false);
    // nextInt(4) gives 0 to 3, the same range that keys 50 to 53 give; the call button is disabled
    // either way.
    if (boolValue && state == DoubleState3.dsIdle) {
      selectCard(new Random().nextInt(4), false);
    }
  }

  private void updateStateMedia(DoubleState3 s) {
    int index;

    // dsIdle and the three reveal states each map to their own index; every other state uses 0.
    switch (s) {
    case dsIdle:
      index = 0x23C;
      break;

    case dsShowUserCard:
    case dsShowUserCardAndSay:
    case dsShowAllCards:
      index = 0x200;
      break;
    default:
      index = 0;
    }

    // The index is sent only once started and with boolValue false; while locked, index 0 is sent
    // as well.
    if (index != -1 && started && !boolValue)
      sendIndex(index);

    if (locked) {
      sendIndex(00);
    }
  }
}
