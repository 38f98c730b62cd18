/*
 * Runs a five-reel slot machine round on top of GameContext. It turns the model's spin result into
 * reel strip motion, walks a state machine of RoundState values, dispatches the bonus flags the
 * model reports, offers the double-up and pours wins into credits. A spin goes through finishRound
 * (credit check, rsBeforeTurns), then prepareTurns (result loaded onto the strips, rsTurns), then
 * repeated spinReels ticks until every reel settles and onRingStopped runs, then onRoundEnd, which
 * adopts model.paylines as bonusQueue and hands it to processBonusQueue. Every setState call
 * resends a button mask through onStateChanged, and boolValue marks a sub-screen round, where the
 * mask is forced to 0 and several steps branch. Many protected methods are empty hooks, and model
 * must be assigned before initScreen.
 */
package ru.brironor.main;

import android.graphics.Point;

import java.util.Arrays;
import java.util.Random;

import ru.brironor.bonus.Alignment;
import ru.brironor.bonus.Button;
import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.GameClient;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.ImageData;
import ru.brironor.bonus.NumberDisplay;
import ru.brironor.bonus.Screen;
import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.Sprite;

/**
 * The slot machine screen: reel spinning, the round state machine, bets,
 * bonus features and the double-up offer.
 */
public class SlotMachineScreen extends GameContext
{
  // ---- Touch input ----
  protected Point touchPoint = new Point();

  // ---- Reel data ----
  protected HandCollection reelData = new HandCollection(GameState.loaderState);
  /**
   * Holds both end points of each pay line: drawLines reads index line for one end and lineCount +
   * line for the other, so lineCount may not exceed 25 while lights are drawn.
   */
  public ContextPoint[] reelPositions = new ContextPoint[50];
  /**
   * Line-count presets, one per quick-select key: selectLines applies reelCounts[index] as
   * betLines, and in rsIdle onStateChanged enables a key only while every preset up to it fits the
   * credits.
   */
  protected byte[] reelCounts = new byte[5];

  // ---- Bonus feature queues ----
  protected BonusFlagSet bonusQueue = new BonusFlagSet(GameState.loaderState);
  /**
   * Features auto mode acts on in onAnimationDone; initScreen adds only Ring and FreeGame, so
   * unless more are added, auto mode does nothing in rsFreeGamesWaitStart and rsShowBonusIntro and
   * always collects in rsAskGoDoubleGame.
   */
  protected FeatureSet ringQueue = new FeatureSet(GameState.loaderState);

  // ---- Sub-screens ----
  protected Screen attendantScreen = null;
  protected Screen freeGamesScreen = null;
  public int screenWidth;
  public int screenHeight;
  protected Screen nextScreen;
  /**
   * Number of tile images initScreen loads into symbolSprites; it must be at most 25.
   */
  public int symbolCount;
  public Sprite[] symbolSprites = new Sprite[25];
  /**
   * spinReels treats each order array as a ring of entries 0 to 99, with entries 1 to 3 as the
   * visible rows (see resetTurns and setSymbol).
   */
  public ReelStrip[] reels = new ReelStrip[5];

  // ---- UI elements ----
  protected Sprite backgroundSprite;
  public NumberDisplay betFont;
  public NumberDisplay backFont;
  protected FrameAnimation lightSprite;
  protected FrameAnimation bonusSprite;
  protected Sprite autoSprite;

  // ---- Arrays sized by lineCount/reelCount ----
  protected Sprite[] lineSprites = new Sprite[50];
  protected Sprite[] lineHighlights = new Sprite[50];
  /**
   * Indexed by model.stage or model.rowCount in drawSymbols and showFreeGamesIntro, so those
   * values must stay below 25.
   */
  protected FrameAnimation[] freeGameSprites = new FrameAnimation[25];

  // ---- Data arrays ----
  protected ByteSet skipReels = new ByteSet(GameState.loaderState);
  /**
   * Sound indices per preset key; selectLines plays lineSounds[index], while playLineSound always
   * plays entry 0.
   */
  protected int[] lineSounds = new int[5];
  protected int[] reelSounds = new int[5];

  // ---- Timer/callback refs ----
  protected Command roundEndCallback;

  // ---- State ----
  public int direction;
  /**
   * Index of the winning line being shown: onLinesShown resets it, onSpinComplete advances it, and
   * playTurnsSound picks its sound from it.
   */
  protected int bonusIndex;
  /**
   * Acts as the height of one symbol row: spinReels rotates a strip each time accumulated height
   * reaches it, and drawSymbols steps rows by it. It must be positive, or the rotate loop in
   * spinReels never ends.
   */
  public int spinSpeed;

  // ---- Free game ----
  protected int freeGameType;
  protected boolean freeGameActive;
  protected int freeGamesCount;
  protected int freeGamesStartIndex;

  // ---- Engine reference ----
  protected GameClient engine;

  // ---- Flags ----
  protected boolean ready;
  /**
   * Flipped by each outputBonus call; while true outside a sub-screen, drawLines hides the winning
   * lines in rsAskGoDoubleGame, so repeated calls make them blink.
   */
  protected boolean doubleAsked;

  // ---- Buttons ----
  protected Button dealButton;
  protected Button startButton;
  protected Button doubleButton;
  protected Button takeWinButton;
  protected Button spinButton;
  protected Button waitButton;
  protected Button skipButton;
  protected Button delayButton;
  protected Button countButton;
  protected Button ringButton;
  protected Button doubleCardButton;
  protected Button autoButton;
  protected Button doubleAnimButton;
  protected Button hideButton;

  // ---- Constants ----
  public int rowCount;
  protected int lineCount;
  public int reelStepX;
  public int reelX;
  public int reelY;

  // ---- Win pouring ----
  protected int winAmount;
  /**
   * Ticks left in the pour, starting at 50 in startPouring; each onPourTick takes one.
   */
  protected int winSteps;
  /**
   * Amount still to pour; endMultiply sets it to 0 when the pour ends.
   */
  public int winRemaining;

  // API surface
  public boolean soundOn;
  /**
   * Number of lines played, copied to model.betAmount by updateBet; setBetPerLine writes it.
   */
  protected int betLines;
  protected int maxLines;
  protected int startLines;
  /**
   * Per-line bet, copied to model.lineBet by updateBet; setLinesCount writes it.
   */
  protected int betPerLine;
  protected int startPerLine;
  /**
   * Decides whether returnToIdle enables hideButton.
   */
  protected boolean linesEnabled;
  protected boolean autoMode;
  protected boolean allowBetChange;
  protected int pourSound;
  protected int autoSoundBase;
  protected int freeGamesSoundIndex;
  protected int lineWinSoundBase;
  protected int multSoundBase;
  protected int turnSoundBase;
  protected int lineSoundBase;
  protected int jackPotSound;
  /**
   * Per-tick advance each reel starts with in prepareTurns; also the value turnsRemaining is reset
   * to.
   */
  protected int initialTurns;
  /**
   * Advance used by reels still moving once reel 0 has stopped; it drops by one per tick after
   * that stop and never goes below 24.
   */
  protected int turnsRemaining;
  /**
   * Reel x rotates turnsBase + turnsStep*x symbols before stopping; with turnsBase 20 and
   * turnsStep 5 the reels stop after 20, 25, 30, 35 and 40 steps, left to right.
   */
  protected int turnsBase;
  protected int turnsStep;
  protected boolean betChanged;
  /**
   * Gates both spinReels and whether onStateChanged sends anything.
   */
  protected boolean started;
  /**
   * When true, updateBet never changes the line count.
   */
  protected boolean fixedLines;
  /**
   * Change it through setState, which also resends the button mask.
   */
  public RoundState state = RoundState.rsIdle;

  protected CardGame model;

  protected SlotMachineScreen() {}

  /**
   * direction is set per reel right before that reel's drawSymbols call: -1 for reels in
   * skipReels, 1 for the rest.
   */
  public void updateReels()
  {
    for (int r = 0; r < 5; r++)
    {
        if (skipReels.contains((byte)r))
         direction = -1;
        else 
         direction = 1;
   	
   	   reels[r].drawSymbols();
    }
  }

  /**
   * Refreshes the screen: restores the saved round when a sub-screen is active,
   * plays the line sound, clamps the bet and resends the button mask.
   */
  protected void updateFrame()
  {
	  if (boolValue)
	   {
		resetTurns();
	   }
  	
    SoundEffect note=(SoundEffect)GameState.connection.sounds.sounds.get(lineSoundBase);
    note.play();
    
    // Recalculate bet
    clampBet();
    
    // The attendant is requested only from a normal idle round, never during a spin or a
    // sub-screen.
    if (model.isBonusPending() && !boolValue && state == RoundState.rsIdle)
    {
      requestAttendant();
    }
    
    // Resends the mask for the unchanged state so the idle keys match the current credits.
    onStateChanged(state);
  }

  /**
   * Restores the saved lines, bet and reel symbols and returns to idle.
   */
  protected void resetTurns()
  {
    // Buttons are hidden for any caller, but the restore below runs only in a sub-screen.
    hideButtons();
    if (boolValue)
    {
  	setLinesCount(startLines);
   	setBetPerLine(startPerLine);
   	model.isBonusLocked=false;
   	for (int y = 0; y <= 2; y++)
   	for (int x = 0; x < 5; x++)
   	{
   		// Row y of the saved hands goes to order[y+1] of reel x, the visible slots.
   		reels[x].order[y+1] = reelData.hands[y].cards[x];   
   	}
   	for (int x = 0; x < 5; x++)
   	{
   	 // With column, offset and speed at 0, spinReels neither rotates nor bounces these reels.
   	 reels[x].column = 0;
     reels[x].offset = 0;
     reels[x].spacing = 0;
	 reels[x].speed=0;
     reels[x].symbolHeight = 0;
   	}   	
   	turnsRemaining=initialTurns;
    returnToIdle();
    }
  }

  @Override
  protected void onFlagChanged(boolean visible)
  {
    onEnabled(visible);
  }

  protected void onEnabled(boolean enabled) { }

  protected void onSetup()
  {
  }

  /**
   * Offers the double-up game when there is a win, otherwise returns to idle.
   */
  protected void tryStartGame()
  {
    if (model.totalWin.intValue() > 0)
    {
      // Outside a sub-screen, a model with an extra round skips the offer and collects at once.
      if (!boolValue)
      {
        if (!model.hasExtraRound())
        {
          onBeforeWin();
          doubleCardButton.setEnabled(true);
          // doubleAsked starts true, so drawLines begins with the winning lines hidden.
          doubleAsked = true;
          onIdleStart();
          setState(RoundState.rsAskGoDoubleGame);
          if (autoMode)
            autoButton.setEnabled(true);
        }
        else
        {
          collectWin();
        }
      }
      else
      {
        // In a sub-screen the offer also enables doubleAnimButton; onDoubleAnimTick disables it
        // and, while the state is still rsAskGoDoubleGame, opens the attendant screen.
        doubleCardButton.setEnabled(true);
        doubleAsked = true;
        setState(RoundState.rsAskGoDoubleGame);
        doubleAnimButton.setEnabled(true);
      }
    }
    else
    {
      returnToIdle();
    }
  }

  /**
   * Advances to the next winning line, or finishes the prize lines.
   */
  protected void onSpinComplete(Object sender)
  {
    skipButton.setEnabled(false);
    bonusIndex ++;
    // spinTotal is the number of winning lines; each pass shows the next one, and after the last
    // the PrizeLines flag is dropped and the queue continues.
    if (bonusIndex < model.spinTotal)
    {
    	nextSpinStep();
    }
    else processPrizeLines();

  }
  /**
   * Advances every reel by one animation tick, and only while started. Each reel adds its offset
   * to symbolHeight. Each whole spinSpeed of accumulated height rotates the strip by one symbol
   * and counts column down. So spinSpeed works as the height of one symbol row.
   */
  protected void spinReels()
  {
	  // Reels are handled in order 0 to 4 each tick; reel 0's state also drives the shared
	  // turnsRemaining.
	  if (started)
	    for (int x = 0; x < 5; x++)
	    {
	    	 // offset is the advance per tick; while it stays 0 the strip stops rotating.
	    	 reels[x].symbolHeight += reels[x].offset;
	        while (reels[x].symbolHeight >= spinSpeed)
	        {	
	        	reels[x].symbolHeight -= spinSpeed;

	            // Rotate the strip by one symbol
	            byte next=reels[x].order[99];
	            // Shifts every entry one slot up and wraps order[99] to order[0], so a symbol at
	            // index i sits at i+1 (mod 100) after one rotation.
	            for (int r = 99; r >= 1; r--)
	                reels[x].order[r]  = reels[x].order[r - 1];
	            reels[x].order[0]  = next;
	            // column counts the rotations left; the rotation that takes it to 0 also zeroes
	            // offset.
	            if (reels[x].column>0)
	            {
	            reels[x].column--;
	            if (reels[x].column<=0)
	               reels[x].offset=0;
	            }
	        }
	        
	        // Once reel 0 has stopped, each tick lowers turnsRemaining by one, slowing the reels
	        // still moving.
	        if ((x==0)&&(reels[0].column==0))
	        {
	        	turnsRemaining--;
	        	
	        }
	        if (turnsRemaining<24)turnsRemaining=24;	        

	        // Only reels still moving take the shared advance; a stopped reel keeps offset 0.
	        if (reels[x].offset>0)
	        	reels[x].offset=turnsRemaining;
	        	

	    	   // The last rotation uses an advance of 20; for a stopped reel it is reset to 0
	    	   // further down.
	    	   if (reels[x].column<=1) reels[x].offset=20;

	        if (reels[x].column==0)
	        {
	           for (int x2=0;x2<5;x2++) 
	        	   if (reels[x2].column!=0) {}
	           // speed is exactly 1 only on the first tick after the stop, since each later tick
	           // lowers it, so the stop sounds play once per reel; the turn-end sound plays only
	           // for reel 4 during rsTurns.
	           if (reels[x].speed==1)
	           {
	        	   	if ((state == RoundState.rsTurns)&&((x==4)))
	        	    {
	        	    	playTurnEnd();
	        		}
	
	        	   playLineWin(x);
	           }
	        	   
	           reels[x].offset=0;
	           
	        	   // Stopped reel bounces with a fading sine
	        	   reels[x].symbolHeight=(int) (10*Math.sin((2*Math.PI*reels[x].spacing/360))*reels[x].speed);
	        	   // spacing advances 30 degrees per tick while speed fades the amplitude from 10;
	        	   // speed goes 1, 0.88, 0.76 and so on, and its ninth drop, to about -0.08, is
	        	   // clamped to 0.
	        	   reels[x].spacing+=30;
	        	   if (reels[x].speed>0)	
	        	   {	
	        		   reels[x].speed-=0.12f;		  
		        	   
		        	   if (reels[x].speed<0) 
		        	   {
		        		   reels[x].speed=0;
		        	       // Only the reel whose speed has just reached zero checks the others, so
		        	       // onRingStopped runs when the last reel settles.
		        	       boolean finished2=true;
				           for (int x2=0;x2<5;x2++) 
				        	   finished2=finished2&&((reels[x2].speed<=0)&&(reels[x].column==0));
				           if (finished2) onRingStopped();
		        	   }
	        	   
	        	   }
	        }
	    }
  }

/**
 * Raises doubleButton.zOrder by 10 per call, capped at 255; from 0 that takes 26 calls, and the
 * next call disables the button and notifies the update.
 */
void fadeDouble(Object sender)
  {
	if (doubleButton.zOrder < 255)
	{
	doubleButton.zOrder += 10;
	if (doubleButton.zOrder>255) doubleButton.zOrder=255;
	}
	else
	{
      doubleButton.setEnabled(false);
      notifyUpdate(this);
	}
  }

  /**
   * Places the model's symbols on the reel strips and starts spinning.
   */
  protected void prepareTurns()
  {
	  // Both branches stop and restart the same effect at autoSoundBase.
	  if (!model.isFreeGame)
        playAutoSounds(); 
      else
          playAutoStop(); 	  
    model.settleRound();
    // Each result symbol starts column rotations before its final slot, at order index y + 101 -
    // column, and lands at y + 1 after column rotations; with column 20, row 0 starts at 81.
    // column must stay between 4 and 101 to keep every index within 0 to 99. skipReels rows go in
    // reversed, as 2 - y.
    for (int y = 0; y <= 2; y++)
      for (int x = 0; x < 5; x++)
         if (skipReels.contains((byte) x))
          reels[x].order[2-y+100 - (turnsBase + turnsStep*x-1)] = model.reelGrid.hands[y].cards[x];
         else 
          reels[x].order[y+100 - (turnsBase + turnsStep*x-1)] = model.reelGrid.hands[y].cards[x];
    
    // speed=1 marks a reel that is still spinning
    for (int x = 0; x < 5; x++)
    {
        // column starts at the rotation count and offset at initialTurns; symbolHeight and spacing
        // restart at 0 so the later bounce begins at its start.
        reels[x].column =  turnsBase + turnsStep*x;
        reels[x].offset =  initialTurns;
        reels[x].spacing =  0;
        reels[x].speed =  1;
        reels[x].symbolHeight =  0;
    }
    
    turnsRemaining= initialTurns;
    setState(RoundState.rsTurns);
    spinButton.setEnabled(true);
  }

  protected void onBeforeTurnsEnd(Object Sender)
  {
    ringButton.setEnabled(false);
    // The state check means a call after the state has moved on only disables ringButton.
    if (state == RoundState.rsBeforeTurns)
        prepareTurns();
  }

  protected void playBonusEndSound()
  {    	
    SoundEffect note=(SoundEffect)GameState.connection.sounds.sounds.get(jackPotSound);
    note.play();    
  }

  /**
   * Shows the bonus sprite and plays its intro animation.
   */
  protected void showBonusIntro()
  {
    bonusSprite.setEnabled(true);
    // zOrder is reset because blinkBonus counts its calls in it and ends the intro at 22.
    bonusSprite.zOrder = 0;
    bonusSprite.forward=true;
    bonusSprite.restart();
    playBonusEndSound();
    
    setState(RoundState.rsShowBonusIntro);
    
    if (autoMode)
      autoButton.setEnabled(true);
  }

  protected void showBonusPanel(boolean mode)
  {
    // Hands boolValue to freeGamesScreen before calling its onPause.
    freeGamesScreen.boolValue = boolValue;
    freeGamesScreen.onPause(mode);
  }

  /**
   * Removes the prize lines flag and continues with the next bonus in the queue.
   */
  protected void processPrizeLines()
  {
    bonusQueue.removeFlag(BonusFlag.PrizeLines);
    processBonusQueue();
  }

  protected void onFreeStart()
  {
  }

  protected void processBonus2()
  {
  }

  protected void onBonus2Start(){}

  protected void restartRound()
  {
    resetRound();
  }

  protected void resetRound()
  {
      model.bindListeners();
    updateFrame();
  }

  protected void cancelRound()
  {
    resetTurns();
    returnToIdle();
    // takeWinButton restarts its fade from zOrder 0 (see collectTick).
    takeWinButton.zOrder = 0;
    takeWinButton.setEnabled(true);
  }

  /**
   * Starts the first pending bonus of the queue; with none left, continues
   * free games, offers the double-up or returns to idle.
   */
  protected void processBonusQueue()
  {
    // The checks below form a fixed priority, not queue order: MagicWandBonus, JackPot, MagBonus,
    // PrizeLines, BonusOnLine, AddPart, FreeGameMultWin, Multiply, Bonus, Bonus2, FreeGames,
    // SpecSymbBonus. go turns false at the first match, so at most one handler starts per call.
    // Flags are not removed here; follow-up methods such as processPrizeLines and processJackPot
    // remove theirs and call back.
    if (!boolValue)
    {
      boolean go = true;
      
      if (bonusQueue.containsFlag(BonusFlag.MagicWandBonus)) {
    	  onMagicWand();
    	  go = false;
      }      
      if (bonusQueue.containsFlag(BonusFlag.JackPot))
		if (go)
		{
		  onJackPotEnd();
		  go = false;
		}
      
      if (bonusQueue.containsFlag(BonusFlag.MagBonus))
		if (go)
		{
		  onMagBonus();
		  go = false;
		}
      
      if (bonusQueue.containsFlag(BonusFlag.PrizeLines))
		if (go)
		{
		  onLinesShown();
		  go = false;
		}
		
		if (bonusQueue.containsFlag(BonusFlag.BonusOnLine))
		if (go)
		{
		  showBonusIntro();
		  go = false;
		}
		
		if (bonusQueue.containsFlag(BonusFlag.AddPart))
		if (go)
		{
		  onAddPart();
		  go = false;
		}
		
		if (bonusQueue.containsFlag(BonusFlag.FreeGameMultWin))
		if (go)
		{
		  // FreeGameMultWin is handled only during free games; otherwise the lower-priority flags
		  // are tried.
		  if (model.isFreeGame)  // Only on free games
		  {
			multOnFree();
			go = false;
		  }
		}
		if (bonusQueue.containsFlag(BonusFlag.Multiply))
		if (go)
		{
		  startMultiply();
		  go = false;
		}
		if (bonusQueue.containsFlag(BonusFlag.Bonus))
		if (go)
		{	  
  		  showBonusIntro();
		  go = false;
		}      	
		if (bonusQueue.containsFlag(BonusFlag.Bonus2))
		if (go)
		{
		  processBonus2();
		  go = false;
		}
		if (bonusQueue.containsFlag(BonusFlag.FreeGames))
		if (go)
		{
		  showFreeGamesIntro();
		  go = false;
		}			
		if (bonusQueue.containsFlag(BonusFlag.SpecSymbBonus))
		if (go)
		{
		  onSpecSymb();
		  go = false;
		}				
      
      // If flags remain but none of them started anything, the call does nothing.
      if ((bonusQueue.size() == 0) && go)
      {
    	if (model.isFreeGame) 
    	{
    	   startFreeGames();
    	}
    	else 
    	{
          if (model.totalWin.intValue() > 0)
          {
             // The win goes straight to collectWin, with no double-up, when firstFlagOf reports
             // one of these flags in the paylines.
             BonusFlag[] flags={BonusFlag.Bonus, BonusFlag.Multiply, BonusFlag.Bonus2, BonusFlag.AddPart, BonusFlag.JackPot};
             if (model.paylines.firstFlagOf(flags).size() == 0)
               tryStartGame();
             else
               collectWin();  
          }
          else
          {
             returnToIdle();
          }
    	}
      }
    }
    else
    {
      // In a sub-screen the queue is skipped and the double-up path runs at once.
      tryStartGame();
    }
  }

protected void advanceLine(){   	  
    // binarySearch returns -1 only when betPerLine is below the first entry of GameFactory.steps,
    // which must be sorted, so the bet rises by 1 there and by 5 everywhere else; going over
    // getBonusMultiplier or the credits resets it to getPayMultiplier.
    if (Arrays.binarySearch(GameFactory.steps, (byte)betPerLine)==-1)
    	 betPerLine++;
    else  betPerLine+=5;
    if ((betPerLine>model.getBonusMultiplier())||((betPerLine*betLines)>model.getUnitCount()))
     {
    	 setLinesCount(model.getPayMultiplier());
     }    
    updateBet();
    playLineEnd();
}

protected void nextSpinStep()
{
  // Each winning line plays its sound, vibrates with 200 and re-enables skipButton, which
  // onSpinComplete disables again.
  playTurnsSound();
  GameState.vibrate2(200);
  skipButton.setEnabled(true);
}

protected void onSpinTick(Object Sender)
{
	spinReels();
}

/**
 * Takes the win from the model and starts the money-pouring animation.
 */
protected void collectWin()
{
  onCollectStart();
  // The win is read before model.collectWinnings(), so the pour uses the amount from before
  // collection.
  int win = model.totalWin.intValue();
  model.collectWinnings();
  
  startPouring(win);
}

void spinComplete(Object sender)
{
  startButton.setEnabled(false);
  checkRoundEnd();
}

protected void checkRoundEnd()
{
  // Remaining free spins start the next spin at once; otherwise tryStartGame offers the win or
  // goes idle.
  if (model.freeSpins > 0)
    finishRound();
  else
    tryStartGame();
}

protected void onDoubleStart(Object Sender)
{
	betChanged=true;
	hideButton.setEnabled(false);
}

protected void onTurnsReady()
{
}

protected void onStartDone(Object Sender)
{
  dealButton.setEnabled(false);
}

protected void onReelTick(int reelIndex)
{
}

/**
 * Auto-mode step: takes the next action for the current state.
 */
protected void onAnimationDone(Object Sender)
{
  autoButton.setEnabled(false);
  // A pending bonus in a normal idle round takes priority over the auto step.
  if (model.isBonusPending() && (state == RoundState.rsIdle) && !boolValue)
  {
    requestAttendant();
  }
  else
  {
  switch(state)
  {
   case rsIdle:
    // Each state acts only if its feature is in ringQueue.
    if (ringQueue.containsFeature(FeatureType.Ring))
      finishRound();
    break;
    
   case rsFreeGamesIdle:
    if (ringQueue.containsFeature(FeatureType.FreeGame))
      checkRoundEnd();
    break;
    
   case rsFreeGamesWaitStart:
   if (ringQueue.containsFeature(FeatureType.StartFreeGame))
    onIndex(13);
   break;
   
   case rsShowBonusIntro:
    if (ringQueue.containsFeature(FeatureType.Bonus))
      onIntroDone();
    break;
    
   case rsAskGoDoubleGame:
    if (ringQueue.containsFeature(FeatureType.Double))
    {
      // 50% chance to play the double-up
      Random rnd = new Random();
      if (rnd.nextInt(2) == 0)
        showAttendant(false);
      else
        collectWin();
    }
    else
    {
      collectWin();
    }
    break;
   default:break; 
  }
  onAfterResponse();
  }
}

protected void onAfterResponse() {
}

protected void showAttendant(boolean mode) {
  // onCollectStart and onSetupLines run before the attendant screen gets boolValue and its onPause
  // call.
  onCollectStart();
  onSetupLines();
  attendantScreen.boolValue = boolValue;
  attendantScreen.onPause(mode);
}

protected void onCollectStart() {
}

protected void onSetupLines() {
}

void collectTick(Object sender)
{
	// This is the same fade as fadeDouble. Reaching 255 only disables takeWinButton; no
	// callback follows.
	if (takeWinButton.zOrder < 255)
	{
	takeWinButton.zOrder += 10;
	if (takeWinButton.zOrder>255) takeWinButton.zOrder=255;
	}
	else
    {
		takeWinButton.setEnabled(false);
	}  	
}

protected void setLinesCount(int bet)
{
	// Stores the value as betPerLine; in a sub-screen the bet is not re-validated.
	betPerLine=bet;
	if (!boolValue)	
	updateBet();
}

/**
 * Lowers the bet to what the credits allow and stores it in the model.
 */
protected void updateBet()
{
  // This only runs in idle outside a sub-screen, and only when the bet is over the credits. First
  // it tries the largest per-line bet that fits. Example: 30 credits on 9 lines gives 3. If not
  // even 1 per line fits, it either falls back to 1 per line on as many lines as the credits cover
  // (at most maxLines), or to 1 line at 1 with no credits. With fixedLines the line count is kept.
  if ((state == RoundState.rsIdle)&&(!boolValue)&&((betPerLine*betLines)>model.getUnitCount()))
  {
	int pendingLines = model.getUnitCount()/betLines;
    if (pendingLines >= 1)
    	betPerLine = pendingLines;
    else
    {
      if (!fixedLines)
      {
    	  if (model.getUnitCount()>0)
    	  {
              betPerLine = 1;
              int lines = model.getUnitCount();
              if (model.getUnitCount()>maxLines)
               {
            	  lines = maxLines;
               }
               betLines=lines;
    	  }
    	  else
    	  {
    		  betLines=1;
    		  betPerLine=1;
    	  }
      }
      else betPerLine = 1;
    }
  }
  // clampBet runs on every call, even when the credit check above was skipped.
  clampBet();
  // model.betAmount takes the line count and model.lineBet the per-line bet.
  model.betAmount=betLines;
  model.lineBet=betPerLine;
}

protected void clampBet()
{
   // Acts only below getPayMultiplier: the bet is raised to that minimum, and if the total then
   // exceeds the credits it drops to credits / betLines, or 1 when that is 0. Example: minimum 2,
   // 10 lines and 15 credits give 20 > 15, so the bet becomes 15 / 10 = 1, below the minimum.
   if (betPerLine < model.getPayMultiplier())
   {
      // Minimum bet per line
      betPerLine = model.getPayMultiplier();
      if ((betPerLine*betLines)>model.getUnitCount())
      {
    	   betPerLine = 1;
    	   int pendingLines=model.getUnitCount()/betLines;
   		   if (pendingLines>=1) betPerLine=pendingLines;
    	  
       }
   }
}

protected void playTurnEnd()
{
	SoundEffect note=(SoundEffect)GameState.connection.sounds.sounds.get(autoSoundBase);
    note.stop();
}

protected void onResultHit()
{
}

protected void onJackPotEnd()
{
}

protected void processJackPot()
{
  bonusQueue.removeFlag(BonusFlag.JackPot);
  processBonusQueue();
}

protected void stopLine(int lineNum)
{
  // -1 means no line.
  if (lineNum != -1)
    lineSprites[lineNum].draw();
}

protected void setLineImage(int lineIndex, ImageData image)
{
  if (lineIndex != -1)
  {
    // Swap the picture, keeping the sprite in place
    float x = lineSprites[lineIndex].x;
    float y = lineSprites[lineIndex].y;
    lineSprites[lineIndex].image.assign(image);
    lineSprites[lineIndex].setPosition(x, y);
  }
}

/**
 * Starts showing the winning lines one by one.
 */
protected void onLinesShown()
{
  // Starts at the first winning line; onSpinComplete walks through the rest.
  bonusIndex = 0;
  setState(RoundState.rsShowLines);
  nextSpinStep();
}

protected void showFreeGamesIntro()
{
  // freeGameActive is set only if free games were already running before enterFreeGames.
  if (model.isFreeGame)
	  freeGameActive=true;
  model.enterFreeGames();
  setState(RoundState.rsShowFreeGamesIntro);

  SoundEffect note=(SoundEffect)GameState.connection.sounds.sounds.get(freeGamesSoundIndex);
  note.play();        
  // model.stage picks the sprite, and drawSymbols moves it onto each cell holding symbol
  // model.stage.
  freeGameSprites[model.stage].zOrder = 0;
  freeGameSprites[model.stage].setEnabled(true);
  freeGameSprites[model.stage].forward=true;
  freeGameSprites[model.stage].restart();
}

protected void onIntroDone() {
    showBonusPanel(false);
}

protected void showFreeResult()
{
  setState(RoundState.rsShowFreeResult);
  startButton.setEnabled(true);
}

protected void onMultiplyEnd()
{
}

protected void startMultiply()
{
  setState(RoundState.rsMultiply);
}

protected void onMagBonus() {
}

protected void onAddPart() {
}

protected void startFreeGames()
{
  // Unlike returnToIdle, this lands in rsFreeGamesIdle, asks for the attendant when a bonus is
  // pending and enables autoButton even without autoMode.
  register();
  onStateExit();
  dealButton.setEnabled(false);
  setState(RoundState.rsFreeGamesIdle);
  if (model.isBonusPending() && !boolValue) {
      requestAttendant();
  }
  autoButton.setEnabled(true);
}

protected void startPouring(int win)
{
  winAmount = win;
  winRemaining = winAmount;
  
  // Outside auto mode the pour starts with interval 10, which onPourTick lowers to 2 before
  // splitting; auto mode starts at 2 and splits at once.
  countButton.interval = 10;
  countButton.setEnabled(true);
  winSteps = 50;
  
  setState(RoundState.rsPouringMoney);
  if (autoMode) {
    countButton.interval=2;
  }
}

protected void onPourTick(Object sender)
{
  int step = 1;
  // Slow start, then pour the rest in equal portions
  if (countButton.interval > 2)
    countButton.interval--;
  else
  {
    // Example: win 100 outside auto mode. Eight ticks of 1 bring interval from 10 to 2, leaving 92
    // over 42 steps, so the next tick pours 92 / 42 = 2. When winSteps is 1 the portion is the
    // whole rest, so a pour takes at most 50 ticks.
    int portion = winRemaining / winSteps;
    // A portion of 0, when less is left than steps, keeps the step at 1.
    if (portion != 0)
      step = portion;
  }
  winSteps--;
  winRemaining -= step;
  // The pour ends when nothing is left or the steps run out; endMultiply zeroes winRemaining and
  // returns to idle.
  if (winRemaining > 0 && winSteps > 0)
    ((SoundEffect)GameState.connection.sounds.sounds.get(pourSound)).play();
  else
    endMultiply();
}

protected void playLineEnd()
{
    SoundEffect note=(SoundEffect)GameState.connection.sounds.sounds.get(turnSoundBase);
    note.play();    
}
protected void onRoundEnd(Object Sender)
{
  waitButton.setEnabled(false);
  // bonusQueue now refers to the same BonusFlagSet object as model.paylines, so removeFlag calls
  // change the model's set too.
  bonusQueue = model.paylines;
  
  // With no flags, a normal spin goes idle and a free game checks for more free spins.
  if (bonusQueue.size() == 0)
  {
	  if (!model.isFreeGame)
	       returnToIdle();
	  else checkRoundEnd();
  }
  else
  {
  	processBonusQueue();
  }
}

protected void returnToIdle() {
  register();
  onStateExit();
  hideButton.setEnabled(linesEnabled);
  dealButton.setEnabled(false);
  setState(RoundState.rsIdle);
  if (model.getUnitCount() <= 0)
  {
    if (roundEndCallback!=null)
      roundEndCallback.execute();
  }
  if (model.isBonusPending() && !boolValue) {
  }
  if (autoMode) {
    autoButton.setEnabled(true);
  }
}

protected void onMagicWand(){}

protected void onIdleStart()
{
}

protected void outputBonus(Object sender) {
  // doubleCardButton stays enabled only in rsAskGoDoubleGame, and each call flips doubleAsked so
  // drawLines shows and hides the winning lines in turn.
  doubleCardButton.setEnabled(state == RoundState.rsAskGoDoubleGame);
  doubleAsked = !doubleAsked;
}

protected void onDelayStop(Object Sender)
{
  delayButton.setEnabled(false);
}

public void onDoubleAnimTick(Object sender)
{
  doubleAnimButton.setEnabled(false);
  if (boolValue && state == RoundState.rsAskGoDoubleGame)
    showAttendant(false);
}

protected void incrementBet()
{
  if (allowBetChange)	
  {
    int bet=betLines;
    // Adds one line; going past maxLines, or past the credits, sets betLines back to 1 through
    // setBetPerLine. playLineSound gets the old and new counts.
    betLines++;
    if (betLines>maxLines) 
    {
    	setBetPerLine(1);
    }
    else
    if ((betPerLine*betLines)>model.getUnitCount())
    	setBetPerLine(1);
    updateBet();
    playLineSound(bet,betLines);
    betChanged = true;
    hideButton.setEnabled(false);
  }
}

protected void selectLines(int index)
{
  if (allowBetChange)
  {
    // Applies the preset as the line count (setBetPerLine writes betLines) and plays that preset's
    // sound; index must be 0 to 4.
    setBetPerLine(reelCounts[index]);
    ((SoundEffect)GameState.connection.sounds.sounds.get(lineSounds[index])).play();
  }
}

protected void onLinesKey(int index)
{
  selectLines(index);
}

protected void endMultiply()
{
  winRemaining=0;
  countButton.setEnabled(false);
  returnToIdle();
}
protected void resumeMultiply()
{
  // Sets betLines to maxLines and betPerLine to getBonusMultiplier, then validates both.
  setBetPerLine(maxLines);
  setLinesCount(model.getBonusMultiplier());
  updateBet();
}

protected void hideButtons()
{
  // Disables nine of the fourteen buttons; dealButton, startButton, doubleButton, takeWinButton
  // and delayButton are left as they are.
  hideButton.setEnabled(false);
  spinButton.setEnabled(false);
  waitButton.setEnabled(false);
  skipButton.setEnabled(false);
  countButton.setEnabled(false);
  doubleCardButton.setEnabled(false);
  doubleAnimButton.setEnabled(false);
  ringButton.setEnabled(false);
  autoButton.setEnabled(false);
}

protected void exitGame()
{
  // rsExit sends mask 0, and doubleButton's zOrder restarts at 0 for fadeDouble.
  setState(RoundState.rsExit);
  doubleButton.zOrder = 0;
  notifyUpdate(this);
}

/**
 * Copies the bet, the pay lines and the win from the model.
 */
protected void loadFromModel()
{
  betLines = model.betAmount;
  betPerLine = model.lineBet;
  // bonusQueue is shared with model.paylines, as in onRoundEnd.
  bonusQueue = model.paylines;
  intValue = model.totalWin;
}

/**
 * Moves the bonus, free game or multiply animations onto the reel cells
 * holding their symbol.
 */
protected void drawSymbols()
{
// Cell (x, y) maps to reelX + reelStepX*x, reelY + spinSpeed*y; with reelX 10, reelStepX 100 and
// spinSpeed 80, cell (2, 1) is at (210, 90). applyOffset runs once for each matching cell.
switch(state)
{
 case rsShowFreeGamesIntro:
  for (int y = 0; y <= 2; y++)
    for (int x = 0; x < 5; x++)
      if (model.reelGrid.hands[y].cards[x] == model.stage)
      {
    	freeGameSprites[model.stage].offsetX = reelX+ (reelStepX*x);
    	freeGameSprites[model.stage].offsetY = reelY + spinSpeed*y;
        freeGameSprites[model.stage].applyOffset();
      }
  break;
  
  case rsShowPartAdd: 
  case rsShowBonusIntro:
	  for (int y = 0; y <= 2; y++)
	    for (int x = 0; x < 5; x++)
	      if (model.reelGrid.hands[y].cards[x] == model.rowCount)
	      {
	    	// Without bonusSprite, the free-game sprite for model.rowCount is moved instead.
	    	if (bonusSprite!=null)
	    	{  
	    	bonusSprite.offsetX = reelX+ (reelStepX*x);
	    	bonusSprite.offsetY = reelY + spinSpeed*y;
	    	bonusSprite.applyOffset();
	    	}
	    	else
	    	{
	    		freeGameSprites[model.rowCount].offsetX = reelX+ (reelStepX*x);
	    		freeGameSprites[model.rowCount].offsetY = reelY + spinSpeed*y;
	        	freeGameSprites[model.rowCount].applyOffset();
	    	}	        
	      }
  break;  
  case rsShowMultiplyBonusResults:
  case rsShowMultiplyBonusEnd:
  case rsMultiply:
    // Multiply states leave drawing to the onReelStop hook, called with the cell position and reel
    // index.
    for (int y = 0; y <= 2; y++)
      for (int x = 0; x < 5; x++)
        if (model.reelGrid.hands[y].cards[x] == model.targetReel)
          onReelStop(reelX+ (reelStepX*x), reelY + spinSpeed*y, x);
  break;
  
  default:break;  
}
}

/**
 * Draws the lights of the played lines at both ends of each line.
 */
protected void drawLines()
{
  switch (state)
  {
    case rsIdle:
    case rsShowLines:
    case rsTurns:
    case rsBeforeTurns:
    case rsPouringMoney:
    case rsRingStopped:
    case rsShowBonusAdd:
    case rsShowBonusIntro:
    case rsShowFreeGamesIntro:
    case rsShowFreeResult:
      // An idle round with no credits draws no lights.
      if (model.getUnitCount() <= 0 && state == RoundState.rsIdle)
        break;
      // line is 1-based here; frame line - 1 lights one end and frame lineCount + line - 1 the
      // other.
      for (int line = 1; line <= betLines; line++)
      {
        lightSprite.startFrame = line - 1;
        lightSprite.endFrame = -1;
        lightSprite.restart();
        lightSprite.offsetX = reelPositions[line - 1].x;
        lightSprite.offsetY = reelPositions[line - 1].y;
        lightSprite.applyOffset();
        lightSprite.startFrame = lineCount + line - 1;
        lightSprite.endFrame = -1;
        lightSprite.restart();
        lightSprite.offsetX = reelPositions[lineCount + line - 1].x;
        lightSprite.offsetY = reelPositions[lineCount + line - 1].y;
        lightSprite.applyOffset();
      }
      break;
    case rsAskGoDoubleGame:
      // Winning lines blink while the double-up is offered
      for (int line = 0; line < betLines; line++)
      {
        boolean visible = true;
        // symbolIds holds 0-based winning line numbers; a match hides the line only while
        // doubleAsked is true outside a sub-screen.
        for (int win = 0; win < model.spinTotal; win++)
          if (model.symbolIds[win] == line && doubleAsked && !boolValue)
            visible = false;
        if (visible)
        {
          lightSprite.startFrame = line;
          lightSprite.endFrame = -1;
          lightSprite.restart();
          lightSprite.offsetX = reelPositions[line].x;
          lightSprite.offsetY = reelPositions[line].y;
          lightSprite.applyOffset();
          lightSprite.startFrame = lineCount + line;
          lightSprite.endFrame = -1;
          lightSprite.restart();
          lightSprite.offsetX = reelPositions[lineCount + line].x;
          lightSprite.offsetY = reelPositions[lineCount + line].y;
          lightSprite.applyOffset();
        }
      }
      break;
    default:
      break;
  }
}

protected int getFreeIndex()
{
  return -1;
}

@Override
protected String getTag()
{
  return "";
}

protected void multOnFree()
{
  setState(RoundState.rsMultOnFree);
}

protected void onMultOnFree() {
}

protected void onSpecSymb()
{
}

protected void playLineSound(int lineIndex,int line)
{
	((SoundEffect)GameState.connection.sounds.sounds.get(lineSounds[0])).play();       
}
protected void playLineWin(int reelIndex)
{ 
    ((SoundEffect)GameState.connection.sounds.sounds.get(lineWinSoundBase)).play();       
}

protected void setSymbol(int row, int column, byte index)
{
  // row is 1-based in the strip, where 1 to 3 are visible, and 0-based in the model, hence row -
  // 1.
  reels[column].order[row] = index;
  model.setCell(row - 1, column, index);
}

protected void onReelStop(int x, int y, int reelIndex)
{
}

public void setState(RoundState action)
{
  state = action;
  onStateChanged(state);
}

protected void resolveBonusRound()
{
  register();
  // In a sub-screen, a non-zero frameCount from freeGamesScreen goes to onIndex, otherwise
  // nextScreen takes over. In a normal round the Bonus flag is dropped; if nothing else is queued
  // and no free game runs, the bonus screen's intValue is poured straight in, with no double-up.
  if (boolValue)
    if (freeGamesScreen.frameCount !=0)
        onIndex(freeGamesScreen.frameCount);
    else
      commitSubScreen();
  else
  {
        bonusQueue.removeFlag(BonusFlag.Bonus);
        if (bonusQueue.size()!= 0 || model.isFreeGame)
          processBonusQueue();
        else
		{
          startPouring(freeGamesScreen.intValue.intValue());
		}
   }
}

protected void commitSubScreen() {
  nextScreen.boolValue = boolValue;
  nextScreen.register();
}

protected void resolveRound()
{
	 register();
	// Same shape as resolveBonusRound but for attendantScreen; with frameCount 0 in a sub-screen
	// the bonus panel is shown, and a normal round goes idle.
	if (boolValue)
	 if (attendantScreen.frameCount!=0)
	  onIndex(attendantScreen.frameCount);
     else
 	  showBonusPanel(false);
 	else {
  	  returnToIdle();
  }
}

protected void finishRound()
{
  betChanged = false;
  hideButton.setEnabled(false);
  // In a sub-screen the bet comes from the model (getBonusMultiplier per line, maxLines lines)
  // without credit checks; otherwise updateBet runs only while there are credits.
  if (boolValue)
  {
    setLinesCount(model.getBonusMultiplier());
    setBetPerLine(maxLines);
  }
  else if (model.getUnitCount() > 0)
    updateBet();
  model.betAmount = betLines;
  model.lineBet = betPerLine;
  // Not enough credits for the bet outside free games
  if (model.getUnitCount() < model.getBet() && !model.isFreeGame && !boolValue)
  {
    if (autoMode)
      autoMode = false;
    returnToIdle();
  }
  else
  {
    onBeforeSpin();
    setState(RoundState.rsBeforeTurns);
    // onBeforeTurnsEnd disables ringButton before it calls prepareTurns.
    ringButton.setEnabled(true);
  }
}

protected void onBeforeSpin()
{
}

protected void onBeforeWin()
{
}

protected void onRingStopped()
{
  // Called by spinReels once the last reel settles: one free spin is consumed and waitButton is
  // armed with interval 3; onRoundEnd disables it again.
  setState(RoundState.rsRingStopped);
  model.consumeFreeSpin();
  waitButton.interval = 3;
  waitButton.setEnabled(true);
}

protected void requestAttendant()
{
  setState(RoundState.rsCallAttendant);
}

public void blinkBonus()
{
  // zOrder counts calls here and is reset to 0 by showBonusIntro: calls 1 to 21 reverse and
  // restart the animation, and call 22 or later ends the intro if the state is still
  // rsShowBonusIntro.
  bonusSprite.zOrder++;
  if (bonusSprite.zOrder < 22)
  {
    bonusSprite.forward = !bonusSprite.forward;
    bonusSprite.restart();
    bonusSprite.setEnabled(true);
  }
  else if (state == RoundState.rsShowBonusIntro)
    onIntroDone();
}

protected void toggleAutoMode()
{
  autoMode = !autoMode;
  if (autoMode)
  {
    autoButton.setEnabled(true);
    onAutoOn();
  }
  else
  {
    autoButton.setEnabled(false);
    onAutoOff();
  }
}

protected void onLineTick(int sourceIndex)
{
}

protected void onSymbolHit(int index)
{
}

public void initScreen(GameClient context)
{
      // model must already be set, since its onChange listener is replaced below.
      engine = context;
      sceneCallback = new GameEventHandler(this);
      sceneHandler = new UpdateHandler(this);
      confirmHandler = new ConfirmHandler(this);
      doneHandler = new DoneHandler(this);
      if (attendantScreen!=null)
        attendantScreen.updateListener = new RestartHandler(this);
      if (freeGamesScreen!=null)
        freeGamesScreen.updateListener = new StopHandler(this);
      
      model.onChange=new InitHandler(this,model);
      
    backgroundSprite = new Sprite(this);
    backgroundSprite.setBackground("Graphics\\Back.bmp");
    backgroundSprite.x=0;
    backgroundSprite.y=0;
	for (int x=0;x<symbolCount;x++)
 	{
	  symbolSprites[x] = new Sprite(this);
	  symbolSprites[x].setBackground("Graphics\\Tile\\"+x+".bmp");
	 }
    for (int x=0;x<5;x++){
     reels[x]=new ReelStrip(this,this);
     // Each strip gets its reel index as stepX.
     reels[x].stepX=x;
     }
      startButton = new Button(this);
      startButton.interval = 36;
      startButton.listener = new DataHandler(this,startButton);
      takeWinButton = new Button(this);
      takeWinButton.interval = 1;
      takeWinButton.listener = new ValueHandler(this,takeWinButton);
      doubleButton = new Button(this);
      doubleButton.interval = 1;
      doubleButton.listener = new GameCallback2(this,startButton);
      doubleAnimButton = new Button(this);
      doubleAnimButton.interval = 300;
      doubleAnimButton.listener = new CallbackHandler(this,doubleAnimButton);
      doubleAnimButton.setEnabled(true);
      ringButton = new Button(this);
      ringButton.interval = 1;
      ringButton.listener = new SignalCallback(this,ringButton);
      delayButton = new Button(this);
      delayButton.interval = 60;
      delayButton.listener = new ScreenCallback(this,delayButton);
      delayButton.setEnabled(true);
      boolValue = false;
      dealButton = new Button(this);
      dealButton.interval = 300;
      dealButton.listener = new OutputHandler(this,dealButton);
      spinButton = new Button(this);
      spinButton.interval = 1;
      spinButton.listener = new PostHandler(this,spinButton);
      waitButton = new Button(this);
      waitButton.interval = 6;
      waitButton.listener = new BeginHandler(this,waitButton);
      countButton = new Button(this);
      countButton.interval = 10;
      countButton.listener = new QuitHandler(this,countButton);
      skipButton = new Button(this);
      skipButton.interval = 60;
      skipButton.listener = new HitHandler(this,skipButton);
      doubleCardButton = new Button(this);
      doubleCardButton.interval = 24;
      doubleCardButton.listener = new KeyHandler(this,doubleCardButton);
      betFont = new NumberDisplay(this, -1);
      betFont.drawText("Fonts\\BetFont.bmp", false);
      betFont.alignment = Alignment.alCenter;
      backFont = new NumberDisplay(this, -1);
      backFont.drawText("Fonts\\BackFont.bmp", false);
      
      lightSprite = new FrameAnimation(this);
	  // Two light frames per line, one for each end, matching the layout of reelPositions.
	  if (lineCount > 0) {
	    lightSprite.setFrameRange("Graphics\\Lines\\Light.bmp", lineCount*2,0);
	  }	      
      lightSprite.loop = false;
      for (int x=0;x<lineCount;x++)
      {
    	  lineSprites[x]=new Sprite(this);
    	  lineSprites[x].setBackground("Graphics\\Lines\\Normal\\"+(x+1)+".bmp");
      }
      hideButton = new Button(this);
      hideButton.interval = 120;
      hideButton.listener = new JoinHandler(this,hideButton);
      
      autoSprite = new Sprite(this);
      autoSprite.setBackground("Graphics\\Auto.bmp");
      autoSprite.x=484;
      autoSprite.y=42;
      autoButton = new Button(this);
      autoButton.interval = 15;
      autoButton.listener = new ItemHandler(this,autoButton);
      autoButton.setEnabled(false);
      ringQueue.add(FeatureType.Ring);
      ringQueue.add(FeatureType.FreeGame);
      // Clears the visible rows of every strip.
      for (int y = 0; y <= 2; y++)
    	      for (int x = 0; x < 5; x++){
    	          reels[x].order[y + 1] = 0;
             }
      betPerLine=1;
      // resetBetPerLine reads allowBetChange, which is assigned only a few lines below, so here it
      // sees the field's current value (false by Java default if nothing set it) and may pick
      // maxLines lines.
      resetBetPerLine();
      linesEnabled=true;
      touchPoint.x=110;
      touchPoint.y=25;
      allowBetChange=true;
      fixedLines=false;
      autoMode=false;
      soundOn=true;
      direction=1;
      bonusIndex=0;
      started=true;
      ready = true;
      screenWidth=434;
      screenHeight=388;
}
protected void resetBetPerLine()
{
  // With bet changes allowed the round starts on one line; otherwise all maxLines lines are
  // played.
  if (allowBetChange)
  {
    betLines = 1;
    model.betAmount = 1;
  } else {
    betLines = maxLines;
    model.betAmount = maxLines;
  }
}
public void setBetPerLine(int index)
{
  // Stores the value as betLines, the line count, validates it outside a sub-screen and marks the
  // bet as changed.
  betLines = index;
  
  if (!boolValue)
   updateBet();
  betChanged = true;
  hideButton.setEnabled(false);
}
 
protected void onAutoOn() {
}

protected void onAutoOff() {
}

protected void setLineHighlight(int lineIndex, boolean value)
{
}

protected void processFreeGames()
{
  bonusQueue.removeFlag(BonusFlag.FreeGames);
  processBonusQueue();
  // onSpinEnd runs after the queue has moved on.
  onSpinEnd();
}

protected void onSpinEnd() {
}

protected void onReset() {
}

protected void playAutoSounds()
{
  SoundEffect note=(SoundEffect)GameState.connection.sounds.sounds.get(autoSoundBase);
  note.stop();
  note.play();    
}
protected void playAutoStop()
{
  SoundEffect note=(SoundEffect)GameState.connection.sounds.sounds.get(autoSoundBase);
  note.stop();
  note.play();    
}

protected void playTurnsSound()
{
  // With 9 lines or fewer, the sound index grows with the shown line's position, capped at 3
  // (bonusIndex 5 plays multSoundBase + 3); with more lines it depends on the winning line number.
  if (maxLines <= 9)
  {
      int j=bonusIndex;
      if (bonusIndex>3) j=3;
      ((SoundEffect)GameState.connection.sounds.sounds.get(j+multSoundBase)).play();
  } else {
      ((SoundEffect)GameState.connection.sounds.sounds.get(multSoundBase+model.symbolIds[bonusIndex])).play();
  }
}

protected void onStateExit()
{
}

/**
 * Sends the button mask of the given state; -1 sends nothing and a sub-screen
 * always sends 0.
 */
protected void onStateChanged(RoundState algoritm)
{
   // States with no case send -1, which means nothing is sent. rsPouringMoney and the free-game
   // idle states keep the initial mask. In a sub-screen, 0 is always sent. Nothing is sent at all
   // unless started.
   int mask=0x40200;
   int sent=0;
   switch(algoritm)
   {
        case rsIdle:
        {
          int bet=model.getUnitCount();
             if (bet>0) mask=0x70740; else mask=0;
             if (bet>1) mask|=0x1;
             // bi counts how many presets, from the first, fit the credits, stopping at the first
             // that does not; preset x then adds bit 0x2 << x (0x2 to 0x20). With 10 credits and
             // presets starting 1, 5, 20, bi is 2 and bits 0x2 and 0x4 are set.
             int bi=0;
             for (int x = 0; x < 5; x++)
              if (reelCounts[x]<=bet)bi=x+1;else break;
             for (int x = 0; x < 5; x++)
              if ((x+1)<=bi)
              switch (x)
              {
              	case 0:mask|=0x2;
              	break;
              	case 1:mask|=0x4;
              	break;	
                case 2:mask|=0x8;
              	break;
              	case 3:mask|=0x10;
              	break;
              	case 4:mask|=0x20;
              	break;
              	default:break;
              }
            break;
        }
        case rsShowLines :
        case rsTurns :
        case rsShowBonusAdd :
        case rsShowBonusIntro :
            mask = 0x40000;
            break;             
        case rsBeforeTurns:
            mask = 0;
            break;
        case rsPouringMoney :
        case rsFreeGamesIdle :           
        case rsFreeGamesWaitStart :
         break;
        case rsRingStopped :
            mask = 0;
            break;
       case rsAskGoDoubleGame:
            mask=0x40280;
            break;             
        case rsMultiply:
            mask = 0x40000;
            break;
        case rsShowMultiplyBonusResults:
        case rsInitMachine:
        case rsCallAttendant:
               mask = 0;
                break;
        case rsExit:
               mask = 0;
                break;
        default:
          mask = -1;
          break;
   }
   if (!boolValue)
    sent = mask;
   if ((sent!= -1)&&started)
    sendIndex(sent);
}

}
