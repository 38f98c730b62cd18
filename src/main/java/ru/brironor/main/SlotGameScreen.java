/*
 * Drives a five-reel slot screen. After restartRound the reels spin freely. onPlayRequest, run
 * from the model's bonus-ready callback, writes the result into each 100-symbol circular strip and
 * sets staggered stop counts, and spinReels, called per tick, scrolls the strips, counts down
 * stops and bounces reels that have stopped. The model's state-change callback runs advanceDouble,
 * which pins the result rows, returns to idle and resolves wins or bonuses. onIndex maps input
 * codes to actions by round state and auto mode, and the shared spinning flag decides whether stop
 * counts may fall.
 */
package ru.brironor.main;

import android.graphics.Rect;

import java.util.Objects;

import ru.brironor.bonus.BonusFlag;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.TableInfo;

public class SlotGameScreen extends SlotMachineScreen {
	/**
	 * Created in initScreen; onJackPotEnd unpauses it, and its updates restart the round through
	 * advanceCollect.
	 */
	protected JackPotScreen autoPlayController;
	public boolean autoStartEnabled = true;
	/**
	 * Stays false from restartRound until advanceDouble, and onIndex ignores all input meanwhile.
	 */
	protected boolean roundActive;
	/**
	 * Optional; when set, advanceDouble notifies it after each result is placed.
	 */
	protected SpinListener spinListener;
	/**
	 * Set by onPlayRequest and cleared by prepareTurns and onBeforeTurnsEnd; reel stop counters
	 * decrease only while it is true.
	 */
	protected boolean spinning;
	protected int pendingLines;

	protected SlotGameScreen() {
	}

	/**
	 * Runs from RoundEndAdapter: the current round is cancelled before the model reloads its
	 * state, then a new round starts from that state.
	 */
	public void advanceCollect(Object sender) {
		cancelRound();
		model.loadState();
		restartRound();
	}

	protected void advanceDouble(Object sender) {
		// Re-applies the current state, then marks the round active so that onIndex accepts input
		// again.
		setState(state);
		roundActive = true;
		for (int row = 0; row <= 2; row++) {
			for (int col = 0; col < 5; col++) {
				// Both terms are multiplied by zero, so the index is row + 101, wrapped to row +
				// 1; rows 0 to 2 land at strip indices 1 to 3 on every reel.
				int index = row + 100 - (turnsBase * 0 + turnsStep * 0 * col - 1);
				if (index >= 100) {
					index -= 100;
				}
				reels[col].order[index] = model.reelGrid.hands[row].cards[col];
			}
		}
		onTurnsReady();
		returnToIdle();
		// Wins are resolved only when the model reports it is locked; the listener is notified
		// either way.
		if (model.isLocked) {
			resolveWin();
		}
		if (spinListener != null) {
			spinListener.onFinished(this);
		}
	}

	@Override
	protected void spinReels() {
		// Each tick adds offset to symbolHeight, and each full spinSpeed of accumulated height
		// shifts the strip one place, carrying index 99 round to index 0.
		if (started) {
			for (int i = 0; i < 5; i++) {
				reels[i].symbolHeight += reels[i].offset;
				// rotate the reel strip by one symbol per full symbol height
				while (reels[i].symbolHeight >= spinSpeed) {
					reels[i].symbolHeight -= spinSpeed;
					byte lastSymbol = reels[i].order[99];
					for (int j = 99; j >= 1; j--) {
						reels[i].order[j] = reels[i].order[j - 1];
					}
					reels[i].order[0] = lastSymbol;
					// Stop counters fall only while spinning, so after restartRound the huge
					// counts never run out until onPlayRequest replaces them.
					if (reels[i].column > 0 && spinning) {
						reels[i].column--;
						if (reels[i].column <= 0) {
							reels[i].offset = 0;
						}
					}
				}
				// turnsRemaining counts down once per tick while reel 0 is stopped, but it never
				// drops below initialTurns.
				if ((i == 0) && (reels[0].column == 0)) {
					turnsRemaining--;
				}
				if (turnsRemaining < initialTurns) {
					turnsRemaining = initialTurns;
				}
				// A reel within one shift of stopping scrolls at initialTurns - 2 per tick, which
				// slows its final approach.
				if (reels[i].column <= 1) {
					reels[i].offset = initialTurns - 2;
				}
				if (reels[i].column == 0) {
					boolean allStopped = true;
					for (int j = 0; j < 5; j++) {
						if (reels[j].column != 0) {
							allStopped = false;
						}
					}
					// Speed is exactly 1 only on the first stopped tick, so the stop sounds play
					// once; the last reel in rsTurns also plays the turn-end sound.
					if (reels[i].speed == 1) {
						if ((state == RoundState.rsTurns) && (i == 4)) {
							playTurnEnd();
						}
						playLineWin(i);
					}
					reels[i].offset = 0;
					// damped bounce of the stopped reel
					reels[i].symbolHeight = (int) ((10 * Math.sin(2 * Math.PI * reels[i].spacing / 360)) * reels[i].speed);
					reels[i].spacing += 30;
					if (reels[i].speed > 0) {
						// Starting from 1, the ninth decrement reaches -0.08 and is clamped to 0,
						// so a reel bounces for nine ticks before onRingStopped can run.
						reels[i].speed -= 0.12F;
						if (reels[i].speed < 0) {
							reels[i].speed = 0;
							boolean bFinish = true;
							for (int j = 0; j < 5; j++) {
								if (!((reels[j].speed <= 0) && (reels[i].column == 0))) {
									bFinish = false;
								}
							}
							if (bFinish) {
								onRingStopped();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Used by resolveWin when a free game lacks the FreeGames payline flag; the bonus payout is
	 * then set to the level limit.
	 */
	protected void prepareRound() {
		model.enterFreeGames();
		model.bonusPayout = model.levelConfig.limit;
	}

	@Override
	protected void restartRound() {
		super.restartRound();
		roundActive = false;
		// requireNonNull throws at once if no network is set.
		TableInfo tableInfo = new TableInfo(Objects.requireNonNull(GameState.network));
		// The saved session ID is parsed only when the stored AppVersion string equals
		// engine.password, ignoring case; otherwise the request is sent with an unparsed
		// TableInfo.
		if (GameState.config.sessionData.getString("AppVersion").equalsIgnoreCase(engine.password)) {
			tableInfo.parse(GameState.config.sessionData.getBytes("SessionID"), 0);
		}
		engine.sendTableRequest(getFreeIndex(), tableInfo);
		for (int i = 0; i < 5; i++) {
			// Counts of turnsBase × 1000 keep the reels spinning until onPlayRequest sets the real
			// stop counts.
			reels[i].column = turnsBase * 1000 + turnsStep * i;
			reels[i].offset = 4;
			reels[i].spacing = 0;
			reels[i].speed = 1;
			reels[i].symbolHeight = 0;
		}
	}

	@Override
	public void onIndex(int code) {
		// Input is ignored until advanceDouble has activated the round and the screen has started.
		if (!roundActive) {
			return;
		}
		if (!started) {
			return;
		}
		// In free-game states, code 10 returns here so it is not toggled a second time below; code
		// 13 carries on to the second dispatch.
		if (!paused && (state != RoundState.rsIdle)) {
			switch (state) {
				case rsFreeGamesWaitStart:
					switch (code) {
						case 10:
							toggleAutoMode();
							return;
						case 13:
							processFreeGames();
							break;
					}
					break;
				case rsFreeGamesIdle:
					switch (code) {
						case 10:
							toggleAutoMode();
							return;
						case 13:
							checkRoundEnd();
							break;
					}
					break;
			}
		} else {
			// While paused or idle, only code 80 is handled here, and idle input is left to the
			// dispatch below.
			switch (code) {
				case 80:
					exitGame();
					break;
			}
		}
		if (!((paused) || (state == RoundState.rsInternetConnectionLost))) {
			// In auto mode, code 10 is the only code that acts, provided each listed state has its
			// feature queued in ringQueue and the state is not rsMultiply. For example, rsIdle
			// with no Ring feature queued falls to the manual dispatch.
			if ((autoMode)
					&& ((state != RoundState.rsShowBonusIntro) || ringQueue.containsFeature(FeatureType.Bonus))
					&& ((state != RoundState.rsIdle) || ringQueue.containsFeature(FeatureType.Ring))
					&& ((state != RoundState.rsFreeGamesWaitStart) || ringQueue.containsFeature(FeatureType.StartFreeGame))
					&& ((state != RoundState.rsBnsOnRingIdle) || ringQueue.containsFeature(FeatureType.BonusOnRing))
					&& ((state != RoundState.rsFreeGamesIdle) || ringQueue.containsFeature(FeatureType.FreeGame))
					&& (state != RoundState.rsMultiply))
			{
				switch (code) {
					case 10:
						toggleAutoMode();
						break;
				}
			} else {
				switch (state) {
					case rsIdle:
						switch (code) {
							case 10:
								toggleAutoMode();
								break;
							case 13:
								finishRound();
								break;
							case 77:
								resumeMultiply();
								break;
							case 39:
								advanceLine();
								break;
							case 37:
								incrementBet();
								break;
							case 74:
								commitSubScreen();
								break;
							case 11:
								onSymbolHit(1);
								break;
							case 12:
								onSymbolHit(-1);
								break;
							case 49:
								onLinesKey(0);
								break;
							case 50:
								onLinesKey(1);
								break;
							case 51:
								onLinesKey(2);
								break;
							case 52:
								onLinesKey(3);
								break;
						}
						break;
					case rsPouringMoney:
						switch (code) {
							case 13:
								endMultiply();
								break;
							case 10:
								toggleAutoMode();
								break;
						}
						break;
					case rsTurns:
					case rsShowLines:
						switch (code) {
							case 10:
								toggleAutoMode();
								break;
						}
						break;
					case rsAskGoDoubleGame:
						switch (code) {
							case 13:
								collectWin();
								break;
							case 38:
							case 39:
								showAttendant(false);
								break;
							case 10:
								toggleAutoMode();
								break;
						}
						break;
					case rsMultiply:
						switch (code) {
							case 49:
								onLineTick(0);
								break;
							case 50:
								onLineTick(1);
								break;
							case 51:
								onLineTick(2);
								break;
							case 52:
								onLineTick(3);
								break;
							case 53:
								onLineTick(4);
								break;
							case 10:
								toggleAutoMode();
								break;
						}
						break;
				}
			}
		}
	}

	/**
	 * Each result row is written at row + 100 - (turnsBase + turnsStep × col - 1). With turnsBase
	 * 10, turnsStep 5, column 1 and row 0 this is 86, and fifteen one-place shifts carry it round
	 * to index 1, where advanceDouble later writes the same symbol.
	 */
	protected void onPlayRequest(Object sender) {
		spinning = true;
		for (int row = 0; row <= 2; row++) {
			for (int col = 0; col < 5; col++) {
				int index = row + 100 - (turnsBase + turnsStep * col - 1);
				// The index is only wrapped downward, so it stays within 0 to 99 only while
				// turnsBase + turnsStep × col is at most row + 101.
				if (index >= 100) {
					index -= 100;
				}
				reels[col].order[index] = model.reelGrid.hands[row].cards[col];
			}
		}
		for (int i = 0; i < 5; i++) {
			// When turnsStep is positive, each reel gets turnsStep more shifts than the reel to
			// its left, so the reels stop left to right.
			reels[i].column = turnsBase + turnsStep * i;
			reels[i].spacing = 0;
			reels[i].speed = 1;
		}
	}

	@Override
	public void initScreen(GameClient gameClient) {
		super.initScreen(gameClient);
		// Wiring: model bonus-ready goes to onPlayRequest, model state-change goes to
		// advanceDouble, and controller updates go to advanceCollect.
		model.onBonusReady = new ReelSetupAdapter(this, Objects.requireNonNull(model));
		model.onStateChanged = new SpinStartAdapter(this, Objects.requireNonNull(model));
		autoPlayController = new JackPotScreen(scene);
		autoPlayController.parentScreen = model;
		autoPlayController.updateListener = new RoundEndAdapter(this);
	}

	/**
	 * Hook for subclasses to claim a bonus type; returning false leaves resolveWin to its built-in
	 * abBonus and abDouble handling.
	 */
	protected boolean isBonusHandled(AutoBonusType bType) {
		return false;
	}

	@Override
	protected void onJackPotEnd() {
		autoPlayController.onPause(false);
	}

	protected void resolveWin() {
		TableInfo tableInfo = new TableInfo(Objects.requireNonNull(GameState.network));
		tableInfo.parse(GameState.config.sessionData.getBytes("SessionID"), 0);
		// ActiveBonus is used as an ordinal into AutoBonusType; a stored value outside its range
		// throws.
		AutoBonusType bType = AutoBonusType.values()[GameState.config.sessionData.getInt("ActiveBonus")];
		loadFromModel();
		if (model.levelConfig.enabled) {
			if (model.levelConfig.autoStart) {
				model.resetRound();
			}
		}
		// This BonusFlag is the ru.brironor.main type, distinct from the imported
		// ru.brironor.bonus one used for DoubleRisk, hence the full names.
		if (model.isFreeGame && !model.paylines.contains(ru.brironor.main.BonusFlag.FreeGames)) {
			prepareRound();
		}
		// Bonus handling applies when cards remain and the table is not active, or when a pending
		// DoubleRisk prize exists; otherwise the bonus queue is processed directly.
		if (((model.playHelper.remainingCards > 0) && (!tableInfo.active)) || (model.hasPendingPrize && model.pendingPrize.getType() == BonusFlag.DoubleRisk)) {
			boolean handled = isBonusHandled(bType);
			if (!handled) {
				switch (bType) {
					case abBonus:
						if (model.playHelper.containsPrize(GameFactory.bonusFlagsOf(ru.brironor.main.BonusFlag.Bonus, ru.brironor.main.BonusFlag.BonusOnLine))) {
							showBonusPanel(true);
							handled = true;
						}
						break;
					case abDouble:
						if (model.hasPendingPrize || model.playHelper.containsPrize(GameFactory.bonusFlagsOf(ru.brironor.main.BonusFlag.PrizeLines))) {
							showAttendant(true);
							handled = true;
						}
				}
			}
			// If no handler claimed the bonus, a non-empty bonusQueue goes through onRingStopped
			// and an empty one goes straight to processBonusQueue.
			if (!handled) {
				bType = AutoBonusType.abNone;
				if (bonusQueue.size() > 0) {
					onRingStopped();
				} else {
					processBonusQueue();
				}
			}
		} else {
			processBonusQueue();
		}
	}

	@Override
	protected void returnToIdle() {
		super.returnToIdle();
	}

	@Override
	protected void onEnabled(boolean tick) {
		setLineHighlight(model.getUnitCount(), tick);
		if (state == RoundState.rsCallAttendant) {
			// Centres a 400 × 200 panel: on an 800 × 480 screen cx is 200 and cy is 140. The
			// shadow, offset by 10 and 5, is drawn first so the panel covers it.
			int cx = (screenWidth - 400) / 2;
			int cy = (screenHeight - 200) / 2;
			GameState.connection.fillRect(new Rect(cx + 10, cy + 5, cx + 10 + 400, cy + 5 + 200), GameFactory.createBox(0.0F, 0.0F, 0.68F, 1.0F));
			GameState.connection.fillRect(new Rect(cx, cy, cx + 400, cy + 200), GameFactory.createBox(0.0F, 0.0F, 0.68F, 1.0F));
			int rc = cx + 40;
			int rx = cy + 60 + 30;
		}
	}

	@Override
	protected void onBeforeTurnsEnd(Object sender) {
		// spinning is cleared before the superclass runs, so spinReels no longer decrements stop
		// counters.
		spinning = false;
		super.onBeforeTurnsEnd(sender);
	}

	@Override
	protected void prepareTurns() {
		// Same as onBeforeTurnsEnd: stop counters are frozen before the superclass prepares turns.
		spinning = false;
		super.prepareTurns();
	}
}
