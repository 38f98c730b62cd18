/*
 * Runs the card double-up round: a dealer card sits in slot 0 of a CardTable and the player picks
 * one of four cards in slots 1 to 4. Control moves through DealerState values stored by setState,
 * which also sends an index for the idle and card-showing states. Key indexes from onIndex,
 * listener callbacks on several Buttons and the table's finish callback drive each transition.
 * onPause sets up a round and deals through startChangeCard, onFlagChanged redraws the screen, and
 * taking the prize starts a countdown through pourTick that ends in enterEntry.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;

public class DoubleGameScreen3 extends Screen {
	public BotMessageView messageView;
	/**
	 * While true, onIndex ignores every key and onStateChanged also sends index 0; markDone and a
	 * pending DoubleRisk prize in onPause set it, and clearDone, onSelectDone and onPause clear
	 * it.
	 */
	public boolean busy;

	private DealerState state;
	/**
	 * Win figure drawn at x 400 outside pouring; it is refreshed from totalWin at deal, reveal and
	 * finish.
	 */
	private int displayedBet;
	private int pourAmount;
	/**
	 * Counts down from pourAmount while pouring and replaces the win figure on the top bar.
	 */
	private int remaining;
	/**
	 * Ticks left for the countdown; it starts at 50 and drops by one each tick, so pouring lasts
	 * at most 50 ticks.
	 */
	private int pourStep;
	private int maxCards;
	/**
	 * Zero-based pick from 0 to 3; table slot selectedCard + 1 holds the player's card.
	 */
	private int selectedCard;
	public final int marginX;
	public final int cardHeight;
	public final int cardWidth;
	/**
	 * Credit figure drawn at x 192 while boolValue is false.
	 */
	public Integer creditCount;
	private CardGame game;
	private Sprite backSprite;
	private NumberDisplay backFont;
	private CardTable cardPanel;
	private Button takeButton;
	private Button pourTimer;
	private Button enterButton;
	private Button autoButton;
	private Sprite pickSprite;
	private ManGame resultEffects;
	public Button doubleButton;

	public DoubleGameScreen3(GameContext context, CardGame game) {
		super(context);

		marginX = 30;
		cardHeight = 89;
		cardWidth = 142;
		creditCount = new Integer(0);

		paused = true;
		this.game = game;

		backSprite = new Sprite(context);
		backSprite.setBackground("Graphics\\Double\\back.bmp");
		backSprite.x = 0.0F;
		backSprite.y = 0.0F;

		backFont = new NumberDisplay(context, 16);
		backFont.drawText("Fonts\\BackFont.bmp", false);

		cardPanel = new CardTable(this, context);
		// When the table finishes its change animation, finishChange runs.
		cardPanel.afterCallback = new FinishChangeListener(this);

		takeButton = new Button(context);
		takeButton.listener = new HideCardsListener(this, Objects.requireNonNull(takeButton));

		pourTimer = new Button(context);
		pourTimer.listener = new ShowCardsListener(this, Objects.requireNonNull(pourTimer));

		enterButton = new Button(context);
		enterButton.interval = 18;
		enterButton.listener = new LoseListener(this, Objects.requireNonNull(enterButton));

		autoButton = new Button(context);
		autoButton.interval = 72;
		autoButton.listener = new DealListener(this, Objects.requireNonNull(enterButton));

		pickSprite = new Sprite(context);
		pickSprite.setBackground("Graphics\\Double\\Pick.bmp");

		resultEffects = new ManGame(context);

		doubleButton = new Button(context);
		doubleButton.interval = 120;
		doubleButton.listener = new BetListener(this, Objects.requireNonNull(doubleButton));

		controller.addField(creditCount);
	}

	/**
	 * Records the pick in the game and on this screen; with notify false it also starts the game's
	 * double risk, while onSelectDone passes true to replay a stored pick without starting the
	 * risk again.
	 */
	private void selectCard(int index, boolean notify) {
		game.pickCount = index;
		selectedCard = index;

		if (!notify) {
			game.startDoubleRisk();
		}
	}

	/**
	 * Refills slots 1 to 4 from reel data with dirty cleared, then puts the double-win card into
	 * the chosen slot and marks only that slot dirty before refresh; the take button is armed with
	 * interval 24 for the next step.
	 */
	void showCards(Object sender) {
		int slot;

		for (slot = 1; slot <= 4; slot++) {
			cardPanel.slots[slot].dirty = false;
			cardPanel.slots[slot].column = game.reelPositions[slot - 1];
			cardPanel.slots[slot].row = game.reelColors[slot - 1];
		}

		((SoundEffect) GameState.connection.sounds.sounds.get(Pirate2Config.openCard)).play();
		resultEffects.openCard();
		messageView.setMode(BotMessageMode.bmTakeOrRisk);
		cardPanel.slots[selectedCard + 1].column = game.doubleWin;
		cardPanel.slots[selectedCard + 1].row = game.pickedPosition;
		cardPanel.slots[selectedCard + 1].dirty = true;
		cardPanel.refresh();
		setState(DealerState.dsShowUserCard);
		takeButton.interval = 24;
		takeButton.setEnabled(Boolean.valueOf(true));
	}

	/**
	 * Starts the win countdown: remaining begins at the full amount, the timer at interval 10, and
	 * pourStep at 50.
	 */
	private void startPouring(int amount) {
		pourAmount = amount;
		remaining = pourAmount;
		pourTimer.interval = 10;
		pourTimer.setEnabled(Boolean.valueOf(true));
		pourStep = 50;
		setState(DealerState.dsPouringMoney);
	}

	void markDone(Object sender) {
		busy = true;
		setState(state);
	}

	/**
	 * Maps the state to an index: 572 for idle, 512 for the three card-showing states, and 0 for
	 * the rest. The index is sent only once started and while boolValue is false, and busy adds a
	 * trailing 0.
	 */
	private void onStateChanged(DealerState newState) {
		int target = 0;
		DealerState state = newState;

		switch (state) {
			case dsIdle:
				target = 572;
				break;
			case dsShowAllCards:
			case dsShowUserCard:
			case dsShowUserCardAndSay:
				target = 512;
				break;
			default:
				break;
		}

		if (target != -1 && this.started && !super.boolValue) {
			sendIndex(target);
		}

		if (busy) {
			sendIndex(0);
		}
	}

	/**
	 * Clears busy and reapplies the current state, so its index is sent again without the trailing
	 * 0.
	 */
	final void clearDone(Object sender) {
		busy = false;
		setState(state);
	}

	/**
	 * Moves to dsEntry and arms enterButton, whose interval is 18.
	 */
	private void enterEntry() {
		setState(DealerState.dsEntry);
		enterButton.setEnabled(Boolean.valueOf(true));
	}

	/**
	 * Stops doubleButton; if the state is still idle, replays the game's stored pick without
	 * restarting the risk, spins with the pending prize and releases input.
	 */
	final void onSelectDone(Object sender) {
		doubleButton.setEnabled(Boolean.valueOf(false));

		if (state == DealerState.dsIdle) {
			selectCard(game.pickCount.intValue(), true);
			game.spin(game.pendingPrize);
			busy = false;
		}
	}

	/**
	 * Deals a new card: the dealer card goes into slot 0 from doubleAmount and doublePick and
	 * slots 1 to 4 take reel data, all with dirty cleared. The table animation then starts, and
	 * finishChange follows through the table's callback.
	 */
	private void startChangeCard() {
		game.prepareDouble();
		maxCards = game.winStreak.intValue() + 1;
		cardPanel.slots[0].dirty = false;
		cardPanel.slots[0].column = game.doubleAmount;
		cardPanel.slots[0].row = game.doublePick;

		int slot;

		for (slot = 1; slot <= 4; slot++) {
			cardPanel.slots[slot].dirty = false;
			cardPanel.slots[slot].column = game.reelPositions[slot - 1];
			cardPanel.slots[slot].row = game.reelColors[slot - 1];
		}

		displayedBet = game.totalWin;
		setState(DealerState.dsChangeCard);
		cardPanel.start();
		resultEffects.openCard();
		drawNow(SoundId.reelAreas);
	}

	/**
	 * Draws three right-aligned figures on the top bar: credits at 192 and the win at 400 only
	 * while boolValue is false, and units at 592 in every case. While pouring, the win shows
	 * remaining and units show getUnitCount minus remaining, e.g. 500 units with 120 remaining
	 * shows 380.
	 */
	private void drawInfo() {
		backFont.alignment = Alignment.alRight;
		int credits;

		if (!super.boolValue) {
			credits = creditCount.intValue();
			backFont.drawNumber(192.0F, 0.0F, credits, -1, -1);
		}

		credits = displayedBet;

		if (state == DealerState.dsPouringMoney) {
			credits = remaining;
		}

		if (!super.boolValue) {
			backFont.drawNumber(400.0F, 0.0F, credits, -1, -1);
		}

		int units = game.getUnitCount();
		int pending = units;

		if (state == DealerState.dsPouringMoney) {
			pending = game.getUnitCount() - remaining;
		}
		int shownUnits;
		if (super.boolValue.booleanValue()) {
			shownUnits = game.getUnitCount();
		} else {
			shownUnits = pending;
		}

		backFont.drawNumber(592.0F, 0.0F, shownUnits, -1, -1);
	}

	private void drawTable() {
		// If updateSlots throws, the configuration is cleared and reloaded and a blocking restart
		// message is shown.
		try {
			cardPanel.updateSlots();
		} catch (Exception ignored) {
			GameState.config.clear();
			GameState.config.load();
			GameState.showBlockingChoice("Application error. Please restart the application", true);
		}

		if (state == DealerState.dsShowUserCard || state == DealerState.dsShowUserCardAndSay || state == DealerState.dsShowAllCards) {
			// Marker under the card the player picked
			pickSprite.x = cardWidth * (selectedCard + 1) + marginX - (selectedCard * (marginX - 1) + marginX / 2);
			pickSprite.y = 258.0F;
			pickSprite.draw();
		}
	}

	/**
	 * Steps through the reveal. The player's card leads to the announce state, with win, loss or
	 * change effects, a win sound and the take button at interval 72. The announce state reveals
	 * all five slots. After all cards show, a loss or boolValue true ends at dsEntry, and any
	 * other result deals again.
	 */
	final void advanceState() {
		switch (state) {
			case dsShowUserCard:
				displayedBet = game.totalWin;
				takeButton.interval = 72;
				takeButton.setEnabled(Boolean.valueOf(true));
				setState(DealerState.dsShowUserCardAndSay);
				switch (game.spinOutcome) {
					case dgLoss:
						resultEffects.showLoss();
						break;
					case dgWin:
						resultEffects.showWin();
						((SoundEffect) GameState.connection.sounds.sounds.get(Pirate2Config.dblWin)).play();
						break;
					case dgEqual:
						resultEffects.showChange();
					default:
						break;
				}
				break;
			case dsShowUserCardAndSay:
				for (int slot = 0; slot <= 4; slot++) {
					cardPanel.slots[slot].dirty = true;
				}

				cardPanel.refresh();
				takeButton.interval = 24;
				((SoundEffect) GameState.connection.sounds.sounds.get(Pirate2Config.openCard)).play();
				takeButton.setEnabled(Boolean.valueOf(true));
				setState(DealerState.dsShowAllCards);
				break;
			case dsShowAllCards:
				if (game.spinOutcome == GameOutcome.dgLoss || super.boolValue) {
					enterEntry();
				} else {
					startChangeCard();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Acts only in dsChangeCard: it resets the effects to idle, enters dsIdle and switches the
	 * message strip to the double-game prompt.
	 */
	final void finishChange() {
		switch (state) {
			case dsChangeCard:
				((SoundEffect) GameState.connection.sounds.sounds.get(Pirate2Config.openCard)).play();
				resultEffects.resetToIdle();
				setState(DealerState.dsIdle);
				messageView.setMode(BotMessageMode.bmDoubleGame);
			default:
				break;
		}
	}

	/**
	 * While the interval is above 2, each tick shrinks it by one and takes 1 from remaining. After
	 * that each tick takes remaining / pourStep, or 1 when that is 0; for example 1000 left with
	 * pourStep 40 removes 25. The countdown ends when remaining or pourStep reaches 0.
	 */
	final void pourTick() {
		int step = 1;

		if (pourTimer.interval > 2) {
			pourTimer.interval = pourTimer.interval - 1;
		} else {
			int quotient = remaining / pourStep;

			if (quotient != 0) {
				step = quotient;
			}
		}

		pourStep--;
		remaining -= step;

		if (remaining > 0 && pourStep > 0) {
			((SoundEffect) GameState.connection.sounds.sounds.get(Pirate2Config.money)).play();
		} else {
			endPouring();
		}
	}

	/**
	 * Zeroes remaining so the top bar shows the final figures; it runs both when the countdown
	 * ends and when key 13 skips it.
	 */
	private void endPouring() {
		remaining = 0;
		pourTimer.setEnabled(Boolean.valueOf(false));
		enterEntry();
	}

	/**
	 * Stops the enter and take buttons and the table timer, fixes the shown win at totalWin, lets
	 * the game finish and notifies the update.
	 */
	final void finishGame() {
		enterButton.setEnabled(Boolean.valueOf(false));
		cardPanel.stopTimer();
		takeButton.setEnabled(Boolean.valueOf(false));
		displayedBet = game.totalWin;
		game.finishGame();
		notifyUpdate(this);
	}

	/**
	 * Halts the table timer, the four buttons other than doubleButton, and the result animations.
	 */
	@Override
	public void onStart() {
		cardPanel.stopTimer();
		takeButton.setEnabled(Boolean.valueOf(false));
		pourTimer.setEnabled(Boolean.valueOf(false));
		enterButton.setEnabled(Boolean.valueOf(false));
		autoButton.setEnabled(Boolean.valueOf(false));
		resultEffects.stopAnimations();
	}

	/**
	 * Keys are ignored until started and while busy. With boolValue false: in idle, 13 pours the
	 * prize and finishes the game and 50 to 53 pick cards 0 to 3; while cards show, 13 starts
	 * pouring; while pouring, 13 skips to the end. With boolValue true, 13 or 80 is stored in
	 * frameCount and leads to dsEntry.
	 */
	@Override
	public void onIndex(int key) {
		int index = key;

		if (started && !busy) {
			if (!super.boolValue) {
				switch (state) {
					case dsIdle:
						switch (index) {
							case 13:
								messageView.setMode(BotMessageMode.bmTakePrize);
								startPouring(game.totalWin.intValue());
								game.finishGame();
								break;
							case 50:
								selectCard(0, false);
								break;
							case 51:
								selectCard(1, false);
								break;
							case 52:
								selectCard(2, false);
								break;
							case 53:
								selectCard(3, false);
							default:
								break;
						}

						break;
					case dsShowAllCards:
					case dsShowUserCard:
					case dsShowUserCardAndSay:
						switch (index) {
							case 13:
								startPouring(game.totalWin.intValue());
							default:
								break;
						}

						break;
					case dsPouringMoney:
						switch (index) {
							case 13:
								endPouring();
							default:
								break;
						}
					default:
						break;
				}
			} else if (index == 13 || index == 80) {
				frameCount = key;
				enterEntry();
			}
		}
	}

	public void setState(DealerState state) {
		this.state = state;
		onStateChanged(state);
	}

	/**
	 * Redraws the screen back to front: background, top figures, table, message strip, then
	 * effects.
	 */
	@Override
	protected void onFlagChanged(boolean newValue) {
		backSprite.draw();
		drawInfo();
		drawTable();
		messageView.draw();
		resultEffects.update();
	}

	/**
	 * Sets up a round: it routes three game callbacks to this screen, takes totalWin as
	 * creditCount, enters double mode with the given flag, and deals. messageView must already be
	 * assigned. With boolValue set, autoButton is armed; a pending DoubleRisk prize in that mode
	 * keeps busy set and enables doubleButton.
	 */
	@Override
	public void onPause(boolean _boolValue) {
		busy = false;
		game.onSpin = new SettleListener(this, Objects.requireNonNull(game));
		game.onStepDone = new CollectListener2(this, Objects.requireNonNull(game));
		this.game.onSpinDone = new RetryListener(this, Objects.requireNonNull(game));
		messageView.setMode(BotMessageMode.bmTakeOrRisk);
		frameCount = 0;
		register();
		resultEffects.resetToIdle();
		creditCount = game.totalWin;
		game.enterDouble(_boolValue);

		if (_boolValue) {
			checkReady();
		}

		flush();
		startChangeCard();

		if (super.boolValue) {
			autoButton.setEnabled(Boolean.valueOf(true));
		}

		if (_boolValue && game.hasPendingPrize && game.pendingPrize.getType() == BonusFlag.DoubleRisk) {
			busy = true;
			doubleButton.setEnabled(Boolean.valueOf(true));
		}
	}

	/**
	 * Commits the game state after the superclass flush, and always returns true.
	 */
	@Override
	public boolean flush() {
		super.flush();
		game.commitState();
		return true;
	}

	/**
	 * Disarms autoButton; when boolValue is true and the state is idle, it picks a card from 0 to
	 * 3 at random and starts the risk.
	 */
	public void randomPick() {
		autoButton.setEnabled(Boolean.valueOf(false));

		if (super.boolValue && state == DealerState.dsIdle) {
			selectCard(new Random().nextInt(4), false);
		}
	}
}
