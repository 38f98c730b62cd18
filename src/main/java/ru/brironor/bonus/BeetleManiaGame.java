/*
 * Slot screen for BeetleMania: initScreen builds the board model, controller and payout presenter,
 * sets reel layout values before the base setup, then loads sounds and creates the symbol and
 * multiplier animations that the listener classes call back into. During play, multOnFree and
 * returnToIdle move the bonus-symbol and multiplier animations onto the grid cell that holds the
 * board's bonus symbol, and drawSymbols reapplies those offsets after the base symbols draw. A
 * looping background sound starts in onSpinEnd and stops in onReset.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameMode;
import ru.brironor.main.GameState;

public class BeetleManiaGame extends SlotGameScreen {
	/**
	 * Played when the bonus symbol's animation is first enabled, and only outside free games.
	 */
	private int multOnFreeSymbSoundId;
	/**
	 * Three alternative multiplier animations; multOnFree enables one picked at random.
	 */
	private FrameAnimation multOnFreeAnims[] = new FrameAnimation[3];
	/**
	 * Sound ids matched by index with multOnFreeAnims.
	 */
	private int multOnFreeSoundIds[] = new int[3];
	private Random random = new Random();

    // Moves the bonus symbol and multiplier animations onto the cell holding the bonus symbol
    private void drawLineNumbers()
    {
        int col, line;
        // Scans all 5 columns by 3 lines; if the bonus symbol appears more than once, the last
        // match in column-major order sets the final position.
        for (col = 0; col < 5; col++)
        {
            for (line = 0; line < 3; line++)
            {
                if (model.reelGrid.hands[line].cards[col] == ((BeetleManiaBoard)model).bonusSymbol)
                {
                    freeGameSprites[((BeetleManiaBoard)model).bonusSymbol].offsetX = col * 114 + 42;
                    freeGameSprites[((BeetleManiaBoard)model).bonusSymbol].offsetY = line * 100 + 77;
                    for (int idx = 0; idx < 3; idx++) {
						multOnFreeAnims[idx].offsetX = col * 114 + 42;
						multOnFreeAnims[idx].offsetY = line * 100 + 77;
					}
                    // Restart and sound happen only while the animation is disabled, so repeated
                    // calls or further matches just move it.
                    if (!freeGameSprites[((BeetleManiaBoard)model).bonusSymbol].isEnabled())
                    {
                        freeGameSprites[((BeetleManiaBoard)model).bonusSymbol].restart();
                        freeGameSprites[((BeetleManiaBoard)model).bonusSymbol].setEnabled(true);
                        if (!model.isFreeGame) GameState.connection.sounds.sounds.get(multOnFreeSymbSoundId).play();
                    }
                }
            }
        }
    }

    @Override
    protected void onReset()
    {
        // Stops the looping background sound that onSpinEnd starts.
        GameState.connection.sounds.sounds.get(pendingSoundId).stop();
    }

    @Override
    protected void playNextMatchSound()
    {

    }
	
	@Override
    protected void hideButtons()
	{
		super.hideButtons();
		
		// Also disables all three multiplier animations so none stays visible after the base hides
		// its buttons.
		for (int idx = 0; idx < 3; idx++)
			multOnFreeAnims[idx].setEnabled(false);
	}


	@Override
	public void initScreen(GameClient client) {
		// Scratch point reused near the end for the bonus position.
		ContextPoint p = new ContextPoint(Objects.requireNonNull(GameState.loaderState));
		// Values assigned before super.initScreen are in place while base initialization runs;
		// those after it are set once it returns.
		width = 640;
		height = 480;
		model = new BeetleManiaBoard(this);
		model.gameMode = GameMode.cgmSuit;
		model.setView(client);
		// Controller and presenter share the same model instance, and the controller's baseScreen
		// is pointed at the presenter.
		attendantScreen = new GameController(this, (GameModel3) model);
		eventLog = new PayoutPresenter(this);
		eventLog.model = (GameModel3) model;
		((BaseBoard) attendantScreen).baseScreen = eventLog;
		lineCount = 9;
		maxLines = lineCount;

        // Copies two points per line, so linePositions and reelPositions need at least lineCount *
        // 2 = 18 entries.
        for (int lineIdx = 0; lineIdx < lineCount * 2; lineIdx++) {
			reelPositions[lineIdx] = new ContextPoint(Objects.requireNonNull(GameState.loaderState), linePositions[lineIdx].x, linePositions[lineIdx].y);
		}
		reelCounts[0] = 1;
		reelCounts[1] = 3;
		reelCounts[2] = 5;
		reelCounts[3] = 7;
		reelCounts[4] = 9;

		// Eleven symbols, matching the eleven animated-symbol sprites built below.
		symbolCount = 11;
		reelX = 42;
		reelY = 77;
		reelStepX = 114;
		turnsBase = 6;
		turnsStep = 4;
		initialTurns = 25;

		super.initScreen(client);

		// Assigned after the base setup, so these values hold whatever the base set.
		rowCount = 100;
		spinSpeed = 100;
		freeSpinImage = new Sprite(this);
		freeSpinImage.setBackground("Graphics\\BackFree.bmp");
		freeSpinImage.x = 0;
		freeSpinImage.y = 0;

        // Calls loadSound for Hold.wav five times and keeps each returned id; lineSounds[0] is
        // reused as turnSoundBase below.
        for (int holdIdx = 0; holdIdx < 5; holdIdx++)
			lineSounds[holdIdx] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);

        BeetleManiaConfig.creditSound = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);

        // File names are 1-based: index 0 loads PrizeMultLevel1.wav, index 4 loads
        // PrizeMultLevel5.wav; each sound's listener calls onLineAdvance.
        for (int prizeMultIdx = 0; prizeMultIdx < 5; prizeMultIdx++)
        {
            bigWinSoundIds[prizeMultIdx] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (prizeMultIdx + 1) + ".wav", this);
            GameState.connection.sounds.sounds.get(bigWinSoundIds[prizeMultIdx]).listener = new PrizeMultSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
        }

        // Same pattern for three prize value sounds, whose listener calls playLineWinSound.
        for (int prizeValIdx = 0; prizeValIdx < 3; prizeValIdx++)
        {
            prizeSoundIds[prizeValIdx] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel" + (prizeValIdx + 1) + ".wav", this);
            GameState.connection.sounds.sounds.get(prizeSoundIds[prizeValIdx]).listener = new PrizeValSoundListener(this, Objects.requireNonNull(SoundEffect.instance));
        }

        BeetleManiaConfig.goDoubleSound = GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);

        riskSoundId = GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        GameState.connection.sounds.sounds.get(riskSoundId).looping = true;

        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound = GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        BeetleManiaConfig.moneySound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex = GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        multOnFreeSymbSoundId = GameState.connection.sounds.loadSound("Sounds\\MultOnFreeSymb.wav", this);
        multOnFreeSoundIds[0] = GameState.connection.sounds.loadSound("Sounds\\MultOnFree1.wav", this);
        multOnFreeSoundIds[1] = GameState.connection.sounds.loadSound("Sounds\\MultOnFree2.wav", this);
        multOnFreeSoundIds[2] = GameState.connection.sounds.loadSound("Sounds\\MultOnFree3.wav", this);
        // Background loop started by onSpinEnd and stopped by onReset.
        pendingSoundId = GameState.connection.sounds.loadSound("Sounds\\FreeBack.wav", this);
		GameState.connection.sounds.sounds.get(pendingSoundId).looping = true;

        // Base-class sound slots are aliased to ids loaded above, so one clip serves both roles.
        lineSoundBase = BeetleManiaConfig.creditSound;
        turnSoundBase = lineSounds[0];
        pourSound = BeetleManiaConfig.moneySound;
        doubleSoundId = BeetleManiaConfig.goDoubleSound;
        ((BaseBoard) attendantScreen).pourSound = BeetleManiaConfig.moneySound;

		// Each symbol index gets one number from this switch, passed as both numeric arguments of
		// setFrameRange; index 1 gets 13, indexes 6 to 10 all get 2.
		int frame = 0;
        for (int idx = 0; idx < symbolCount; idx++)
        {
            switch (idx)
            {
                case 0:
					frame = 4;
                    break;
                case 1:
					frame = 13;
                    break;
                case 2:
					frame = 6;
                    break;
                case 3:
					frame = 8;
                    break;
                case 4:
					frame = 5;
                    break;
                case 5:
					frame = 1;
                    break;
                case 6:
				case 7:
				case 8:
				case 9:
				case 10:
					frame = 2;
                    break;
            }
            // All symbol sprites start disabled and looping on layer 10; drawLineNumbers enables
            // the bonus symbol's sprite.
            freeGameSprites[idx] = new FrameAnimation(this);
            freeGameSprites[idx].setFrameRange("Graphics\\Tile\\AnimSymb\\" + idx + ".bmp", frame, frame);
            freeGameSprites[idx].setLayer(10);
            freeGameSprites[idx].loop = true;
            freeGameSprites[idx].setEnabled(false);
            freeGameSprites[idx].zOrder = 0;
        }
        // Only the sprite at model.stage reports to onFreeIntroEnd; the bonus symbol's loop flag
        // is cleared afterwards, so if both indexes match, that sprite ends up not looping.
        freeGameSprites[model.stage].changeListener = new AnimSymbListener(this, Objects.requireNonNull(freeGameSprites[model.stage]));

        freeGameSprites[model.stage].loop = true;
        freeIntroFrames = 4;
        freeGameSprites[((BeetleManiaBoard)model).bonusSymbol].loop = false;

        // hideTimer and doubleAnimButton get an interval and an action listener forwarding to
        // onHideTimer and onDoubleAnimTick respectively.
        hideTimer = new Button(this);
        hideTimer.interval = 108;
        hideTimer.listener = new TimedEventListenerA(this, Objects.requireNonNull(hideTimer));

        doubleAnimButton = new Button(this);
        doubleAnimButton.interval = 1;
        doubleAnimButton.listener = new TimedEventListenerB(this, Objects.requireNonNull(doubleAnimButton));

        // Each multiplier animation is on layer 6, plays once, starts disabled and has a stop
        // listener that calls advanceCollect.
        multOnFreeAnims[0] = new FrameAnimation(this);
        multOnFreeAnims[0].setFrameRange("Graphics\\Tile\\AnimSymb\\MultOnFreeAnim1.bmp", 38, 8);
        multOnFreeAnims[0].setLayer(6);
        multOnFreeAnims[0].loop = false;
        multOnFreeAnims[0].setEnabled(false);
        multOnFreeAnims[0].stopListener = new MultOnFreeAnim1Listener(this, Objects.requireNonNull(multOnFreeAnims[0]));

        multOnFreeAnims[1] = new FrameAnimation(this);
        multOnFreeAnims[1].setFrameRange("Graphics\\Tile\\AnimSymb\\MultOnFreeAnim2.bmp", 19, 5);
        multOnFreeAnims[1].setLayer(6);
        multOnFreeAnims[1].loop = false;
        multOnFreeAnims[1].setEnabled(false);
        multOnFreeAnims[1].stopListener = new MultOnFreeAnim2Listener(this, Objects.requireNonNull(multOnFreeAnims[0]));

        multOnFreeAnims[2] = new FrameAnimation(this);
        multOnFreeAnims[2].setFrameRange("Graphics\\Tile\\AnimSymb\\MultOnFreeAnim3.bmp", 54, 9);
        multOnFreeAnims[2].setLayer(6);
        multOnFreeAnims[2].loop = false;
        multOnFreeAnims[2].setEnabled(false);
        multOnFreeAnims[2].stopListener = new MultOnFreeAnim3Listener(this, Objects.requireNonNull(multOnFreeAnims[0]));

        p.x = 414;
        p.y = 462;
        setBonusPosition(p);
        paysFont.spacing = 10;
        freeWinFont.spacing = 21;
        freeWinFont.alignment = Alignment.alLeft;
        // Turns match sounds off.
        matchSoundEnabled = false;
	}
	
	@Override
    protected void onStateExit()
    {
    	super.onStateExit();
    	// After the base exit, passes the free-game hit areas to drawNow.
    	drawNow(BeetleManiaConfig.freeGameButtons);
    }
    
    @Override
    protected void returnToIdle()
    {
    	// Moves the bonus animations onto the bonus cell before the base return runs.
    	drawLineNumbers();
    	super.returnToIdle();
    }
    
    @Override
    protected void multOnFree()
    {
    	// Switches the presenter to multiplier mode, moves the animations to the bonus cell, then
    	// plays one of three animations and its sound; nextInt(3) gives 0 to 2, so 1 picks
    	// MultOnFreeAnim2 with MultOnFree2.wav.
    	super.multOnFree();
    	eventLog.setMode(BonusMode.bmMultOnFree);
    	drawLineNumbers();
    	int anim = random.nextInt(3);
    	multOnFreeAnims[anim].setEnabled(true);
    	multOnFreeAnims[anim].restart();
    	GameState.connection.sounds.sounds.get(multOnFreeSoundIds[anim]).play();
    }

    @Override
	protected void onIntroDone() {
		
	}
	
	@Override
    protected String getTag()
	{
        // Same string as the label in BeetleManiaConfig.
        return "BeetleMania";
    }

    @Override
    protected int getFreeIndex()
    {
        // Same value as the rank in BeetleManiaConfig.
        return 20;
    }

    @Override
    protected void playFreeResultSound()
	{
		
	}
	
	@Override
	protected void drawSymbols()
	{
		super.drawSymbols();
		
		// Offsets are reapplied on each draw, only for enabled animations and after the base
		// symbols, so they follow the cell chosen in drawLineNumbers.
		if (freeGameSprites[((BeetleManiaBoard)model).bonusSymbol].isEnabled()) {
			freeGameSprites[((BeetleManiaBoard) model).bonusSymbol].applyOffset();
		}

		for (int idx = 0; idx < 3; idx++)
			if (multOnFreeAnims[idx].isEnabled())
				multOnFreeAnims[idx].applyOffset();
		
	}
	
	@Override
    protected void onSpinEnd()
	{
        // Starts the looping background sound; onReset stops it.
        GameState.connection.sounds.sounds.get(pendingSoundId).play();
    }

}
