/*
 * Runs the barrel bonus on top of BarrelBonusGame: four Button timers and three model callbacks
 * drive a loop from entry, through idle and repeated barrel openings, to paying out each pending
 * hit one tick at a time and finally collecting the win. onPause resets the model and, when
 * returning, restores the saved model fields and rebuilds payout with settleBets. Most round steps
 * end in flush, which saves those fields and commits the game state. In idle, input 49 or 53 opens
 * round 0 or 4; when boolValue is set, the pour timer picks one of them at random.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;
import ru.brironor.main.ReflectSerializer;

public class BonusScreen2 extends Screen {
	private BonusPhase phase;
	private int pending;
	private Random random = new Random();
	private CardGame game;
	private NumberDisplay bonusText;
	private NumberDisplay prizeText;
	private Button phaseTimer;
	private Button pourTimer;
	private Button endTimer;
	private Button tickTimer;

	private BarrelBonusGame model;
	private ReflectSerializer view;
	public BonusScreen3 controller2;
	/**
	 * Win shown during the bonus; it starts from game.totalWin and grows by bonusPays[i] * bet for
	 * each hit paid.
	 */
	private int payout;
	/**
	 * Set by onEntry once payouts end, so the next phaseTimer timeout collects winnings instead of
	 * going idle.
	 */
	private boolean entered;
	/**
	 * Set by markSkipRequested; makes onDropDone start paying hits instead of opening another
	 * barrel.
	 */
	private boolean skipRequested;

	public BonusScreen2(GameContext manager, CardGame game) {
		super(manager);
		this.game = game;
		paused = true;
		bonusText = new NumberDisplay(manager, 16);
		bonusText.drawText("Fonts\\BnsFont.bmp", false);
		prizeText = new NumberDisplay(manager, 16);
		prizeText.drawText("Fonts\\PrizFnt.bmp", false);
		prizeText.alignment = Alignment.alRight;
		phaseTimer = new Button(manager);
		phaseTimer.interval = 12;
		// Wiring: phaseTimer calls onPhaseTimeout, pourTimer calls onNextTimer, tickTimer calls
		// onEndTimer (one payout step) and endTimer calls onEntry.
		phaseTimer.listener = new EntryTimerListener(this, Objects.requireNonNull(phaseTimer));
		pourTimer = new Button(manager);
		pourTimer.interval = 36;
		pourTimer.listener = new NextTimerListener(this, Objects.requireNonNull(pourTimer));
		tickTimer = new Button(manager);
		tickTimer.interval = 10;
		tickTimer.listener = new TickTimerListener(this, Objects.requireNonNull(tickTimer));
		endTimer = new Button(manager);
		endTimer.interval = 6;
		endTimer.listener = new EndTimerListener(this, Objects.requireNonNull(endTimer));
		this.model = new BarrelBonusGame(super.scene);
		// finishListener leads to markSkipRequested, failListener to onDropDone and scoreListener
		// to onPayDone, which only flushes.
		model.finishListener = new SkipListener(this, Objects.requireNonNull(this.model));
		model.failListener = new DropDoneListener(this, Objects.requireNonNull(this.model));
		model.scoreListener = new PayDoneListener(this, Objects.requireNonNull(this.model));
		model.session = this.game;
		// These six model fields are what flush saves and onPause restores when returning.
		view = GameState.config.acquireItem(this.model);
		view.addField(model.barrelStates);
		view.addField(model.selectedIndex);
		view.addField(model.targetBarrel);
		view.addField(model.reservedRoll);
		view.addField(model.crystalCounts);
		view.addField(model.crystalType);
	}

	/**
	 * Runs after the last hit is paid: it re-enters bsEntry with entered set, so the next phase
	 * timeout collects the winnings.
	 */
	void onEntry(Object sender) {
		endTimer.setEnabled(Boolean.valueOf(false));
		entered = true;
		setPhase(BonusPhase.bsEntry);
		phaseTimer.setEnabled(Boolean.valueOf(true));
	}

	private void setPhase(BonusPhase value) {
		phase = value;
		pourForPhase(value);
	}

	/**
	 * phaseTimer times out twice per bonus: after onPause (entered false) the bonus goes idle, and
	 * after the exit (entered true) payout takes totalWin before collectWinnings runs.
	 */
	void onPhaseTimeout(Object sender) {
		phaseTimer.setEnabled(Boolean.valueOf(false));
		if (entered) {
			payout = game.totalWin;
			game.collectWinnings();
			notifyUpdate(this);
		}else {
			finishPour();
		}
	}

	/**
	 * bsIdle sends index 34 and every other phase sends 0, but only while started and boolValue is
	 * clear.
	 */
	private void pourForPhase(BonusPhase gamePhase) {
		int suppressDelay;
		switch (gamePhase) {
		case bsIdle:
			suppressDelay = 34;
			break;
		default: 
			suppressDelay = 0;
		}
		if ((suppressDelay != -1) && (started) && (!super.boolValue)) {
			sendIndex(suppressDelay);
		}
	}

	/**
	 * Bet and win are hidden while boolValue is set, and the unit count is always drawn. The win
	 * shows payout in every phase except bsExit, which shows game.totalWin.
	 */
	private void drawCounters() {
		bonusText.alignment = Alignment.alRight;
		if (!super.boolValue) {
			bonusText.drawNumber(158.0F, 0.0F, game.getBet(), -1, -1);
		}
		int displayValue = payout;
		switch (phase) {
		case bsPouringMoney: 
			displayValue = payout;
			break;
		case bsExit: 
			displayValue = game.totalWin;
		}
		if (!super.boolValue) {
			bonusText.drawNumber(400.0F, 0.0F, displayValue, -1, -1);
		}
		bonusText.drawNumber(592.0F, 0.0F, game.getUnitCount(), -1, -1);
	}

	/**
	 * Auto-play step for idle: a coin flip opens round 0 or round 4, the same rounds inputs 49 and
	 * 53 open.
	 */
	final void onNextTimer(Object sender) {
		pourTimer.setEnabled(Boolean.valueOf(false));
		if (random.nextInt(2) == 0) {
			openBonus(0);
		}else {
			openBonus(4);
		}
	}

	/**
	 * Payout is finished; endTimer (interval 6) will call onEntry.
	 */
	private void endBonus() {
		endTimer.setEnabled(Boolean.valueOf(true));
		setPhase(BonusPhase.bsExit);
	}

	final void onEndTimer(Object sender) {
		tickTimer.setEnabled(Boolean.valueOf(false));
		payOut();
	}

	private void finishPour() {
		model.refreshWhitePanel();
		returnToIdle();
	}

	/**
	 * Ends one opening and starts the next: openBonus runs right after bsIdle is set, and the pour
	 * timer is armed only when boolValue is set.
	 */
	private void returnToIdle() {
		model.returnToIdle();
		setPhase(BonusPhase.bsIdle);
		if (super.boolValue) {
			pourTimer.setEnabled(Boolean.valueOf(true));
		}
		openBonus(PirateResources.idleSide);
	}

	/**
	 * Interval 30 replaces the 10 set in the constructor, so every payout tick after the first
	 * uses 30.
	 */
	private void armTickTimer() {
		tickTimer.interval = 30;
		tickTimer.setEnabled(Boolean.valueOf(true));
	}

	/**
	 * Pays one hit per call, highest panel index first. For example, with crystalCounts {1,0,2,0},
	 * panel 2 drops to 1 and payout gains bonusPays[2] * bet. Once no hits remain the exit starts;
	 * otherwise the tick timer rearms.
	 */
	private void payOut() {
		boolean featureActive = false;
		for (int i = 3; i >= 0; i--) {
			if (model.crystalCounts[i] != 0) {
				int step;
				model.crystalCounts[i] -= 1;
				step = i;
				switch (step) {
				case 0:
					((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.whiteManySound)).play();
					break;
				case 1:
					((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.redManySound)).play();
					break;
				case 2:
					((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.blueManySound)).play();
					break;
				case 3:
					((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.greenManySound)).play();
				}
				payout += game.bonusPays[i] * game.getBet();
				break;
			}

		}
		for (int i = 0; i <= 3; i++) {
			if (model.crystalCounts[i] != 0) {
				featureActive = true;
				break;
			}
		}
		if (!featureActive) {
			endBonus();
		}else {
			armTickTimer();
		}
	}

	/**
	 * failListener callback: with a skip request pending the hit payout begins, otherwise another
	 * opening starts; state is saved either way.
	 */
	final void onDropDone() {
		if (skipRequested) {
			pending = 0;
			armTickTimer();
		}else {
			returnToIdle();
		}
		flush();
	}

	/**
	 * The flag is set only when bonusResult is -1 and no free spins remain; otherwise it keeps its
	 * value.
	 */
	final void markSkipRequested() {
		if ((game.bonusResult.intValue() == -1) && (game.freeSpins <= 0)) {
			skipRequested = true;
		}
	}

	final void onPayDone() {
		flush();
	}


	/**
	 * Rebuilds state after a restore. The barrel at targetBarrel % 10 shakes if it was opened, and
	 * an unsettled result (0-3 only) is counted into crystalCounts. Every counted hit is then
	 * subtracted from payout so payOut adds it back. For example, payout 500 with one hit paying
	 * 10 at bet 2 leaves 480. A negative result clamps to 0.
	 */
	private void settleBets() {
		model.currentBarrel = (model.targetBarrel.intValue() % 10);
		if (model.barrelStates[model.currentBarrel] > 0) {
			model.barrelStates[model.currentBarrel] = 2;
			model.barrelShaking1.offsetX = model.barrelPositions[model.currentBarrel].x;
			model.barrelShaking1.offsetY = model.barrelPositions[model.currentBarrel].y;
			model.barrelShaking1.restart();
			model.barrelShaking1.setEnabled(Boolean.valueOf(true));
			model.barrelShaking2.offsetX = model.barrelPositions[model.currentBarrel].x;
			model.barrelShaking2.offsetY = model.barrelPositions[model.currentBarrel].y;
			model.barrelShaking2.restart();
			model.barrelShaking2.setEnabled(Boolean.valueOf(true));
		}
		if (model.crystalType.intValue() >= 0) {
			if (model.crystalType.intValue() < 4) {
				model.crystalCounts[model.crystalType.intValue()]++;
			}
			// Clearing crystalType stops the same result from being counted again.
			model.crystalType = -1;
		}
		for (int i = 0; i < model.crystalCounts.length; i++) {
			payout -= model.crystalCounts[i] * game.bonusPays[i] * game.getBet();
		}if (payout < 0) {
			payout = 0;
		}
	}

	/**
	 * Disables all four timers and stops the model game.
	 */
	@Override
	public void onStart() {
		pourTimer.setEnabled(Boolean.valueOf(false));
		endTimer.setEnabled(Boolean.valueOf(false));
		phaseTimer.setEnabled(Boolean.valueOf(false));
		tickTimer.setEnabled(Boolean.valueOf(false));
		model.stopGame();
	}

	/**
	 * Input counts only once started. Without boolValue, only bsIdle reacts, to 49 (round 0) and
	 * 53 (round 4); with boolValue, index 80 is stored in frameCount and ends the bonus.
	 */
	@Override
	public void onIndex(int index) {
		if (started) {
			if (!super.boolValue) {
				switch (phase) {
				default:
					break;
				case bsIdle:
					switch (index) {
					case 49: 
						openBonus(0);
						break;
					case 53: 
						openBonus(4);
					}
				}
			}else if (index == 80) {
				super.frameCount = index;
				endBonus();
			}
		}
	}

	@Override
	protected void onFlagChanged(boolean newValue) {
		model.render();
		drawCounters();
	}

	/**
	 * Entry into the bonus: hits, all 10 barrel states, the current and target barrel (9), the
	 * result and both flags are cleared before enterBonus, so a restore starts from a known
	 * baseline.
	 */
	@Override
	public void onPause(boolean returning) {
		for (int i = 0; i <= 3; i++) {
			model.crystalCounts[i] = 0;
		}
		model.selectedIndex = -1;
		model.currentBarrel = 9;
		model.targetBarrel = 9;
		for (int i = 0; i < 10; i++) {
			model.barrelStates[i] = 0;
		}
		model.state = MachineState.msIdle;
		model.crystalType = -1;
		model.targetBarrel = 9;
		skipRequested = false;
		entered = false;
		frameCount = 0;
		register();
		game.enterBonus(returning);
		payout = game.totalWin;
		// Because of short-circuiting, restore is tried only when returning and checkReady passes;
		// settleBets then works on the payout just taken from totalWin.
		if ((returning) && (checkReady()) && (view.restore())) {
			settleBets();
		}
		flush();
		setPhase(BonusPhase.bsEntry);
		// The first timeout after onPause uses interval 18 rather than the constructor's 12.
		phaseTimer.interval = 18;
		phaseTimer.setEnabled(Boolean.valueOf(true));
		super.onPause(returning);
	}

	/**
	 * After the base flush, saves the registered model fields and commits the game state; the
	 * result is always true.
	 */
	@Override
	public boolean flush() {
		super.flush();
		view.save();
		game.commitState();
		return true;
	}

	/**
	 * The round number and game.bonusResult go to model.startRound after replaySimpleBonus;
	 * bonusOgSound is stopped even when no round starts.
	 */
	private void openBonus(int round) {
		((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.bonusOgSound)).stop();
		// A new round starts only while no result is pending (crystalType -1). flush runs either
		// way.
		if (model.crystalType.intValue() == -1) {
			setPhase(BonusPhase.bsOpenSimple);
			((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.smplOpenSound)).play();
			game.replaySimpleBonus();
			model.startRound(round, game.bonusResult.intValue());
		}
		flush();
	}
}
