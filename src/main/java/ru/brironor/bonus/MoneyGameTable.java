/*
 * Sets up the Money Game reel table. initScreen creates the reel model, the menu and the free-game
 * overlay, fills the line and reel layout fields and calls the parent's initScreen. It then loads
 * sounds and per-symbol animations. The menu and overlay share one model, the overlay serves as
 * the menu's baseScreen, and two kinds of sound listener call back into this table. onStateExit
 * redraws using hit areas from MoneyGamePlusSettings.
 */
package ru.brironor.bonus;

import ru.brironor.main.ContextPoint;
import ru.brironor.main.GameState;

public class MoneyGameTable extends SlotGameScreen {
     
	/**
	 * Returns 58, the same number as the MoneyGamePlusSettings rank.
	 */
	@Override
     protected int getFreeIndex()
     {
            return 58;
     }
	@Override
     protected void updateFrame()
     {
            super.updateFrame();
     }
	@Override
     public void initScreen(GameClient client)
     {
   	    ContextPoint point = new ContextPoint(GameState.loaderState);
   	    width = 640;
        height = 480;
        // The model takes this table as its context. The casts to GameModel3 on the following
        // lines hold because a MoneyGameReelScreen is one.
        model = new MoneyGameReelScreen(this);
	    model.setView(client);
        attendantScreen = new MoneyGameMenu(this,(GameModel3)model);
        eventLog = new FreeGamesOverlay2(this);
        eventLog.model = (GameModel3)model;
        ((GameTableBase)attendantScreen).baseScreen = eventLog;
        // lineCount follows maxLines (9). The loop below reads and writes 2*9 = 18 entries, so
        // linePositions and reelPositions need at least 18.
        maxLines = 9;
        lineCount = maxLines; 
        for (int i= 0; i<maxLines*2;i++)
        	reelPositions[i] = new ContextPoint(GameState.loaderState,linePositions[i].x,linePositions[i].y);
        // One entry per reel: 1, 3, 5, 7 and 9, rising by 2 up to maxLines.
        reelCounts[0] = 1;
        reelCounts[1] = 3;
        reelCounts[2] = 5;
        reelCounts[3] = 7;
        reelCounts[4] = 9;
        // This also bounds the sprite loop below, which builds symbols 0 to 12.
        symbolCount = 13;
        reelX = 42;
        reelY = 77;
        reelStepX = 114;
        turnsBase = 6;
        turnsStep = 4;
        initialTurns = 25;
        // The parent runs after the layout fields above are set. rowCount and spinSpeed are
        // assigned after it, so they replace any value the parent sets for them.
        super.initScreen(client);
        rowCount = 112;
        spinSpeed = 100;
        freeSpinImage = new Sprite(this);
    	freeSpinImage.setBackground("Graphics\\BackFree.bmp");
    	freeSpinImage.x=0f;
    	freeSpinImage.y=0f;
   	    // Each of the five line sounds loads Hold.wav again and keeps its own id. turnSoundBase
   	    // later takes the first of these ids.
   	    for (int i=0;i< 5;i++)
        {
        	lineSounds[i] = GameState.connection.sounds.loadSound("Sounds\\Hold.wav", this);
        }
    	MoneyGamePlusSettings.spinCounter = GameState.connection.sounds.loadSound("Sounds\\Credit.wav", this);
   	                  	
    	    	
        // i+1 gives files numbered 1 to 5. Each big-win sound gets a listener that calls
        // onLineAdvance.
        for(int i =0; i< 5; i++)
        {
              bigWinSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeMultLevel" + (i + 1) + ".wav", this);
              GameState.connection.sounds.sounds.get(bigWinSoundIds[i]).listener = new PrizeMultLevelSoundListener(this, SoundEffect.instance);
              queuedSounds[i] = GameState.connection.sounds.loadSound("Sounds\\ScatterAppear" + (i + 1) + ".wav", this);
        }

        // Three prize-value sounds, numbered 1 to 3, whose listeners call playLineWinSound.
        for(int i =0; i< 3; i++)
        {
              prizeSoundIds[i] = GameState.connection.sounds.loadSound("Sounds\\PrizeValLevel"+(i + 1)+".wav", this);
              GameState.connection.sounds.sounds.get(prizeSoundIds[i]).listener = new PrizeValLevelSoundListener2(this, SoundEffect.instance);
        }
    	
        doubleSoundId =GameState.connection.sounds.loadSound("Sounds\\GoDouble.wav", this);
        riskSoundId =GameState.connection.sounds.loadSound("Sounds\\PostShowAdvLine.wav", this);
        // This is the only sound set to loop here.
        GameState.connection.sounds.sounds.get(riskSoundId).looping = true;
        autoStartSound = GameState.connection.sounds.loadSound("Sounds\\StartAuto.wav", this);
        autoStopSound =  GameState.connection.sounds.loadSound("Sounds\\StopAuto.wav", this);
        pourSound = GameState.connection.sounds.loadSound("Sounds\\Money.wav", this);
        freeGamesSoundIndex =GameState.connection.sounds.loadSound("Sounds\\StartFree.wav", this);
        freeResultSoundId =GameState.connection.sounds.loadSound("Sounds\\StopFree.wav", this);
        lineSoundBase =  MoneyGamePlusSettings.spinCounter;
        turnSoundBase = lineSounds[0];
        ((GameTableBase)attendantScreen).pourSound = pourSound;
        int top, left;
        left = 0;
        top = 0;
        // Offsets per symbol: i=0 gives 12,12, i=1 gives 30,10, and i=2 to 11 give 2,2. i=12
        // matches no case and keeps 2,2 from i=11.
        for (int i = 0; i< symbolCount; i++)
        {
              switch (i)
              {
                    case 0:
                          left = 12;
                          break;
                    case 1:
                          left = 30;
                          break;
                    case 2: case 3: case 4: case 5: case 6:
                    case 7: case 8: case 9: case 10: case 11:
                          left = 2;
                          break;
              }
              switch (i)
              {
                    case 0: case 2: case 3: case 4: case 5:
                    case 6: case 7: case 8: case 9: case 10: case 11:
                          top = left;
                          break;
                    case 1:
                          top = 10;
                          break;
              }

              // Every symbol animation starts disabled and looping, on layer 10 with z-order 0.
              freeGameSprites[i] = new FrameAnimation(this);
              freeGameSprites[i].setFrameRange("Graphics\\Tile\\AnimSymb\\" + i + ".bmp", left, top);
              freeGameSprites[i].setLayer(10);
              freeGameSprites[i].loop = true;
              freeGameSprites[i].setEnabled(false);
              freeGameSprites[i].zOrder = 0;
        }
        // model.stage must be below 13. Only that sprite reports changes, to
        // onFreeIntroEnd.
        freeGameSprites[model.stage].changeListener = new ScatterSymbolListener(this, freeGameSprites[model.stage]);
        freeGameSprites[model.stage].loop = true;
        freeIntroFrames = 1;
        // point was created at the start against GameState.loaderState and is used only here, to
        // set the bonus position.
        point.x = 309;
        point.y = 33;
        setBonusPosition(point);
        paysFont.spacing = 10;

        freeWinFont.spacing = 21;
     }
	/**
	 * After the parent's exit handling, redraws with the Plus main hit areas.
	 */
	@Override
    protected void onStateExit()
    {
          super.onStateExit();
          drawNow(MoneyGamePlusSettings.hotspots);
    }

	@Override
    protected String getTag(){
    	return "MoneyGame";
    }

}
