/*
 * Runs the card doubling round over a CardGame table. onPause hooks three table callbacks, deals
 * slot 0 from the table's double card and slots 1 to 4 from its reel values, then moves through
 * DoubleState2: dsChangeCard, dsIdle on pick, dsShowUserCard after the table reports the spin,
 * then dsShowUserCardAndSay and dsShowAllCards on the show timer, and either a new round or
 * finishRound. Collecting starts dsPouringMoney, which drains the win in ticks and also ends in
 * finishRound, where the callbacks are removed. Every state change goes through setState so the
 * matching index is sent, and onFlagChanged redraws everything from the current fields.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

public class DoubleGameScreen2 extends Screen {
  /**
   * Never assigned in this class; it must be set from outside before onPause, onChangeDone,
   * handleSpin or a redraw, since they use it without a null check.
   */
  BotMessage botMessage;
  /**
   * While true onIndex ignores all input. handleStepDone and a pending risk prize set it;
   * handleSpinDone, onPause and onRiskTimer clear it.
   */
  public boolean inputLocked;
  private DoubleState2 state;
  /**
   * Win shown in the middle counter, copied from table.totalWin at round start, when the user card
   * is shown and on the take-risk tick.
   */
  private int currentWin;
  private int riskStep;
  /**
   * Pouring counts: pourSteps starts at 50 and falls by one per tick, and pourRemaining starts at
   * pourTotal and falls toward zero.
   */
  private int pourSteps;
  private int pourTotal;
  private int pourRemaining;
  /**
   * The picked card, 0 to 3; the player's card lives in slot pickedIndex + 1 because slot 0 holds
   * the dealt card.
   */
  private int pickedIndex;
  public final int leftMargin;
  public final int cardWidth;
  public final int cardSpacing;
  public Integer startWin;
  private CardGame table;
  private Sprite background;
  private NumberDisplay font;
  private CardGroup cards;
  private Button showCardButton;
  private NumberDisplay riskStepFont;
  private Button pourButton;
  private Button takeRiskButton;
  private Button randomPickButton;
  private FrameAnimation pickAnimation;
  private ResultPanel resultPanel;
  public Button riskButton;

  /**
   * Each Button is used by setting its interval and enabling it; its listener then calls the
   * matching handler here.
   */
  public DoubleGameScreen2(GameContext context, CardGame table) {
    super(context);
    leftMargin = 48;
    cardWidth = 112;
    cardSpacing = 112;
    startWin = new Integer(0);
    paused = true;
    this.table = table;
    background = new Sprite(context);
    background.setBackground("Graphics\\Double\\back.bmp");
    background.x = 0.0F;
    background.y = 0.0F;
    font = new NumberDisplay(context, 16);
    font.drawText("Fonts\\DblFont.bmp", false);
    cards = new CardGroup(this, context);
    // When the card group finishes its change animation, onChangeDone moves dsChangeCard to
    // dsIdle.
    cards.finishCallback = new ChangeCardListener(this);
    showCardButton = new Button(context);
    showCardButton.listener = new ShowCardListener(this, Objects.requireNonNull(showCardButton));
    riskStepFont = new NumberDisplay(context, 16);
    riskStepFont.drawText("Fonts\\RiskStep.bmp", false);
    riskStepFont.alignment = Alignment.alCenter;
    pourButton = new Button(context);
    pourButton.listener = new PourTickListener4(this, Objects.requireNonNull(pourButton));
    takeRiskButton = new Button(context);
    takeRiskButton.interval = 18;
    takeRiskButton.listener = new TakeRiskListener(this, Objects.requireNonNull(takeRiskButton));
    randomPickButton = new Button(context);
    randomPickButton.interval = 72;
    randomPickButton.listener = new RandomPickListener(this, Objects.requireNonNull(takeRiskButton));
    pickAnimation = new FrameAnimation(context);
    pickAnimation.setFrameRange("Graphics\\Double\\Pick.bmp", 5, -1);
    resultPanel = new ResultPanel(context);
    resultPanel.game = table;
    riskButton = new Button(context);
    riskButton.interval = 120;
    riskButton.listener = new RiskButtonListener2(this, Objects.requireNonNull(riskButton));
    controller.addField(startWin);
  }

  /**
   * Stores the pick in table.pickCount and pickedIndex. With flag true only the pick is recorded:
   * onRiskTimer passes true and calls table.spin itself instead of startDoubleRisk.
   */
  private void pickCard(int value, boolean flag) {
    table.pickCount = value;
    pickedIndex = value;
    if (!flag) table.startDoubleRisk();
  }

  /**
   * Called through GameTableEntryListener. Slots 1 to 4 are reloaded from the reels first and then
   * the picked slot is overwritten with the player's revealed card, so the loop cannot wipe it;
   * pickedIndex 2 writes slot 3. The show timer then starts at interval 24.
   */
  void handleSpin(Object param) {
    for (int i = 1; i <= 4; i++) {
      cards.slots[i].revealed = false;
      cards.slots[i].column = table.reelPositions[i - 1];
      cards.slots[i].row = table.reelColors[i - 1];
    }
    ((SoundEffect) GameState.connection.sounds.sounds.get(SoundId.openCard)).play();
    resultPanel.open();
    botMessage.setType(BotMessageType.bmTakeOrRisk);
    cards.slots[pickedIndex + 1].column = table.doubleWin;
    cards.slots[pickedIndex + 1].row = table.pickedPosition;
    cards.slots[pickedIndex + 1].revealed = true;
    cards.notifyCardChanged();
    setState(DoubleState2.dsShowUserCard);
    showCardButton.interval = 24;
    showCardButton.setEnabled(Boolean.valueOf(true));
  }

  /**
   * For a value of 500, pourRemaining starts at 500 with 50 ticks allowed.
   */
  private void startPouring(int value) {
    pourTotal = value;
    pourRemaining = pourTotal;
    pourButton.interval = 10;
    pourButton.setEnabled(Boolean.valueOf(true));
    pourSteps = 50;
    setState(DoubleState2.dsPouringMoney);
  }

  /**
   * Called through GameTableResultListener: locks input and re-applies the same state so
   * onStateChanged sends its index again.
   */
  void handleStepDone(Object param) {
    inputLocked = true;
    setState(state);
  }

  /**
   * Sends 572 in dsIdle, 512 in the three show states and 0 in any other state, but only once
   * started and while boolValue is false; when input is locked, index 0 is also sent.
   */
  private void onStateChanged(DoubleState2 state) {
    int i = 0;
    switch (state) {
      case dsIdle:
        i = 572;
        break;
      case dsShowUserCard:
      case dsShowUserCardAndSay:
      case dsShowAllCards:
        i = 512;
        break;
      default:
        break;
    }
    if (i != -1 && started && !boolValue) sendIndex(i);
    if (inputLocked) sendIndex(0);
  }

  final void handleSpinDone(Object param) {
    inputLocked = false;
    setState(state);
  }

  /**
   * Detaches the three table callbacks so the table no longer calls into this screen, then starts
   * the take-risk timer, whose tick runs onTakeRiskTimer.
   */
  private void finishRound() {
    table.onSpin = null;
    table.onStepDone = null;
    table.onSpinDone = null;
    setState(DoubleState2.dsEntry);
    takeRiskButton.setEnabled(Boolean.valueOf(true));
  }

  /**
   * Acts only in dsIdle: it replays the pick already held in table.pickCount without
   * startDoubleRisk, then spins with the pending prize.
   */
  final void onRiskTimer(Object param) {
    riskButton.setEnabled(Boolean.valueOf(false));
    if (state == DoubleState2.dsIdle) {
      pickCard(table.pickCount.intValue(), true);
      table.spin(table.pendingPrize);
      inputLocked = false;
    }
  }

  /**
   * prepareDouble runs first so the slots read fresh table values; a win streak of 2 shows step 3.
   * The state is set to dsChangeCard before startChange, so onChangeDone matches it when the group
   * finishes.
   */
  private void startRound() {
    int i;
    table.prepareDouble();
    riskStep = table.winStreak.intValue() + 1;
    cards.slots[0].revealed = false;
    cards.slots[0].column = table.doubleAmount;
    cards.slots[0].row = table.doublePick;
    for (i = 1; i <= 4; i++) {
      cards.slots[i].revealed = false;
      cards.slots[i].column = table.reelPositions[i - 1];
      cards.slots[i].row = table.reelColors[i - 1];
    }
    currentWin = table.totalWin;
    setState(DoubleState2.dsChangeCard);
    cards.startChange();
    resultPanel.reset();
    ((SoundEffect) GameState.connection.sounds.sounds.get(SoundId.bonusBack)).play();
  }

  /**
   * While pouring, the middle counter shows pourRemaining and the right one shows units minus
   * pourRemaining; with 1000 units and 300 left it shows 700. With boolValue set only the right
   * counter is drawn, at the full unit count.
   */
  private void drawNumbers() {
    font.alignment = Alignment.alRight;
    if (!boolValue) font.drawNumber(192.0F, 17.0F, startWin.intValue(), -1, -1);
    int shownWin = currentWin;
    if (state == DoubleState2.dsPouringMoney) shownWin = pourRemaining;
    if (!boolValue) font.drawNumber(400.0F, 17.0F, shownWin, -1, -1);
    int units = table.getUnitCount();
    int shownUnits = state == DoubleState2.dsPouringMoney ? table.getUnitCount() - pourRemaining : units;
    if (boolValue.booleanValue()) shownUnits = table.getUnitCount();
    font.drawNumber(592.0F, 17.0F, shownUnits, -1, -1);
    if (!boolValue) riskStepFont.drawNumber(370.0F, 85.0F, riskStep, -1, -1);
  }

  /**
   * A failure while moving the revealed cards stops and releases the connection and shows a
   * blocking restart message instead of propagating.
   */
  private void drawCards() {
    try {
      cards.moveRevealed();
    } catch (Exception e) {
      GameState.connection.stop();
      GameState.connection.release();
      GameState.showBlockingChoice("Application error. Please restart the application", true);
    }
    // Outside the card change, pick animation frame 0 is drawn over the dealt card at x 64.
    if (state != DoubleState2.dsChangeCard) {
      pickAnimation.offsetX = 64.0F;
      pickAnimation.offsetY = 256.0F;
      pickAnimation.startFrame = 0;
      pickAnimation.restart();
      pickAnimation.applyOffset();
    }
    if (state == DoubleState2.dsShowUserCard || state == DoubleState2.dsShowUserCardAndSay || state == DoubleState2.dsShowAllCards) {
      // Frame pickedIndex + 1 marks the player's card, one card width of 112 per slot; pickedIndex
      // 1 gives x 288.
      pickAnimation.offsetX = (pickedIndex + 1) * 112 + 64;
      pickAnimation.offsetY = 256.0F;
      pickAnimation.startFrame = pickedIndex + 1;
      pickAnimation.restart();
      pickAnimation.applyOffset();
    }
  }

  /**
   * Three-step reveal on each show timer tick: announce the outcome and wait 54, reveal all five
   * slots and wait 24, then deal again unless the outcome was a loss or boolValue is set.
   */
  final void onShowTimer() {
    switch (state) {
      case dsShowUserCard:
        currentWin = table.totalWin;
        showCardButton.interval = 54;
        showCardButton.setEnabled(Boolean.valueOf(true));
        setState(DoubleState2.dsShowUserCardAndSay);
        switch (table.spinOutcome) {
          case dgLoss:
            resultPanel.showLoss();
            break;
          case dgWin:
            resultPanel.showWin();
            ((SoundEffect) GameState.connection.sounds.sounds.get(SoundId.bonusWin)).play();
            break;
          case dgEqual:
            resultPanel.showChange();
            ((SoundEffect) GameState.connection.sounds.sounds.get(SoundId.openUser)).play();
            break;
        }
        break;
      case dsShowUserCardAndSay:
        for (int i = 0; i <= 4; i++) cards.slots[i].revealed = true;
        cards.notifyCardChanged();
        showCardButton.interval = 24;
        ((SoundEffect) GameState.connection.sounds.sounds.get(SoundId.openCard)).play();
        showCardButton.setEnabled(Boolean.valueOf(true));
        setState(DoubleState2.dsShowAllCards);
        break;
      case dsShowAllCards:
        if (table.spinOutcome != GameOutcome.dgLoss && !boolValue) startRound();
        else finishRound();
        break;
    }
  }

  /**
   * Reacts only in dsChangeCard; a later finish report in any other state is ignored.
   */
  final void onChangeDone() {
    switch (state) {
      case dsChangeCard:
        ((SoundEffect) GameState.connection.sounds.sounds.get(SoundId.openCard)).play();
        resultPanel.reset();
        setState(DoubleState2.dsIdle);
        botMessage.setType(BotMessageType.bmDoubleGame);
        break;
    }
  }

  /**
   * While the interval is above 2 it shrinks by one and only 1 is taken per tick; from 10 that
   * gives 8 slow ticks. After that each tick takes pourRemaining / pourSteps, at least 1, so 400
   * left with 40 steps takes 10. Running out of steps ends pouring even if money remains.
   */
  final void onPourTick() {
    int i = 1;
    if (pourButton.interval > 2) pourButton.interval--;
    else {
      i = pourRemaining / pourSteps;
      if (i == 0) i = 1;
    }
    pourSteps--;
    pourRemaining -= i;
    if (pourRemaining <= 0 || pourSteps <= 0) stopPouring();
    else ((SoundEffect) GameState.connection.sounds.sounds.get(SoundId.credit)).play();
  }

  private void stopPouring() {
    // Zeroed so the counters show the full amount moved once pouring ends early or finishes.
    pourRemaining = 0;
    pourButton.setEnabled(Boolean.valueOf(false));
    finishRound();
  }

  /**
   * Stops the take-risk timer, the cards and the show timer, then publishes the latest total win.
   */
  final void onTakeRiskTimer() {
    takeRiskButton.setEnabled(Boolean.valueOf(false));
    cards.disableButton();
    showCardButton.setEnabled(Boolean.valueOf(false));
    currentWin = table.totalWin;
    notifyUpdate(this);
  }

  @Override
  public void onStart() {
    cards.disableButton();
    showCardButton.setEnabled(Boolean.valueOf(false));
    pourButton.setEnabled(Boolean.valueOf(false));
    takeRiskButton.setEnabled(Boolean.valueOf(false));
    randomPickButton.setEnabled(Boolean.valueOf(false));
  }

  @Override
  public void onIndex(int index) {
    if (started && !inputLocked) {
      if (!boolValue) {
        switch (state) {
          case dsPouringMoney:
            switch (index) {
              case 13:
                stopPouring();
                break;
            }
            break;
          case dsIdle:
            switch (index) {
              case 13:
                startPouring(table.totalWin.intValue());
                table.finishGame();
                break;
              case 50:
                pickCard(0, false);
                break;
              case 51:
                pickCard(1, false);
                break;
              case 52:
                pickCard(2, false);
                break;
              case 53:
                pickCard(3, false);
                break;
            }
            break;
          case dsShowUserCard:
          case dsShowUserCardAndSay:
          case dsShowAllCards:
            switch (index) {
              case 13:
                startPouring(table.totalWin.intValue());
                table.finishGame();
                break;
            }
            break;
        }
      } else if (index == 13 || index == 80) {
        frameCount = index;
        finishRound();
      }
    }
  }

  /**
   * Always change state here rather than assigning the field, or the state's index is never sent.
   */
  public void setState(DoubleState2 value) {
    state = value;
    onStateChanged(value);
  }

  @Override
  protected void onFlagChanged(boolean pause) {
    background.draw();
    drawNumbers();
    drawCards();
    botMessage.draw();
    resultPanel.refresh();
  }

  @Override
  public void onPause(boolean b) {
    inputLocked = false;
    table.onSpin = new GameTableEntryListener(this, Objects.requireNonNull(table));
    table.onStepDone = new GameTableResultListener(this, Objects.requireNonNull(table));
    table.onSpinDone = new GameTableReturnListener(this, Objects.requireNonNull(table));
    botMessage.setType(BotMessageType.bmTakeOrRisk);
    frameCount = 0;
    register();
    startWin = table.totalWin;
    table.enterDouble(b);
    startRound();
    if (boolValue) randomPickButton.setEnabled(Boolean.valueOf(true));
    if (b && table.hasPendingPrize && table.pendingPrize.getType() == BonusFlag.DoubleRisk) {
      inputLocked = true;
      riskButton.setEnabled(Boolean.valueOf(true));
    }
  }

  /**
   * Acts only with boolValue set and in dsIdle; nextInt(4) gives 0 to 3, the same picks as index
   * keys 50 to 53.
   */
  public void randomPick() {
    randomPickButton.setEnabled(Boolean.valueOf(false));
    if (boolValue && state == DoubleState2.dsIdle) {
      Random rnd = new Random();
      pickCard(rnd.nextInt(4), false);
    }
  }
}
