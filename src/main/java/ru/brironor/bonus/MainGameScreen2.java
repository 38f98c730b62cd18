/*
 * Configures and drives the ten-line, five-reel slot screen together with its gamble board and
 * free game popup. initScreen builds the model, the CreditPanel and the FreeGamePopup, which share
 * the model, and links the panel to the popup. It sets the reel geometry, calls the base
 * initScreen, and then places line sprites, loads sounds and builds per-symbol animations. Each
 * frame, setLineHighlight redraws background, symbols, counters, lines and wins in a fixed order,
 * and hands off to the credit panel while doubleActive is set. drawWin, drawCounters and drawWins
 * choose what to show from the round state. The looping FreeBack sound is started in prepareRound
 * and onSpinEnd and stopped in onReset.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class MainGameScreen2 extends SlotGameScreen {
	/**
	 * Twenty line end points: entries 0-9 are the left edge (x 0) and entries 10-19 the right edge
	 * (x 766). initScreen copies maxLines * 2 of them, so this needs at least 20 entries.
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
	 * Holds the y of each of the ten prize line sprites, indexed by line number; initScreen
	 * applies them after the base init with x fixed at 33.
	 */
	private final int[] prizeLineY = { 268, 149, 429, 124, 164, 228, 181, 192, 189, 167 };

	/**
	 * Stops the looping FreeBack sound that prepareRound and onSpinEnd start.
	 */
	@Override
	protected void onReset() {
		((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).stop();
	}

	/**
	 * Runs the base round preparation, then starts the looping FreeBack sound.
	 */
	@Override
	protected void prepareRound() {
		super.prepareRound();
		((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
	}

	@Override
	protected void updateFrame() {
		super.updateFrame();
	}

	@Override
	protected void setLineHighlight(int amount, boolean refresh) {
		// Each call paints over the one before, so reels come first and the event log last. In
		// free games the free background replaces the normal one only if it was loaded.
		updateReels();
		if ((model.isFreeGame) && (this.freeSpinImage != null)) {
			this.freeSpinImage.draw();
		} else {
			this.backgroundSprite.draw();
		}
		drawOverReels();
		if (this.autoMode) {
			this.autoSprite.draw();
		}
		drawSymbols();
		drawCounters(amount);
		drawLines();
		drawWins();
		this.eventLog.draw();
		// The double board (CreditPanel) redraws on top while doubleActive is set.
		if (this.doubleActive) {
			((GameTableBase) this.attendantScreen).onFlagChanged(refresh);
		}
	}

	@Override
	public void initScreen(GameClient client) {
		// point is used only for the bonus number position set near the end.
		ContextPoint point = new ContextPoint(ru.brironor.main.GameState.loaderState);

		this.width = 800;
		this.height = 600;
		// The model is created first because the panel, the popup and the bonusSymbol lookups
		// below all read it.
		this.model = new MingDynastySlotModel(this);
		this.model.setView(client);
		this.attendantScreen = new CreditPanel(this, (GameModel3) this.model);
		// The baseScreen shares the model, and the credit panel holds it as baseScreen so both can pass
		// winRemaining to it.
		this.eventLog = new FreeGamePopup(this);
		this.eventLog.model = ((GameModel3) this.model);
		((BaseGameScreen) this.attendantScreen).baseScreen = this.eventLog;
		// Ten lines, so the copy loop below takes twenty reelStops, two end points per line.
		this.maxLines = 10;
		this.lineCount = this.maxLines;
		for (int i = 0; i < this.maxLines * 2; i++) {
			this.reelPositions[i] = new ContextPoint(ru.brironor.main.GameState.loaderState,
					this.reelStops[i].x,
					this.reelStops[i].y);
		}
		this.reelCounts[0] = 1;
		this.reelCounts[1] = 3;
		this.reelCounts[2] = 5;
		this.reelCounts[3] = 7;
		this.reelCounts[4] = 10;
		this.symbolCount = 13;
		this.reelX = 51;
		this.reelY = 114;
		this.reelStepX = 142;
		this.turnsBase = 6;
		this.turnsStep = 4;
		this.initialTurns = 25;
		super.initScreen(client);
		// Each line sprite and highlight is pinned to x 33, and only the sprite takes its y from
		// prizeLineY, so lineCount must not exceed that array's ten entries.
		for (int i = 0; i < this.lineCount; i++) {
			this.lineSprites[i].x = 33.0F;
			this.lineHighlights[i].x = 33.0F;
			this.lineSprites[i].y = this.prizeLineY[i];
		}
		this.rowCount = 142;
		this.spinSpeed = 130;
		// Five hold sounds and five scatter sounds; the scatter file names are numbered 1 to 5.
		for (int i = 0; i < 5; i++) {
			this.lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav",
					this);
			this.queuedSounds[i] = GameState.connection.sounds.loadSound(new StringBuilder()
					.append("Sounds\\ScatterAppear")
					.append(i + 1)
					.append(".wav").toString(), this);
		}
		MingDynastyConfig.creditSoundId = GameState.connection.sounds.loadSound("Sounds\\Credit.wav",
				this);
		// Four prize level sounds, numbered 2 to 5 in their file names, each with a callback to
		// onLineAdvance; playTurnsSound indexes them by line count minus 2.
		for (int i = 0; i < 4; i++) {
			this.bigWinSoundIds[i] = GameState.connection.sounds.loadSound(new StringBuilder()
					.append("Sounds\\PrizeMultLevel")
					.append(i + 2)
					.append(".wav").toString(), this);
			((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[i])).listener = new PrizeMultSoundCallback(
					this, SoundEffect.instance);
		}
		// Every reel uses the first rotate sound id.
		for (int i = 0; i < 5; i++) {
			this.rotateSoundIds[i] = this.rotateSoundIds[0];
		}
		this.doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav",
				this);
		this.riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav",
				this);
		((SoundEffect) GameState.connection.sounds.sounds.get(this.riskSoundId)).looping = true;
		this.autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav",
				this);
		this.autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav",
				this);
		this.pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
		this.freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav",
				this);
		this.freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav",
				this);
		this.pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav",
				this);
		((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).looping = true;
		// Line sounds reuse the credit sound, and the first hold sound serves as the turn sound.
		this.lineSoundBase = MingDynastyConfig.creditSoundId;
		this.turnSoundBase = this.lineSounds[0];
		((BaseGameScreen) this.attendantScreen).pourSound = this.pourSound;
		// Each symbol gets a looping animation strip that starts disabled; frameEnd is chosen per
		// symbol, and symbols 7 and up use 2.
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
			this.freeGameSprites[i] = new FrameAnimation(this);
			this.freeGameSprites[i]
					.setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frameEnd, 0);
			this.freeGameSprites[i].setLayer(6);
			this.freeGameSprites[i].loop = true;
			this.freeGameSprites[i].setEnabled(Boolean.valueOf(false));
			this.freeGameSprites[i].zOrder = 0;
		}
		// Only the bonus symbol's animation gets a change listener, which leads to onFreeIntroEnd.
		this.freeGameSprites[this.model.bonusSymbol].changeListener = new AnimSymbCallback(this,
				this.freeGameSprites[this.model.bonusSymbol]);
		this.freeGameSprites[this.model.bonusSymbol].loop = true;
		this.freeSpinImage = new Sprite(this.scene);
		this.freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		this.freeSpinImage.x = 0.0F;
		this.freeSpinImage.y = 0.0F;
		this.freeIntroFrames = 1;
		point.x = 414;
		point.y = 526;
		// bonusPosition is where drawCounters puts the free game win while pouring.
		setBonusPosition(point);
		this.paysFont.spacing = 16;
		this.paysFont.alignment = Alignment.alRight;
		this.freeWinFont.spacing = 16;
		this.freeWinFont.alignment = Alignment.alLeft;
		this.betFont.spacing = 15;
		this.doubleAnimButton.interval = 150;
		this.autoSprite.x = 620.0F;
		this.autoSprite.y = 580.0F;
		this.screenWidth = 4;
		this.screenHeight = 527;
	}

	@Override
	protected void onStateExit() {
		super.onStateExit();
		drawNow(MingDynastyConfig.freeGameHotspots);
	}

	/**
	 * Draws one win; a line index of -1 marks a scatter win. Cells marked 1 in reelGridNext
	 * animate at reelX + reelStepX * col, reelY + spinSpeed * row + 1, so col 2 row 1 lands at
	 * 335,245. For a line win, a marked cell is framed when it lies on that line and falls in the
	 * paid run, or when it holds the scatter symbol in free games. For a scatter win, only scatter
	 * cells are framed, all with lineFrames[7].
	 */
	@Override
	protected void drawWin(int lineIndex, int payIndex, int winIndex) {
		if (lineIndex != -1) {
			this.linePaysImage.draw();
		} else {
			this.scatterPaysImage.draw();
		}
		// The first pass animates every cell marked in reelGridNext, whatever line it belongs to.
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 5; col++) {
				if (this.model.reelGridNext.hands[row].cards[col] == 1) {
					byte symbol = this.model.reelGrid.hands[row].cards[col];
					this.freeGameSprites[symbol].offsetX = (this.reelX + this.reelStepX * col);
					this.freeGameSprites[symbol].offsetY = (this.reelY + this.spinSpeed * row + 1);
					this.freeGameSprites[symbol].applyOffset();
				}
			}
		}
		if (lineIndex != -1) {
			this.lineSprites[lineIndex].draw();
		}
		// The amount comes from levels at winIndex, the position in the win list, not from the
		// line number.
		this.paysFont.drawNumber(20.0F, 30.0F, this.model.levels[winIndex], -1, -1);
		if (lineIndex != -1) {
			for (int row = 0; row < 3; row++) {
				for (int col = 0; col < 5; col++) {
					// A cell is on the line when reelStrips[lineIndex] holds its row for that
					// column.
					if ((this.model.reelGridNext.hands[row].cards[col] == 1)
							&& (this.model.reelStrips[lineIndex].cards[col] == row)) {
						int cellX = this.reelX + this.reelStepX * col;
						int cellY = this.reelY + this.spinSpeed * row + 1;
						byte symbol = this.model.reelGrid.hands[row].cards[col];
						this.freeGameSprites[symbol].offsetX = cellX;
						this.freeGameSprites[symbol].offsetY = cellY;
						// Only cards inside the paid run are framed. With left justification that
						// is cols 0 to count - 1. With right justification it is col > 5 -
						// count - 1, e.g. count 3 gives cols 2-4.
						if (((this.model.slots[winIndex] == ru.brironor.main.Justification.LeftJustify)
								&& (col <= this.model.lines[payIndex].count - 1))
								|| ((this.model.slots[winIndex] == ru.brironor.main.Justification.RightJustify)
										&& (col > 5
												- this.model.lines[payIndex].count - 1))) {
							this.freeGameSprites[symbol].applyOffset();
							this.lineFrames[lineIndex].setPosition(cellX, cellY);
						}
						// In free games a scatter symbol on the line is framed even outside the
						// paid run.
						if ((this.model.isFreeGame)
								&& (this.model.scatterSymbol != -1)
								&& (symbol == this.model.scatterSymbol)) {
							this.freeGameSprites[symbol].applyOffset();
							this.lineFrames[lineIndex].setPosition(cellX, cellY);
						}
					}
				}
			}
		} else {
			for (int row = 0; row < 3; row++) {
				for (int col = 0; col < 5; col++) {
					if ((this.model.reelGridNext.hands[row].cards[col] == 1)
							&& (this.model.reelGrid.hands[row].cards[col] == this.model.scatterSymbol)) {
						int cellX = this.reelX + this.reelStepX * col;
						int cellY = this.reelY + this.spinSpeed * row + 1;
						int specialId = this.model.scatterSymbol;
						this.freeGameSprites[specialId].offsetX = cellX;
						this.freeGameSprites[specialId].offsetY = cellY;
						this.freeGameSprites[specialId].applyOffset();
						this.lineFrames[7].setPosition(cellX, cellY);
					}
				}
			}
		}
	}

	/**
	 * Draws the bet, win and credit counters for the current round state; amount is the credit to
	 * show unless pouring replaces it.
	 */
	@Override
	protected void drawCounters(int amount) {
		int sum = 0;
		if (!(Boolean) this.boolValue) {
			if (linesEnabled) {

			}
			// The total bet, betLines times betPerLine, is drawn at the footer only when boolValue
			// is false.
			this.betFont.drawNumber(778.0F, 580.0F, this.betLines * this.betPerLine, -1, -1);
		}
		switch (this.state) {
			case rsShowLines:
			case rsFreeGamesIdle:
				// Sums wins of lines 0 to bonusIndex inclusive, e.g. bonusIndex 2 adds three
				// lines.
				for (int lineIdx = 0; lineIdx <= this.bonusIndex; lineIdx++) {
					sum += this.model.levels[lineIdx];
				}
				if (!this.model.isFreeGame) {
				}
				break;

			case rsAskGoDoubleGame:
			case rsShowBonusIntro:
				// Asking to double and showing the bonus intro both display the full totalWin.
				this.paysFont.drawNumber(278.0F, 526.0F, this.model.totalWin.intValue(),
						-1, -1);
				break;
			case rsPouringMoney:
				if (!(Boolean) this.boolValue) {
					if (!this.model.isFreeGame) {
						this.paysFont.drawNumber(278.0F, 526.0F, this.winRemaining, -1, -1);
					} else {
						this.freeWinFont.drawNumber(this.bonusPosition.x, this.bonusPosition.y,
								this.winRemaining, -1, -1);
					}
					// The popup's prizeAmount follows winRemaining, so its prize line shows the
					// same figure.
					this.eventLog.prizeAmount = this.winRemaining;
				}
				break;
			case rsIdle:
				// The last win is drawn left-aligned at x 460, and the alignment is then set back
				// to right for the other paysFont numbers.
				if (this.doublePending) {
					this.winnerPaidImage.setPosition(260.0F, 526.0F);
					this.paysFont.alignment = Alignment.alLeft;
					this.paysFont.drawNumber(460.0F, 526.0F, this.lastWin, -1, -1);
					this.paysFont.alignment = Alignment.alRight;
				}
				break;
			case rsShowFreeResult:
				sum = this.model.totalWin.intValue();
		}
		int freeDisplay;
		if (this.model.isFreeGame) {
			switch (this.state) {
				case rsFreeGamesIdle:
				case rsShowFreeResult:
				case rsShowLines:
					// In free games the shown total adds bonusPayout to the line sum; e.g. a
					// payout of 40 and lines worth 15 show 55.
					freeDisplay = this.model.bonusPayout + sum;
					break;
				case rsShowFreeGamesIntro:
				case rsFreeGamesPostIntro:
					freeDisplay = this.model.totalWin + this.model.bonusPayout;
					break;
				case rsFreeGamesWaitStart:
					freeDisplay = this.model.totalWin.intValue();
					break;
				default:
					freeDisplay = this.model.bonusPayout;
			}
			// freeDisplay is drawn only when no free background image was loaded.
			if (this.freeSpinImage != null) {
				if (this.state == ru.brironor.main.RoundState.rsMultOnFree) {
					int multBonus = this.model.bonusPayout;
				}
			} else {
				this.winImage.setPosition(350.0F, 526.0F);
				this.paysFont.drawNumber(414.0F, 462.0F, freeDisplay, -1, -1);
			}
		}
		switch (this.state) {
			case rsPouringMoney:
				if (!(Boolean) this.boolValue) {
					// While pouring, credit is the unit count less what remains, e.g. 500 with 120
					// left gives 380.
					amount = this.model.getUnitCount() - this.winRemaining;
				} else {
					amount = this.pourStartCredits - this.winRemaining;
				}
				break;
		}
		int creditValue = (Boolean) this.boolValue ? this.model.getUnitCount() : amount;
		this.betFont.drawNumber(120.0F, 577.0F, creditValue, -1, -1);
	}

	@Override
	protected void drawWins() {
		// rsShowLines steps through bonusIndex. The other states redraw currentLineIndex unless
		// turnLocked is set.
		switch (this.state) {
			case rsShowLines:
			case rsFreeGamesShowSpecLines:
				drawWin(this.model.symbolIds[this.bonusIndex],
						this.model.payloadBuffer[this.bonusIndex], this.bonusIndex);
				break;
			case rsAskGoDoubleGame:
			case rsShowBonusIntro:
			case rsPouringMoney:
			case rsIdle:
				if (!this.turnLocked) {
					drawWin(this.model.symbolIds[this.currentLineIndex],
							this.model.payloadBuffer[this.currentLineIndex], this.currentLineIndex);
				}
				// In idle state each bet line is stopped only when betChanged is set.
				if (this.state == ru.brironor.main.RoundState.rsIdle) {
					for (int idx = 0; idx < this.betLines; idx++) {
						if (this.betChanged) {
							stopLine(idx);
						}
					}
				}
				break;
		}
	}

	/**
	 * A line win plays the level sound for its symbol count, e.g. count 4 plays bigWinSoundIds[2].
	 * A scatter win without the free games flag plays the second level sound. Otherwise the bonus
	 * next button is enabled.
	 */
	@Override
	protected void playTurnsSound() {
		if (this.model.symbolIds[this.bonusIndex] != -1) {
			byte lineId = this.model.payloadBuffer[this.bonusIndex];
			// count must be 2-5 to index bigWinSoundIds (0-3).
			int bigIndex = this.model.lines[lineId].count - 2;
			((SoundEffect) GameState.connection.sounds.sounds.get(this.bigWinSoundIds[bigIndex]))
					.play();
		} else if ((this.model.symbolIds[this.bonusIndex] == -1)
				&& (!this.model.paylines.containsFlag(ru.brironor.main.BonusFlag.FreeGames))) {
			((SoundEffect) GameState.connection.sounds.sounds
					.get(this.bigWinSoundIds[1])).play();
		} else {
			this.bonusNextButton.setEnabled(Boolean.valueOf(true));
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

	/**
	 * Acts only during the free games intro: every bonus symbol cell on the grid plays its
	 * animation at the same cell position drawWin uses.
	 */
	@Override
	protected void drawSymbols() {
		int scatter = this.model.bonusSymbol;
		switch (this.state) {
			case rsShowFreeGamesIntro:
				for (int row = 0; row < 3; row++) {
					for (int col = 0; col < 5; col++) {
						if (this.model.reelGrid.hands[row].cards[col] == scatter) {
							this.freeGameSprites[scatter].offsetX = (this.reelX + this.reelStepX * col);
							this.freeGameSprites[scatter].offsetY = (this.reelY + this.spinSpeed * row + 1);
							this.freeGameSprites[scatter].applyOffset();
						}
					}
				}
				break;
		}
	}

	/**
	 * Restarts the looping FreeBack sound when a spin ends.
	 */
	@Override
	protected void onSpinEnd() {
		((SoundEffect) GameState.connection.sounds.sounds.get(this.pendingSoundId)).play();
	}
}
