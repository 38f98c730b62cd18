/*
 * Runs a two-stage bonus: a rope game where up to five ropes are pulled and paid, then an extra
 * game with two choices that ends in an exit and a collect. Handler objects registered on the
 * buttons, the rope animations and the MonkeyBonusScreen call back into it. Every phase change
 * goes through setState, which also resends the choice bitmask. Results come from the host
 * CardGame through bonusResult, bonusPays and totalWin, and most steps end in flush, which also
 * makes the host commit its state. onPause resets the per-round fields and readies the spin button
 * that starts a round.
 */
package ru.brironor.bonus;

import java.util.Random;

import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class GnomeBonusGame extends Screen {
   /**
    * Current phase; drawStats and onIndex branch on it.
    */
   private BonusState3 state;
   /**
    * False in the rope game and true in the extra game; most branches below choose between the two
    * stages on it.
    */
   public Boolean finished = new Boolean(false);
   /**
    * Number of valid entries in pulledRopes, meaning ropes whose result was non-negative; payout
    * walks this many.
    */
   private int ropeCount;
   /**
    * Set when a rope returns bonusResult -1 with no free spins left; releaseRope then sends the
    * round to payout instead of back to idle.
    */
   private boolean busted;
   /**
    * Recomputed in releaseRope; when payout ends, true leads to the extra game and false to
    * exitBonus.
    */
   private boolean allPulled;
   private boolean entryDone;
   private FrameAnimation[] ropes = new FrameAnimation[5];
   /**
    * Per-rope code: 0 unpulled, 1 pull done, 2 result shown, 3 paying, 4 paid, 5 carried over by
    * checkAllPulled.
    */
   public int[] ropeStates = new int[5];
   /**
    * Index into host.bonusPays for each rope's result; drawStats skips negative values.
    */
   public int[] ropeValues = new int[5];
   public Integer selectedRope;
   /**
    * Payout queue holding the ropes with a non-negative result, in the order they were pulled.
    */
   private final int[] pulledRopes;
   /**
    * Full amount of the rope being paid; pourTarget minus remaining gives the amount poured so
    * far.
    */
   private int pourTarget;
   private int remaining;
   private int payIndex;
   /**
    * Countdown that caps one rope's payout at 50 decreaseMoney calls.
    */
   private int stepsLeft;
   private Random random;
   private CardGame host;
   private Sprite bonusBack;
   private Sprite extraBack;
   private NumberDisplay scoreText;
   private Button spinButton;
   private Button nextButton;
   private Button exitOneButton;
   private Button exitTwoButton;
   private MonkeyBonusScreen ropeController;
   private Button pourButton;
   private Button collectButton;
   /**
    * Extra choice already opened this round, or -1; openRope acts only while it is -1, and
    * endRound clears it.
    */
   private int openedRope;

   public GnomeBonusGame(GameContext gameContext, CardGame cardGame) {
      super(gameContext);
      this.selectedRope = new Integer(0);
      this.pulledRopes = new int[5];
      this.random = new Random();
      this.paused = true;
      this.host = cardGame;
      this.bonusBack = new Sprite(gameContext);
      this.bonusBack.setBackground("Graphics\\Bonus\\Back.bmp");
      this.extraBack = new Sprite(gameContext);
      this.extraBack.setBackground("Graphics\\Extra\\back.bmp");
      this.extraBack.x = 0.0F;
      this.extraBack.y = 0.0F;
      this.scoreText = new NumberDisplay(gameContext, 16);
      this.scoreText.drawText("Fonts\\BnsFont.bmp", false);
      this.spinButton = new Button(gameContext);
      this.spinButton.interval = 18;
      this.spinButton.listener = new SpinButtonHandler(this, this.spinButton);
      this.nextButton = new Button(gameContext);
      this.nextButton.interval = 60;
      this.nextButton.listener = new RandomRopeHandler(this, this.spinButton);
      this.exitOneButton = new Button(gameContext);
      this.exitOneButton.interval = 180;
      this.exitOneButton.listener = new ExitOneHandler(this, this.spinButton);
      this.exitTwoButton = new Button(gameContext);
      this.exitTwoButton.interval = 240;
      this.exitTwoButton.listener = new ExitTwoHandler(this, this.spinButton);

      for(int i = 0; i < 5; ++i) {
         this.ropes[i] = new FrameAnimation(gameContext);
         this.ropes[i].setFrameRange("Graphics\\Bonus\\Ropes\\" + i + ".bmp", 9, -1);
         // Ropes sit 80 apart from x 160, so rope 4 lands at 480; each plays once, and its stop
         // listener reverses it.
         this.ropes[i].offsetX = (float)(160 + i * 80);
         this.ropes[i].offsetY = 0.0F;
         this.ropes[i].setLayer(6);
         this.ropes[i].loop = false;
         this.ropes[i].stopListener = new RopeClickHandler(this, this.ropes[i]);
      }

      // The controller's close callback reaches markRopeDone and its result callback reaches
      // releaseRope.
      this.ropeController = new MonkeyBonusScreen(this.scene);
      this.ropeController.closeCallback = new PullHandler(this, this.ropeController);
      this.ropeController.resultCallback = new ReleaseHandler(this, this.ropeController);
      this.ropeController.game = cardGame;
      this.pourButton = new Button(gameContext);
      this.pourButton.interval = 10;
      this.pourButton.listener = new DecreaseMoneyHandler(this, this.spinButton);
      this.collectButton = new Button(gameContext);
      this.collectButton.interval = 6;
      this.collectButton.listener = new StartBonusHandler(this, this.spinButton);
      this.controller.addField(this.finished);
      this.controller.addField(this.ropeStates);
      this.controller.addField(this.ropeValues);
      this.controller.addField(this.selectedRope);
   }

   // Entry points for the handler classes, which cannot reach the private callbacks directly.
   static void dispatchStartBonus(GnomeBonusGame game, Object source) {
      game.startBonus(source);
   }

   static void dispatchSpin(GnomeBonusGame game, Object source) {
      game.onSpin(source);
   }

   static void dispatchRandomRope(GnomeBonusGame game, Object source) {
      game.onRandomRope(source);
   }

   /**
    * Run by the collect button after exitBonus; setting entryDone makes the next spin collect the
    * winnings rather than start a round.
    */
   private void startBonus(Object source) {
      this.collectButton.setEnabled(false);
      this.entryDone = true;
      this.setState(BonusState3.bsEntry);
      this.spinButton.setEnabled(true);
   }

   /**
    * All phase changes pass through here so the choice bitmask always matches the new state.
    */
   private void setState(BonusState3 newState) {
      this.state = newState;
      this.updateRopeChoices(newState);
   }

   /**
    * Acts only on an unpulled rope. The host plays one draw, and its bonusResult becomes the
    * rope's value; a non-negative result also queues the rope for payout. The rope animation
    * restarts from frame 3, and the controller plays the pull, whose callbacks lead to
    * markRopeDone and releaseRope. flush runs even when the rope was already pulled.
    */
   private void pullRope(int rope) {
      if (this.ropeStates[rope] == 0) {
         this.host.replaySimpleBonus();
         this.selectedRope = rope;
         this.ropeValues[this.selectedRope] = this.host.bonusResult;
         if (this.host.bonusResult >= 0) {
            this.pulledRopes[this.ropeCount] = rope;
            ++this.ropeCount;
         }
         this.ropes[rope].setEnabled(false);
         this.ropes[rope].startFrame = 3;
         this.ropes[rope].forward = true;
         this.ropes[rope].restart();
         this.ropeController.pullRope(rope);
         this.setState(BonusState3.bsPullRope);
      }
      this.flush();
   }

   /**
    * One press, three meanings. After startBonus it takes the host's total win, collects it and
    * calls notifyUpdate. In the rope game it starts a fresh round. In the extra game it plays the
    * rotate sound and opens the choices through endRound.
    */
   private void onSpin(Object source) {
      this.spinButton.setEnabled(false);
      if (this.entryDone) {
         this.intValue = this.host.totalWin;
         this.host.collectWinnings();
         this.notifyUpdate(source);
      } else if (!this.finished) {
         this.resetRound();
      } else {
         this.intValue = this.host.totalWin;
         ((SoundEffect)GameState.connection.sounds.sounds.get(SoundId.rotate)).play();
         this.endRound();
      }
   }

   /**
    * Sends a choice bitmask through sendIndex when started and boolValue is false. In the rope
    * game each unpulled rope i sets bit 2 << i, so with ropes 0 and 3 left the mask is 2 | 16 =
    * 18. The extra game sends 20, the bits 2 << i gives for i = 1 and 3. bsIdle falls through to
    * default, and any other state sends 0.
    */
   private void updateRopeChoices(BonusState3 newState) {
      int choices = 0;
      switch(newState) {
         case bsIdle:
            if (!this.finished) {
               // one bit per rope that has not been pulled yet
               for(int i = 0; i < 5; ++i) {
                  if (this.ropeStates[i] == 0) {
                     choices |= 2 << i;
                  }
               }
            } else {
               choices = 20;
            }
         default:
            if (choices != -1 && this.started && !this.boolValue) {
               this.sendIndex(choices);
            }

      }
   }

   /**
    * Draws bet, win and unit count along y 17. While pouring, the win grows with the amount
    * poured: intValue 100, pourTarget 30, remaining 12 and bet 5 show 100 + 18 * 5 = 190. In
    * bsExit it shows host.totalWin.
    */
   private void drawStats() {
      this.scoreText.alignment = Alignment.alRight;
      if (!this.boolValue) {
         this.scoreText.drawNumber(176.0F, 17.0F, this.host.getBet(), -1, -1);
      }

      int value = this.intValue;
      switch(this.state) {
         case bsPouringMoney:
            value += (this.pourTarget - this.remaining) * this.host.getBet();
            break;
         case bsExit:
            value = this.host.totalWin;
      }

      if (!this.boolValue) {
         this.scoreText.drawNumber(400.0F, 17.0F, value, -1, -1);
      }

      this.scoreText.drawNumber(592.0F, 17.0F, this.host.getUnitCount(), -1, -1);
      if (!this.finished) {
         for(int i = 0; i < 5; ++i) {
            if (this.ropeValues[i] >= 0) {
               switch(this.ropeStates[i]) {
                  case 2:
                     value = this.host.bonusPays[this.ropeValues[i]];
                     break;
                  case 3:
                     value = this.remaining;
                     break;
                  case 4:
                     value = 0;
               }

               // Only states 2 to 4 show a number: the pay table entry, the amount still pouring,
               // or 0 once paid. Rope i is drawn at x 64 + (i + 1) * 80, so rope 0 is at 144.
               if (this.ropeStates[i] >= 2 && this.ropeStates[i] <= 4) {
                  this.ropeController.prizeFont.drawNumber(64 + (i + 1) * 80, 183.0F, value, -1, -1);
               }
            }
         }
      }

   }

   /**
    * One pick per extra round: the host plays the extra bonus. A non-negative bonusResult shows a
    * win and enables the first exit button; otherwise it shows a loss and enables the second.
    */
   private void openRope(int rope) {
      if (this.openedRope == -1) {
         ((SoundEffect)GameState.connection.sounds.sounds.get(SoundId.rotate)).stop();
         this.openedRope = rope;
         this.host.playExtraBonus();
         ((SoundEffect)GameState.connection.sounds.sounds.get(SoundId.extraOpen)).play();
         if (this.host.bonusResult >= 0) {
            this.ropeController.showExtraWin(rope);
            this.exitOneButton.setEnabled(true);
         } else {
            this.ropeController.showExtraLoss(rope);
            this.exitTwoButton.setEnabled(true);
         }

         this.setState(BonusState3.bsOpenExtra);
      }

      this.flush();
   }

   /**
    * Picks for the player, any of five ropes in the rope game or one of two extra choices;
    * pullRope ignores a rope already pulled.
    */
   private void onRandomRope(Object source) {
      this.nextButton.setEnabled(false);
      if (!this.finished) {
         this.pullRope(this.random.nextInt(5));
      } else {
         this.openRope(this.random.nextInt(2));
      }

   }

   /**
    * Enables the collect button, whose handler runs startBonus.
    */
   private void exitBonus() {
      this.collectButton.setEnabled(true);
      this.setState(BonusState3.bsExit);
   }

   /**
    * Runs when a rope animation stops: it reverses direction, clears the frame bounds and
    * restarts, so the rope plays back and forth.
    */
   final void toggleRope(Object source) {
      FrameAnimation animation = (FrameAnimation)source;
      animation.forward = !animation.forward;
      animation.startFrame = -1;
      animation.stopFrame = -1;
      animation.restart();
      animation.setEnabled(true);
   }

   private void resetRound() {
      this.intValue = this.host.totalWin;
      this.selectedRope = -1;
      this.endRound();
   }

   /**
    * Pours one step per pour-button action. While interval is above 2, each call lowers it and
    * pours 1. After that each step is remaining / stepsLeft, at least 1, spreading the rest over
    * the steps left. With a target of 100, eight steps of 1 leave 92 with 42 steps, then 92 / 42
    * gives 2. Payout ends when remaining or stepsLeft reaches zero.
    */
   final void decreaseMoney(Object source) {
      int step = 1;
      if (this.pourButton.interval > 2) {
         --this.pourButton.interval;
      } else {
         step = this.remaining / this.stepsLeft;
         if (step == 0) {
            step = 1;
         }
      }

      --this.stepsLeft;
      this.remaining -= step;
      if (this.remaining > 0 && this.stepsLeft > 0) {
         ((SoundEffect)GameState.connection.sounds.sounds.get(SoundId.credit)).play();
      } else {
         this.finishPayout();
      }

   }

   /**
    * Returns to idle in the current stage. The controller resets for the rope game or shows the
    * extra choices. openedRope is cleared so openRope accepts a pick, and the stage's sound plays.
    * With boolValue set, the next button is enabled for a random pick.
    */
   private void endRound() {
      if (!this.finished) {
         this.ropeController.resetIdle();
      } else {
         this.ropeController.showExtraIdle();
      }

      this.openedRope = -1;
      this.setState(BonusState3.bsIdle);
      if (this.boolValue) {
         this.nextButton.setEnabled(true);
      }

      if (!this.finished) {
         ((SoundEffect)GameState.connection.sounds.sounds.get(SoundId.bonusBack)).play();
      } else {
         ((SoundEffect)GameState.connection.sounds.sounds.get(SoundId.bonusIntro)).play();
      }

   }

   /**
    * The host uses up the extra spin, and the shown win is refreshed from totalWin before
    * exitBonus.
    */
   final void onExitOne(Object source) {
      this.exitOneButton.setEnabled(false);
      this.host.consumeExtraSpin();
      this.intValue = this.host.totalWin;
      this.exitBonus();
   }

   /**
    * Run by PullHandler; moves the selected rope to state 1.
    */
   final void markRopeDone() {
      this.ropeStates[this.selectedRope] = 1;
      this.flush();
   }

   /**
    * Same steps as onExitOne, reached from the second exit button after an extra loss.
    */
   final void onExitTwo(Object source) {
      this.exitTwoButton.setEnabled(false);
      this.host.consumeExtraSpin();
      this.intValue = this.host.totalWin;
      this.exitBonus();
   }

   /**
    * Settles the pulled rope: it consumes a free spin, marks the rope 2 and picks the next step.
    * With boolValue false, allPulled holds only when every rope is at 2 or 5 and the round is not
    * busted; with boolValue true it stays true. If not busted, it pays out when all ropes are
    * pulled and otherwise returns to idle. If busted, it pays what was won so far.
    */
   final void releaseRope() {
      if (this.host.freeSpins <= 0 && this.host.bonusResult == -1) {
         this.busted = true;
      }

      this.host.consumeFreeSpin();
      this.ropeStates[this.selectedRope] = 2;
      this.selectedRope = -1;
      this.allPulled = true;
      if (!this.boolValue) {
         for(int i = 0; i < 5; ++i) {
            if (this.ropeStates[i] != 2 && this.ropeStates[i] != 5) {
               this.allPulled = false;
               break;
            }
         }

         if (this.busted) {
            this.allPulled = false;
         }
      }

      if (!this.busted) {
         if (this.allPulled) {
            this.startPayout();
         } else {
            this.endRound();
         }
      } else if (!this.boolValue) {
         this.payIndex = 0;
         this.payNextRope();
      } else {
         this.startPayout();
      }

      this.flush();
   }

   private void startPayout() {
      this.payIndex = 0;
      this.payNextRope();
   }

   /**
    * Starts pouring the rope at payIndex. Its pay table entry becomes both target and remaining,
    * with interval 10 and 50 steps. With no queued ropes it exits at once.
    */
   private void payNextRope() {
      if (this.ropeCount > 0) {
         int rope = this.pulledRopes[this.payIndex];
         this.ropeStates[rope] = 3;
         this.remaining = this.pourTarget = this.host.bonusPays[this.ropeValues[rope]];
         this.pourButton.interval = 10;
         this.pourButton.setEnabled(true);
         this.stepsLeft = 50;
         this.setState(BonusState3.bsPouringMoney);
      } else {
         this.exitBonus();
      }

   }

   /**
    * Credits the rope in full (pay entry times bet), so the rounding in the pour steps never
    * changes the win. The rope is marked 4, then the next queued rope is paid, or the extra stage
    * opens when all ropes were pulled, or the bonus exits.
    */
   private void finishPayout() {
      this.remaining = 0;
      this.pourButton.setEnabled(false);
      int rope = this.pulledRopes[this.payIndex];
      this.intValue += this.host.bonusPays[this.ropeValues[rope]] * this.host.getBet();
      this.ropeStates[rope] = 4;
      ++this.payIndex;
      if (this.payIndex < this.ropeCount) {
         this.payNextRope();
      } else if (this.allPulled) {
         this.finished = true;
         this.setState(BonusState3.bsEntry);
         this.spinButton.interval = 18;
         this.spinButton.setEnabled(true);
      } else {
         this.exitBonus();
      }

   }

   /**
    * Used on a restored entry. It settles a rope left selected and turns every rope at 2 or above
    * into 5. With all five so marked, it switches to the extra stage and runs onSpin at once.
    */
   private void checkAllPulled() {
      int pulled = 0;
      if (this.selectedRope >= 0) {
         this.host.consumeFreeSpin();
         this.ropeStates[this.selectedRope] = 2;
         this.selectedRope = -1;
      }

      for(int i = 0; i < 5; ++i) {
         if (this.ropeStates[i] >= 2) {
            ++pulled;
            this.ropeStates[i] = 5;
         }
      }

      if (pulled == 5) {
         this.finished = true;
         this.selectedRope = -1;
      }

      if (this.finished) {
         this.onSpin(this.spinButton);
      }

   }

   /**
    * Hides the controller and disables every button and rope animation.
    */
   @Override
   public void onStart() {
      this.ropeController.hideAll();
      this.nextButton.setEnabled(false);
      this.collectButton.setEnabled(false);
      this.spinButton.setEnabled(false);

      for(int i = 0; i < 5; ++i) {
         this.ropes[i].setEnabled(false);
      }

      this.pourButton.setEnabled(false);
      this.exitOneButton.setEnabled(false);
      this.exitTwoButton.setEnabled(false);
   }

   /**
    * Keys act only once started. With boolValue false and the stage idle, keys 49 to 53 pull ropes
    * 0 to 4 in the rope game, and keys 50 and 52 open choices 0 and 1 in the extra game. Other
    * keys and states do nothing. With boolValue true only key 80 acts: it is stored in frameCount
    * and the bonus exits.
    */
   @Override
   public void onIndex(int key) {
      if (this.started) {
         if (!this.boolValue) {
            if (!this.finished) {
               switch(this.state) {
                  case bsIdle:
                     switch(key) {
                        case 49:
                           this.pullRope(0);
                           return;
                        case 50:
                           this.pullRope(1);
                           return;
                        case 51:
                           this.pullRope(2);
                           return;
                        case 52:
                           this.pullRope(3);
                           return;
                        case 53:
                           this.pullRope(4);
                           return;
                        default:
                     }
                  default:
               }
            } else {
               switch(this.state) {
                  case bsIdle:
                     switch(key) {
                        case 50:
                           this.openRope(0);
                           return;
                        case 52:
                           this.openRope(1);
                           return;
                        default:
                     }
                  default:
               }
            }
         } else if (key == 80) {
            this.frameCount = key;
            this.exitBonus();
         }

      }
   }

   /**
    * Draws the rope game's background and only its unpulled ropes, or the extra background, then
    * the stats and the controller on top.
    */
   @Override
   protected void onFlagChanged(boolean flag) {
      if (!this.finished) {
         this.bonusBack.x = 0.0F;
         this.bonusBack.y = 0.0F;
         this.bonusBack.draw();

         for(int i = 0; i < 5; ++i) {
            if (this.ropeStates[i] == 0) {
               this.ropes[i].applyOffset();
            }
         }
      } else {
         this.extraBack.draw();
      }

      this.drawStats();
      this.ropeController.draw();
   }

   /**
    * Clears the per-round state and passes restored to host.enterBonus. When restoring and
    * checkReady passes, checkAllPulled picks up from the rope states. It then flushes, sets
    * bsEntry and enables the spin button, whose press goes through onSpin.
    */
   @Override
   public void onPause(boolean restored) {
      this.ropeCount = 0;
      this.busted = false;
      this.ropeController.resetGame();
      this.entryDone = false;
      this.frameCount = 0;
      this.register();
      this.finished = false;

      for(int i = 0; i < 5; ++i) {
         this.ropeStates[i] = 0;
      }

      this.selectedRope = -1;
      this.host.enterBonus(restored);
      if (restored && this.checkReady()) {
         this.checkAllPulled();
      }

      this.flush();
      this.setState(BonusState3.bsEntry);
      this.spinButton.interval = 18;
      this.spinButton.setEnabled(true);
      this.intValue = this.host.totalWin;
   }

   /**
    * Saves the inherited state and then has the host commit its own, so each flush here also
    * commits the host.
    */
   @Override
   public boolean flush() {
      super.flush();
      this.host.commitState();
      return true;
   }
}
