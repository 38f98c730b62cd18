/*
 * Builds the 640x480 Dolphin's Pearl+ slot screen the same way DolphinsPearlGame does, but uses
 * the Plus reels model, bonus scene, panel, sound handlers and config. All three objects share one
 * model. Layout fields are set before super.initScreen, and row count and spin speed after it. The
 * sounds get listeners that call back into this screen. One looping animation is loaded per
 * symbol, and the sprite at the model's stage index triggers onFreeIntroEnd.
 */
package ru.brironor.bonus;

import java.util.Objects;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class DolphinsPearlPlusGame extends SlotGameScreen
{
	/**
	 * Adds no behaviour of its own and only delegates to the base frame update.
	 */
	@Override
	protected void updateFrame()
	{
		super.updateFrame();
	}


	@Override
	public void initScreen(GameClient viewHandler)
	{
		ContextPoint point = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
		width = 640;
		height = 480;
		// Unlike DolphinsPearlGame, this method assigns no gameMode to the model.
		model = new DolphinsPearlPlusReels(this);
		model.setView(viewHandler);
		// The scene and the panel below share this model, and the scene's baseScreen is set to the
		// panel.
		attendantScreen = new PlusBonusScene(this,(GameModel3) model);
		eventLog = new FreeGamePlusPanel(this);
		eventLog.model = (GameModel3) model;
		((BaseGameScreen) attendantScreen).baseScreen = eventLog;
		maxLines = 9;
		lineCount = maxLines;
		// The loop copies 18 points, so linePositions and reelPositions each need at least 18
		// entries.
		for (int i = 0; i < maxLines * 2; i++)
		{
			reelPositions[i] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), linePositions[i].x, linePositions[i].y);
		}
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
		// The layout values above must already be set when this base call runs.
		super.initScreen(viewHandler);
		// These values are set after the base call, so they stand even if the base call assigns
		// them.
		rowCount = 100;
		spinSpeed = 100;
		for (int i = 0; i < 5; i++)
		{
			// All five line sounds use Hold.wav, and turnSoundBase reuses the first one.
			lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
		}
		DolphinsPearlPlusConfig.creditSoundId = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
		for (int i = 0; i < 5; i++)
		{
			// The returned id is used to look up the SoundEffect and attach a
			// PlusMultLevelSoundHandler. SoundEffect.instance must be non-null at this point.
			bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
			((SoundEffect) GameState.connection.sounds.sounds.get(bigWinSoundIds[i])).listener = new PlusMultLevelSoundHandler(this,Objects.requireNonNull(SoundEffect.instance));

			queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
		}
		for (int i = 0; i < 3; i++)
		{
			// Each of the three prize sounds routes its events to playLineWinSound.
			prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (i + 1) + ".wav", this);
			((SoundEffect) GameState.connection.sounds.sounds.get(prizeSoundIds[i])).listener = new PlusPrizeValSoundHandler(this,Objects.requireNonNull(SoundEffect.instance));
		}
		doubleSoundId = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
		riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
		((SoundEffect) GameState.connection.sounds.sounds.get(riskSoundId)).looping = true;
		autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
		autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
		pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
		freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
		freeResultSoundId = GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
		lineSoundBase = DolphinsPearlPlusConfig.creditSoundId;
		turnSoundBase = lineSounds[0];
		((BaseGameScreen) attendantScreen).pourSound = pourSound;
		// For each index from 0 to 12, the switch sets frame before it is used.
		int i, frame = 0;
		for (i = 0; i < symbolCount; i++)
		{
			// frame count of each animated symbol
			switch (i)
			{
				case 0:
					frame = 8;
					break;
				case 1:
					frame = 16;
					break;
				case 2:
					frame = 9;
					break;
				case 3:
					frame = 10;
					break;
				case 4:
					frame = 8;
					break;
				case 5:
					frame = 7;
					break;
				case 6:
					frame = 13;
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					frame = 1;
					break;
			}
			freeGameSprites[i] = new FrameAnimation(this);
			freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", frame, frame);
			freeGameSprites[i].setLayer(7);
			freeGameSprites[i].loop = true;
			freeGameSprites[i].setEnabled(false);
			freeGameSprites[i].zOrder = 0;
		}
		// Only the sprite at index model.stage is hooked, so model.stage must lie between 0 and
		// 12.
		freeGameSprites[model.stage].changeListener = new PlusScatterSymbolHandler(this,Objects.requireNonNull(freeGameSprites[model.stage]));
		freeGameSprites[model.stage].loop = true;
		freeIntroFrames = 1;
		point.x = 309;
		point.y = 33;
		setBonusPosition(point);
		paysFont.spacing = 10;
		freeWinFont.spacing = 17;
	}



	/**
	 * After the base exit logic runs, this game's main-feature hit areas are drawn.
	 */
	@Override
	protected void onStateExit()
	{
		super.onStateExit();
		drawNow(DolphinsPearlPlusConfig.mainFeatureSprites);
	}


	@Override
	protected String getTag()
	{
		return "DolphinsPearl";
	}


	/**
	 * 54 is the same value as DolphinsPearlPlusConfig's rank.
	 */
	@Override
	protected int getFreeIndex()
	{
		return 54;
	}
}
