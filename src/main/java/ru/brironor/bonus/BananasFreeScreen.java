/*
 * Sets up and runs the free-games screen on top of SlotGameScreen. initScreen assigns reel
 * geometry and counts before calling the base initScreen, then loads sounds and builds the symbol,
 * start and stop animations with their listeners. The symbol animation at model.stage reports
 * frame changes to onFreeIntroEnd, which arms startFreeAnim; startFreeGames replays it and
 * disarms. playFreeResultSound starts stopFreeAnim, whose stop reaches onSoundQueueDone and
 * switches the overlay to showing the prize, with freeArmed as the state these calls share.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class BananasFreeScreen extends SlotGameScreen {


	private FrameAnimation startFreeAnim;
	private FrameAnimation stopFreeAnim;
	// анимация начала бесплатных игр уже запущена
	private boolean freeArmed;

	/**
	 * Starts the background sound that initScreen loads with looping set, so it keeps playing
	 * until onReset stops it.
	 */
	@Override
	protected void onSpinEnd() {
		GameState.connection.sounds.sounds.get(pendingSoundId).play();
	}


	@Override
	protected void onReset() {
		GameState.connection.sounds.sounds.get(pendingSoundId).stop();
	}

	@Override
	protected void requestNextFreeGame() {
		super.requestNextFreeGame();
		eventLog.setMode(BonusMode.bmNextFreeGame);
	}

	@Override
	protected void updateFrame() {
		super.updateFrame();
	}

	/**
	 * After the base highlight, re-applies animation offsets: startFreeAnim only while armed in
	 * the two free-games intro states, stopFreeAnim whenever it is enabled.
	 */
	@Override
	protected void setLineHighlight(int lineIndex, boolean hold) {
		super.setLineHighlight(lineIndex, hold);
		switch (state) {
			case rsShowFreeGamesIntro:
			case rsFreeGamesWaitStart:
				if (freeArmed) startFreeAnim.applyOffset();
				break;
		}
		if (stopFreeAnim.isEnabled()) stopFreeAnim.applyOffset();
	}

	@Override
	protected int getFreeIndex() {
		return 51;
	}

	@Override
	protected String getTag() {
		return "BananasGoBahamas";
	}

	/**
	 * Reached through StopButtonListener when stopFreeAnim stops; the model's total win is copied
	 * into the overlay before its mode switches, so the prize mode already has the amount.
	 */
	protected void onSoundQueueDone(Object sender) {
		eventLog.prizeAmount = model.totalWin;
		eventLog.setMode(BonusMode.bmShowFreePrize);
	}

	@Override
	protected void onStateExit() {
		super.onStateExit();
		drawNow(BananasConfig.freeGameButtons);
	}

	@Override
	protected void playFreeResultSound() {
		super.playFreeResultSound();
		stopFreeAnim.setEnabled(true);
		stopFreeAnim.restart();
	}

	/**
	 * Replays the start animation and clears freeArmed before the base starts the games, so a
	 * later pass of the intro symbol through frame 16 can arm it again.
	 */
	@Override
	protected void startFreeGames() {
		startFreeAnim.restart();
		freeArmed = false;
		super.startFreeGames();
	}

	/**
	 * Empty body, so the base-class version of this hook does not run on this screen.
	 */
	@Override
	protected void onIntroDone() {
	}

	@Override
	public void onFreeIntroEnd(Object sender) {
		super.onFreeIntroEnd(sender);
		// Acts only when the sending animation is on frame 16, and only during a free game whose
		// paylines carry the FreeGames flag.
		if (((FrameAnimation) sender).currentFrame == 16) {
			if (model.paylines.containsFlag(BonusFlag.FreeGames) && model.isFreeGame) {
				// The intro symbol loops and so reaches frame 16 again, but this guard restarts
				// startFreeAnim just once until startFreeGames clears freeArmed.
				if (!freeArmed) {
					freeArmed = true;
					startFreeAnim.setEnabled(true);
					startFreeAnim.restart();
				}
			}
		}
	}

	@Override
	public void initScreen(GameClient client) {
		int typeWidth;
		int typeHeigth;
		int newLayer;
		ContextPoint bonusPosition = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
		width = 640;
		height = 480;
		model = new BananasModel(this);
		model.setView(client);
		attendantScreen = new FreeGameTable(this, (GameModel3) model);
		eventLog = new FreeGameOverlay(this);
		eventLog.model = (GameModel3) model;
		((GameTableBase) attendantScreen).baseScreen = eventLog;
		maxLines = 9;
		lineCount = maxLines;
		int i;
		// Copies 18 points, two for each of the 9 lines, from linePositions into new
		// ContextPoints.
		for (i = 0; i < maxLines * 2; ++i)
			reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), linePositions[i].x, linePositions[i].y);
		reelCounts[0] = 1;
		reelCounts[1] = 3;
		reelCounts[2] = 5;
		reelCounts[3] = 7;
		reelCounts[4] = 9;
		symbolCount = 13;
		reelX = 42;
		reelY = 77;
		reelStepX = 114;
		turnsBase = 6;
		turnsStep = 4;
		initialTurns = 25;
		// Reel geometry, counts and turn values are assigned above this call; rowCount and
		// spinSpeed are assigned after it, so those two replace anything the base call set.
		super.initScreen(client);
		rowCount = 112;
		spinSpeed = 100;
		freeSpinImage = new Sprite(this);
		freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		freeSpinImage.x = 0;
		freeSpinImage.y = 0;
		// All five entries load the same Hold.wav; the first also becomes turnSoundBase below.
		for (i = 0; i < 5; ++i)
			lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
		BananasConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
		// File numbers run 1 to 5 while i runs 0 to 4; each PrizeMultLevel sound gets its own
		// listener bound to this screen.
		for (i = 0; i < 5; ++i) {
			bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
			GameState.connection.sounds.sounds.get(bigWinSoundIds[i]).listener = new PrizeMultLevelListener(this, Objects.requireNonNull(SoundEffect.instance));
			queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
		}
		// Three PrizeValLevel sounds, each reporting to playLineWinSound through
		// PrizeValLevelListener.
		for (i = 0; i < 3; ++i) {
			prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
			GameState.connection.sounds.sounds.get(prizeSoundIds[i]).listener = new PrizeValLevelListener(this, Objects.requireNonNull(SoundEffect.instance));
		}
		doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
		riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
		GameState.connection.sounds.sounds.get(riskSoundId).looping = true;
		autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
		autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
		pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
		freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
		freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
		// Looping background for free games, started in onSpinEnd and stopped in onReset.
		pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\BackFree.wav", this);
		GameState.connection.sounds.sounds.get(pendingSoundId).looping = true;
		lineSoundBase = BananasConfig.creditSound;
		turnSoundBase = lineSounds[0];
		((GameTableBase) attendantScreen).pourSound = pourSound;
		typeWidth = 0;
		typeHeigth = 0;
		int frameIndex;
		// For each of the 13 symbols, picks two frame-range arguments and a layer: index 3 gives
		// 43, 43 and layer 12 for Graphics\Tile\AnimSymb\3.bmp, indices 7 to 12 all use 2, 2, and
		// only 0 to 2 get layer 8. Each animation loops but starts disabled.
		for (frameIndex = 0; frameIndex < symbolCount; ++frameIndex) {
			switch (frameIndex) {
				case 0:
					typeWidth = 32;
					typeHeigth = 32;
					break;
				case 1:
					typeWidth = 15;
					typeHeigth = 15;
					break;
				case 2:
					typeWidth = 60;
					typeHeigth = 60;
					break;
				case 3:
					typeWidth = 43;
					typeHeigth = 43;
					break;
				case 4:
					typeWidth = 30;
					typeHeigth = 30;
					break;
				case 5:
					typeWidth = 22;
					typeHeigth = 22;
					break;
				case 6:
					typeWidth = 44;
					typeHeigth = 44;
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					typeWidth = 2;
					typeHeigth = 2;
					break;
			}
			switch (frameIndex) {
				case 0:
				case 1:
				case 2:
					newLayer = 8;
					break;
				default:
					newLayer = 12;
					break;
			}
			freeGameSprites[frameIndex] = new FrameAnimation(this);
			freeGameSprites[frameIndex].setFrameRange("Graphics\\Tile\\AnimSymb\\" + frameIndex + ".bmp", typeWidth, typeHeigth);
			freeGameSprites[frameIndex].setLayer(newLayer);
			freeGameSprites[frameIndex].loop = true;
			freeGameSprites[frameIndex].setEnabled(false);
			freeGameSprites[frameIndex].zOrder = 0;
		}
		// Start and stop animations share the same settings except their file; neither loops, and
		// only the stop animation gets a stop listener, which leads to onSoundQueueDone.
		startFreeAnim = new FrameAnimation(this);
		startFreeAnim.setFrameRange("Graphics\\FreeGame\\StartFreeGame.bmp", 13, 7);
		startFreeAnim.setLayer(10);
		startFreeAnim.loop = false;
		startFreeAnim.setEnabled(false);
		startFreeAnim.offsetX = 30;
		startFreeAnim.offsetY = 0;
		stopFreeAnim = new FrameAnimation(this);
		stopFreeAnim.setFrameRange("Graphics\\FreeGame\\StopFreeGame.bmp", 13, 7);
		stopFreeAnim.setLayer(10);
		stopFreeAnim.loop = false;
		stopFreeAnim.setEnabled(false);
		stopFreeAnim.offsetX = 30;
		stopFreeAnim.offsetY = 0;
		stopFreeAnim.stopListener = new StopButtonListener(this, Objects.requireNonNull(stopFreeAnim));
		// Only the symbol at model.stage gets the intro listener, so that index must be
		// below symbolCount.
		freeGameSprites[model.stage].changeListener = new FreeIntroChangeListener(this, Objects.requireNonNull(freeGameSprites[model.stage]));
		freeGameSprites[model.stage].loop = true;
		doubleAnimButton.interval = 300;
		freeIntroFrames = 1;
		bonusPosition.x = 313;
		bonusPosition.y = 33;
		setBonusPosition(bonusPosition);
		paysFont.spacing = 10;
		freeWinFont.spacing = 14;
	}
}
