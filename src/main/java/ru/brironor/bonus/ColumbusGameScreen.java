/*
 * Sets up and draws a slot game screen. initScreen builds a ColumbusReelBoard model, hands that
 * one model to a ColumbusFreeGameBoard and a FreeGamesInfoScreen, sets reel geometry, loads sounds
 * and one looping frame animation per symbol, and wires the bonus symbol's animation back to this
 * screen. Afterwards the frame hooks read the shared state field: drawCounters prints bet, win and
 * credit figures for it, and drawSymbols moves symbol animations over the reel cells that match.
 */
package ru.brironor.bonus;

import ru.brironor.main.GameState;

import java.util.Objects;

public class ColumbusGameScreen extends SlotGameScreen {


	/**
	 * Adds nothing to the base frame update.
	 */
	@Override
	protected void updateFrame () {
		super.updateFrame();
	}

	@Override
	public void initScreen(GameClient client) {
		// Filled with (309, 33) near the end of initScreen and handed to setBonusPosition;
		// requireNonNull throws if GameState.loaderState is still null.
		ru.brironor.main.ContextPoint bonusPoint = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
		this.width = 640;
		this.height = 480;
		// The model is created first because the board and info screen below both take it; the
		// casts to GameModel3 throw ClassCastException unless ColumbusReelBoard is one.
		this.model = new ColumbusReelBoard(this);
		this.model.gameMode = ru.brironor.main.GameMode.cgmSuit;
		this.model.setView(client);
		this.attendantScreen = new ColumbusFreeGameBoard(this, (GameModel3)this.model);
		// The info screen shares the same model and is then set as the board's baseScreen.
		this.eventLog = new FreeGamesInfoScreen(this);
		this.eventLog.model = (GameModel3)this.model;
		((BaseBoard)this.attendantScreen).baseScreen = this.eventLog;
		this.maxLines = 9;
		this.lineCount = this.maxLines;

		// Copies the first maxLines * 2 entries, 18 here, of linePositions into fresh
		// ContextPoints, so both arrays need at least 18 slots.
		for(int i = 0; i < this.maxLines * 2; ++i) {
			this.reelPositions[i] = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), this.linePositions[i].x, this.linePositions[i].y);
		}

		// Five odd counts, 1 to 9, one per slot of reelCounts.
		this.reelCounts[0] = 1;
		this.reelCounts[1] = 3;
		this.reelCounts[2] = 5;
		this.reelCounts[3] = 7;
		this.reelCounts[4] = 9;
		// Also bounds the sprite loop below: 15 covers exactly the switch cases 0 to 14, so
		// freeGameSprites needs at least 15 slots.
		this.symbolCount = 15;
		// These fields are set before super.initScreen runs, whereas rowCount and spinSpeed are
		// set after it, overwriting whatever the base assigned to them.
		this.reelX = 42;
		this.reelY = 77;
		this.reelStepX = 114;
		this.turnsBase = 6;
		this.turnsStep = 4;
		this.initialTurns = 25;
		super.initScreen(client);
		this.rowCount = 112;
		// spinSpeed also serves as the row pitch in drawSymbols: a cell in row r sits at reelY +
		// spinSpeed * r, e.g. row 2 at 77 + 200 = 277.
		this.spinSpeed = 100;
		this.freeSpinImage = new Sprite(this);
		this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		this.freeSpinImage.x = 0.0F;
		this.freeSpinImage.y = 0.0F;

		// All five line sounds load the same Hold.wav; lineSounds[0] later becomes turnSoundBase.
		for(int i = 0; i < 5; ++i) {
			this.lineSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
		}

		// The Credit.wav id goes into a static ColumbusConfig field and is reused below as
		// lineSoundBase.
		ColumbusConfig.pendingFreeSpins = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

		// File names are built from i + 1, so i = 2 loads PrizeMultLevel3.wav and
		// ScatterAppear3.wav; the cast assumes the loaded entry is a SoundEffect, and each
		// multiplier sound gets its own PrizeMultLevelListener2.
		for(int i = 0; i < 5; ++i) {
			this.bigWinSoundIds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
			((SoundEffect)ru.brironor.main.GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new PrizeMultLevelListener2(this, Objects.requireNonNull(SoundEffect.instance));
			this.queuedSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
		}

		// Same pattern for three prize-value sounds, PrizeValLevel1 to PrizeValLevel3, each with a
		// PrizeValLevelListener2.
		for(int i = 0; i < 3; ++i) {
			this.prizeSoundIds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
			((SoundEffect)ru.brironor.main.GameState.connection.sounds.sounds.get(this.prizeSoundIds[i])).listener = new PrizeValLevelListener2(this, Objects.requireNonNull(SoundEffect.instance));
		}

		this.doubleSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
		// Only this sound is marked looping, so it keeps playing until stopped.
		this.riskSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
		((SoundEffect)ru.brironor.main.GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
		this.autoStartSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
		this.autoStopSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
		this.pourSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
		this.freeGamesSoundIndex = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
		this.freeResultSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
		// lineSoundBase and turnSoundBase reuse ids already loaded above, and the attendant board
		// gets the same pour sound id.
		this.lineSoundBase = ColumbusConfig.pendingFreeSpins;
		this.turnSoundBase = this.lineSounds[0];
		((BaseBoard)this.attendantScreen).pourSound = this.pourSound;
		// Declared outside the loop, so each case must assign both; a symbol past 14 would hit
		// default and reuse the previous symbol's values.
		int frameDelay = 0;
		int frameCount = 0;

		// animation parameters per symbol
		for(int symbol = 0; symbol < this.symbolCount; ++symbol) {
			switch(symbol) {
			case 0:
				frameCount = 19;
				frameDelay = 19;
				break;
			case 1:
				frameCount = 59;
				frameDelay = 9;
				break;
			case 2:
				frameCount = 50;
				frameDelay = 9;
				break;
			case 3:
				frameCount = 47;
				frameDelay = 9;
				break;
			case 4:
				frameCount = 32;
				frameDelay = 9;
				break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				// Symbols 5 to 9 share the shortest setting, 2 and 2.
				frameDelay = 2;
				frameCount = 2;
				break;
			case 10:
				frameCount = 18;
				frameDelay = 9;
				break;
			case 11:
				frameCount = 18;
				frameDelay = 9;
				break;
			case 12:
				frameCount = 64;
				frameDelay = 9;
				break;
			case 13:
				frameCount = 59;
				frameDelay = 9;
				break;
			case 14:
				frameCount = 64;
				frameDelay = 9;
				break;
			default:
				break;
			}

			// Each symbol loads its own strip by number, e.g. symbol 12 gets AnimSymb\12.bmp with
			// 64 and 9; all start disabled and looping until showFreeGamesIntro enables 10 and 11.
			this.freeGameSprites[symbol] = new FrameAnimation(this);
			this.freeGameSprites[symbol].setFrameRange("Graphics\\Tile\\AnimSymb\\" + symbol + ".bmp", frameCount, frameDelay);
			this.freeGameSprites[symbol].setLayer(10);
			this.freeGameSprites[symbol].loop = true;
			this.freeGameSprites[symbol].setEnabled(Boolean.valueOf(false));
			this.freeGameSprites[symbol].zOrder = 0;
		}

		// Only the sprite at model.bonusSymbol reports changes, through AnimSymbolListener, to
		// onFreeIntroEnd; bonusSymbol must lie in 0 to 14 or the index throws.
		this.freeGameSprites[this.model.bonusSymbol].changeListener = new AnimSymbolListener(this, Objects.requireNonNull(this.freeGameSprites[this.model.bonusSymbol]));
		this.freeGameSprites[this.model.bonusSymbol].loop = true;
		this.freeIntroFrames = 1;
		// drawCounters prints the remaining win at this position while pouring money during free
		// games.
		bonusPoint.x = 309;
		bonusPoint.y = 33;
		this.setBonusPosition(bonusPoint);
		this.paysFont.spacing = 10;
		this.freeWinFont.spacing = 21;
		this.screenWidth = 4;
		this.screenHeight = 527;
      this.autoStartEnabled = false;
	}

	/**
	 * After the base exit handling, redraws the free-game buttons at once.
	 */
	@Override
	protected void onStateExit () {
		super.onStateExit();
		this.drawNow(ColumbusConfig.freeGameButtons);
	}

	/**
	 * Sprites 10 and 11 are restarted before being enabled, so both play from their first frame;
	 * drawSymbols then positions them during rsShowFreeGamesIntro.
	 */
	@Override
	protected void showFreeGamesIntro () {
		super.showFreeGamesIntro();
		this.freeGameSprites[10].restart();
		this.freeGameSprites[10].setEnabled(Boolean.valueOf(true));
		this.freeGameSprites[11].restart();
		this.freeGameSprites[11].setEnabled(Boolean.valueOf(true));
	}

	/**
	 * Prints bet, win and credit numbers for the current state; credit is printed as given unless
	 * pouring money or boolValue replaces it.
	 */
	@Override
	protected void drawCounters (int credit) {
		// Outside boolValue mode the total bet is betLines * betPerLine, e.g. 9 lines at 5 gives
		// 45, drawn at (600, 455).
		if(!this.boolValue) {
			if(this.allowBetChange) {
				this.betFont.drawNumber(600f, 401f, this.betPerLine, -1, -1);
				this.lineNumFont.drawNumber(600f, 422f, this.betLines, -1, -1);
			}

			this.betFont.drawNumber(600f, 455f, this.betLines * this.betPerLine, -1, -1);
		}

		// win holds the amount the free-game total below adds to bonusPayout; states that draw
		// their own figure set it to 0.
		int win;
		switch(this.state) {
		case rsShowLines:
		case rsFreeGamesIdle:
			win = 0;
			// Sums levels from index 0 through bonusIndex inclusive: with bonusIndex 2 and levels
			// 10, 0, 5 the win is 15.
			for(int line = 0; line <= this.bonusIndex; ++line) {
				win += this.model.levels[line];
			}
			if(!this.model.isFreeGame) {
				this.winImage.setPosition(370f, 462f);
				this.paysFont.drawNumber(414f, 462f, win, -1, -1);
			}
			break;
		// Stored but not drawn here; in free games it feeds the total below.
		case rsShowFreeResult:
			win = this.model.totalWin;
			break;
		case rsAskGoDoubleGame:
		case rsShowBonusIntro:
			this.winImage.setPosition(370f, 462f);
			this.paysFont.drawNumber(414f, 462f, this.model.totalWin.intValue(), -1, -1);
			win = 0;
			break;
		// Shows the amount still to pour, at the bonus position instead during free games.
		case rsPouringMoney:
			if(!this.boolValue) {
				if(!this.model.isFreeGame) {
					this.winImage.setPosition(370f, 462f);
					this.paysFont.drawNumber(414f, 462f, this.winRemaining, -1, -1);
				} else {
					this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y, this.winRemaining, -1, -1);
				}
			}
			win = 0;
			break;
		case rsIdle:
			// lastWin appears beside winnerPaidImage only while doublePending is set.
			if(this.doublePending) {
				this.winnerPaidImage.setPosition(350f, 462f);
				this.paysFont.drawNumber(470f, 462f, this.lastWin, -1, -1);
			}
			win = 0;
			break;
		default:
			win = 0;
			break;
		}

		// In free games the win field shows a running total, e.g. in rsShowLines a line win of 15
		// plus bonusPayout 100 prints 115.
		if(this.model.isFreeGame) {
			int total;
			switch(this.state) {
			case rsShowLines:
			case rsFreeGamesIdle:
			case rsShowFreeResult:
				total = win + this.model.bonusPayout;
				break;
			// Here totalWin alone is shown, without bonusPayout.
			case rsFreeGamesWaitStart:
				total = this.model.totalWin;
				break;
			case rsShowFreeGamesIntro:
			case rsFreeGamesPostIntro:
				total = this.model.totalWin.intValue() + this.model.bonusPayout;
				break;
			default:
				total = this.model.bonusPayout;
				break;
			}

			this.winImage.setPosition(370f, 462f);
			this.paysFont.drawNumber(414f, 462f, total, -1, -1);
		}

		// While pouring, credit becomes the unit count minus what is still to pour, e.g. 500 units
		// with 30 remaining prints 470.
		switch(this.state) {
		case rsPouringMoney:
			if(!this.boolValue) {
				credit = this.model.getUnitCount() - this.winRemaining;
				break;
			}
			credit = this.winAmount - this.winRemaining;
			break;
		default:
			break;
		}

		// When boolValue is true the unit count is printed instead of the computed credit.
		int shownCredit = this.boolValue.booleanValue() ? this.model.getUnitCount() : credit;
		this.betFont.drawNumber(177f, 455f, shownCredit, -1, -1);
	}

	@Override
	protected String getTag () {
		return "Columbus";
	}

	@Override
	protected int getFreeIndex () {
		return 62;
	}

	/**
	 * Moves symbol animations over matching reel cells; the cell at column c, row r maps to (reelX
	 * + reelStepX * c, reelY + spinSpeed * r), e.g. column 2, row 1 gives (270, 177).
	 */
	@Override
	protected void drawSymbols () {

		switch(this.state) {
		case rsShowBonusIntro:
		case rsShowPartAdd:
			// Each symbol has one sprite, so when several cells match model.rowCount the last cell
			// scanned, by row then column, keeps the offset; bonusSprite is moved instead whenever
			// it is set.
			for(int row = 0; row < 3; ++row) {
				for(int column = 0; column < ColumbusConfig.reelCount; ++column) {
					if(this.model.reelGrid.hands[row].cards[column] == this.model.rowCount) {
						if(this.bonusSprite != null) {
							this.bonusSprite.offsetX = this.reelX + this.reelStepX * column;
							this.bonusSprite.offsetY = this.reelY + this.spinSpeed * row;
							this.bonusSprite.applyOffset();
						} else {
							this.freeGameSprites[this.model.rowCount].offsetX = this.reelX + this.reelStepX * column;
							this.freeGameSprites[this.model.rowCount].offsetY = this.reelY + this.spinSpeed * row;
							this.freeGameSprites[this.model.rowCount].applyOffset();
						}
					}
				}
			}
			break;
		case rsShowFreeGamesIntro:
			for(int row = 0; row < 3; ++row) {
				for(int column = 0; column < ColumbusConfig.reelCount; ++column) {
					// Only cells holding symbol 0 or 10 to 14 are moved, and the cell value
					// indexes freeGameSprites directly.
					if(this.model.reelGrid.hands[row].cards[column] == 0 || this.model.reelGrid.hands[row].cards[column] >= 10 && this.model.reelGrid.hands[row].cards[column] <= 14) {
						this.freeGameSprites[this.model.reelGrid.hands[row].cards[column]].offsetX = this.reelX + this.reelStepX * column;
						this.freeGameSprites[this.model.reelGrid.hands[row].cards[column]].offsetY = this.reelY + this.spinSpeed * row;
						this.freeGameSprites[this.model.reelGrid.hands[row].cards[column]].applyOffset();
					}
				}
			}
			break;
		case rsMultiply:
		case rsShowMultiplyBonusResults:
		case rsShowMultiplyBonusEnd:

			// Each cell holding targetSymbol is passed to onReelStop with its pixel position and
			// column.
			for(int row = 0; row < 3; ++row) {
				for(int column = 0; column < ColumbusConfig.reelCount; ++column) {
					if(this.model.reelGrid.hands[row].cards[column] == this.model.targetSymbol) {
						this.onReelStop(this.reelX + this.reelStepX * column, this.reelY + this.spinSpeed * row, column);
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
