package ru.brironor.bonus;

import ru.brironor.main.GameState;

import java.util.Objects;

public class ColumbusGameScreen extends SlotGameScreen {


	@Override
	protected void resetState () {
		super.resetState();
	}

	@Override
	public void initScreen(GameClient client) {
		// Created up front so its x and y can be set near the end and passed to setBonusPosition.
		ru.brironor.main.ContextPoint bonusPoint = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState));
		this.width = 640;
		this.height = 480;
		// The model must exist before setClient, the board and the info screen, because all of
		// them use it.
		this.model = new ColumbusReelBoard(this);
		this.model.doubleGameMode = ru.brironor.main.DoubleGameMode.cgmSuit;
		this.model.setClient(client);
		// These casts throw ClassCastException unless ColumbusReelBoard is a GameModel3.
		this.board = new ColumbusFreeGameBoard(this, (GameModel3)this.model);
		this.eventLog = new FreeGamesInfoScreen(this);
		this.eventLog.model = (GameModel3)this.model;
		((BaseBoard)this.board).infoScreen = this.eventLog;
		this.reelCount = 9;
		// lineCount follows reelCount, so both are 9 here.
		this.lineCount = this.reelCount;

		// Copies reelCount * 2 = 18 points, so both arrays need at least 18 entries.
		for(int i = 0; i < this.reelCount * 2; ++i) {
			this.cellPositions[i] = new ru.brironor.main.ContextPoint(Objects.requireNonNull(ru.brironor.main.GameState.loaderState), this.linePositions[i].x, this.linePositions[i].y);
		}

		this.levelValues[0] = 1;
		this.levelValues[1] = 3;
		this.levelValues[2] = 5;
		this.levelValues[3] = 7;
		this.levelValues[4] = 9;
		this.cellCount = 15;
		this.startX = 42;
		this.startY = 77;
		this.columnStep = 114;
		this.rowCount = 6;
		this.columnCount = 4;
		this.delay = 25;
		// Everything above must be set before the base init runs. slotHeight and rowStep are
		// assigned afterwards and override anything the base sets.
		super.initScreen(client);
		this.slotHeight = 112;
		this.rowStep = 100;
		this.freeSpinImage = new Sprite(this.scene);
		this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		this.freeSpinImage.x = 0.0F;
		this.freeSpinImage.y = 0.0F;

		// Five handles load the same Hold.wav. holdSounds[0] is also used as turnSound.
		for(int i = 0; i < 5; ++i) {
			this.holdSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
		}

		// The Credit.wav handle is kept in a static ColumbusConfig field and reused as
		// creditSound.
		ColumbusConfig.pendingFreeSpins = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

		// File numbers start at 1, so i = 0 loads PrizeMultLevel1.wav and ScatterAppear1.wav.
		for(int i = 0; i < 5; ++i) {
			this.bigWinSoundIds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
			((SoundEffect)ru.brironor.main.GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new PrizeMultLevelListener(this, Objects.requireNonNull(SoundEffect.instance));
			this.queuedSounds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
		}

		for(int i = 0; i < 3; ++i) {
			this.prizeSoundIds[i] = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
			((SoundEffect)ru.brironor.main.GameState.connection.sounds.sounds.get(this.prizeSoundIds[i])).listener = new PrizeValLevelListener(this, Objects.requireNonNull(SoundEffect.instance));
		}

		this.doubleSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
		this.riskSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
		((SoundEffect)ru.brironor.main.GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
		this.startAutoSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
		this.stopAutoSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
		this.moneySound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
		this.startFreeSound = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
		this.freeResultSoundId = ru.brironor.main.GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
		this.creditSound = ColumbusConfig.pendingFreeSpins;
		this.turnSound = this.holdSounds[0];
		((BaseBoard)this.board).moneySound = this.moneySound;
		// These values carry over between iterations. Cases 0 to 14 cover cellCount 15, so a
		// larger cellCount would reuse symbol 14's 64 frames at delay 9.
		int frameDelay = 0;
		int frameCount = 0;

		// animation parameters per symbol
		for(int symbol = 0; symbol < this.cellCount; ++symbol) {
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

			// Every symbol sprite starts disabled and looping, at layer 10 and z-order 0.
			this.symbolFrames[symbol] = new FrameAnimation(this);
			this.symbolFrames[symbol].setFrameRange("Graphics\\Tile\\AnimSymb\\" + symbol + ".bmp", frameCount, frameDelay);
			this.symbolFrames[symbol].setLayer(10);
			this.symbolFrames[symbol].loop = true;
			this.symbolFrames[symbol].setEnabled(Boolean.valueOf(false));
			this.symbolFrames[symbol].zOrder = 0;
		}

		// bonusSymbol must be below cellCount (15) to index symbolFrames.
		this.symbolFrames[this.model.bonusSymbol].changeListener = new AnimSymbolListener(this, Objects.requireNonNull(this.symbolFrames[this.model.bonusSymbol]));
		this.symbolFrames[this.model.bonusSymbol].loop = true;
		this.freeIntroFrames = 1;
		bonusPoint.x = 309;
		bonusPoint.y = 33;
		this.setBonusPosition(bonusPoint);
		this.paysFont.spacing = 10;
		this.freeWinFont.spacing = 21;
		this.infoX = 4;
		this.infoY = 527;
      this.autoStartEnabled = false;
	}

	@Override
	protected void onStateExit () {
		super.onStateExit();
		this.showButtons(ColumbusConfig.freeGameButtons);
	}

	@Override
	protected void showFreeGamesIntro () {
		super.showFreeGamesIntro();
		// Symbols 10 and 11 are restarted and enabled together for the intro animation.
		this.symbolFrames[10].restart();
		this.symbolFrames[10].setEnabled(Boolean.valueOf(true));
		this.symbolFrames[11].restart();
		this.symbolFrames[11].setEnabled(Boolean.valueOf(true));
	}

	@Override
	protected void drawHud (int credit) {
		// When boolValue is set, the bet figures are not drawn.
		if(!this.boolValue) {
			if(this.hasAuto) {
				this.betFont.drawText(600f, 401f, this.multiplier, -1, -1);
				this.lineNumFont.drawText(600f, 422f, this.betLines, -1, -1);
			}

			this.betFont.drawText(600f, 455f, this.betLines * this.multiplier, -1, -1);
		}

		// win carries the line total into the free-game sum below. States that draw their own
		// figure leave it at 0.
		int win;
		switch(this.state) {
		case rsShowLines:
		case rsFreeGamesIdle:
			win = 0;
			// The bound is inclusive: currentLine 2 sums three entries, lines 0 to 2.
			for(int line = 0; line <= this.currentLine; ++line) {
				win += this.model.lineWins[line];
			}
			if(!this.model.freeGameActive) {
				this.winImage.setPosition(370f, 462f);
				this.paysFont.drawNumber(414f, 462f, win, -1, -1);
			}
			break;
		case rsShowFreeResult:
			win = this.model.pendingWin;
			break;
		case rsAskGoDoubleGame:
		case rsShowBonusIntro:
			this.winImage.setPosition(370f, 462f);
			this.paysFont.drawText(414f, 462f, this.model.pendingWin.intValue(), -1, -1);
			win = 0;
			break;
		case rsPouringMoney:
			if(!this.boolValue) {
				if(!this.model.freeGameActive) {
					this.winImage.setPosition(370f, 462f);
					this.paysFont.drawText(414f, 462f, this.poured, -1, -1);
				} else {
					this.freeWinFont.drawText(this.bonusPosition.x, this.bonusPosition.y, this.poured, -1, -1);
				}
			}
			win = 0;
			break;
		case rsIdle:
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

		// During free games, this total is drawn at the same position as any pay figure above.
		if(this.model.freeGameActive) {
			int total;
			switch(this.state) {
			case rsShowLines:
			case rsFreeGamesIdle:
			case rsShowFreeResult:
				total = win + this.model.bonusPay;
				break;
			case rsFreeGamesWaitStart:
				total = this.model.pendingWin;
				break;
			case rsShowFreeGamesIntro:
			case rsFreeGamesPostIntro:
				total = this.model.pendingWin.intValue() + this.model.bonusPay;
				break;
			default:
				total = this.model.bonusPay;
				break;
			}

			this.winImage.setPosition(370f, 462f);
			this.paysFont.drawNumber(414f, 462f, total, -1, -1);
		}

		switch(this.state) {
		case rsPouringMoney:
			if(!this.boolValue) {
				// While money pours, the shown credit is reduced by the amount poured so far. For
				// example, credit 500 with 120 poured shows 380.
				credit = this.model.getCredit() - this.poured;
				break;
			}
			credit = this.totalPrize - this.poured;
			break;
		default:
			break;
		}

		// When boolValue is set, the model credit is shown instead of the value computed above.
		int shownCredit = this.boolValue.booleanValue() ? this.model.getCredit() : credit;
		this.betFont.drawText(177f, 455f, shownCredit, -1, -1);
	}

	@Override
	protected String getTag () {
		return "Columbus";
	}

	@Override
	protected int getFreeIndex () {
		return 62;
	}

	@Override
	protected void drawSymbols () {

		switch(this.state) {
		case rsShowBonusIntro:
		case rsShowPartAdd:
			// Only three rows are scanned. Columns run to ColumbusConfig.reelCount, not this
			// screen's reelCount of 9.
			for(int row = 0; row < 3; ++row) {
				for(int column = 0; column < ColumbusConfig.reelCount; ++column) {
					if(this.model.reelGrid.rows[row].cells[column] == this.model.currentSymbol) {
						// When bonusSprite is present, it is drawn in place of the symbol's own
						// animation.
						if(this.bonusSprite != null) {
							this.bonusSprite.drawX = this.startX + this.columnStep * column;
							this.bonusSprite.drawY = this.startY + this.rowStep * row;
							this.bonusSprite.draw();
						} else {
							this.symbolFrames[this.model.currentSymbol].drawX = this.startX + this.columnStep * column;
							this.symbolFrames[this.model.currentSymbol].drawY = this.startY + this.rowStep * row;
							this.symbolFrames[this.model.currentSymbol].draw();
						}
					}
				}
			}
			break;
		case rsShowFreeGamesIntro:
			for(int row = 0; row < 3; ++row) {
				for(int column = 0; column < ColumbusConfig.reelCount; ++column) {
					// Only symbol 0 and symbols 10 to 14 are drawn during the intro. They must all
					// be below cellCount to index symbolFrames.
					if(this.model.reelGrid.rows[row].cells[column] == 0 || this.model.reelGrid.rows[row].cells[column] >= 10 && this.model.reelGrid.rows[row].cells[column] <= 14) {
						this.symbolFrames[this.model.reelGrid.rows[row].cells[column]].drawX = this.startX + this.columnStep * column;
						this.symbolFrames[this.model.reelGrid.rows[row].cells[column]].drawY = this.startY + this.rowStep * row;
						this.symbolFrames[this.model.reelGrid.rows[row].cells[column]].draw();
					}
				}
			}
			break;
		case rsMultiply:
		case rsShowMultiplyBonusResults:
		case rsShowMultiplyBonusEnd:

			for(int row = 0; row < 3; ++row) {
				for(int column = 0; column < ColumbusConfig.reelCount; ++column) {
					if(this.model.reelGrid.rows[row].cells[column] == this.model.targetSymbol) {
						this.drawCell(this.startX + this.columnStep * column, this.startY + this.rowStep * row, column);
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
