package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class MainGameScreen2 extends SlotGameScreen {
	/**
	 * Twenty line end points: entries 0-9 are the left edge (x 0) and entries 10-19 the right edge
	 * (x 766). initScreen copies lineTotal * 2 of them, so this needs at least 20 entries.
	 */
	private ContextPoint[] reelStops = {
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 269),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 150),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 429),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 111),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 469),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 230),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 307),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 389),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 189),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 0, 349),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 269),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 149),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 429),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 111),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 469),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 307),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 349),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 189),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 389),
			new ContextPoint(ru.brironor.main.GameState.loaderState, 766, 229) };
	/**
	 * Y position for each of the lineCount (10) line sprites, indexed by line number.
	 */
	private final int[] prizeLineY = { 268, 149, 429, 124, 164, 228, 181, 192, 189, 167 };

	/**
	 * Stops the looping FreeBack sound started in prepareRound and onSpinEnd.
	 */
	@Override
	protected void onReset() {
		((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
	}

	@Override
	protected void prepareRound() {
		super.prepareRound();
		((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
	}

	@Override
	protected void refresh() {
		super.refresh();
	}

	@Override
	protected void setLineHighlight(int amount, boolean refresh) {
		updateReels();
		if ((model.isFreeGame) && (this.freeSpinImage != null)) {
			this.freeSpinImage.draw();
		} else {
			this.backSprite.draw();
		}
		onPrepareSpin();
		if (this.autoMode) {
			this.autoSprite.draw();
		}
		drawSymbols();
		drawHud(amount);
		drawLines();
		onSetup();
		this.eventLog.renderOverlay();
		// Only valid when creditPanel is a DoubleGameView whenever doubleActive is set; any other
		// type throws ClassCastException.
		if (this.doubleActive) {
			((DoubleGameView) this.creditPanel).refreshDisplay(refresh);
		}
	}

	@Override
	public void initScreen(GameClient client) {
		ContextPoint point = new ContextPoint(ru.brironor.main.GameState.loaderState);

		this.width = 800;
		this.height = 600;
		this.model = new MingDynastySlotModel(this);
		this.model.attach(client);
		this.creditPanel = new CreditPanel(this, (GameModel3) this.model);
		// The popup shares the model, and the credit panel holds it as popup so both can pass
		// displayAmount to it.
		this.eventLog = new FreeGamePopup(this);
		this.eventLog.model = ((GameModel3) this.model);
		((BaseGameScreen) this.creditPanel).popup = this.eventLog;
		this.lineTotal = 10;
		this.lineCount = this.lineTotal;
		// Copies 10 * 2 = 20 endpoints from reelStops.
		for (int i = 0; i < this.lineTotal * 2; i++) {
			this.linePoints[i] = new ContextPoint(ru.brironor.main.GameState.loaderState,
					this.reelStops[i].x,
					this.reelStops[i].y);
		}
		this.levelValues[0] = 1;
		this.levelValues[1] = 3;
		this.levelValues[2] = 5;
		this.levelValues[3] = 7;
		this.levelValues[4] = 10;
		this.symbolCount = 13;
		this.originX = 51;
		this.originY = 114;
		this.columnWidth = 142;
		this.maxRows = 6;
		this.visibleRows = 4;
		this.turnsLimit = 25;
		// The fields above are set before super.initScreen. lineSprites and lineHighlights are
		// positioned only after it returns.
		super.initScreen(client);
		for (int i = 0; i < this.lineCount; i++) {
			this.lineSprites[i].x = 33.0F;
			this.lineHighlights[i].x = 33.0F;
			this.lineSprites[i].y = this.prizeLineY[i];
		}
		this.pouringAmount = 142;
		this.rowHeight = 130;
		for (int i = 0; i < 5; i++) {
			this.holdSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav",
					this);
			// Files ScatterAppear1 to ScatterAppear5, taken from i + 1.
			this.queuedSounds[i] = GameState.connection.sounds.loadSound(new StringBuilder()
					.append("Sounds\\ScatterAppear")
					.append(i + 1)
					.append(".wav").toString(), this);
		}
		MingDynastyConfig.creditSoundId = GameState.connection.sounds.loadSound("Sounds\\Credit.wav",
				this);
		for (int i = 0; i < 4; i++) {
			// Files PrizeMultLevel2 to PrizeMultLevel5, so index 0-3 maps to pay level 2-5. Each
			// sound advances to the next line when it finishes.
			this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound(new StringBuilder()
					.append("Sounds\\PrizeMultLevel")
					.append(i + 2)
					.append(".wav").toString(), this);
			((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new PrizeMultSoundCallback(
					this, SoundEffect.instance);
		}
		// All five rotate sounds share the id at index 0.
		for (int i = 0; i < 5; i++) {
			this.rotateSoundIds[i] = this.rotateSoundIds[0];
		}
		this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav",
				this);
		this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav",
				this);
		((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
		this.startAutoSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav",
				this);
		this.stopAutoSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav",
				this);
		this.moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
		this.startFreeSound = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav",
				this);
		this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav",
				this);
		this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav",
				this);
		((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).looping = true;
		this.creditSound = MingDynastyConfig.creditSoundId;
		this.holdSound = this.holdSounds[0];
		((BaseGameScreen) this.creditPanel).moneySound = this.moneySound;
		// Frame count per animated symbol. Symbols without a case get 2 frames.
		for (int i = 0; i < this.symbolCount; i++) {
			int frameEnd;
			switch (i) {
				case 3:
					frameEnd = 40;
					break;
				case 4:
					frameEnd = 12;
					break;
				case 5:
					frameEnd = 11;
					break;
				case 6:
					frameEnd = 12;
					break;
				case 1:
					frameEnd = 121;
					break;
				case 0:
					frameEnd = 38;
					break;
				case 2:
					frameEnd = 43;
					break;
				default:
					frameEnd = 2;
			}
			this.symbolAnims[i] = new FrameAnimation(this);
			this.symbolAnims[i]
					.setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameEnd, 0);
			this.symbolAnims[i].setLayer(6);
			this.symbolAnims[i].loop = true;
			this.symbolAnims[i].setEnabled(Boolean.valueOf(false));
			this.symbolAnims[i].zOrder = 0;
		}
		// Only the scatter animation reports changes. That report ends the free-game intro.
		this.symbolAnims[this.model.scatterSymbol].changeListener = new AnimSymbCallback(this,
				this.symbolAnims[this.model.scatterSymbol]);
		this.symbolAnims[this.model.scatterSymbol].loop = true;
		this.freeSpinImage = new Sprite(this.scene);
		this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		this.freeSpinImage.x = 0.0F;
		this.freeSpinImage.y = 0.0F;
		this.freeIntroFrames = 1;
		point.x = 414;
		point.y = 526;
		setBonusPosition(point);
		this.winDisplay.spacing = 16;
		this.winDisplay.alignment = Alignment.alRight;
		this.freeWinFont.spacing = 16;
		this.freeWinFont.alignment = Alignment.alLeft;
		this.creditDisplay.spacing = 15;
		this.takeTimer.duration = 150;
		this.autoSprite.x = 620.0F;
		this.autoSprite.y = 580.0F;
		this.betAmount = 4;
		this.displayState = 527;
	}

	@Override
	protected void onStateExit() {
		super.onStateExit();
		setHotspots(MingDynastyConfig.freeGameHotspots);
	}

	/**
	 * lineIndex -1 marks a scatter win. In that case the scatter pays image and lineFrames[7] are
	 * used instead of a line sprite.
	 */
	@Override
	protected void drawWinningLines(int lineIndex, int payIndex, int winIndex) {
		if (lineIndex != -1) {
			this.linePaysImage.draw();
		} else {
			this.scatterPaysImage.draw();
		}
		// The first pass animates every cell marked in winMask, whatever line it belongs to.
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 5; col++) {
				if (this.model.winMask.rows[row].cells[col] == 1) {
					byte symbol = this.model.symbolGrid.rows[row].cells[col];
					this.symbolAnims[symbol].offsetX = (this.originX + this.columnWidth * col);
					// Cell origin, e.g. row 2, col 3 gives x = 51 + 142 * 3 = 477 and y = 114 +
					// 130 * 2 + 1 = 375.
					this.symbolAnims[symbol].offsetY = (this.originY + this.rowHeight * row + 1);
					this.symbolAnims[symbol].applyOffset();
				}
			}
		}
		if (lineIndex != -1) {
			this.lineSprites[lineIndex].draw();
		}
		this.winDisplay.drawNumber(20.0F, 30.0F, this.model.lineWins[winIndex], -1, -1);
		if (lineIndex != -1) {
			for (int row = 0; row < 3; row++) {
				for (int col = 0; col < 5; col++) {
					if ((this.model.winMask.rows[row].cells[col] == 1)
							&& (this.model.lineRows[lineIndex].cells[col] == row)) {
						int cellX = this.originX + this.columnWidth * col;
						int cellY = this.originY + this.rowHeight * row + 1;
						byte symbol = this.model.symbolGrid.rows[row].cells[col];
						this.symbolAnims[symbol].offsetX = cellX;
						this.symbolAnims[symbol].offsetY = cellY;
						// Only cells inside the paid run are framed. With left justification that
						// is cols 0 to payLevel - 1. With right justification it is col > 5 -
						// payLevel - 1, e.g. payLevel 3 gives cols 2-4.
						if (((this.model.lineAlignments[winIndex] == ru.brironor.main.Justification.LeftJustify)
								&& (col <= this.model.lineInfos[payIndex].payLevel - 1))
								|| ((this.model.lineAlignments[winIndex] == ru.brironor.main.Justification.RightJustify)
										&& (col > 5
												- this.model.lineInfos[payIndex].payLevel - 1))) {
							this.symbolAnims[symbol].applyOffset();
							this.lineFrames[lineIndex].setPosition(cellX, cellY);
						}
						// In free games a wild on the line is framed even outside the paid run.
						// wildSymbol -1 means there is no wild.
						if ((this.model.isFreeGame)
								&& (this.model.wildSymbol != -1)
								&& (symbol == this.model.wildSymbol)) {
							this.symbolAnims[symbol].applyOffset();
							this.lineFrames[lineIndex].setPosition(cellX, cellY);
						}
					}
				}
			}
		} else {
			for (int row = 0; row < 3; row++) {
				for (int col = 0; col < 5; col++) {
					if ((this.model.winMask.rows[row].cells[col] == 1)
							&& (this.model.symbolGrid.rows[row].cells[col] == this.model.specialSymbol)) {
						int cellX = this.originX + this.columnWidth * col;
						int cellY = this.originY + this.rowHeight * row + 1;
						int specialId = this.model.specialSymbol;
						this.symbolAnims[specialId].offsetX = cellX;
						this.symbolAnims[specialId].offsetY = cellY;
						this.symbolAnims[specialId].applyOffset();
						this.lineFrames[7].setPosition(cellX, cellY);
					}
				}
			}
		}
	}

	@Override
	protected void drawHud(int amount) {
		int sum = 0;
		if (!quickMode.booleanValue()) {
			if (skipAnim) {

			}
			this.creditDisplay.drawNumber(778.0F, 580.0F, this.betLines * this.betPerLine, -1, -1);
		}
		switch (this.roundState) {
			case rsShowLines:
			case rsFreeGamesIdle:
				// Sums wins of lines 0 to currentLine inclusive, e.g. currentLine 2 adds three
				// lines.
				for (int lineIdx = 0; lineIdx <= this.currentLine; lineIdx++) {
					sum += this.model.lineWins[lineIdx];
				}
				if (!this.model.isFreeGame) {
				}
				break;

			case rsAskGoDoubleGame:
			case rsShowBonusIntro:
				this.winDisplay.drawNumber(278.0F, 526.0F, this.model.doubleAmount.intValue(),
						-1, -1);
				break;
			case rsPouringMoney:
				if (!quickMode.booleanValue()) {
					if (!this.model.isFreeGame) {
						this.winDisplay.drawNumber(278.0F, 526.0F, this.displayAmount, -1, -1);
					} else {
						this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y,
								this.displayAmount, -1, -1);
					}
					this.eventLog.displayAmount = this.displayAmount;
				}
				break;
			case rsIdle:
				if (this.doublePending) {
					this.winnerPaidImage.setPosition(260.0F, 526.0F);
					this.winDisplay.alignment = Alignment.alLeft;
					this.winDisplay.drawNumber(460.0F, 526.0F, this.lastWin, -1, -1);
					this.winDisplay.alignment = Alignment.alRight;
				}
				break;
			case rsShowFreeResult:
				sum = this.model.doubleAmount.intValue();
		}
		int freeDisplay;
		// The free-game total combines the bonus sum already won with the current win or double
		// amount, depending on the state.
		if (this.model.isFreeGame) {
			switch (this.roundState) {
				case rsFreeGamesIdle:
				case rsShowFreeResult:
				case rsShowLines:
					freeDisplay = this.model.bonusSum + sum;
					break;
				case rsShowFreeGamesIntro:
				case rsFreeGamesPostIntro:
					freeDisplay = this.model.doubleAmount + this.model.bonusSum;
					break;
				case rsFreeGamesWaitStart:
					freeDisplay = this.model.doubleAmount.intValue();
					break;
				default:
					freeDisplay = this.model.bonusSum;
			}
			if (this.freeSpinImage != null) {
				if (this.roundState == ru.brironor.main.RoundState.rsMultOnFree) {
					int multBonus = this.model.bonusSum;
				}
			} else {
				this.freeTotalImage.setPosition(350.0F, 526.0F);
				this.winDisplay.drawNumber(414.0F, 462.0F, freeDisplay, -1, -1);
			}
		}
		switch (this.roundState) {
			case rsPouringMoney:
				if (!quickMode.booleanValue()) {
					// The amount parameter is replaced while pouring, so credit excludes what is
					// still to be poured.
					amount = this.model.getCredit() - this.displayAmount;
				} else {
					amount = this.totalAmount - this.displayAmount;
				}
				break;
		}
		// Quick mode always shows the full model credit.
		int creditValue = quickMode.booleanValue() ? this.model.getCredit() : amount;
		this.creditDisplay.drawNumber(120.0F, 577.0F, creditValue, -1, -1);
	}

	@Override
	protected void onSetup() {
		// rsShowLines steps through currentLine. The other states redraw currentLineIndex unless
		// turnLocked is set.
		switch (this.roundState) {
			case rsShowLines:
			case rsFreeGamesShowSpecLines:
				drawWinningLines(this.model.lineSymbols[this.currentLine],
						this.model.lineIds[this.currentLine], this.currentLine);
				break;
			case rsAskGoDoubleGame:
			case rsShowBonusIntro:
			case rsPouringMoney:
			case rsIdle:
				if (!this.turnLocked) {
					drawWinningLines(this.model.lineSymbols[this.currentLineIndex],
							this.model.lineIds[this.currentLineIndex], this.currentLineIndex);
				}
				if (this.roundState == ru.brironor.main.RoundState.rsIdle) {
					// After a bet change in rsIdle, every bet line is stopped.
					for (int idx = 0; idx < this.betLines; idx++) {
						if (this.betChanged) {
							stopLine(idx);
						}
					}
				}
				break;
		}
	}

	@Override
	protected void playTurnsSound() {
		if (this.model.lineSymbols[this.currentLine] != -1) {
			byte lineId = this.model.lineIds[this.currentLine];
			// payLevel must be 2-5 to index bigWinSoundIds (0-3).
			int bigIndex = this.model.lineInfos[lineId].payLevel - 2;
			((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[bigIndex]))
					.play();
		} else if ((this.model.lineSymbols[this.currentLine] == -1)
				&& (!this.model.flags.contains(ru.brironor.main.BonusFlag.FreeGames))) {
			((SoundEffect) GameState.connection.sounds.sounds
					.get(this.bigWinSoundIds[1])).play();
		} else {
			this.bonusTimer.setEnabled(Boolean.valueOf(true));
		}
	}

	@Override
	protected String getTag() {
		return "TheMingDynasty";
	}

	@Override
	protected int getFreeIndex() {
		return 99;
	}

	@Override
	protected void drawSymbols() {
		int scatter = this.model.scatterSymbol;
		switch (this.roundState) {
			case rsShowFreeGamesIntro:
				for (int row = 0; row < 3; row++) {
					for (int col = 0; col < 5; col++) {
						if (this.model.symbolGrid.rows[row].cells[col] == scatter) {
							this.symbolAnims[scatter].offsetX = (this.originX + this.columnWidth * col);
							this.symbolAnims[scatter].offsetY = (this.originY + this.rowHeight * row + 1);
							this.symbolAnims[scatter].applyOffset();
						}
					}
				}
				break;
		}
	}

	@Override
	protected void onSpinEnd() {
		((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
	}
}
