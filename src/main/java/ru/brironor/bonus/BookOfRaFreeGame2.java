/*
 * Runs the free-games screen by chaining timers and listeners that call back into this class.
 * bookAnim's stop listener calls onNextFreeGame, which arms advanceTimer; its listener runs
 * onFreeGamesStart until the cycle settles on the scatter symbol. moveBookTimer's listener then
 * runs onDoubleStep, which slides bookImage up to y 5 and calls processFreeGames. onSpecSymb saves
 * rows 1 to 3 of every reel and redirects prize sounds, onSoundQueueDone fills marked cells one
 * per call and grays the rest, and restoreSpecSymbols undoes both in onBeforeSpin or
 * advanceDouble. drawCounters picks the totals it shows from state, frameCounter and displayedWin.
 */
package ru.brironor.bonus;

import java.util.Random;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;
import ru.brironor.main.RoundState;

/**
 * Free-games screen: after the intro animations a book cycles through symbol pictures, stops on
 * model.scatterSymbol, moves to the top and lists that symbol's pays. During free games that symbol
 * fills its marked cells and the other symbols turn gray.
 */
public class BookOfRaFreeGame2 extends SlotGameScreen {
	/**
	 * When true, drawSpecTable also prints the scatter symbol's pay rows on the book; set when the
	 * cycle stops or in prepareRound, cleared in advanceDouble.
	 */
	private boolean tableVisible;
	/**
	 * drawSpecTable runs from setLineHighlight only while this is true.
	 */
	private boolean bookShowing;
	/**
	 * Full passes made by the cycling symbol; onFreeGamesStart needs at least 3 before it may
	 * stop.
	 */
	private int spinCount;
	/**
	 * Symbol number shown on the book and index into specSymbImages; the cycle keeps it in 1 to
	 * symbolCount - 1.
	 */
	private int columnIndex;
	/**
	 * Paces special-symbol placement: onSpecSymb arms it with interval 1, and onSoundQueueDone
	 * re-arms it with 15 after each placed cell.
	 */
	private Button delayTimer;
	private ColorMode colorMode;
	/**
	 * Set by onSpecSymb; restoreSpecSymbols runs only while it is true and clears it, so saved
	 * symbols are put back at most once per fill.
	 */
	private boolean specSymbolsPending;
	private NumberDisplay tableText;
	/**
	 * Sound ids returned by loadSound in initScreen and later passed to the sounds list.
	 */
	private int openBookSound;
	private int specGenerateSound;
	private FrameAnimation backAnim;
	private FrameAnimation topAnim;
	/**
	 * Free-game animations per symbol, swapped into freeGameSprites for the bonus symbol during
	 * the intro and for the scatter symbol once the book reaches the top.
	 */
	private FrameAnimation freeAnims[] = new FrameAnimation[BookOfRaConfig.rowCount];
	/**
	 * Holds the freeGameSprites entries created in initScreen, so a swapped-in animation can be
	 * put back.
	 */
	private FrameAnimation normalAnims[] = new FrameAnimation[BookOfRaConfig.rowCount];
	private Sprite bookImage;
	private Sprite specSymbImages[] = new Sprite[BookOfRaConfig.rowCount];
	/**
	 * grayImages and colorImages are the two sets that switchToGray and switchToColor copy into
	 * symbolSprites; freeImages is used only for the scatter symbol.
	 */
	private Sprite grayImages[] = new Sprite[BookOfRaConfig.rowCount];
	private Sprite colorImages[] = new Sprite[BookOfRaConfig.rowCount];
	private Sprite freeImages[] = new Sprite[BookOfRaConfig.rowCount];
	private Button moveBookTimer;
	private Button advanceTimer;
	private int moveBookSound;
	private int specWinLineSound;
	private int specReplaceSound;
	/**
	 * Written from model totals in prepareRound and onNextFreeGame, zeroed in requestNextFreeGame,
	 * and rewritten by drawCounters in most free-game states.
	 */
	private int displayedWin;
	/**
	 * Holds the state being left at the latest setState call.
	 */
	private RoundState prevState;
	/**
	 * Rows 1 to 3 of each reel, saved by onSpecSymb before the fill overwrites them, indexed [row
	 * - 1][reel].
	 */
	private int savedSymbols[][] = new int[3][BookOfRaConfig.rowCount];
	/**
	 * valueSounds and multSounds keep the original prizeSoundIds and bigWinSoundIds, because
	 * onSpecSymb points those at the special win-line sound.
	 */
	private int valueSounds[] = new int[3];
	private int multSounds[] = new int[5];
	/**
	 * Zeroed by tryStartGame and raised by showFreeGamesIntro; drawCounters adds the current win
	 * to the bonus total only while it is exactly 1.
	 */
	private int frameCounter;
	private Random random = new Random();

	public BookOfRaFreeGame2() {
	}

	/**
	 * Grays every symbol except the one numbered model.scatterSymbol, which keeps its current
	 * sprite.
	 */
	private void switchToGray() {
		colorMode = ColorMode.cmGrayScale;
		for (int i = 0; i < symbolCount; i++)
			if (i != model.scatterSymbol)
				symbolSprites[i] = grayImages[i];

	}

	/**
	 * Puts the color sprites back for every symbol except the scatter one, which may be holding
	 * its free-game picture from freeImages.
	 */
	private void switchToColor() {
		colorMode = ColorMode.cmColor;
		for (int i = 0; i < symbolCount; i++)
			if (i != model.scatterSymbol)
				symbolSprites[i] = colorImages[i];

	}

	/**
	 * Draws the book and, once tableVisible, one pay row per scatter entry in model.lines: hit
	 * count at x + 115 and weight times betPerLine at x + 150, starting 8 pixels down.
	 */
	private void drawSpecTable() {
		bookImage.draw();
		// Keeps the picture at 25 and 2 from bookImage's x and y, so it follows the book while
		// onDoubleStep moves it.
		specSymbImages[columnIndex].setPosition(bookImage.x + 25F, bookImage.y + 2.0F);
		if (tableVisible) {
			// The rows are counted first because the step between rows depends on how many there
			// are.
			int cntInCol = 0;
			for (int i = 0; i < model.paytableLevel; i++)
				if (model.lines[i].index == model.scatterSymbol)
					cntInCol++;

			int y = 8;
			for (int i = 0; i < model.paytableLevel; i++)
				if (model.lines[i].index == model.scatterSymbol) {
					tableText.drawNumber(bookImage.x + 115F, bookImage.y + (float) y, model.lines[i].count, -1, -1);
					tableText.drawNumber(bookImage.x + 150F, bookImage.y + (float) y, model.lines[i].weight
							* betPerLine, -1, -1);
					// Three rows step 18 pixels (y 8, 26, 44), four rows step 13 (y 8, 21, 34,
					// 47), and any other count draws every row at y 8.
					switch (cntInCol) {
					default:
						break;

					case 3:
						y += 18;
						break;

					case 4:
						y += 13;
						break;
					}
				}

		}
	}

	/**
	 * Undoes onSpecSymb: puts the saved symbols back, then the original prize and multiplier
	 * sounds.
	 */
	private void restoreSpecSymbols() {
		for (int icol = 0; icol < 3; icol++) {
			for (int irow = 0; irow < BookOfRaConfig.reelCount; irow++)
				setSymbol(icol + 1, irow, (byte) savedSymbols[icol][irow]);

		}

		for (int i = 0; i < 3; i++)
			prizeSoundIds[i] = valueSounds[i];

		for (int i = 0; i < 5; i++)
			bigWinSoundIds[i] = multSounds[i];

		specSymbolsPending = false;
	}

	// Places one special symbol per call; the delay timer calls again until none is left to place.
	final void onSoundQueueDone(Object sender) {
		// Disarmed on entry so each timer firing runs one step; it is re-armed below only when a
		// cell was placed.
		delayTimer.setEnabled(Boolean.valueOf(false));
		boolean anyPlaced = false;
		int icol = 0;
		// Scans reels in order and rows 1 to 3 within each, stopping at the first cell marked 1 in
		// model.reelGridNext that does not yet hold the scatter symbol.
		do {
			if (icol >= BookOfRaConfig.reelCount)
				break;
			for (int irow = 1; irow < 4; irow++)
				try {
					// A replaced cell now holds model.scatterSymbol, so it is skipped on the next
					// call and the scan ends once all marked cells are filled. Grid row 0 is
					// visible row 1.
					if (reels[icol].order[irow] != model.scatterSymbol
							&& model.reelGridNext.hands[irow - 1].cards[icol] == 1) {
						setSymbol(irow, icol, (byte) model.scatterSymbol);
						GameState.connection.sounds.sounds.get(specReplaceSound).play();
						anyPlaced = true;
						break;
					}
				}
				catch (Exception e) {
					GameState.showBlockingChoice("Application error. Please restart the application", true);
				}
			if (anyPlaced)
				break;
			icol++;
		}
		while (true);
		// Placed: call again after 15. None left: every marked cell holds the symbol, so gray the
		// others, drop SpecSymbBonus and go on to show the special lines.
		if (anyPlaced) {
			delayTimer.interval = 15;
			delayTimer.setEnabled(Boolean.valueOf(true));
		}
		else {
			switchToGray();
			bonusQueue.removeFlag(BonusFlag.SpecSymbBonus);
			onLinesShown();
			setState(RoundState.rsFreeGamesShowSpecLines);
		}
	}

	/**
	 * Hides the overlay's book, puts bookImage at 222, 249 and restarts the cycle at symbol 1 with
	 * no passes counted.
	 */
	final void onNextFreeGame(Object sender) {
		((FreeGameOverlay3) eventLog).stopBookAnim();
		((FreeGameOverlay3) eventLog).bookVisible = false;
		bookShowing = true;
		bookImage.x = 222F;
		bookImage.y = 249F;
		spinCount = 0;
		columnIndex = 1;
		advanceTimer.setEnabled(Boolean.valueOf(true));
		// The displayed total starts from the model's current win.
		displayedWin = model.totalWin.intValue();
	}

	/**
	 * One step of the symbol cycle; the generate sound plays on every step, including the one that
	 * stops.
	 */
	final void onFreeGamesStart(Object sender) {
		advanceTimer.setEnabled(Boolean.valueOf(false));
		GameState.connection.sounds.sounds.get(specGenerateSound).play();
		// Stops only on model.scatterSymbol after at least three full passes. For example,
		// startColumn 4 stops on the 31st call: 27 calls for three passes, then 1 to 4.
		// startColumn must be in 1 to symbolCount - 1, or the cycle never stops.
		if (columnIndex == ((FreeGameBonusScreen) model).scatterSymbol && spinCount >= 3) {
			// Stopped: the pay table shows and the book starts sliding up; advanceTimer stays off,
			// so no further steps run.
			tableVisible = true;
			GameState.connection.sounds.sounds.get(moveBookSound).play();
			moveBookTimer.setEnabled(Boolean.valueOf(true));
		}
		else {
			// Moves to the next symbol, wrapping from symbolCount - 1 back to 1 and counting a
			// pass, so symbol 0 never appears.
			if (columnIndex < symbolCount - 1)
				columnIndex++;
			else {
				spinCount++;
				columnIndex = 1;
			}
			advanceTimer.setEnabled(Boolean.valueOf(true));
		}
	}

	/**
	 * One step of the book's slide: 5 pixels up while y is above 10, then a snap to 5. From 249,
	 * 48 steps reach 9 and the 49th call snaps to 5.
	 */
	final void onDoubleStep(Object sender) {
		moveBookTimer.setEnabled(Boolean.valueOf(false));
		if (bookImage.y - 5 > 5) {
			bookImage.y -= 5F;
			moveBookTimer.setEnabled(Boolean.valueOf(true));
		}
		else {
			// At the top the scatter symbol switches to its free-game animation and picture before
			// free games are processed.
			bookImage.y = 5F;
			freeGameSprites[model.scatterSymbol] = freeAnims[model.scatterSymbol];
			symbolSprites[model.scatterSymbol] = freeImages[model.scatterSymbol];
			eventLog.setMode(BonusMode.bmNextFreeGame);
			processFreeGames();
		}
	}

	/**
	 * Reached from backAnim's stop listener, or directly from onFreeIntroEnd while freeGameActive.
	 * freeBeginButton is armed with 30 when boolValue is set, with 60 and the prize shown when
	 * freeGameActive, and otherwise not at all.
	 */
	final void onFreeGamesBegin(Object sender) {
		eventLog.setMode(BonusMode.bmShowFreeBegin);
		setState(RoundState.rsFreeGamesWaitStart);
		freeGamesStarted = true;
		((FreeGameOverlay3) eventLog).bookVisible = true;
		if (boolValue) {
			freeBeginButton.interval = 30;
			freeBeginButton.setEnabled(Boolean.valueOf(true));
		}
		else if (freeGameActive) {
			eventLog.showPrize = true;
			freeBeginButton.interval = 60;
			freeBeginButton.setEnabled(Boolean.valueOf(true));
		}
	}

	@Override
	protected void onReset() {
		GameState.connection.sounds.sounds.get(pendingSoundId).stop();
	}

	@Override
	protected void tryStartGame() {
		super.tryStartGame();
		// Zeroed so the next showFreeGamesIntro brings frameCounter back to 1.
		frameCounter = 0;
	}

	@Override
	protected void prepareRound() {
		super.prepareRound();
		columnIndex = model.scatterSymbol;
		tableVisible = true;
		bookImage.x = 222F;
		bookImage.y = 5F;
		bookShowing = true;
		symbolSprites[model.scatterSymbol] = freeImages[model.scatterSymbol];
		displayedWin = model.bonusPayout;
	}

	@Override
	protected void onBeforeSpin() {
		// Before each spin the gray-out ends and, while a fill is pending, the saved symbols and
		// sounds return.
		switchToColor();
		if (specSymbolsPending)
			restoreSpecSymbols();
	}

	@Override
	protected void setLineHighlight(int line, boolean value) {
		super.setLineHighlight(line, value);
		// This is the only place the book is drawn, so it is on screen only during line
		// highlighting while bookShowing.
		if (bookShowing)
			drawSpecTable();
	}

	@Override
	public void initScreen(GameClient client) {
		ContextPoint point = new ContextPoint(GameState.loaderState);
		width = 640;
		height = 480;
		// The model comes first because attendantScreen and eventLog both take it as GameModel3.
		model = new FreeGameBonusScreen(this);
		model.setView(client);
		attendantScreen = new FreeGameTable(this, (GameModel3) model);
		eventLog = new FreeGameOverlay3(this);
		eventLog.model = (GameModel3) model;
		((FreeGameOverlay3) eventLog).bookAnim.stopListener = new FreeGameSymbolListener(this,
				((FreeGameOverlay3) eventLog).bookAnim);
		((FreeGameOverlay3) eventLog).bookVisible = false;
		((GameTableBase) attendantScreen).baseScreen = eventLog;
		maxLines = 9;
		lineCount = maxLines;
		// Copies maxLines * 2 (18) positions from linePositions.
		for (int i = 0; i < maxLines * 2; i++)
			reelPositions[i] = new ContextPoint(GameState.loaderState, linePositions[i].x, linePositions[i].y);

		reelCounts[0] = 1;
		reelCounts[1] = 3;
		reelCounts[2] = 5;
		reelCounts[3] = 7;
		reelCounts[4] = 9;
		symbolCount = 10;
		reelX = 42;
		reelY = 77;
		reelStepX = 114;
		turnsBase = 6;
		turnsStep = 4;
		initialTurns = 25;
		// Reel and line settings are set before the base setup runs; rowCount and spinSpeed are
		// set after it.
		super.initScreen(client);
		rowCount = 112;
		spinSpeed = 100;
		freeSpinImage = new Sprite(this);
		freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		freeSpinImage.x = 0.0F;
		freeSpinImage.y = 0.0F;
		backAnim = new FrameAnimation(this);
		backAnim.setFrameRange("Graphics\\FreeGame\\BackAnim.bmp", 2, -1);
		backAnim.setLayer(4);
		backAnim.loop = false;
		backAnim.setEnabled(Boolean.valueOf(false));
		backAnim.stopListener = new FreeBeginListener(this, backAnim);
		topAnim = new FrameAnimation(this);
		topAnim.setFrameRange("Graphics\\FreeGame\\TopAnim.bmp", 23, -1);
		topAnim.setLayer(2);
		topAnim.loop = false;
		topAnim.setEnabled(Boolean.valueOf(false));
		bookImage = new Sprite(this);
		bookImage.setBackground("Graphics\\FreeGame\\BookOnTop.bmp");
		moveBookTimer = new Button(this);
		// All three timers start disabled; the handlers above arm them with these intervals, and
		// onSoundQueueDone changes delayTimer's.
		moveBookTimer.interval = 1;
		moveBookTimer.listener = new MoveBookListener(this, moveBookTimer);
		moveBookTimer.setEnabled(Boolean.valueOf(false));
		advanceTimer = new Button(this);
		advanceTimer.interval = 6;
		advanceTimer.listener = new AdvanceColumnListener(this, advanceTimer);
		advanceTimer.setEnabled(Boolean.valueOf(false));
		delayTimer = new Button(this);
		delayTimer.interval = 20;
		delayTimer.listener = new SoundQueueObserver(this, delayTimer);
		delayTimer.setEnabled(Boolean.valueOf(false));
		// All five line sounds load the same Hold.wav.
		for (int i = 0; i < 5; i++)
			lineSounds[i] = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\Hold.wav")
					.toString(), this);

		BookOfRaConfig.spinCounter = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\Credit.wav")
				.toString(), this);
		// Five multiplier and five scatter sounds load here; multSounds copies each multiplier id
		// so restoreSpecSymbols can return it.
		for (int icol = 0; icol < 5; icol++) {
			bigWinSoundIds[icol] = GameState.connection.sounds.loadSound((new StringBuilder())
					.append("Sounds\\PrizeMultLevel").append(icol + 1).append(".wav").toString(), this);
			GameState.connection.sounds.sounds.get(bigWinSoundIds[icol]).listener = new SoundEventObserver(this,
					SoundEffect.instance);
			multSounds[icol] = bigWinSoundIds[icol];
			queuedSounds[icol] = GameState.connection.sounds.loadSound((new StringBuilder())
					.append("Sounds\\ScatterAppear").append(icol + 1).append(".wav").toString(), this);
		}

		// valueSounds copies each prize id for the same restore.
		for (int icol = 0; icol < 3; icol++) {
			prizeSoundIds[icol] = GameState.connection.sounds.loadSound((new StringBuilder())
					.append("Sounds\\PrizeValLevel").append(icol + 1).append(".wav").toString(), this);
			GameState.connection.sounds.sounds.get(prizeSoundIds[icol]).listener = new SecondSoundEventObserver(this,
					SoundEffect.instance);
			valueSounds[icol] = prizeSoundIds[icol];
		}

		doubleSoundId = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\GoDouble.wav")
				.toString(), this);
		riskSoundId = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\PostShowAdvLine.wav")
				.toString(), this);
		GameState.connection.sounds.sounds.get(riskSoundId).looping = true;
		autoStartSound = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\StartAuto.wav")
				.toString(), this);
		autoStopSound = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\StopAuto.wav")
				.toString(), this);
		pourSound = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\Money.wav").toString(),
				this);
		freeGamesSoundIndex = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\StartFree.wav")
				.toString(), this);
		freeResultSoundId = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\StopFree.wav")
				.toString(), this);
		openBookSound = GameState.connection.sounds.loadSound((new StringBuilder())
				.append("Sounds\\OpeningBook.wav").toString(), this);
		specGenerateSound = GameState.connection.sounds.loadSound((new StringBuilder())
				.append("Sounds\\SpecSymbGenerate.wav").toString(), this);
		moveBookSound = GameState.connection.sounds.loadSound((new StringBuilder())
				.append("Sounds\\MoveBookToTop.wav").toString(), this);
		specWinLineSound = GameState.connection.sounds.loadSound((new StringBuilder())
				.append("Sounds\\SpecSymbWinLine.wav").toString(), this);
		GameState.connection.sounds.sounds.get(specWinLineSound).listener = new SoundEventObserverAlt(this, SoundEffect.instance);
		specReplaceSound = GameState.connection.sounds.loadSound((new StringBuilder())
				.append("Sounds\\SpecSymbReplace.wav").toString(), this);
		pendingSoundId = GameState.connection.sounds.loadSound((new StringBuilder()).append("Sounds\\FreeBack.wav")
				.toString(), this);
		GameState.connection.sounds.sounds.get(pendingSoundId).looping = true;
		// Both bases reuse ids loaded above instead of loading more files.
		lineSoundBase = BookOfRaConfig.spinCounter;
		turnSoundBase = lineSounds[0];
		((GameTableBase) attendantScreen).pourSound = pourSound;
		// Index 0 is not loaded here or for freeImages, so columnIndex and model.scatterSymbol must
		// be at least 1.
		for (int i = 1; i < symbolCount; i++) {
			specSymbImages[i] = new Sprite(this);
			specSymbImages[i].setBackground((new StringBuilder()).append("Graphics\\FreeGame\\SpecSymb\\").append(i)
					.append(".bmp").toString());
		}

		// Frame count for each symbol's normal animation, passed twice to setFrameRange; symbols 5
		// to 9 get 2.
		byte frameCount = 0;
		for (int i = 0; i < symbolCount; i++) {
			switch (i) {
			case 0:
				frameCount = 24;
				break;

			case 1:
				frameCount = 27;
				break;

			case 2:
				frameCount = 36;
				break;

			case 3:
				frameCount = 35;
				break;

			case 4:
				frameCount = 20;
				break;

			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				frameCount = 2;
				break;
			}
			freeGameSprites[i] = new FrameAnimation(this);
			freeGameSprites[i].setFrameRange((new StringBuilder()).append("Graphics\\Tile\\AnimSymb\\").append(i)
					.append(".bmp").toString(), frameCount, frameCount);
			freeGameSprites[i].setLayer(10);
			freeGameSprites[i].loop = true;
			freeGameSprites[i].setEnabled(Boolean.valueOf(false));
			freeGameSprites[i].zOrder = 0;
			normalAnims[i] = new FrameAnimation(this);
			// normalAnims[i] ends up holding the same object as freeGameSprites[i], so later swaps can
			// restore it.
			normalAnims[i] = freeGameSprites[i];
		}

		freeGameSprites[model.bonusSymbol].loop = true;
		// Free-game animations: symbol 0 gets 80 frames, layer 5 and 10 as the second
		// setFrameRange argument; every other symbol gets 2 frames, layer 6 and 2 again.
		for (int i = 0; i < symbolCount; i++) {
			int fc = 0;
			switch (i) {
			case 0:
				fc = 80;
				break;

			default:
				fc = 2;
				break;
			}
			byte lr = 0;
			switch (i) {
			case 0:
				lr = 5;
				break;

			default:
				lr = 6;
				break;
			}
			byte yoff = 0;
			switch (i) {
			case 0:
				yoff = 10;
				break;

			default:
				yoff = (byte) fc;
				break;
			}
			freeAnims[i] = new FrameAnimation(this);
			freeAnims[i].setFrameRange((new StringBuilder()).append("Graphics\\Tile\\AnimSymbFree\\").append(i)
					.append(".bmp").toString(), fc, yoff);
			freeAnims[i].setLayer(lr);
			freeAnims[i].loop = true;
			freeAnims[i].setEnabled(Boolean.valueOf(false));
		}

		// Only the bonus symbol's free animation gets a change listener, which ties the intro
		// sequence to that animation.
		freeAnims[model.bonusSymbol].changeListener = new FreeIntroObserver(this, freeAnims[model.bonusSymbol]);
		freeAnims[model.bonusSymbol].loop = true;
		for (int i = 0; i < symbolCount; i++) {
			grayImages[i] = new Sprite(this);
			grayImages[i].setBackground((new StringBuilder()).append("Graphics\\Tile\\GraySymb\\").append(i)
					.append(".bmp").toString());
			// Records symbolSprites before any gray or free picture is swapped in, giving
			// switchToColor its source.
			colorImages[i] = symbolSprites[i];
		}

		for (int i = 1; i < symbolCount; i++) {
			freeImages[i] = new Sprite(this);
			freeImages[i].setBackground((new StringBuilder()).append("Graphics\\Tile\\FreeSymb\\").append(i)
					.append(".bmp").toString());
		}

		freeIntroFrames = 1;
		point.x = 414;
		point.y = 462;
		setBonusPosition(point);
		// Number font used by drawSpecTable for the pay rows.
		tableText = new NumberDisplay(this, 9);
		tableText.drawText("Fonts\\SpecSymbTableFont.bmp", false);
		tableText.alignment = Alignment.alCenter;
		paysFont.spacing = 10;
		freeWinFont.spacing = 10;
		freeWinFont.alignment = Alignment.alLeft;
		bookShowing = false;
		tableVisible = false;
		colorMode = ColorMode.cmColor;
		doubleAnimButton.interval = 230;
		specSymbolsPending = false;
		frameCounter = 0;
	}

	@Override
	protected void drawOverReels() {
		// Each intro animation is applied only while enabled; showFreeGamesIntro enables topAnim
		// and onFreeIntroEnd enables backAnim.
		if (backAnim.isEnabled())
			backAnim.applyOffset();
		if (topAnim.isEnabled())
			topAnim.applyOffset();
	}

	@Override
	protected void requestNextFreeGame() {
		// Starts the overlay's book animation with the opening sound and zeroes displayedWin for
		// the new round.
		setState(RoundState.rsFreeGamesPostIntro);
		GameState.connection.sounds.sounds.get(openBookSound).play();
		((FreeGameOverlay3) eventLog).setMode(BonusMode.bmShowFreePostIntro);
		((FreeGameOverlay3) eventLog).startBookAnim();
		displayedWin = 0;
	}

	@Override
	protected void onStateExit() {
		super.onStateExit();
		drawNow(BookOfRaConfig.buttonRects);
	}

	@Override
	protected void processBonusQueue() {
		// Once model.roundIndex passes 10, the screen takes the settled book layout from
		// prepareRound.
		super.processBonusQueue();
		if (model.roundIndex > 10)
			prepareRound();
	}

	@Override
	protected void playAutoStop() {
	}

	@Override
	protected String getTag() {
		return "BookOfRa";
	}

	@Override
	protected void onSpinEnd() {
		// Loops until onReset stops it, because initScreen set it to loop.
		GameState.connection.sounds.sounds.get(pendingSoundId).play();
	}

	@Override
	protected int getFreeIndex() {
		return 53;
	}

	@Override
	protected void onSpecSymb() {
		// Here icol is the row offset and irow the reel index, the layout restoreSpecSymbols reads
		// back.
		for (int icol = 0; icol < 3; icol++) {
			for (int irow = 0; irow < BookOfRaConfig.reelCount; irow++)
				savedSymbols[icol][irow] = reels[irow].order[icol + 1];

		}

		specSymbolsPending = true;
		((FreeGameBonusScreen) model).applyLayout();
		for (int i = 0; i < 3; i++)
			prizeSoundIds[i] = specWinLineSound;

		for (int i = 0; i < 5; i++)
			bigWinSoundIds[i] = specWinLineSound;

		// Interval 1 makes the first placement come almost at once; later ones wait 15.
		delayTimer.interval = 1;
		delayTimer.setEnabled(Boolean.valueOf(true));
		setState(RoundState.rsFreeGamesFillSpec);
	}

	@Override
	protected void showFreeGamesIntro() {
		// The normal animation is disabled before the free one takes its slot; onFreeIntroEnd puts
		// normalAnims back.
		freeGameSprites[model.bonusSymbol].setEnabled(Boolean.valueOf(false));
		freeGameSprites[model.bonusSymbol] = freeAnims[model.bonusSymbol];
		super.showFreeGamesIntro();
		if (!freeGameActive) {
			freeGamesStarted = false;
			topAnim.setEnabled(Boolean.valueOf(true));
			topAnim.restart();
		}
		// Raised on every intro, so only the first one after tryStartGame sees 1 in drawCounters.
		frameCounter++;
	}

	@Override
	public void setState(RoundState value) {
		prevState = state;
		super.setState(value);
	}

	@Override
	protected void drawCounters(int val) {
		// Bet fields are drawn only without boolValue; per-line bet and line count also need
		// linesEnabled.
		if (!boolValue) {
			if (linesEnabled) {
				betFont.drawNumber(600F, 401F, betPerLine, -1, -1);
				lineNumFont.drawNumber(600F, 422F, betLines, -1, -1);
			}
			betFont.drawNumber(600F, 455F, betLines * betPerLine, -1, -1);
		}
		// w holds the current win where a state shows it: the sum of model.levels up to
		// bonusIndex, or totalWin in rsShowFreeResult. For example, levels 5, 0, 10 with
		// bonusIndex 2 give 15.
		int w = 0;
		switch (state) {
		default:
			break;

		case rsAskGoDoubleGame:
		case rsShowBonusIntro:
			winImage.setPosition(370F, 462F);
			paysFont.drawNumber(414F, 462F, model.totalWin.intValue(), -1, -1);
			break;

		case rsFreeGamesIdle:
		case rsShowLines:
		case rsFreeGamesShowSpecLines:
			for (int i = 0; i <= bonusIndex; i++)
				w += model.levels[i];

			if (!model.isFreeGame) {
				winImage.setPosition(370F, 462F);
				paysFont.drawNumber(414F, 462F, w, -1, -1);
			}
			break;

		case rsIdle:
			if (doublePending) {
				winnerPaidImage.setPosition(350F, 462F);
				paysFont.drawNumber(470F, 462F, lastWin, -1, -1);
			}
			break;

		case rsPouringMoney:
			if (!boolValue)
				if (!model.isFreeGame) {
					winImage.setPosition(370F, 462F);
					paysFont.drawNumber(414F, 462F, winRemaining, -1, -1);
				}
				else {
					freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, winRemaining, -1, -1);
				}
			break;

		case rsShowFreeResult:
			w = model.totalWin.intValue();
			break;
		}
		// Win amount shown during free games; displayedWin keeps the running total between frames.
		int shown = 0;
		// The current win is added to bonusPayout only while frameCounter is 1. For example,
		// bonusPayout 100 and w 20 in rsShowLines show 120 at 1 and 100 at any other count.
		if (model.isFreeGame)
			switch (state) {
			default:
				displayedWin = model.totalWin.intValue() + model.bonusPayout;
				shown = model.bonusPayout;
				break;

			case rsShowLines:
			case rsFreeGamesIdle:
			case rsShowFreeResult:
				if (frameCounter == 1)
					displayedWin = model.bonusPayout + w;
				else
					displayedWin = model.bonusPayout;
				shown = displayedWin;
				break;

			case rsFreeGamesWaitStart:
				if (frameCounter == 1)
					displayedWin = model.bonusPayout + model.totalWin.intValue();
				else
					displayedWin = model.bonusPayout;
				shown = displayedWin;
				break;

			case rsShowFreeGamesIntro:
			case rsFreeGamesPostIntro:
				if (frameCounter == 1)
					displayedWin = model.bonusPayout + model.totalWin.intValue();
				else
					displayedWin = model.bonusPayout;
				shown = displayedWin;
				break;

			// These two states read displayedWin without rewriting it, so they show what the
			// previous state left.
			case rsFreeGamesShowSpecLines:
				if (frameCounter == 1)
					shown = displayedWin + w;
				else
					shown = displayedWin;
				break;

			case rsFreeGamesFillSpec:
				shown = displayedWin;
				break;
			}
		// With freeSpinImage present the total goes to the bonus position, and rsMultOnFree shows
		// bonusPayout alone.
		if (model.isFreeGame)
			if (freeSpinImage != null) {
				int val2 = shown;
				if (state == RoundState.rsMultOnFree)
					val2 = model.bonusPayout;
				freeWinFont.drawNumber(bonusPosition.x, bonusPosition.y, val2, -1, -1);
			}
			else {
				winImage.setPosition(370F, 462F);
				paysFont.drawNumber(414F, 462F, shown, -1, -1);
			}
		switch (state) {
		default:
			break;

		// While pouring without boolValue, credits count up as winRemaining falls: 500 units with
		// 30 left show 470.
		case rsPouringMoney:
			if (!boolValue)
				val = model.getUnitCount() - winRemaining;
			else
				val = pourStartCredits - winRemaining;
			break;
		}
		// With boolValue set, credits show getUnitCount, replacing any value passed in or computed
		// above.
		if (boolValue.booleanValue())
			val = model.getUnitCount();
		betFont.drawNumber(177F, 455F, val, -1, -1);
	}

	@Override
	public void advanceDouble(Object sender) {
		tableVisible = false;
		bookShowing = false;
		freeGameSprites[model.scatterSymbol] = normalAnims[model.scatterSymbol];
		symbolSprites[model.scatterSymbol] = colorImages[model.scatterSymbol];
		for (int i = 0; i < 3; i++)
			prizeSoundIds[i] = valueSounds[i];

		for (int i = 0; i < 5; i++)
			bigWinSoundIds[i] = multSounds[i];

		switchToColor();
		if (specSymbolsPending) {
			restoreSpecSymbols();
			turnLocked = true;
		}
		super.advanceDouble(sender);
	}

	@Override
	public void onFreeIntroEnd(Object sender) {
		FrameAnimation anim = (FrameAnimation) sender;
		if (model.paylines.containsFlag(BonusFlag.FreeGames) && state == RoundState.rsShowFreeGamesIntro) {
			if (anim.zOrder < freeIntroFrames) {
				if (anim.currentFrame >= anim.frameCount - 1)
					anim.zOrder++;
			}
			else {
				if (anim.isEnabled())
					anim.setEnabled(Boolean.valueOf(false));
				anim.zOrder = 0;
				freeGameSprites[model.bonusSymbol] = normalAnims[model.bonusSymbol];
				if (!freeGameActive) {
					backAnim.setEnabled(Boolean.valueOf(true));
					backAnim.restart();
				}
				else {
					onFreeGamesBegin(backAnim);
				}
			}
		}
	}
}
