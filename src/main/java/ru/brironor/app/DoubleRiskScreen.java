/*
 * Runs a double-or-lose round on top of CardGame: the player picks black or red, and the screen
 * plays mug, emission and cube animations that match game.spinOutcome, then offers another round
 * or resets. onPause wires the toss-up, arm and disarm callbacks into the game and starts a round.
 * game.spin leads through onSpin to onTossUp, the emission's end moves to dsShowCube, and the say
 * button's ticks carry updateState on to a new round or to resetToEntry. Each listener class
 * forwards to exactly one handler here, and every state change goes through setState, which also
 * sends an index.
 */
package ru.brironor.app;

import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameOutcome;
import ru.brironor.main.GameState;
import ru.brironor.bonus.Alignment;
import ru.brironor.bonus.BonusFlag;
import ru.brironor.bonus.BonusScreen3;
import ru.brironor.bonus.BonusType;
import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.NumberDisplay;
import ru.brironor.bonus.PirateResources;
import ru.brironor.bonus.Screen;
import ru.brironor.bonus.Button;
import ru.brironor.bonus.GameContext;
import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.Sprite;

public class DoubleRiskScreen extends Screen
{
	/**
	 * Amount handed to startPour; pourRemaining counts down from it.
	 */
	private int pourTotal;

	/**
	 * Part of the pour still to go; while pouring, drawDisplays shows it and subtracts it from the
	 * unit count.
	 */
	private int pourRemaining;

	/**
	 * Ticks left in a pour, 50 at the start; reaching zero ends the pour even if money remains.
	 */
	private int pourSteps;

	private int displayWin;
	/**
	 * Chooses whether the black or the red sprite is drawn in dsIdle; onPause resets it to false.
	 */
	private boolean flipped;
	private int roundNumber;
	/**
	 * game.totalWin on entry through onPause, drawn at x 192.
	 */
	private int startTotal;
	private Random rng=new Random();
	/**
	 * Cube animation i plays Cube(i+1).bmp and face sprite i shows (i+1).bmp, so indices 0 to 5
	 * map to faces 1 to 6.
	 */
	public DoubleRiskScreen(GameContext context,final CardGame pGame)
	{
		super(context);
		paused=true;
		game=pGame;
		riskImage=new Sprite(context);
		riskImage.setBackground("Graphics\\Double\\risk.bmp");
		riskDisplay=new NumberDisplay(context,16);
		riskDisplay.drawText("Fonts\\DblFont.bmp",false);
		sayButton=new Button(context);
		sayButton.listener=new StateTickListener(this,sayButton);
		stepDisplay=new NumberDisplay(context,24);
		stepDisplay.drawText("Fonts\\RiskStep.bmp",false);
		stepDisplay.alignment=Alignment.alCenter;
		collectButton=new Button(context);
		collectButton.interval=18;
		collectButton.listener=new CollectListener(this,collectButton);
		randomButton=new Button(context);
		randomButton.interval=72;
		randomButton.listener=new RandomPickListener(this,randomButton);
		emissionAnim=new FrameAnimation(context);
		emissionAnim.setFrameRange("Graphics\\Double\\MugEmission.bmp",2,-1);
		emissionAnim.offsetX=384;
		emissionAnim.offsetY=32;
		emissionAnim.setLayer(8);

		// Non-looping, so it stops once, and its stop listener ends the toss-up.
		emissionAnim.stopListener=new EmissionStopListener(this,emissionAnim);
		emissionAnim.loop=false;
		int i;
		mugAnim=new FrameAnimation(context);
		mugAnim.setFrameRange("Graphics\\Double\\Mug.bmp",4,-1);
		mugAnim.offsetX=384;
		mugAnim.offsetY=32;
		mugAnim.setLayer(4);

		mugAnim.stopListener=new MugStopListener(this,mugAnim);
		mugAnim.setEnabled(true);
		for(i=0;i<= 5;i++)
		{
			cubeAnims[i]=new FrameAnimation(context);
			cubeAnims[i].offsetX=272;
			cubeAnims[i].offsetY=32;
			cubeAnims[i].setLayer(8);

			cubeAnims[i].stopListener=new CubeStopListener(this,cubeAnims[i]);
			cubeAnims[i].setEnabled(false);
			cubeAnims[i].loop=false;
		}

		cubeAnims[0].setFrameRange("Graphics\\Double\\Cube\\Cube1.bmp",10,-1);
		cubeAnims[1].setFrameRange("Graphics\\Double\\Cube\\Cube2.bmp",7,-1);
		cubeAnims[2].setFrameRange("Graphics\\Double\\Cube\\Cube3.bmp",10,-1);
		cubeAnims[3].setFrameRange("Graphics\\Double\\Cube\\Cube4.bmp",9,-1);
		cubeAnims[4].setFrameRange("Graphics\\Double\\Cube\\Cube5.bmp",11,-1);
		cubeAnims[5].setFrameRange("Graphics\\Double\\Cube\\Cube6.bmp",11,-1);
		for(i=0;i<= 5;i++)
		{
			cubeFaces[i]=new Sprite(context);
			cubeFaces[i].setBackground("Graphics\\Double\\Cube\\"+(i+1)+".bmp");

		}

		blackBetSprite=new Sprite(context);
		blackBetSprite.setBackground("Graphics\\Double\\BlackBet.bmp");
		redBetSprite=new Sprite(context);
		redBetSprite.setBackground("Graphics\\Double\\RedBet.bmp");
		blackSprite=new Sprite(context);
		blackSprite.setBackground("Graphics\\Double\\Black.bmp");
		blackSprite.x=80;
		blackSprite.y=336;
		redSprite=new Sprite(context);
		redSprite.setBackground("Graphics\\Double\\Red.bmp");
		redSprite.x=352;
		redSprite.y=336;
		flipButton=new Button(context);
		flipButton.interval=30;
		flipButton.listener=new FlipListener(this,flipButton);

		pourTimer=new Button(context);
		pourTimer.listener=new PourTickListener(this,pourTimer);
		slideTimer=new Button(context);
		slideTimer.interval=1;
		slideTimer.listener=new SlideTickListener(this,slideTimer);
		originX=576;
		slideY=288;
		pendingCube=(byte)0;
		// Seeds the four visible history slots; nextInt(5)+1 yields 1 to 5, all valid cubeFaces
		// indices.
		for(i=0;i<historySize;i++)
			history[i]=(byte)(rng.nextInt(5)+1);
		betSide=BetSide.btNone;
		confirmButton=new Button(context);
		confirmButton.interval=120;
		confirmButton.listener=new ConfirmListener(this,confirmButton);
		controller.addField(history);
		controller.addField(pendingCube);
		controller.addField(betSide);
	};
	/**
	 * Driven by the say button's ticks. From dsShowCube it re-arms the button at interval 54 and
	 * plays the win or loss sound (none for dgEqual). On the next tick, a loss or boolValue resets
	 * to entry, and anything else starts another round.
	 */
	void updateState(Object P)
	{
		sayButton.setEnabled(false);
		switch(fState)
		{
			case dsEntry:
				break;
			case dsShowCube:

				displayWin= game.totalWin;
				sayButton.interval=54;
				sayButton.setEnabled(true);
				setState(RiskState.dsShowCubeAndSay);
				switch(game.spinOutcome)
				{
					case dgLoss:
						((SoundEffect) GameState.connection.sounds.sounds.get(PirateResources.dblLossSound)).play();
						break;
					case dgWin:
						((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.dblWinSound)).play();
						break;
				}
				break;
			case dsIdle:
				break;
			case dsShowCubeAndSay:
				if((game.spinOutcome==GameOutcome.dgLoss) || boolValue)
				{
					resetToEntry();
				}
				else
					startRound();
				break;
			case dsTossUp:
				break;
			case dsPouringMoney:
				break;
		}
	}
	/**
	 * Stores the side and its ordinal in game.pickCount, and ignores btNone. Key and random picks
	 * pass false so that game.startDoubleRisk runs; onConfirm passes true because it spins the
	 * game itself.
	 */
	private void setBet(BetSide side,boolean makeBet)
	{
		if(side!=BetSide.btNone)
			{
				game.pickCount=side.ordinal();
				this.betSide=side;
				if (!makeBet)
					game.startDoubleRisk();
			}

	}
	/**
	 * dsIdle rewinds the emission to frame 0, and dsTossUp restarts it so that its stop fires
	 * onEmissionStop.
	 */
	private void setState(RiskState newState)
	{
		fState=newState;
		switch(newState)
		{
			case dsEntry:
				break;
			case dsShowCube:
				sayButton.interval=50;
				sayButton.setEnabled(true);
				break;
			case dsIdle:
				emissionAnim.setEnabled(false);
				emissionAnim.currentFrame=0;
				break;
			case dsTossUp:
				emissionAnim.restart();
				emissionAnim.setEnabled(true);
				break;
			case dsPouringMoney:
				break;
		}
		sendIndexFor(newState);
	}
	/**
	 * The timer starts at interval 10, and onPourTick shortens it by one per tick.
	 */
	private void startPour(int amount)
	{
		pourTotal=amount;
		pourRemaining=pourTotal;
		pourTimer.interval=10;
		pourTimer.setEnabled(true);
		pourSteps=50;
		setState(RiskState.dsPouringMoney);
	};

	/**
	 * Runs through game.onSpin. Only the cube chosen by pickCube is enabled, so the face shown
	 * matches the outcome, and flush then commits the game state.
	 */
	void onTossUp(Object P)
	{
		((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.dblSound)).play();
		setState(RiskState.dsTossUp);
		for(int i=0;i<=5;i++)
			cubeAnims[i].setEnabled(false);
		pendingCube=pickCube();
		cubeAnims[pendingCube].restart();
		cubeAnims[pendingCube].setEnabled(true);
		flush();
	};

	/**
	 * Sends 512 for entry, cube display and pouring, 546 for idle and 0 for toss-up. This happens
	 * only once started and with boolValue off; while doubleArmed, an extra 0 is also sent.
	 */
	private void sendIndexFor(RiskState state)
	{
		int message;
		switch(state)
		{

			case dsEntry:
			case dsShowCube:
			case dsShowCubeAndSay:
			case dsPouringMoney:
				message=512;
				break;
			case dsIdle:
				message=546;
				break;
			default:
				message=0;
		}
		if((message!=-1)&&started&&!boolValue)
			sendIndex(message);
		if(doubleArmed)
			sendIndex(0);
	}
	/**
	 * Nulls the three game callbacks so that spin events stop reaching this screen, then stops
	 * every animation and timer, leaving only collect enabled.
	 */
	private void resetToEntry()
	{
		game.onSpin=null;
		game.onStepDone=null;
		game.onSpinDone=null;
		setState(RiskState.dsEntry);
		randomButton.setEnabled(false);
		sayButton.setEnabled(false);
		emissionAnim.setEnabled(false);
		mugAnim.setEnabled(false);
		slideTimer.setEnabled(false);
		flipButton.setEnabled(false);
		collectButton.setEnabled(true);
		for(int i=0;i<=5;i++)
		{

			cubeAnims[i].setEnabled(false);
		}
	}
	/**
	 * Moves the history column up 4 pixels per tick and re-arms itself while above 288. Starting
	 * from 336, this takes 12 ticks to settle.
	 */
	void onSlideTick(Object P)
	{
		slideTimer.setEnabled(false);
		slideY-=4;
		if(slideY>288)
			slideTimer.setEnabled(true);
		else
			slideY=288;
	}
	/**
	 * roundNumber is the streak plus one, so a streak of 2 gives round 3.
	 */
	private void startRound()
	{
		game.prepareDouble();
		roundNumber=game.winStreak.intValue()+1;
		displayWin= game.totalWin;
		setState(RiskState.dsIdle);
		bonusScreen.setMode(BonusType.bmDoubleGame);

		mugAnim.setEnabled(true);

		draw(PirateResources.bonusTwoButtons);
	}
	/**
	 * Moving to dsShowCube enables the say button that drives updateState.
	 */
	void	onEmissionStop(Object p)
	{
		emissionAnim.setEnabled(false);
		game.finishSpinRound();
		setState(RiskState.dsShowCube);
	};
	/**
	 * Draws right-aligned numbers at x 192, 400 and 592. While pouring, with 1000 units and 300
	 * left, the middle shows 300 and the right shows 700. With boolValue set, only the full unit
	 * count is drawn.
	 */
	private void drawDisplays()
	{
		int remaining;
		riskDisplay.alignment=Alignment.alRight;
		if(!boolValue)
			riskDisplay.drawNumber(192,0,startTotal,-1,-1);
		remaining=displayWin;
		if(fState==RiskState.dsPouringMoney)
			remaining=pourRemaining;
		if(!boolValue)
			riskDisplay.drawNumber(400,0,remaining,-1,-1);
		int display= game.getUnitCount();
		if(fState==RiskState.dsPouringMoney)
			display= game.getUnitCount()-pourRemaining;
		if(boolValue)
			display= game.getUnitCount();
		riskDisplay.drawNumber(592,0,display,-1,-1);
	};

	/**
	 * Uses steps of 1 while the interval falls from 10 to 2, which takes eight ticks. After that
	 * each step is pourRemaining/pourSteps with a minimum of 1: for example, 400 left over 42
	 * steps gives 9.
	 */
	void onPourTick(Object P)
	{
		int pourStep=1;
		if(pourTimer.interval>2)
			pourTimer.interval=pourTimer.interval-1;
		else
		{
			pourStep=pourRemaining/pourSteps;
			if(pourStep==0)
				pourStep=1;
		}
		pourSteps--;
		pourRemaining-=pourStep;
		if((pourRemaining>0)&&(pourSteps>0))
			((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.moneySound)).play();
		else
			finishPour();
	}
	// chooses a cube index that agrees with the predetermined outcome and the bet side
	private byte pickCube()
	{
		// Win and equal pick an even index (0, 2, 4) for black and an odd index for red, and a
		// loss picks the opposite colour. With no bet, the result is 0.
		byte cube=0;
		switch(game.spinOutcome)
		{
			case dgEqual:
			case dgWin:
				switch(betSide)
				{
					case btBlack:
						cube=(byte)(rng.nextInt(3)*2);
						break;
					case btRed:
						cube=(byte)(rng.nextInt(3)*2+1);
						break;
				}
				break;
			case dgLoss:
				switch(betSide)
				{
					case btBlack:
						cube=(byte)(rng.nextInt(3)*2+1);
						break;
					case btRed:
						cube=(byte)(rng.nextInt(3)*2);
						break;
					case btNone:
						break;
					default:
						break;
				}
				break;
		}
		return cube;
	}



	void onCollect(Object P)
	{
		collectButton.setEnabled(false);
		sayButton.setEnabled(false);
		randomButton.setEnabled(false);
		// Reads the win before finishGame runs.
		displayWin=game.totalWin;
		game.finishGame();
		notifyUpdate(this);
	}

	/**
	 * Zeroing the remainder makes the displays show the full unit count again. Index 13 while
	 * pouring reaches this directly to skip the count.
	 */
	private void finishPour()
	{
		pourRemaining=0;
		pourTimer.setEnabled(false);
		resetToEntry();
	}

	void onFlip(Object P)
	{
		flipped=!flipped;
	}

	/**
	 * Pushes pendingCube onto the front of the four-slot history and drops the oldest, but only
	 * when a bet exists.
	 */
	private void shiftHistory()
	{
		if(betSide!=BetSide.btNone)
		{
			history[3]=history[2];
			history[2]=history[1];
			history[1]=history[0];
			history[0]=(byte)pendingCube;
			pendingCube=0;
		}
	}

	void onRandomPick(Object P)
	{
		randomButton.setEnabled(false);
		// nextInt(2) yields only black or red, never btNone.
		if(boolValue&&(fState==RiskState.dsIdle))
		{
			setBet(BetSide.values()[rng.nextInt(2)],false);
		}
	}
	void	onMugStop(Object P)
	{
		// Restarting on each stop keeps the mug cycling until it is disabled.
		mugAnim.restart();
		mugAnim.setEnabled(true);
	}

	/**
	 * Records the cube unconditionally and sets the win or loss bonus mode. It then drops slideY
	 * to 336, which hides slot 0 (y 336) until onSlideTick lifts it. Clearing betSide leaves the
	 * next round without a bet.
	 */
	void  onCubeStop(Object P)
	{
		history[3]=history[2];
		history[2]=history[1];
		history[1]=history[0];
		history[0]=pendingCube;
		pendingCube=0;
		switch(game.spinOutcome)
		{
			case dgEqual:
			case dgWin:
				bonusScreen.setMode(BonusType.bmDoubleWin);
				break;
			case dgLoss:
				bonusScreen.setMode(BonusType.bmDoubleLoss);
				break;
		}
		slideY=336;
		slideTimer.setEnabled(true);
		betSide=BetSide.btNone;
		flush();
	}

	/**
	 * Reapplying the current state resends its index, now followed by 0.
	 */
	void armDouble(Object P)
	{
		doubleArmed=true;
		setState(fState);
	}

	void disarmDouble(Object P)
	{
		doubleArmed=false;
		setState(fState);
	}

	private RiskState fState;

	private CardGame game;

	private Sprite riskImage;

	private NumberDisplay riskDisplay;

	private Button sayButton;

	private NumberDisplay stepDisplay;

	private Button collectButton;

	private Button randomButton;

	private FrameAnimation emissionAnim;

	private FrameAnimation mugAnim;

	private Sprite blackBetSprite;

	private Sprite redBetSprite;

	private Sprite blackSprite;

	private Sprite redSprite;

	private Button flipButton;
	private Button pourTimer;

	private Sprite[] cubeFaces=new Sprite[6];
	/**
	 * Newest cube first; only historySize slots are used, and values index cubeFaces.
	 */
	public byte[] history=new byte[6];
	public Byte pendingCube=new Byte((byte)0);
	private FrameAnimation[] cubeAnims= new FrameAnimation[6];
	private Button slideTimer;
	private int originX,slideY;
	public BetSide betSide;
	public BonusScreen3 bonusScreen;
	/**
	 * While true, onIndex ignores input.
	 */
	public boolean  doubleArmed;
	public Button confirmButton;
	private final int historySize=4;
	private final int baseY=288;
	private final int rowSpacing=48;
	/**
	 * Only in dsIdle, it rebuilds the bet from game.pickCount, where a pickCount of 2 maps to
	 * btNone and places no bet. It then spins the pending prize, which leads to onTossUp.
	 */
	void  onConfirm(Object P)
	{
		confirmButton.setEnabled(false);
		if(fState==RiskState.dsIdle)
		{
			setBet(BetSide.values()[game.pickCount],true);
			game.spin(game.pendingPrize);
			doubleArmed=false;
		}
	}


	@Override
	public void onStart()
	{
		sayButton.setEnabled(false);
		collectButton.setEnabled(false);
		randomButton.setEnabled(false);
		slideTimer.setEnabled(false);
		emissionAnim.setEnabled(false);
		pourTimer.setEnabled(false);
		mugAnim.setEnabled(false);
	}

	/**
	 * Ignored until started and while armed. In dsIdle, 49 and 53 bet black and red, and 13 pours
	 * totalWin and finishes the game. In dsShowCube, 13 starts a pour, and while pouring, 13 ends
	 * it. With boolValue set, only 80 acts.
	 */
	@Override
	public void onIndex(int base)
	{
		if(started && !doubleArmed)
		{
			if(!boolValue)
				switch(fState)
				{
					case dsEntry:
						break;
					case dsIdle:
						switch(base)
						{
							case 49:
								setBet(BetSide.btBlack,false);
								break;
							case 53:
								setBet(BetSide.btRed,false);
								break;
							case 13:
								((SoundEffect)GameState.connection.sounds.sounds.get(PirateResources.sndKey)).play();
								startPour(game.totalWin);
								game.finishGame();
								break;
						}
						break;
					case dsShowCube:
						switch(base)
						{
							case 13:
								startPour(game.totalWin);
								break;
						}
						break;
					case dsPouringMoney:
						switch(base)
						{
							case 13:
								finishPour();
								break;
						}
						break;
					case dsTossUp:
						break;
				}
			else
				if(base==80)
				{
					frameCount=base;
					notifyUpdate(this);
				}
		}
	}

	/**
	 * Draws the background, numbers and mug, then state parts: the flip sprite in dsIdle, and the
	 * bet marker at x 80 or 352 during toss-up and cube display.
	 */
	@Override
	protected void onFlagChanged(boolean f)
	{
		riskImage.setPosition(0,0);
		drawDisplays();
		mugAnim.applyOffset();
		switch(fState)
		{
			case dsIdle:
				if(flipped)
					blackSprite.draw();
				else
					redSprite.draw();
				break;

			case dsTossUp:
				emissionAnim.setFrameOffset(384,32,0);
				mugAnim.setEnabled(false);
				switch(betSide)
				{
					case btBlack:
						blackBetSprite.setPosition(80,336);
						break;
					case btRed:
						redBetSprite.setPosition(352,336);
						break;
				}
				break;
			case dsPouringMoney:
			case dsShowCube:
			case dsShowCubeAndSay:
				mugAnim.setEnabled(false);
				emissionAnim.setFrameOffset(384,32,0);
				if(fState!=RiskState.dsPouringMoney)
				{
					switch(betSide)
					{
						case btBlack:
							blackBetSprite.setPosition(80,336);
							break;
						case btRed:
							redBetSprite.setPosition(352,336);
							break;
					}
				}
				break;
			case dsEntry:
				break;
		}
		for(int i=0;i<=5;i++)
		{

			if(cubeAnims[i].isEnabled())
				cubeAnims[i].applyOffset();
		}
		bonusScreen.draw();
		// Slot k sits 48 pixels above slot k-1, and slots below 288 stay hidden.
		for(int k=0;k<historySize;k++)
		{
			int yy=slideY-k*48;
			if(yy<=288)
				cubeFaces[history[k]].setPosition(originX,yy);

		}

	}

	/**
	 * Installs callbacks and resets flags before enterDouble. When b and checkReady hold, it first
	 * saves the pending cube. If a DoubleRisk prize is pending, it arms and enables confirm.
	 */
	@Override
	public void onPause(boolean b)
	{

		doubleArmed=false;
		game.onSpin=new TossUpCallback(this,game);
		game.onStepDone=new ArmDoubleCallback(this,game);
		game.onSpinDone=new DisarmDoubleCallback(this,game);
		flipped=false;
		flipButton.setEnabled(true);
		frameCount=0;
		register();
		betSide=BetSide.btNone;
		startTotal= game.totalWin;
		game.enterDouble(b);
		if(b&&checkReady())
			shiftHistory();
		flush();
		startRound();
		if(boolValue==true)
			randomButton.setEnabled(true);
		pendingCube=0;
		if(b&&game.hasPendingPrize)
		{
			if(game.pendingPrize.getType() ==BonusFlag.DoubleRisk)
			{
				 doubleArmed=true;
				confirmButton.setEnabled(true);
			}
		}

	}

	/**
	 * Every flush also commits the game state.
	 */
	@Override
	public boolean flush()
	{
		super.flush();
		game.commitState();
		return true;
	}

}
