package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.BonusFlag;
import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

/**
 * Free-games slot screen. It builds the model, table and overlay, loads the sounds and symbol
 * animations, and drives the start and stop free-game animations.
 */
public class BananasFreeScreen extends SlotGameScreen {


	private FrameAnimation startFreeAnim;
	private FrameAnimation stopFreeAnim;
	// анимация начала бесплатных игр уже запущена
	private boolean freeArmed;

	/**
	 * pendingSoundId is loaded with loop set in initScreen, so this keeps playing until
	 * stopBackSound.
	 */
	@Override
	protected void playBackSound() {
		GameState.connection.sounds.sounds.get(pendingSoundId).play();
	}


	@Override
	protected void stopBackSound() {
		GameState.connection.sounds.sounds.get(pendingSoundId).stop();
	}

	@Override
	protected void onFreeRoundStart() {
		super.onFreeRoundStart();
		eventLog.showMode(BonusMode.bmNextFreeGame);
	}

	@Override
	protected void onRoundReset() {
		super.onRoundReset();
	}

	@Override
	protected void onLineChanged(int lineIndex, boolean hold) {
		super.onLineChanged(lineIndex, hold);
		// While the free intro is shown or waiting to start, the start animation follows line
		// changes only once armed.
		switch (state) {
			case rsShowFreeGamesIntro:
			case rsFreeGamesWaitStart:
				if (freeArmed) startFreeAnim.applyOffset();
				break;
		}
		// The stop animation is repositioned in any state while it is enabled.
		if (stopFreeAnim.isEnabled()) stopFreeAnim.applyOffset();
	}

	@Override
	protected int getIndex() {
		return 51;
	}

	@Override
	protected String getTag() {
		return "BananasGoBahamas";
	}

	/**
	 * Not an override. It runs when the stop animation stops, through StopButtonListener, and
	 * shows gameWin as the free-game prize.
	 */
	protected void onSoundQueueDone(Object sender) {
		eventLog.prizeAmount = gameModel.gameWin;
		eventLog.showMode(BonusMode.bmShowFreePrize);
	}

	@Override
	protected void onStateExit() {
		super.onStateExit();
		drawNow(BananasConfig.freeGameButtons);
	}

	/**
	 * The stop animation is enabled only here, and its stop leads to onSoundQueueDone.
	 */
	@Override
	protected void onFreeEnd() {
		super.onFreeEnd();
		stopFreeAnim.setEnabled(true);
		stopFreeAnim.restart();
	}

	/**
	 * Clears freeArmed so that the next frame-16 change can arm the start animation again.
	 */
	@Override
	protected void resetFreeStart() {
		startFreeAnim.restart();
		freeArmed = false;
		super.resetFreeStart();
	}

	@Override
	protected void prepareExtras() {
	}

	/**
	 * Runs on each frame change of the intro symbol animation. Only frame 16 arms the start
	 * animation, and only with the FreeGames flag set and free play on. freeArmed stops later
	 * passes from restarting it.
	 */
	@Override
	public void onFreeIntroEnd(Object sender) {
		super.onFreeIntroEnd(sender);
		if (((FrameAnimation) sender).currentFrame == 16) {
			if (gameModel.bonusFlags.contains(BonusFlag.FreeGames) && gameModel.freeGame) {
				if (!freeArmed) {
					freeArmed = true;
					startFreeAnim.setEnabled(true);
					startFreeAnim.restart();
				}
			}
		}
	}

	/**
	 * Fields assigned before super.initScreen are already in place when the base setup runs. Keep
	 * new inputs above that call.
	 */
	@Override
	public void initScreen(GameClient client) {
		int typeWidth;
		int typeHeigth;
		int newLayer;
		ContextPoint bonusPosition = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
		width = 640;
		height = 480;
		gameModel = new BananasModel(this);
		gameModel.init(client);
		table = new FreeGameTable(this, (GameModel3) gameModel);
		eventLog = new FreeGameOverlay(this);
		eventLog.model = (GameModel3) gameModel;
		((GameTableBase) table).overlay = eventLog;
		reelCount = 9;
		lineCount = reelCount;
		int i;
		// cellPoints takes two entries per reel, 18 for 9 reels, so both it and linePositions need
		// at least reelCount * 2 entries.
		for (i = 0; i < reelCount * 2; ++i)
			cellPoints[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), linePositions[i].x, linePositions[i].y);
		// Five multiplier levels, the odd values 1 to 9.
		multLevels[0] = 1;
		multLevels[1] = 3;
		multLevels[2] = 5;
		multLevels[3] = 7;
		multLevels[4] = 9;
		symbolCount = 13;
		reelX = 42;
		reelY = 77;
		reelStepX = 114;
		rowCount = 6;
		columnCount = 4;
		turnsLimit = 25;
		super.initScreen(client);
		resultY = 112;
		resultX = 100;
		freeSpinImage = new Sprite(context);
		freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		freeSpinImage.x = 0;
		freeSpinImage.y = 0;
		// Five loads of the same file; only holdSounds[0] is used, as holdSoundId.
		for (i = 0; i < 5; ++i)
			holdSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
		BananasConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
		// PrizeMultLevel1 to 5. The end of each calls onLineAdvance.
		for (i = 0; i < 5; ++i) {
			bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
			GameState.connection.sounds.sounds.get(bigWinSoundIds[i]).listener = new PrizeMultLevelListener(this, Objects.requireNonNull(SoundEffect.instance));
			queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
		}
		// PrizeValLevel1 to 3. The end of each calls playLineWinSound.
		for (i = 0; i < 3; ++i) {
			prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
			GameState.connection.sounds.sounds.get(prizeSoundIds[i]).listener = new PrizeValLevelListener(this, Objects.requireNonNull(SoundEffect.instance));
		}
		doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
		riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
		GameState.connection.sounds.sounds.get(riskSoundId).looping = true;
		startAutoSoundId = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
		stopAutoSoundId = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
		moneySoundId = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
		startFreeSoundId = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
		freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
		pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\BackFree.wav", this);
		GameState.connection.sounds.sounds.get(pendingSoundId).loop = true;
		creditSoundId = BananasConfig.creditSound;
		holdSoundId = holdSounds[0];
		((GameTableBase) table).moneySound = moneySoundId;
		typeWidth = 0;
		typeHeigth = 0;
		int frameIndex;
		// Indexes 0 to 6 have their own frame sizes and 7 to 12 all use 2. Past 12 the previous
		// size carries over. Symbols 0 to 2 go on layer 8, the rest on 12.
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
			symbolAnims[frameIndex] = new FrameAnimation(this);
			symbolAnims[frameIndex].setFrameRange("Graphics\\Tile\\AnimSymb\\" + frameIndex + ".bmp", typeWidth, typeHeigth);
			symbolAnims[frameIndex].setLayer(newLayer);
			symbolAnims[frameIndex].loop = true;
			symbolAnims[frameIndex].setEnabled(false);
			symbolAnims[frameIndex].zOrder = 0;
		}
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
		// Only the symbol at gameModel.symbolIndex gets the intro listener, so that index must be
		// below symbolCount.
		symbolAnims[gameModel.symbolIndex].changeListener = new FreeIntroChangeListener(this, Objects.requireNonNull(symbolAnims[gameModel.symbolIndex]));
		symbolAnims[gameModel.symbolIndex].loop = true;
		takeTimer.interval = 300;
		freeIntroFrames = 1;
		bonusPosition.x = 313;
		bonusPosition.y = 33;
		setBonusPosition(bonusPosition);
		paysFont.spacing = 10;
		freeWinFont.spacing = 14;
	}
}
