/*
 * Runs the double-up card screen as a state machine kept in state, and every setState also sends
 * an index for the new state. onPause installs three callbacks on the CardGame, copies the stake
 * and starts a card change, after which CardsView's timer reveals slot 0 and PostChangeHandler
 * moves the screen to dsIdle. Keys 50 to 53 pick one of four cards and start the risk. The game's
 * onSpin callback then calls revealUserCard, and dealTimer steps advanceShowing either into a new
 * round or to exitDouble. Key 13 pours the win through pourTimer, and exitDouble arms closeTimer,
 * which ends in closeRound.
 */
package ru.brironor.bonus;

import java.util.Objects;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

public class DoubleGame3 extends Screen {
	/**
	 * These match the left edge, step and top that CardsView uses for its slots, so slot i sits at
	 * x 48 + i * 112 and y 112.
	 */
	public final int cardLeft;
	public final int cardStep;
	public final int cardTop;
	public DoubleGame3(GameContext context, CardGame game) {
		super(context);
		this.cardLeft = 48;
		this.cardStep = 112;
		this.cardTop = 112;
		this.paused = true;
		this.game = game;
		this.background = new Sprite(context);
		this.background.setBackground("Graphics\\Double\\back.bmp");
		this.moneyLabel = new NumberDisplay(context, -1);
		this.moneyLabel.drawText("Fonts\\DblFont.bmp", false);
		this.moneyLabel.spacing = 16;
		this.cards = new CardsView(this, context);
		this.cards.postChangeHandler = new PostChangeHandler(this);
		this.dealTimer = new Button(context);
		this.dealTimer.listener = new ShowCardsHandler(this, Objects.requireNonNull(this.dealTimer));
		this.roundLabel = new NumberDisplay(context, -1);
		this.roundLabel.drawText("Fonts\\RiskStep.bmp", false);
		this.roundLabel.alignment = Alignment.alCenter;
		this.roundLabel.spacing = 16;
		this.pourTimer = new Button(context);
		this.pourTimer.listener = new PourTickHandler2(this, Objects.requireNonNull(this.pourTimer));
		this.closeTimer = new Button(context);
		this.closeTimer.interval = 18;
		this.closeTimer.listener = new CloseRoundHandler(this, Objects.requireNonNull(this.closeTimer));
		this.pickSprite = new FrameAnimation(context);
		// Four frames are loaded from Pick.bmp and played once; drawCards positions the animation
		// under the chosen card.
		this.pickSprite.setFrameRange("Graphics\\Double\\Pick.bmp", 4, -1);
		this.pickSprite.loop = false;
		this.riskTimer = new Button(context);
		// riskTimer is enabled only by onPause, when resuming with a pending DoubleRisk prize, and
		// it fires finishRisk.
		this.riskTimer.interval = 120;
		this.riskTimer.listener = new RiskFinishHandler(this, Objects.requireNonNull(this.riskTimer));
	}

	private CardGame game;
	private GameState2 state;
	BonusMessage buttons;
	/**
	 * The value drawn at x 400 outside the pour. It is refreshed from totalWin at each card
	 * change, at the user-card step and in closeRound.
	 */
	private int userValue;
	private int pourAmount;
	/**
	 * Counts down from pourAmount while pouring; pourSteps caps the pour at 50 ticks.
	 */
	private int remainingPour;
	private int pourSteps;
	/**
	 * Set to totalWin on entry and drawn at x 192.
	 */
	public int stake;
	/**
	 * While true, onIndex ignores every key and applyStateIndex sends an extra 0 after the state's
	 * index.
	 */
	public boolean doubleInProgress;
	private int roundNumber;
	/**
	 * Ranges from 0 to 3; the matching slot is selectedCard + 1, because slot 0 holds the card set
	 * from doubleAmount and doublePick.
	 */
	private int selectedCard;
	private Sprite background;
	private NumberDisplay moneyLabel;
	private CardsView cards;
	private NumberDisplay roundLabel;
	public BerryGame resultPanel;
	private Button dealTimer;
	private Button pourTimer;
	private Button closeTimer;
	private FrameAnimation pickSprite;
	public Button riskTimer;

	@Override
	public void onPause(boolean resumed) {
		this.doubleInProgress = false;
		this.game.onSpin = new PlayHandler(this, Objects.requireNonNull(this.game));
		this.game.onStepDone = new RiskHandler(this, Objects.requireNonNull(this.game));
		this.game.onSpinDone = new ResumeHandler(this, Objects.requireNonNull(this.game));
		this.resultPanel.setMode(Mode.ssDouble);
		this.buttons.setMessage(ButtonType.bmTakeOrRisk);
		this.frameCount = 0;
		this.register();
		this.stake = this.game.totalWin;
		this.game.enterDouble(resumed);
		this.startCardChange();
		// On a resume with a pending DoubleRisk prize, the risk is marked as in progress, so keys
		// are ignored until riskTimer runs finishRisk.
		if (resumed && this.game.hasPendingPrize && this.game.pendingPrize.getType() == BonusFlag.DoubleRisk) {
			this.doubleInProgress = true;
			this.riskTimer.setEnabled(true);
		}

	}

	/**
	 * pickCount and selectedCard are kept equal. The silent form skips startDoubleRisk, which
	 * suits finishRisk because it spins the pending prize itself.
	 */
	private void setSelection(int index, boolean silent) {
		this.game.pickCount = index;
		this.selectedCard = index;
		if (!silent) {
			this.game.startDoubleRisk();
		}

	}

	void revealUserCard(Object arg) {
		// Slots 1 to 4 are rebuilt hidden from the reel arrays. Only the chosen slot is then
		// overwritten with doubleWin and pickedPosition and shown; for example, selectedCard 2
		// shows slot 3.
		for(int slot = 1; slot <= 4; ++slot) {
			this.cards.slots[slot].visible = false;
			this.cards.slots[slot].column = this.game.reelPositions[slot - 1];
			this.cards.slots[slot].row = this.game.reelColors[slot - 1];
		}

		((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.openCardSound)).play();
		this.buttons.setMessage(ButtonType.bmTakeOrRisk);
		this.cards.slots[this.selectedCard + 1].column = this.game.doubleWin;
		this.cards.slots[this.selectedCard + 1].row = this.game.pickedPosition;
		this.cards.slots[this.selectedCard + 1].visible = true;
		this.cards.notifyPreChange();
		this.setState(GameState2.dsShowUserCard);
		// After interval 24, dealTimer calls advanceShowing while the state is dsShowUserCard.
		this.dealTimer.interval = 24;
		this.dealTimer.setEnabled(true);
	}

	private void startPouring(int amount) {
		this.pourAmount = amount;
		this.remainingPour = this.pourAmount;
		// The interval starts at 10, and pourTick shortens it before the pour speeds up. The state
		// is set last, so drawNumbers switches to remainingPour from the next frame on.
		this.pourTimer.interval = 10;
		this.pourTimer.setEnabled(true);
		this.pourSteps = 50;
		this.setState(GameState2.dsPouringMoney);
	}

	// Sends the index matching the given state, or 0 while a risk decision is pending.
	private void applyStateIndex(GameState2 newState) {
		int index;
		switch(newState) {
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
			break;
		}

		this.sendIndex(index);
		if (this.doubleInProgress) {
			this.sendIndex(0);
		}

	}

	void confirmRisk(Object arg) {
		this.doubleInProgress = true;
		// Re-applying the current state resends its index, now followed by the extra 0 because the
		// flag is set.
		this.setState(this.state);
	}

	private void exitDouble() {
		this.game.onSpin = null;
		this.game.onStepDone = null;
		this.game.onSpinDone = null;
		this.setState(GameState2.dsEntry);
		// closeTimer calls closeRound after interval 18; the cleared callbacks stop game events
		// from reaching this screen.
		this.closeTimer.setEnabled(true);
	}

	final void cancelRisk(Object arg) {
		this.doubleInProgress = false;
		// With the flag cleared, only the state's index is resent and onIndex accepts keys again.
		this.setState(this.state);
	}

	/**
	 * The round shows winStreak + 1, so the first round shows 1. All slots start hidden. The card
	 * hit areas are put up, and onCardChangeDone moves on to dsIdle.
	 */
	private void startCardChange() {
		this.game.prepareDouble();
		this.roundNumber = this.game.winStreak + 1;
		this.cards.slots[0].visible = false;
		this.cards.slots[0].column = this.game.doubleAmount;
		this.cards.slots[0].row = this.game.doublePick;

		for(int slot = 1; slot <= 4; ++slot) {
			this.cards.slots[slot].visible = false;
			this.cards.slots[slot].column = this.game.reelPositions[slot - 1];
			this.cards.slots[slot].row = this.game.reelColors[slot - 1];
		}

		this.userValue = this.game.totalWin;
		// The state is set before beginChange, because onCardChangeDone only acts while the state
		// is dsChangeCard.
		this.setState(GameState2.dsChangeCard);
		this.cards.beginChange();
		this.resultPanel.reset();
		this.drawNow(CoctailConfig.cardButtons);
	}

	final void finishRisk(Object arg) {
		// The timer is disabled first, so this runs once. Outside dsIdle, nothing is spun and
		// doubleInProgress keeps its value.
		this.riskTimer.setEnabled(false);
		if (this.state == GameState2.dsIdle) {
			this.setSelection(this.game.pickCount, true);
			this.game.spin(this.game.pendingPrize);
			this.doubleInProgress = false;
		}

	}

	/**
	 * During the pour the value shows remainingPour and units subtract it. For example, units 100
	 * with 30 remaining shows 70. In boolValue only the plain unit count is drawn.
	 */
	private void drawNumbers() {
		this.moneyLabel.alignment = Alignment.alRight;
		if (!boolValue) {
			this.moneyLabel.drawNumber(192.0F, 0.0F, this.stake, -1, -1);
		}

		int shownValue = this.userValue;
		if (this.state == GameState2.dsPouringMoney) {
			shownValue = this.remainingPour;
		}

		if (!boolValue) {
			this.moneyLabel.drawNumber(400.0F, 0.0F, shownValue, -1, -1);
		}

		int units = this.game.getUnitCount();
		if (this.state == GameState2.dsPouringMoney) {
			units = this.game.getUnitCount() - this.remainingPour;
		}

		if (boolValue) {
			units = this.game.getUnitCount();
		}

		// The unit count is drawn even in boolValue mode, where the other three numbers are
		// skipped.
		this.moneyLabel.drawNumber(592.0F, 0.0F, units, -1, -1);
		if (!boolValue) {
			this.roundLabel.drawNumber(386.0F, 64.0F, this.roundNumber, -1, -1);
		}

	}

	private void drawCards() {
		// Any exception while drawing clears the config values and shows a blocking restart
		// message instead of propagating.
		try {
			this.cards.drawSlots();
		} catch (Exception e) {
			GameState.config.clearValues();
			GameState.config.clear();
			GameState.showBlockingChoice("Application error. Please restart the application", true);
		}

		if (this.state != GameState2.dsChangeCard) {
		}

		if (this.state == GameState2.dsShowUserCard || this.state == GameState2.dsShowUserCardAndSay || this.state == GameState2.dsShowAllCards) {
			// The marker's x follows the slot layout: selectedCard 1 gives 2 * 112 + 48 = 272,
			// which is slot 2's x.
			this.pickSprite.offsetX = (this.selectedCard + 1) * 112 + 48;
			this.pickSprite.offsetY = 272.0F;
			this.pickSprite.applyOffset();
		}

	}

	/**
	 * Each dealTimer tick steps through the sequence: the user card is shown, then the result is
	 * announced after 54 ticks, then all five cards are shown after 24. After that a new round
	 * starts, unless the result was a loss or boolValue is on, which exit.
	 */
	final void advanceShowing() {
		switch(this.state) {
		case dsShowUserCard:
			// userValue is refreshed here, so the new total shows while the result is announced.
			this.userValue = this.game.totalWin;
			this.dealTimer.interval = 54;
			this.dealTimer.setEnabled(true);
			this.setState(GameState2.dsShowUserCardAndSay);
			// The outcome picks the result panel call and its sound; a loss plays no sound.
			switch(this.game.spinOutcome) {
			case dgLoss:
				this.resultPanel.lose();
				break;
			case dgWin:
				this.resultPanel.win();
				((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.openUserSound)).play();
				break;
			case dgEqual:
				this.resultPanel.forward();
				((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.forwardSound)).play();
			}
			break;
		case dsShowUserCardAndSay:
			for(int slot = 0; slot <= 4; ++slot) {
				this.cards.slots[slot].visible = true;
			}

			this.cards.notifyPreChange();
			this.dealTimer.interval = 24;
			((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.openCardSound)).play();
			this.dealTimer.setEnabled(true);
			this.setState(GameState2.dsShowAllCards);
			break;
		case dsShowAllCards:
			if (this.game.spinOutcome != GameOutcome.dgLoss && !boolValue) {
				this.startCardChange();
			} else {
				this.exitDouble();
			}
		}

	}

	final void onCardChangeDone() {
		// Only dsChangeCard is handled, so a post-change that arrives in any other state does
		// nothing.
		switch(this.state) {
		case dsChangeCard:
			((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.openCardSound)).play();
			this.setState(GameState2.dsIdle);
			this.buttons.setMessage(ButtonType.bmDoubleGame);
		}

	}

	@Override
	protected void onFlagChanged(boolean flag) {
		// The whole screen is redrawn on each call: the background at the origin first, the
		// buttons last.
		this.background.x = 0.0F;
		this.background.y = 0.0F;
		this.background.draw();
		this.drawNumbers();
		this.drawCards();
		this.resultPanel.update();
		this.buttons.draw();
	}

	// Speeds the timer up first, then pours the rest in equal parts over the remaining steps.
	final void pourTick() {
		// Example with an amount of 1000: eight ticks pour 1 each while the interval drops from 10
		// to 2, leaving 992 with 42 steps; the next share is 992 / 42 = 23. A share that rounds to
		// 0 still pours 1.
		int step = 1;
		if (this.pourTimer.interval > 2) {
			this.pourTimer.interval = this.pourTimer.interval - 1;
		} else {
			int share = this.remainingPour / this.pourSteps;
			if (share != 0) {
				step = share;
			}
		}

		// The pour ends when either the money or the steps run out. stopPouring zeroes any
		// remainder, and an amount of 0 stops on the first tick.
		--this.pourSteps;
		this.remainingPour -= step;
		if (this.remainingPour > 0 && this.pourSteps > 0) {
			((SoundEffect) GameState.connection.sounds.sounds.get(CoctailConfig.moneySound)).play();
		} else {
			this.stopPouring();
		}

	}

	private void stopPouring() {
		// remainingPour is zeroed before exitDouble changes the state away from dsPouringMoney.
		this.remainingPour = 0;
		this.pourTimer.setEnabled(false);
		this.exitDouble();
	}

	final void closeRound() {
		// Stops the close, cards and deal timers, refreshes userValue before finishGame, then
		// passes this screen to notifyUpdate.
		this.closeTimer.setEnabled(false);
		this.cards.stopTimer();
		this.dealTimer.setEnabled(false);
		this.userValue = this.game.totalWin;
		this.game.finishGame();
		this.notifyUpdate(this);
	}

	@Override
	public void onStart() {
		// Stops the cards, deal, pour and close timers.
		this.cards.stopTimer();
		this.dealTimer.setEnabled(false);
		this.pourTimer.setEnabled(false);
		this.closeTimer.setEnabled(false);
	}

	@Override
	public void onIndex(int key) {
		// Input is ignored before the screen has started and while a risk is pending.
		if (this.started && !this.doubleInProgress) {
			if (!boolValue) {
				switch(this.state) {
				case dsPouringMoney:
					switch(key) {
					// Key 13 during the pour ends it at once.
					case 13:
						this.stopPouring();
					default:
					}
					break;
				case dsIdle:
					switch(key) {
					case 13:
						// totalWin is read into the pour before finishGame runs.
						this.startPouring(this.game.totalWin);
						this.game.finishGame();
						break;
					// Keys 50 to 53 choose cards 0 to 3 and start the risk; other keys do nothing.
					case 50:
						this.setSelection(0, false);
						break;
					case 51:
						this.setSelection(1, false);
						break;
					case 52:
						this.setSelection(2, false);
						break;
					case 53:
						this.setSelection(3, false);
					}
					break;
				case dsShowUserCard:
				case dsShowUserCardAndSay:
				case dsShowAllCards:
					switch(key) {
					case 13:
						this.startPouring(this.game.totalWin);
						this.game.finishGame();
					default:
					}
				}
			} else if (key == 13 || key == 80) {
				this.frameCount = key;
				this.exitDouble();
			}
		}

	}

	public void setState(GameState2 newState) {
		// Every change passes through applyStateIndex, which is why confirmRisk and cancelRisk
		// reuse this to resend the index.
		this.state = newState;
		this.applyStateIndex(this.state);
	}
}
