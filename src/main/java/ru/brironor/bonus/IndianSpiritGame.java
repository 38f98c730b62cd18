/*
 * Drives a slot screen of five columns and three rows. initScreen wires the model, a double-win
 * panel and a free-game panel, and fills the sprite and sound ids that every drawing and sound
 * hook later indexes, so it must run first. setLineHighlight paints each frame by calling the
 * reel, background, symbol, counter, line, win and panel drawers in a fixed order, and the round
 * state chooses what each drawer shows. A looping free-game background sound is shared state:
 * prepareRound, prepareTurns and onSpinEnd start it, while onReset and playTurnsSound stop it.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;

public class IndianSpiritGame extends SlotGameScreen {
	// Line marker positions along the left and right screen edges.
	private ContextPoint[] cellPositions = new ContextPoint[]{
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 272),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 192),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 352),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 112),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 432),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 272),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 352),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState),  764, 192),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 432),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState),764, 112),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 392),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 232),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 232),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 152),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 392),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 312),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 312),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 152),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 0, 472),
			new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), 764, 472),
	};
	// Vertical offsets of the normal line sprites.
	private final int[] lineOffsets = new int[]{
			282, 202, 362, 125, 160, 266, 150, 186, 188, 126,
			138, 164, 168, 156, 304, 176, 278, 138, 138, 150,
	};

	/**
	 * Stops the free-game loop held in pendingSoundId, which only exists once initScreen has
	 * loaded it.
	 */
	@Override
	protected void onReset() {
		SoundEffect sound = GameState.connection.sounds.sounds.get(pendingSoundId);
		sound.stop();
	}

	/**
	 * Runs the base start logic first. In auto mode it then shows the info panel. Otherwise, a
	 * positive total win with boolValue false and no extra round pending puts the free-game panel
	 * into take-or-risk mode.
	 */
	@Override
	protected void tryStartGame() {
		super.tryStartGame();
		if (autoMode) {
			showInfo();
		} else if (model.totalWin > 0 && !boolValue && !model.hasExtraRound()) {
			eventLog.mode = BonusMode.bmTakeOrRisk;
		}
	}

	/**
	 * Starts the free-game loop only during a free game and only when it is not already playing,
	 * so repeated calls never call play on a running loop.
	 */
	@Override
	protected void prepareRound() {
		super.prepareRound();
		if (model.isFreeGame && !GameState.connection.sounds.sounds.get(pendingSoundId).playing) {
			SoundEffect sound = GameState.connection.sounds.sounds.get(pendingSoundId);
			sound.play();
		}

	}

	@Override
	protected void updateFrame() {
		super.updateFrame();
	}

	/**
	 * Paints a whole frame in a fixed order: reel update, the free-game or normal background,
	 * overlay, auto indicator, symbols, counters, lines, wins, then the panel. When doubleActive
	 * is set, betSelected is then passed to the double-win table.
	 */
	@Override
	protected void setLineHighlight(int turnBetValue, boolean betSelected) {
		this.updateReels();
		if (model.isFreeGame && freeSpinImage != null) {
			freeSpinImage.draw();
		} else {
			this.backgroundSprite.draw();
		}

		this.drawOverReels();
		if (autoMode) {
			this.autoSprite.draw();
		}

		this.drawSymbols();
		this.drawCounters(turnBetValue);
		this.drawLines();

		this.drawWins();
		this.eventLog.draw();
		if (doubleActive) {
			((GameTableBase) attendantScreen).onFlagChanged(betSelected);
		}
	}

	/**
	 * The ten-line layout, reel geometry and turn counts are set before super.initScreen so the
	 * base setup sees them. Only after that call is the line count raised to 20 and the per-line
	 * sprites, sounds and animations built.
	 */
	@Override
	public void initScreen(GameClient gameClient) {
		int i;
		ContextPoint bonusPosition = new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState));
		this.width = 800;
		this.height = 600;
		this.model = new IndianSpiritModel(this);
		this.model.gameMode = ru.brironor.main.GameMode.cgmSuit;
		this.model.setView(gameClient);
		this.attendantScreen = new DoubleWinPanel(this, (GameModel3) this.model);
		this.eventLog = new FreeGamePanel2(this);
		this.eventLog.model = (GameModel3) this.model;
		((BaseBoard) this.attendantScreen).baseScreen = this.eventLog;
		this.maxLines = 10;
		this.lineCount = this.maxLines;

		// With maxLines still 10, this runs 20 times and copies all 20 cellPositions entries into
		// fresh points, so later edits to reelPositions leave cellPositions untouched.
		for (i = 0; i < this.maxLines * 2; ++i) {
			this.reelPositions[i] = new ru.brironor.main.ContextPoint(Objects.requireNonNull(GameState.loaderState), cellPositions[i].x, cellPositions[i].y);
		}
		this.reelCounts[0] = 1;
		this.reelCounts[1] = 5;
		this.reelCounts[2] = 10;
		this.reelCounts[3] = 15;
		this.reelCounts[4] = 20;
		this.symbolCount = 11;
		this.reelX = 51;
		this.reelY = 114;
		this.reelStepX = 142;
		this.turnsBase = 6;
		this.turnsStep = 4;
		this.initialTurns = 25;
		super.initScreen(gameClient);
		// From here on the screen uses 20 lines, matching the 20 entries in cellPositions and
		// lineOffsets.
		this.maxLines = 20;
		this.lineCount = this.maxLines;

		for (i = 0; i < this.lineCount; ++i) {
			this.lineSprites[i] = new Sprite(this);
			// Line images are numbered from 1, so line index 0 loads Normal\1.bmp and is placed at
			// y 282.
			this.lineSprites[i].setBackground("Graphics\\Lines\\Normal\\" + (i + 1) + ".bmp");
			this.lineSprites[i].x = 33.0F;
			this.lineSprites[i].y = this.lineOffsets[i];
			this.lineHighlights[i] = new Sprite(this);
			this.lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
			this.lineHighlights[i].x = 33.0F;
		}

		for (i = 0; i < this.maxLines; ++i) {
			this.reelPositions[i].x = cellPositions[i].x;
			this.reelPositions[i].y = cellPositions[i].y;
			this.lineSprites[i] = new Sprite(this);
			this.lineSprites[i].setBackground("Graphics\\Lines\\Normal\\" + (i + 1) + ".bmp");
			this.lineSprites[i].x = 33.0F;
			this.lineSprites[i].y = this.lineOffsets[i];
			this.lineHighlights[i] = new Sprite(this);
			this.lineHighlights[i].setBackground("Graphics\\Lines\\Stricted\\" + (i + 1) + ".bmp");
			this.lineHighlights[i].x = 33.0F;
			this.lineHighlights[i].y = 0.0F;
			this.lineFrames[i] = new Sprite(this);
			this.lineFrames[i].setBackground("Graphics\\Lines\\Frames\\" + i + ".bmp");
		}
		this.rowCount = 142;
		// spinSpeed is also the row pitch for symbol animations. A cell in row i, column j sits at
		// x = 51 + 142*j and y = 114 + 130*i, so row 2, column 3 lands at (477, 374).
		this.spinSpeed = 130;
		this.freeSpinImage = new Sprite(this);
		this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		this.freeSpinImage.x = 0.0F;
		this.freeSpinImage.y = 0.0F;

		for (i = 0; i < 5; ++i) {
			this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
			this.queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
		}

		IndianSpiritConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

		// Slots 0 to 3 hold PrizeMultLevel2 to PrizeMultLevel5. playTurnsSound picks slot count -
		// 2, so a 4-symbol line plays slot 2. Each sound gets a GameSoundListener that forwards to
		// onLineAdvance.
		for (i = 0; i < 4; ++i) {
			this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 2) + ".wav", this);
			GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i]).listener = new ru.brironor.bonus.GameSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
		}

		// Copies whatever id slot 0 already holds into all five slots.
		for (i = 0; i < 5; ++i) {
			this.rotateSoundIds[i] = this.rotateSoundIds[0];
		}

		this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
		this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
		GameState.connection.sounds.sounds.get(this.riskSoundId).looping = true;
		this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
		this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
		this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
		this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
		this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
		// This is the free-game loop that the other hooks start and stop; it is marked as looping
		// right after loading.
		this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
		GameState.connection.sounds.sounds.get(this.pendingSoundId).looping = true;
		this.lineSoundBase = IndianSpiritConfig.creditSound;
		this.turnSoundBase = this.lineSounds[0];
		((BaseBoard) this.attendantScreen).pourSound = this.pourSound;

		// Symbols 0 to 5 get 7 frames, each with its own size argument; for example, symbol 2
		// loads AnimSymb\2.bmp with 52 and 7. Symbols 6 to 10 take the default of 2 and 2.
		int frameSize;
		for (i = 0; i < this.symbolCount; ++i) {
			int frameCount = 7;
			switch (i) {
			case 0:
				frameSize = 48;
				break;
			case 1:
				frameSize = 28;
				break;
			case 2:
				frameSize = 52;
				break;
			case 3:
				frameSize = 31;
				break;
			case 4:
				frameSize = 30;
				break;
			case 5:
				frameSize = 28;
				break;
			default:
				frameCount = 2;
				frameSize = 2;
			}

			this.freeGameSprites[i] = new FrameAnimation(this);
			this.freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameSize, frameCount);
			this.freeGameSprites[i].setLayer(6);
			this.freeGameSprites[i].loop = true;
			this.freeGameSprites[i].setEnabled(false);
			this.freeGameSprites[i].zOrder = 0;
		}

		// model.stage chooses which animation gets the listener, so it must lie in 0..10 at this
		// point.
		this.freeGameSprites[this.model.stage].changeListener = new GameSymbolListener(this, Objects.requireNonNull(this.freeGameSprites[this.model.stage]));
		this.freeGameSprites[this.model.stage].loop = true;
		// This second free-game background, built on scene, is the instance that the drawing
		// methods use.
		this.freeSpinImage = new Sprite(this.scene);
		this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		this.freeSpinImage.x = 0.0F;
		this.freeSpinImage.y = 0.0F;
		this.freeIntroFrames = 1;
		bonusPosition.x = 414;
		bonusPosition.y = 526;
		this.setBonusPosition(bonusPosition);
		// drawCounters switches paysFont to left alignment for one number and then restores right,
		// so changing this default means updating that spot as well.
		this.paysFont.spacing = 16;
		this.paysFont.alignment = Alignment.alRight;
		this.freeWinFont.spacing = 16;
		this.freeWinFont.alignment = Alignment.alLeft;
		this.autoSprite.x = 620.0F;
		this.autoSprite.y = 580.0F;
		this.ready = false;
		this.startPerLine = 4;
		this.screenHeight = 527;
	}

	@Override
	protected void onStateExit() {
		super.onStateExit();
		drawNow(IndianSpiritConfig.mainButtons);
	}

	/**
	 * lineCount is the winning line index, or -1 for a scatter win. lineNumber selects the symbol
	 * count in model.lines, and winIndex selects both the amount in levels and the justification
	 * in slots.
	 */
	@Override
	protected void drawWin(int lineCount, int lineNumber, int winIndex) {
		int j;
		if (lineCount != -1) {
			linePaysImage.draw();
		} else {
			this.scatterPaysImage.draw();
		}

		// Each cell marked 1 in reelGridNext gets the animation for its grid symbol. Grid values
		// index freeGameSprites, so they must lie in 0..10.
		for (int i = 0; i < 3; i++) {
			for (j = 0; j < 5; ++j) {
				if (this.model.reelGridNext.hands[i].cards[j] == 1) {
					byte symbol = this.model.reelGrid.hands[i].cards[j];
					this.freeGameSprites[symbol].offsetX = reelX + reelStepX * j;
					this.freeGameSprites[symbol].offsetY = reelY + spinSpeed * i;
					this.freeGameSprites[symbol].applyOffset();
				}
			}
		}
		if (lineCount != -1) {
			lineSprites[lineCount].draw();
		}
		paysFont.drawNumber(20.0F, 30.0F, model.levels[winIndex], -1, -1);
		if (lineCount != -1) {
			for (int i = 0; i < 3; ++i) {
				for (j = 0; j < 5; ++j) {
					// Only marked cells count whose row i equals reelStrips[lineCount].cards[j].
					if (this.model.reelGridNext.hands[i].cards[j] == 1
							&& this.model.reelStrips[lineCount].cards[j] == i) {
						int xOffset = reelX + reelStepX * j;
						int yOffset = reelY + spinSpeed * i;
						byte symbol = this.model.reelGrid.hands[i].cards[j];
						this.freeGameSprites[symbol].offsetX = xOffset;
						this.freeGameSprites[symbol].offsetY = yOffset;
						// A cell counts when its column lies inside the winning run.
						// Left-justified wins take columns 0..count-1, and right-justified wins
						// take columns above 4 - count; for count 3 that gives columns 0-2 or 2-4.
						if ((this.model.slots[winIndex] == ru.brironor.main.Justification.LeftJustify
								&& j <= this.model.lines[lineNumber].count - 1)
								|| this.model.slots[winIndex] == ru.brironor.main.Justification.RightJustify
										&& j > 5
												- this.model.lines[lineNumber].count - 1) {
							this.freeGameSprites[symbol].applyOffset();
							this.lineFrames[lineCount].setPosition(xOffset, yOffset);
						}

						// In free games, the scatter symbol on the line is highlighted even when
						// it lies outside the winning run.
						if (this.model.isFreeGame && this.model.scatterSymbol != -1
								&& symbol == this.model.scatterSymbol) {
							this.freeGameSprites[symbol].applyOffset();
							this.lineFrames[lineCount].setPosition(xOffset, yOffset);
						}
					}
				}
			}
		} else {
			// For a scatter win, each marked cell showing targetSymbol gets that animation and
			// frame sprite 7.
			for (int i = 0; i < 3; ++i) {
				for (j = 0; j < 5; ++j) {
					if (this.model.reelGridNext.hands[i].cards[j] == 1 && this.model.reelGrid.hands[i].cards[j] == this.model.targetSymbol) {
						int xOffset = reelX + reelStepX * j;
						int yOffset = reelY + spinSpeed * i;
						int cellIndex = this.model.targetSymbol;
						this.freeGameSprites[cellIndex].offsetX = xOffset;
						this.freeGameSprites[cellIndex].offsetY = yOffset;
						this.freeGameSprites[cellIndex].applyOffset();
						this.lineFrames[7].setPosition(xOffset, yOffset);
					}
				}
			}
		}
	}

	@Override
	protected void drawCounters(int turnBetValue) {
		int lineWinSum = 0;

		if (!boolValue) {
			int totalBet = betLines * betPerLine;
			betFont.drawNumber(774.0F, 580.0F, totalBet, -1, -1);
		}

		int displayValue;
		switch (state) {
		case rsShowLines:
		case rsFreeGamesIdle:
			// Sums levels[0] through levels[bonusIndex] inclusive; with levels 5, 10, 20 and
			// bonusIndex 2, the sum is 35.
			for (int i = 0; i <= bonusIndex; ++i) {
				lineWinSum += model.levels[i];
			}
			break;
		case rsShowFreeResult:
			lineWinSum = model.totalWin;
			break;
		case rsAskGoDoubleGame:
		case rsShowBonusIntro:
			paysFont.drawNumber(278.0F, 526.0F, model.totalWin, -1, -1);
			break;
		case rsPouringMoney:
			if (!boolValue) {
				if (!model.isFreeGame) {
					paysFont.drawNumber(278.0F, 526.0F, winRemaining, -1, -1);
				} else {
					freeWinFont.drawNumber(258.0F, 526.0F, winRemaining, -1, -1);
				}
			}
			break;
		case rsIdle:
			if (doublePending) {
				winnerPaidImage.setPosition(260.0F, 526.0F);
				paysFont.alignment = Alignment.alLeft;
				paysFont.drawNumber(460.0F, 526.0F, lastWin, -1, -1);
				paysFont.alignment = Alignment.alRight;
			}
			break;
		}

		// The free-game total depends on the state. While lines show, it adds lineWinSum to
		// bonusPayout, for example 40 + 35 = 75. The intro states add totalWin, the wait-to-start
		// state shows totalWin alone, and all other states show bonusPayout.
		if (model.isFreeGame) {
			int freeWinValue;

			switch (state) {
			case rsShowLines:
			case rsFreeGamesIdle:
			case rsShowFreeResult:
				freeWinValue = model.bonusPayout + lineWinSum;
				break;
			case rsFreeGamesWaitStart:
				freeWinValue = model.totalWin;
				break;
			case rsShowFreeGamesIntro:
			case rsFreeGamesPostIntro:
				freeWinValue = model.totalWin + model.bonusPayout;
				break;
			default:
				freeWinValue = model.bonusPayout;
				break;
			}

			// When there is a free-game background, rsMultOnFree shows bonusPayout, and the number
			// is hidden while the panel is in prize-line mode.
			if (freeSpinImage != null) {
				freeWinValue = (state == RoundState.rsMultOnFree) ? model.bonusPayout : freeWinValue;
				if (eventLog.mode != BonusMode.bmPrizeLine) {
					winImage.setPosition(350.0F, 526.0F);
					freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, freeWinValue, -1, -1);
				}
			} else {
				winImage.setPosition(350.0F, 526.0F);
				freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, freeWinValue, -1, -1);
			}
		}

		// While money pours, the shown credit counts up as winRemaining falls. With boolValue
		// false, 500 units and 120 left to pour, it shows 380.
		switch (state) {
		case rsPouringMoney:
			turnBetValue = boolValue ? pourStartCredits - winRemaining : model.getUnitCount() - winRemaining;
			break;
		}

		displayValue = boolValue ? model.getUnitCount() : turnBetValue;
		betFont.drawNumber(118.0F, 580.0F, displayValue, -1, -1);
	}

	/**
	 * Wins are not drawn during the free-games intro or while free games wait to start.
	 */
	@Override
	protected void drawWins() {
		if (state != RoundState.rsShowFreeGamesIntro && state != RoundState.rsFreeGamesWaitStart) {
			super.drawWins();
		}
	}

	/**
	 * An entry whose symbolIds value is not -1 plays bigWinSoundIds[count - 2], which is valid for
	 * counts 2 to 5. An entry of -1 without the free-games flag plays slot 1. Otherwise no sound
	 * plays and bonusNextButton is enabled.
	 */
	@Override
	protected void playTurnsSound() {
		if (model.isFreeGame) {
			SoundEffect sound = GameState.connection.sounds.sounds.get(pendingSoundId);
			sound.stop();
		}

		byte payIndex;
		int length;
		if (model.symbolIds[bonusIndex] != -1) {
			payIndex = model.payloadBuffer[bonusIndex];
			length = model.lines[payIndex].count - 2;
			GameState.connection.sounds.sounds.get(bigWinSoundIds[length]).play();
		} else if (model.symbolIds[bonusIndex] == -1
				&& !model.paylines.containsFlag(ru.brironor.main.BonusFlag.FreeGames)) {
			GameState.connection.sounds.sounds.get(bigWinSoundIds[1]).play();
		} else {
			bonusNextButton.setEnabled(true);
		}

	}

	/**
	 * Uses the same guarded start of the free-game loop as prepareRound.
	 */
	@Override
	protected void prepareTurns() {
		super.prepareTurns();
		if (model.isFreeGame && !GameState.connection.sounds.sounds.get(pendingSoundId).playing) {
			SoundEffect sound = GameState.connection.sounds.sounds.get(pendingSoundId);
			sound.play();
		}

	}

	@Override
	protected String getTag() {
		return "IndianSpirit";
	}

	@Override
	protected int getFreeIndex() {
		return 100;
	}

	/**
	 * model.stage picks the animation placed on matching cells. The bonus-intro states match
	 * bonusSymbol and prefer bonusSprite, the free-games intro matches the stage symbol, and the
	 * multiply states match targetReel; other states draw nothing.
	 */
	@Override
	protected void drawSymbols() {
		int freeSymbol = this.model.stage;
		switch (state) {
		case rsShowBonusIntro:
		case rsShowPartAdd:
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 5; ++j) {
					if (this.model.reelGrid.hands[i].cards[j] == this.model.bonusSymbol) {
						if (bonusSprite != null) {
							bonusSprite.offsetX = reelX + reelStepX * j;
							bonusSprite.offsetY = reelY + spinSpeed * i;
							bonusSprite.applyOffset();
						} else {
							this.freeGameSprites[freeSymbol].offsetX = reelX + reelStepX * j;
							this.freeGameSprites[freeSymbol].offsetY = reelY + spinSpeed * i;
							this.freeGameSprites[freeSymbol].applyOffset();
						}
					}
				}
			}
			break;
		case rsShowFreeGamesIntro:
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 5; ++j) {
					if (this.model.reelGrid.hands[i].cards[j] == freeSymbol) {
						this.freeGameSprites[freeSymbol].offsetX = reelX + reelStepX * j;
						this.freeGameSprites[freeSymbol].offsetY = reelY + spinSpeed * i;
						this.freeGameSprites[freeSymbol].applyOffset();
					}
				}
			}
			break;
		case rsMultiply:
		case rsShowMultiplyBonusResults:
		case rsShowMultiplyBonusEnd:
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 5; ++j) {
					if (this.model.reelGrid.hands[i].cards[j] == this.model.targetReel) {
						this.freeGameSprites[freeSymbol].offsetX = reelX + reelStepX * j;
						this.freeGameSprites[freeSymbol].offsetY = reelY + spinSpeed * i;
						this.freeGameSprites[freeSymbol].applyOffset();
					}
				}
			}
		}

	}

	/**
	 * In the listed states, bet line i gets lightSprite frame i - 1 at marker i - 1, except when
	 * the screen is idle with no units left. Markers exist for indices 0..19.
	 */
	@Override
	protected void drawLines() {
		int i;
		switch (state) {
		case rsPouringMoney:
		case rsShowLines:
		case rsShowFreeResult:
		case rsShowBonusAdd:
		case rsShowBonusIntro:
		case rsIdle:
		case rsShowFreeGamesIntro:
		case rsTurns:
		case rsBeforeTurns:
		case rsRingStopped:

			if (this.model.getUnitCount() <= 0 && state == RoundState.rsIdle) {
				break;
			}

			for (i = 1; i <= betLines; ++i) {
				lightSprite.startFrame = i - 1;
				lightSprite.endFrame = -1;
				lightSprite.restart();
				lightSprite.offsetX = reelPositions[i - 1].x;
				lightSprite.offsetY = reelPositions[i - 1].y;
				lightSprite.applyOffset();
			}
			break;
		case rsAskGoDoubleGame:
			for (i = 0; i < betLines; ++i) {
				boolean showLine = true;

				for (int j = 0; j < this.model.spinTotal; ++j) {
					if (this.model.symbolIds[j] == i && doubleAsked && !boolValue) {
						showLine = false;
					}
				}
				if (showLine) {
					lightSprite.startFrame = i;
					lightSprite.endFrame = -1;
					lightSprite.restart();
					lightSprite.offsetX = reelPositions[i].x;
					lightSprite.offsetY = reelPositions[i].y;
					lightSprite.applyOffset();
				}
			}
		}
	}

	/**
	 * Starts the loop without the free-game or already-playing check that prepareRound makes.
	 */
	@Override
	protected void onSpinEnd() {
		GameState.connection.sounds.sounds.get(pendingSoundId).play();
	}
}
