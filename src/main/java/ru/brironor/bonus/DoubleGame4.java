/*
 * Runs a card risk round on a Screen. It deals cards from the CardGame session into a five-slot
 * CardTable3, takes a card choice, reveals cards in timed stages, and then either deals the next
 * round, resets, or pours the win back into the unit count. Every stage change goes through
 * setStage, which also sends an index that depends on the stage. Session callbacks are installed
 * in onPause and removed in resetRound. Timers are Button objects whose intervals are set per
 * stage before they are enabled, and busy blocks key input while a timeout or a pending prize is
 * handled.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

public class DoubleGame4 extends Screen {
	/**
	 * Not created here; it must be assigned before onPause, onChangeDone or a redraw uses it.
	 */
	public RiskMessages messages;
	/**
	 * While true, onIndex ignores keys and playForStage also sends index 0.
	 */
	public boolean busy;
	private DoubleState4 stage;
	/**
	 * Drawn at x 400 outside pouring; it is refreshed from session.totalWin on each deal and
	 * reveal.
	 */
	private int lastBet;
	private int pouredAmount;
	private int remainingMoney;
	/**
	 * Divisor for the pour steps: it starts at 50 and drops by one per step, and the pour ends
	 * when it reaches 0.
	 */
	private int pourRate;
	/**
	 * Drawn as the step number, equal to session.winStreak plus one.
	 */
	private int cardCount;
	/**
	 * Chosen card from 0 to 3; its table slot is userCard + 1, because slot 0 holds the card taken
	 * from doubleAmount and doublePick.
	 */
	private int userCard;
	public final int offsetX = 48;
	public final int cardSpacing = 112;
	public final int cardSize = 112;
	public Integer amount;
	private CardGame session;
	private Sprite background;
	private NumberDisplay amountFont;
	private CardTable3 cards;
	private Button showTimer;
	private NumberDisplay stepFont;
	private Button pourTimer;
	private Button pauseTimer;
	private Button pickTimer;
	private Sprite pickImage;
	private ScratchGame resultPanel;
	public Button doubleTimer;

	/**
	 * Builds the fonts, sprites and timers but enables no timer; the card table's secondListener
	 * sends its events to onChangeDone through DoubleGameHandler.
	 */
	public DoubleGame4(GameContext context, CardGame session) {
		super(context);
		this.amount = new Integer(0);
		this.paused = true;
		this.session = session;
		this.background = new Sprite(context);
		this.background.setBackground("Graphics\\Double\\back.bmp");
		this.background.x = 0.0F;
		this.background.y = 0.0F;
		this.amountFont = new NumberDisplay(context, 16);
		this.amountFont.drawText("Fonts\\DblFont.bmp", false);
		this.cards = new CardTable3(this, context);
		this.cards.secondListener = new DoubleGameHandler(this);
		this.showTimer = new Button(context);
		this.showTimer.listener = new AdvanceStageCallback(this,
				Objects.<Button>requireNonNull(this.showTimer));
		this.stepFont = new NumberDisplay(context, 16);
		this.stepFont.drawText("Fonts\\RiskStep.bmp", false);
		this.stepFont.alignment = Alignment.alCenter;
		this.pourTimer = new Button(context);
		this.pourTimer.listener = new PourStepCallback(this,
				Objects.<Button>requireNonNull(this.pourTimer));
		this.pauseTimer = new Button(context);
		this.pauseTimer.interval = 18;
		this.pauseTimer.listener = new CollectCallback(this,
				Objects.<Button>requireNonNull(this.pauseTimer));
		this.pickTimer = new Button(context);
		this.pickTimer.interval = 72;
		this.pickTimer.listener = new PickRandomCardCallback(this,
				Objects.<Button>requireNonNull(this.pauseTimer));
		this.pickImage = new Sprite(context);
		this.pickImage.setBackground("Graphics\\Double\\Pick.bmp");
		this.resultPanel = new ScratchGame(context);
		this.doubleTimer = new Button(context);
		this.doubleTimer.interval = 120;
		this.doubleTimer.listener = new CollectClickCallback(this,
				Objects.<Button>requireNonNull(this.doubleTimer));
		this.controller.addField(this.amount);
	}

	/**
	 * Records the choice in both session.pickCount and userCard; silent skips startDoubleRisk,
	 * which lets onCollectClick restore a pick that was already sent.
	 */
	private void selectCard(int card, boolean silent) {
		this.session.pickCount = Integer.valueOf(card);
		this.userCard = card;
		if (!silent) {
			this.session.startDoubleRisk();
		}

	}

	/**
	 * Reveals the chosen card. Slots 1 to 4 are reloaded from the reels, then the slot for
	 * userCard is overwritten with doubleWin and pickedPosition and marked pending before
	 * notifyStart. The show timer then runs for 24 in the dsShowUserCard stage.
	 */
	void startRisk(Object event) {

		for (int slot = 1; slot <= 4; ++slot) {
			this.cards.slots[slot].pending = false;
			// Slot s takes reel entry s-1, so slot 1 maps to index 0.
			this.cards.slots[slot].column = this.session.reelPositions[slot - 1];
			this.cards.slots[slot].row = this.session.reelColors[slot - 1];
		}

		((SoundEffect) GameState.connection.sounds.sounds.get(RezidentRecord.slot12)).play();
		this.resultPanel.openCard();
		this.messages.setState(RiskMessage.bmTakeOrRisk);
		this.cards.slots[this.userCard + 1].column = this.session.doubleWin;
		this.cards.slots[this.userCard + 1].row = this.session.pickedPosition;
		this.cards.slots[this.userCard + 1].pending = true;
		this.cards.notifyStart();
		this.setStage(DoubleState4.dsShowUserCard);
		this.showTimer.interval = 24;
		this.showTimer.setEnabled(Boolean.valueOf(true));
	}

	private void startPouring(int money) {
		this.pouredAmount = money;
		this.remainingMoney = this.pouredAmount;
		this.pourTimer.interval = 10;
		this.pourTimer.setEnabled(Boolean.valueOf(true));
		this.pourRate = 50;
		this.setStage(DoubleState4.dsPouringMoney);
	}

	/**
	 * Re-applies the current stage so that playForStage resends its index, and because busy is now
	 * set it also sends 0.
	 */
	void onRiskTimeout(Object event) {
		this.busy = true;
		this.setStage(this.stage);
	}

	/**
	 * Sends index 572 for dsIdle, 512 for the three show stages and 0 otherwise; the stage index
	 * needs started to be true and boolValue false, while busy sends 0 in any case.
	 */
	private void playForStage(DoubleState4 stage) {
		int index;
		switch (stage) {
		case dsIdle:
			index = 572;
			break;
		case dsShowUserCard:
		case dsShowUserCardAndSay:
		case dsShowAllCards:
			index = 512;
			break;
		default:
			index = 0;
		}

		if (index != -1 && this.started && !this.boolValue) {
			this.sendIndex(index);
		}

		// while busy, index 0 is sent as well
		if (this.busy) {
			this.sendIndex(0);
		}

	}

	/**
	 * Clears busy and re-applies the stage, so only the stage index is sent.
	 */
	final void onLossDone(Object event) {
		this.busy = false;
		this.setStage(this.stage);
	}

	/**
	 * Removes the three session callbacks that onPause installs, moves to dsEntry and starts the
	 * pause timer with its interval of 18.
	 */
	private void resetRound() {
		this.session.onSpin = null;
		this.session.onStepDone = null;
		this.session.onSpinDone = null;
		this.setStage(DoubleState4.dsEntry);
		this.pauseTimer.setEnabled(Boolean.valueOf(true));
	}

	/**
	 * Active only in dsIdle: it restores the pick silently so startDoubleRisk is not called again,
	 * spins the pending prize, and then clears busy.
	 */
	final void onCollectClick(Object event) {
		this.doubleTimer.setEnabled(Boolean.valueOf(false));
		if (this.stage == DoubleState4.dsIdle) {
			this.selectCard(this.session.pickCount.intValue(), true);
			this.session.spin(this.session.pendingPrize);
			this.busy = false;
		}

	}

	/**
	 * Prepares the next round in the session, reloads all five slots with pending false, and moves
	 * to dsChangeCard; onChangeDone moves on to dsIdle once the card table reports the change.
	 */
	private void dealRound() {
		this.session.prepareDouble();
		// For example, a streak of 2 shows step 3.
		this.cardCount = this.session.winStreak.intValue() + 1;
		this.cards.slots[0].pending = false;
		this.cards.slots[0].column = this.session.doubleAmount;
		this.cards.slots[0].row = this.session.doublePick;

		for (int slot = 1; slot <= 4; ++slot) {
			this.cards.slots[slot].pending = false;
			this.cards.slots[slot].column = this.session.reelPositions[slot - 1];
			this.cards.slots[slot].row = this.session.reelColors[slot - 1];
		}

		this.lastBet = this.session.totalWin;
		this.setStage(DoubleState4.dsChangeCard);
		this.cards.beginCardChange();
		this.resultPanel.openCard();
		this.drawNow(RezidentRecord.reelHitAreas);
	}

	/**
	 * Draws three right-aligned numbers on row 0 at x 192, 400 and 592: amount, bet and units.
	 * During pouring the bet shows remainingMoney and the units show getUnitCount minus
	 * remainingMoney, so the units rise as the bet counts down; 500 units with 120 remaining shows
	 * 380. When boolValue is true, only the full unit count is drawn.
	 */
	private void drawAmounts() {
		this.amountFont.alignment = Alignment.alRight;
		if (!this.boolValue) {
			this.amountFont.drawNumber(192.0F, 0.0F, this.amount.intValue(), -1,
					-1);
		}

		int shownBet = this.lastBet;
		if (this.stage == DoubleState4.dsPouringMoney) {
			shownBet = this.remainingMoney;
		}

		if (!this.boolValue) {
			this.amountFont.drawNumber(400.0F, 0.0F, shownBet, -1, -1);
		}

		int units = this.session.getUnitCount();
		int shownUnits = units;
		if (this.stage == DoubleState4.dsPouringMoney) {
			shownUnits = this.session.getUnitCount() - this.remainingMoney;
		}

		if (this.boolValue.booleanValue()) {
			shownUnits = this.session.getUnitCount();
		}

		this.amountFont.drawNumber(592.0F, 0.0F, shownUnits, -1, -1);
		if (!this.boolValue) {
			this.stepFont.drawNumber(386.0F, 64.0F, this.cardCount, -1, -1);
		}

	}

	/**
	 * Any exception from updateSlots clears the config and shows a blocking restart message, and
	 * drawing then continues.
	 */
	private void drawCards() {
		try {
			this.cards.updateSlots();
		} catch (Exception e) {
			GameState.config.clearValues();
			GameState.config.clear();
			GameState.showBlockingChoice("Application error. Please restart the application", true);
		}

		if (this.stage == DoubleState4.dsShowUserCard || this.stage == DoubleState4.dsShowUserCardAndSay
				|| this.stage == DoubleState4.dsShowAllCards) {
			// For example, userCard 2 gives x = 3*112+48 = 384, over slot 3.
			this.pickImage.x = (float) ((this.userCard + 1) * 112 + 48);
			this.pickImage.y = 272.0F;
			this.pickImage.draw();
		}

	}

	/**
	 * The stages run from dsShowUserCard to dsShowUserCardAndSay to dsShowAllCards, although the
	 * cases are listed in a different order. The first step shows the outcome on the result panel
	 * and waits 72. The second marks all five slots pending and waits 24. The third ends the round
	 * on a loss or when boolValue is true, and otherwise deals the next round.
	 */
	final void advanceStage() {
		switch (this.stage) {
		case dsShowUserCard:
			this.lastBet = this.session.totalWin;
			this.showTimer.interval = 72;
			this.showTimer.setEnabled(Boolean.valueOf(true));
			this.setStage(DoubleState4.dsShowUserCardAndSay);
			switch (this.session.spinOutcome) {
			case dgLoss:
				this.resultPanel.showLoss();
				return;
			case dgWin:
				this.resultPanel.showWin();
				((SoundEffect) GameState.connection.sounds.sounds.get(RezidentRecord.slot13)).play();
				return;
			case dgEqual:
				this.resultPanel.showChange();
				((SoundEffect) GameState.connection.sounds.sounds.get(RezidentRecord.slot11)).play();
				return;
			default:
				return;
			}
		case dsShowAllCards:
			if (this.session.spinOutcome == GameOutcome.dgLoss || this.boolValue) {
				this.resetRound();
				return;
			}

			this.dealRound();
			return;
		case dsShowUserCardAndSay:
			for (int slot = 0; slot <= 4; ++slot) {
				this.cards.slots[slot].pending = true;
			}

			this.cards.notifyStart();
			this.showTimer.interval = 24;
			((SoundEffect) GameState.connection.sounds.sounds.get(RezidentRecord.slot12)).play();
			this.showTimer.setEnabled(Boolean.valueOf(true));
			this.setStage(DoubleState4.dsShowAllCards);
		default:
		}
	}

	/**
	 * Acts only in dsChangeCard, so card table events in any other stage do nothing.
	 */
	final void onChangeDone() {
		switch (this.stage) {
		case dsChangeCard:
			((SoundEffect) GameState.connection.sounds.sounds.get(RezidentRecord.slot12)).play();
			this.resultPanel.startIdle();
			this.setStage(DoubleState4.dsIdle);
			this.messages.setState(RiskMessage.bmDoubleGame);
		default:
		}
	}

	/**
	 * Trace for 1000: the first 8 calls lower the timer interval from 10 to 2 and pour 1 each,
	 * leaving 992 with a rate of 42, and the next call pours 992/42 = 23. Because every call
	 * lowers the rate, the step equals the remaining amount when the rate is 1, so a pour ends
	 * within 50 calls.
	 */
	final void pourStep() {
		// pours one unit per tick at first, then in growing portions
		int step = 1;
		if (this.pourTimer.interval > 2) {
			this.pourTimer.interval--;
		} else {
			step = this.remainingMoney / this.pourRate;
			// Keeps the step at 1 or more once remainingMoney is smaller than pourRate.
			if (step == 0) {
				step = 1;
			}
		}

		--this.pourRate;
		this.remainingMoney -= step;
		// A step can take remainingMoney below 0; endPour sets it to 0 in either case.
		if (this.remainingMoney > 0 && this.pourRate > 0) {
			((SoundEffect) GameState.connection.sounds.sounds.get(RezidentRecord.slot17)).play();
		} else {
			this.endPour();
		}
	}

	/**
	 * Also reached directly when key 13 is pressed during a pour.
	 */
	private void endPour() {
		this.remainingMoney = 0;
		this.pourTimer.setEnabled(Boolean.valueOf(false));
		this.resetRound();
	}

	/**
	 * Stops the pause, card and show timers, records the final win, closes the game in the session
	 * and passes this screen to notifyUpdate.
	 */
	final void onCollect() {
		this.pauseTimer.setEnabled(Boolean.valueOf(false));
		this.cards.stopTimer();
		this.showTimer.setEnabled(Boolean.valueOf(false));
		this.lastBet = this.session.totalWin;
		this.session.finishGame();
		this.notifyUpdate(this);
	}

	/**
	 * Disables every timer except doubleTimer.
	 */
	@Override
	public void onStart() {
		this.cards.stopTimer();
		this.showTimer.setEnabled(Boolean.valueOf(false));
		this.pourTimer.setEnabled(Boolean.valueOf(false));
		this.pauseTimer.setEnabled(Boolean.valueOf(false));
		this.pickTimer.setEnabled(Boolean.valueOf(false));
	}

	/**
	 * Ignored unless started is true and busy is false. With boolValue false, key 13 ends a pour,
	 * or in the idle and show stages starts pouring totalWin and finishes the game; in idle, keys
	 * 50 to 53 pick cards 0 to 3. With boolValue true, keys 13 and 80 are stored in frameCount and
	 * reset the round.
	 */
	@Override
	public void onIndex(int key) {
		if (this.started && !this.busy) {
			if (!this.boolValue) {
				switch (this.stage) {
				case dsPouringMoney:
					switch (key) {
					case 13:
						this.endPour();
						return;
					default:
						return;
					}
				case dsIdle:
					switch (key) {
					case 13:
						// totalWin is read for the pour before finishGame runs.
						this.startPouring(this.session.totalWin.intValue());
						this.session.finishGame();
						return;
					case 50:
						this.selectCard(0, false);
						return;
					case 51:
						this.selectCard(1, false);
						return;
					case 52:
						this.selectCard(2, false);
						return;
					case 53:
						this.selectCard(3, false);
					default:
						return;
					}
				case dsShowUserCard:
				case dsShowUserCardAndSay:
				case dsShowAllCards:
					switch (key) {
					case 13:
						this.startPouring(this.session.totalWin.intValue());
						this.session.finishGame();
					default:
						return;
					}
				default:
				}
			} else if (key == 13 || key == 80) {
				this.frameCount = key;
				this.resetRound();
				return;
			}

		}
	}

	/**
	 * Every stage change passes through here, so the matching index is always sent.
	 */
	public void setStage(DoubleState4 stage) {
		this.stage = stage;
		this.playForStage(stage);
	}

	/**
	 * Redraws the background, amounts, cards, message panel and result panel, in that order.
	 */
	@Override
	protected void onFlagChanged(boolean flag) {
		this.background.draw();
		this.drawAmounts();
		this.drawCards();
		this.messages.render();
		this.resultPanel.updateState();
	}

	/**
	 * Installs the session callbacks, enters the double in the session, commits state through
	 * flush, and then deals. With boolValue true the pick timer (72) chooses a card. After a
	 * resume with a pending DoubleRisk prize, busy blocks keys and the double timer (120) runs.
	 */
	@Override
	public void onPause(boolean resumed) {
		this.busy = false;
		this.session.onSpin = new GameResultCallback(this,
				Objects.<CardGame>requireNonNull(this.session));
		this.session.onStepDone = new GameEventCallback(this,
				Objects.<CardGame>requireNonNull(this.session));
		this.session.onSpinDone = new LossDoneCallback(this,
				Objects.<CardGame>requireNonNull(this.session));
		this.messages.setState(RiskMessage.bmTakeOrRisk);
		this.frameCount = 0;
		this.register();
		this.resultPanel.startIdle();
		this.amount = this.session.totalWin;
		this.session.enterDouble(resumed);
		if (resumed) {
			this.checkReady();
		}

		this.flush();
		this.dealRound();
		if (this.boolValue) {
			this.pickTimer.setEnabled(Boolean.valueOf(true));
		}

		if (resumed && this.session.hasPendingPrize
				&& this.session.pendingPrize.getType() == BonusFlag.DoubleRisk) {
			this.busy = true;
			this.doubleTimer.setEnabled(Boolean.valueOf(true));
		}

	}

	/**
	 * Always returns true, after the session has committed its state.
	 */
	@Override
	public boolean flush() {
		super.flush();
		this.session.commitState();
		return true;
	}

	/**
	 * nextInt(4) gives 0 to 3. The card is selected non-silently so that the session starts the
	 * risk, but only in dsIdle with boolValue true.
	 */
	public void pickRandomCard() {
		this.pickTimer.setEnabled(Boolean.valueOf(false));
		if (this.boolValue && this.stage == DoubleState4.dsIdle) {
			this.selectCard((new Random()).nextInt(4), false);
		}

	}
}
