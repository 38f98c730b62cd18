/*
 * Runs a rope-pull bonus round and a left/right extra round as a state machine built from sprite
 * animations. Entry calls such as resetGame, pullRope, showExtraIdle, showExtraWin and
 * showExtraLoss set state and start an animation. When a non-looping animation ends, a small
 * handler calls a method here that starts the next step. Two Button timers step the falling prize
 * and the bouncing number. draw then places the sprites of the current state on each frame, and
 * game.freeSpins > 0 swaps in the highlighted "H" variants. closeCallback fires when the pull
 * ends, and resultCallback fires when the outcome display is over.
 */
package ru.brironor.bonus;

import java.util.Random;
import ru.brironor.main.CardGame;
import ru.brironor.main.GameState;

public class MonkeyBonusScreen
{
	/**
	 * ссылка на игру
	 */
	CardGame game;

	/**
	 * вызывается после показа выигрыша или проигрыша
	 */
	public GameAction resultCallback;

	/**
	 * вызывается, когда обезьяна дотянула верёвку
	 */
	public GameStep closeCallback;

	/**
	 * Обезьяны поз в покое
	 */
	private FrameAnimation[] monkeyIdle = new FrameAnimation[7 - 1];

	/**
	 * подсвеченные обезьяны
	 */
	private FrameAnimation[] monkeyHighlight = new FrameAnimation[7 - 1];

	/**
	 * Used only in onPullRopeEnd to pick which prize frame falls after a loss.
	 */
	private Random random = new Random();

	/**
	 * обезьяна тянет верёвку
	 */
	private FrameAnimation pullSprite;
	private FrameAnimation selectSprite;

	private FrameAnimation selectHoverSprite;
	/**
	 * Выбор правого шеста
	 */
	private FrameAnimation winRightSprite;

	/**
	 * подсветка выбора правого шеста
	 */
	private FrameAnimation winRightHoverSprite;
	/**
	 * Выбор левого шеста
	 */
	private FrameAnimation winLeftSprite;

	/**
	 * подсветка левого шеста
	 */
	private FrameAnimation winLeftHoverSprite;
	/**
	 * Упала вправо
	 */
	private FrameAnimation lossRightSprite;

	/**
	 * подсветка: упала вправо
	 */
	private FrameAnimation lossRightHoverSprite;
	/**
	 * Упала влево
	 */
	private FrameAnimation lossLeftSprite;

	/**
	 * подсветка: упала влево
	 */
	private FrameAnimation lossLeftHoverSprite;
    /**
     * подсветка: обезьяна тянет верёвку
     */
    private FrameAnimation pullHoverSprite;

	/**
	 * обезьяна убита
	 */
	private FrameAnimation killSprite;

    /**
     * подсветка: обезьяна убита
     */
    private FrameAnimation killHoverSprite;

	/**
	 * звездочки который показываются после убийства
	 */
	private FrameAnimation starsSprite;

	/**
	 * бананчик
	 */
	private FrameAnimation bananaSprite;

    /**
     * подсветка: бананчик
     */
    private FrameAnimation bananaHoverSprite;

	/**
	 * табло
	 */
	private FrameAnimation tabloSprite;

	/**
	 * табличка выигрыша
	 */
	private FrameAnimation tabWinSprite;


	/**
	 * табличка проигрыша
	 */
	private FrameAnimation tabLossSprite;

	/**
	 * падающий приз
	 */
	private FrameAnimation prizesSprite;

	/**
	 * таймер падения приза
	 */
	private Button prizeTimer;

	/**
	 * таймер подпрыгивания числа выигрыша
	 */
	private Button bounceTimer;


	/**
	 * Number drawn by prizeFont while the state is msShowPrize, taken from game.bonusPays.
	 */
	private int prizeFrame;

	/**
	 * Left x of the bouncing number; prizeY grows as it falls, but draw places it at 496 - prizeY.
	 */
	private int prizeX;

	private int prizeY;

	/**
	 * Landings left before the bounce ends; startPrizeShow sets it to 2, which gives one rebound
	 * and then a stop.
	 */
	private int bounceCount;

	private int lastPrizeY;
	/**
	 * Per-tick vertical speed: positive means falling, and it grows by 1 on each tick.
	 */
	private int speedY;


	/**
	 * Side of the extra result: 0 uses the right-hand sprites with the plate on the left, and 1
	 * the mirror.
	 */
	private int extraResult;

	/**
	 * Stays null until resetIdle or a show method sets it, and draw switches on it, so calling
	 * draw first throws a NullPointerException.
	 */
	private RopeGameState state;

	/**
	 * Indexes the six-element monkeyIdle and monkeyHighlight arrays, so it must stay in 0..5.
	 */
	private int ropeIndex ;

	/**
	 * Шрифт для подскакивающего выигрыша
	 */
	NumberDisplay prizeFont;

	/**
	 * шрифт для экстры одним числом
	 */
	private NumberDisplay extraFont;


	/**
	 * Builds every sprite and timer once and wires the end and frame listeners that chain the
	 * round's steps; game is not set here, yet draw and pullRope read it.
	 */
	public MonkeyBonusScreen(GameContext context)
	{
        int i;
		// One idle and one highlight sprite per rope position, loaded from files idle0 to idle5.
		for (i = 0; i < monkeyIdle.length; i++)
		{
			monkeyIdle[i] = new FrameAnimation(context);
			monkeyIdle[i].setFrameRange("Graphics\\Bonus\\Monkey\\idle" + i + ".bmp", 7 , -1);
			monkeyIdle[i].offsetY = 288;
			monkeyIdle[i].setLayer(8);

			// With loop off, each end calls toggleSprite through MonkeyIdleHandler, which reverses
			// the direction, so the idle monkey swings back and forth.
			monkeyIdle[i].loop = false ;
			monkeyIdle[i].stopListener = new MonkeyIdleHandler(this, monkeyIdle[i]) ;

			monkeyHighlight[i] = new FrameAnimation(context);
			monkeyHighlight[i].setFrameRange("Graphics\\Bonus\\Monkey\\idle" + i + "H.bmp", 1, -1);
			monkeyHighlight[i].offsetY = 288;
		}

		pullSprite = new FrameAnimation(context);
		pullSprite.offsetY = 288;

		pullSprite.setFrameRange("Graphics\\Bonus\\Monkey\\Pull.bmp", 11, -1);
		pullSprite.setLayer(6);

		pullSprite.loop = false;
		// When the pull ends, onPullRopeEnd runs; pullHoverSprite below ends in the same method,
		// so both variants meet there.
		pullSprite.stopListener = new PullRopeHandler(this, pullSprite);

		selectSprite = new FrameAnimation(context);
		selectSprite.offsetX = 240;
		selectSprite.offsetY = 288;

		selectSprite.setFrameRange("Graphics\\Extra\\Select.bmp", 2, -1);
		selectSprite.setLayer(60);

		// The only looping animation here, so the select arrows run until hideAll.
		selectSprite.loop = true;
		selectSprite.stopListener = new SelectHandler(this, pullSprite);


		selectHoverSprite = new FrameAnimation(context);
		selectHoverSprite.offsetX = 272;
		selectHoverSprite.offsetY = 288;

		selectHoverSprite.setFrameRange("Graphics\\Extra\\SelectH.bmp", 2, -1);


		winRightSprite = new FrameAnimation(context);
		winRightSprite.offsetX = 240;
		winRightSprite.offsetY = 288;
		winRightSprite.setFrameRange("Graphics\\Extra\\WinR.bmp", 1, -1);

		winRightHoverSprite = new FrameAnimation(context);
		winRightHoverSprite.offsetX = 240;
		winRightHoverSprite.offsetY = 288;
		winRightHoverSprite.setFrameRange("Graphics\\Extra\\WinRH.bmp", 1, -1);

		winLeftSprite = new FrameAnimation(context);
		winLeftSprite.offsetX = 240;
		winLeftSprite.offsetY = 288;
		winLeftSprite.setFrameRange("Graphics\\Extra\\WinL.bmp", 1, -1);

		winLeftHoverSprite = new FrameAnimation(context);
		winLeftHoverSprite.offsetX = 240;
		winLeftHoverSprite.offsetY = 288;
		winLeftHoverSprite.setFrameRange("Graphics\\Extra\\WinLH.bmp", 1, -1);


		lossRightSprite = new FrameAnimation(context);
		lossRightSprite.offsetX = 240;
		lossRightSprite.offsetY = 288;
		lossRightSprite.setFrameRange("Graphics\\Extra\\LossR.bmp", 7, -1);

		lossRightSprite.setLayer(10);

		lossRightSprite.loop = false;
		// Both loss sprites end in animateLossSprite, which keeps them moving while the state is
		// msExtraLoss.
		lossRightSprite.stopListener = new LossRightHandler(this, pullSprite);

		lossRightHoverSprite = new FrameAnimation(context);
		lossRightHoverSprite.offsetX = 288;
		lossRightHoverSprite.offsetY = 288;
		lossRightHoverSprite.setFrameRange("Graphics\\Extra\\LossRH.bmp", 7, -1);

		lossLeftSprite = new FrameAnimation(context);
		lossLeftSprite.offsetX = 240;
		lossLeftSprite.offsetY = 288;
		lossLeftSprite.setFrameRange("Graphics\\Extra\\LossL.bmp", 7, -1);

		lossLeftSprite.setLayer(10);
		lossLeftSprite.loop = false;
		lossLeftSprite.stopListener = new LossLeftHandler(this, pullSprite);


		lossLeftHoverSprite = new FrameAnimation(context);
		lossLeftHoverSprite.offsetX = 272;
		lossLeftHoverSprite.offsetY = 288;
		lossLeftHoverSprite.setFrameRange("Graphics\\Extra\\LossLH.bmp", 7, -1);

        pullHoverSprite = new FrameAnimation(context);
        pullHoverSprite.offsetY = 288;

        pullHoverSprite.setFrameRange("Graphics\\Bonus\\Monkey\\PullH.bmp", 11, -1);
        pullHoverSprite.setLayer(6);

        pullHoverSprite.loop = false;
        pullHoverSprite.stopListener = new PullHoverHandler(this, pullSprite);

		killSprite = new FrameAnimation(context);
		killSprite.offsetY = 192;
		killSprite.setFrameRange("Graphics\\Bonus\\Monkey\\Kill.bmp", 6, -1);
		killSprite.setLayer(6);
		killSprite.loop = false;
		// The plain kill path goes on to the stars through onKillEnd, while the highlighted kill
		// below ends the round directly through onKillHoverEnd.
		killSprite.stopListener = new KillHandler(this, pullSprite);

		killHoverSprite = new FrameAnimation(context);
		killHoverSprite.offsetY = 192;
		killHoverSprite.setFrameRange("Graphics\\Bonus\\Monkey\\KillH.bmp", 2, -1);
		killHoverSprite.setLayer(8);
		killHoverSprite.loop = false;
		killHoverSprite.stopListener = new KillHoverHandler(this, pullSprite);
		starsSprite = new FrameAnimation(context);
		starsSprite.offsetY = 272;
		starsSprite.setFrameRange("Graphics\\Bonus\\Monkey\\Stars.bmp", 5, -1);
		starsSprite.setLayer(8);
		starsSprite.loop = false;
		starsSprite.stopListener = new SpriteListenerGameRef(this, pullSprite);
		bananaSprite = new FrameAnimation(context);
		bananaSprite.offsetY = 192;
		bananaSprite.setFrameRange("Graphics\\Bonus\\Monkey\\Banan.bmp", 17, 6);
		bananaSprite.setLayer(2);
		bananaSprite.loop = false;
		// Frame changes drive the eating sound, and the end of the animation starts the prize
		// number.
		bananaSprite.changeListener = new BananaFrameHandler(this, bananaSprite);
		bananaSprite.stopListener = new BananaClickHandler(this, pullSprite);
		bananaHoverSprite = new FrameAnimation(context);
		bananaHoverSprite.offsetY = 192;
		bananaHoverSprite.setFrameRange("Graphics\\Bonus\\Monkey\\BananH.bmp", 17, 6);
		bananaHoverSprite.setLayer(2);
		bananaHoverSprite.loop = false;
		bananaHoverSprite.changeListener = new BananaHoverFrameHandler(this, bananaSprite);
		bananaHoverSprite.stopListener = new BananaHoverClickHandler(this, pullSprite);
		tabloSprite = new FrameAnimation(context);
		tabloSprite.offsetY = 288;
		tabloSprite.setFrameRange("Graphics\\Extra\\Tablo.bmp", 1, -1);
		tabWinSprite = new FrameAnimation(context);
		tabWinSprite.offsetY = 288;
		tabWinSprite.setFrameRange("Graphics\\Extra\\TabWin.bmp", 8, -1);
		tabWinSprite.setLayer(6);
		tabWinSprite.loop = false;
		tabWinSprite.stopListener = new TabWinHandler(this, pullSprite);
		tabLossSprite = new FrameAnimation(context);
		tabLossSprite.offsetY = 288;
		tabLossSprite.setFrameRange("Graphics\\Extra\\TabLoss.bmp", 8, -1);
		tabLossSprite.setLayer(6);
		tabLossSprite.loop = false;
		tabLossSprite.stopListener = new TabLossHandler(this,pullSprite);
		prizesSprite = new FrameAnimation(context);

		prizesSprite.setFrameRange("Graphics\\Bonus\\Prizes.bmp", 4, -1);
		prizesSprite.loop = false;
		prizeTimer = new Button(context);
		// prizeTimer drives updatePrizeRoll and bounceTimer drives updatePrizeBounce; each handler
		// turns its timer back on while its motion goes on.
		prizeTimer.interval = 4;
		prizeTimer.listener = new PrizeRollHandler(this, prizeTimer);
		bounceTimer = new Button(context);
		bounceTimer.interval = 1;
		bounceTimer.listener = new PrizeBounceHandler(this, bounceTimer);
		prizeFont = new NumberDisplay(context, 24);
		prizeFont.drawText("Fonts\\PrizFnt.bmp", false);
		extraFont = new NumberDisplay(context, 32);
		extraFont.drawText("Fonts\\ExtraFnt.bmp", false);
		// Centred, so the x passed to drawNumber in draw is the middle of the extra win number.
		extraFont.alignment = Alignment.alCenter;
	}



	/**
	 * Runs when the win plate animation stops: it hides the plate and plays the extra win sound.
	 */
	void onTabWinClick(Object sender)
	{
		tabWinSprite.setEnabled(false);
		GameState.connection.sounds.sounds.get(SoundId.extraWin).play();
	}

	/**
	 * Runs when the loss plate animation stops: it hides the plate and plays the extra loss sound.
	 */
	void onTabLossClick(Object sender)
	{
		tabLossSprite.setEnabled(false);
		GameState.connection.sounds.sounds.get(SoundId.extraLoss).play();
	}

	/**
	 * One physics tick of the prize number: speed grows, position follows, and a landing at y 312
	 * either bounces back at two thirds of the speed or ends the round.
	 */
	void updatePrizeBounce(Object sender)
	{
		// Turned on again on every tick; only the final landing below turns it off.
		bounceTimer.setEnabled(true);
		speedY++;
		// The compound assignment truncates the float to int, so with speedY 1 to 4 prizeY stays
		// put (208 + 0.8 gives 208), and movement starts at speedY 5.
		prizeY += speedY * 0.2f;
		if (prizeY >= 312)
		{
			// Landing counts only while falling, so a rebound that is still below 312 on its way
			// up is not counted again.
			if (speedY >= 0)
			{
				// bounceCount is 2 only at the first landing, so the win sound plays once.
				if (bounceCount == 2)
					GameState.connection.sounds.sounds.get(SoundId.bonusWin).play();
				bounceCount--;
				if (bounceCount > 0)
					speedY = -speedY * 2 / 3;
				else
				{
					// After the second landing the timer stops, the monkeys go back to idle and
					// the result is reported.
					bounceTimer.setEnabled(false);
					resetIdle();
					fireResultCallback();
				}
			}
		}
		if (lastPrizeY != prizeY)
		{
		}
		lastPrizeY = prizeY;
	}

	/**
	 * When a loss animation stops it is hidden; if the extra loss is still on show, it is reversed
	 * and replayed over frames 4 to 6, so each stop flips it again and it rocks between those
	 * frames.
	 */
	final void animateLossSprite(Object sender)
	{
		FrameAnimation sprite;
		sprite = (FrameAnimation) sender;
		sprite.setEnabled(false);
		if (state == RopeGameState.msExtraLoss)
		{
			sprite.forward = !sprite.forward;
			sprite.startFrame = 4;
			sprite.stopFrame = 6;
			sprite.restart();
			sprite.setEnabled(true);
		}
	}

	/**
	 * One tick of the falling prize: it moves down until it passes a limit, then starts the banana
	 * for a win or the kill for a loss.
	 */
	final void updatePrizeRoll(Object sender)
	{
		prizeTimer.setEnabled(false) ;

		// game.bonusResult == -1 marks a loss, and a lost prize falls further, to 240 instead of
		// 176.
		int limit = game.bonusResult == -1 ? 240 : 176;

		if (prizesSprite.offsetY < limit)
		{
			int step = 12;

			// From offsetY -20 a won prize takes 17 steps of 12 to reach 184; a lost prize moves
			// in steps of 12 up to 112, then in steps of 18 to 256.
			if ( game.bonusResult == -1 && prizesSprite.offsetY > 100)
				step = 18;

			prizesSprite.offsetY += step;

			// Only re-enabled while still falling, so the tick that reaches the limit leaves the
			// timer off.
			prizeTimer.setEnabled(true) ;
		}
		else if (game.bonusResult >= 0)
		{
            // Free spins choose the highlighted variant; both end in onPrizeShowEnd.
            if (game.freeSpins <= 0)
            {
                bananaSprite.restart();
                bananaSprite.setEnabled(true) ;
            }
            else
            {
                bananaHoverSprite.restart();
                bananaHoverSprite.setEnabled(true) ;
            }
			state = RopeGameState.msEatBanan;
		}
		else
		{
			GameState.connection.sounds.sounds.get(SoundId.bonusLoss).play();

			// The plain kill leads to the stars, and the highlighted kill ends the round without
			// them.
			if (game.freeSpins <= 0)
			{
				killSprite.restart();
				killSprite.setEnabled(true) ;
			}
            else
            {
                killHoverSprite.restart();
                killHoverSprite.setEnabled(true) ;
            }

			state = RopeGameState.msShowLoss;
		}
	}

	/**
	 * Shared by both banana sprites, so the eating sound fires whenever either reaches frame 5.
	 */
	final void onMonkeyFrame(Object sender)
	{
		if (((FrameAnimation) sender).currentFrame == 5)
			GameState.connection.sounds.sounds.get(SoundId.bananaEat).play();
	}

	/**
	 * Restarts every idle monkey but shows only the one at ropeIndex.
	 */
	private void refreshMonkeys()
	{
		for (int i = 0; i < monkeyIdle.length; i++)
		{
			monkeyIdle[i].restart();
			monkeyIdle[i].setEnabled(i == ropeIndex);
		}
	}

	/**
	 * Reads game.bonusPays at game.bonusResult, so the result must be 0 or more; only the banana
	 * path, which needs a win, reaches this method.
	 */
	private void startPrizeShow()
	{
		prizeFrame = game.bonusPays[game.bonusResult];
		// For example, ropeIndex 2 gives x 2 * 80 + 64 = 224.
		prizeX = (ropeIndex) * 80 + 64;
		prizeY = 208;
		bounceCount = 2;
		lastPrizeY = -1;
		speedY = 0;
		state = RopeGameState.msShowPrize;
		bounceTimer.setEnabled(true) ;
	}

	/**
	 * Shared by both banana end handlers: it hides whichever banana sprite stopped, then starts
	 * the bounce.
	 */
	final void onPrizeShowEnd(Object sender)
	{
		((FrameAnimation)sender).setEnabled(false) ;
		startPrizeShow();
		state = RopeGameState.msShowPrize;
	}

	private void fireResultCallback()
	{
		if (resultCallback != null)
			resultCallback.execute();
	}

	/**
	 * Plain loss path: the kill animation hands over to the stars, and onStarsEnd finishes the
	 * round.
	 */
	final void  onKillEnd(Object sender)
	{
		killSprite.setEnabled(false) ;
		starsSprite.restart();
		starsSprite.setEnabled(true) ;
	}

	private void fireCloseCallback()
	{
		if (closeCallback != null)
			closeCallback.advance();
	}

    /**
     * Highlighted loss path: the round ends as soon as the kill animation stops.
     */
    final void onKillHoverEnd(Object sender)
    {
        killHoverSprite.setEnabled(false) ;

        resetIdle();
        fireResultCallback();
    }

	final void onStarsEnd(Object sender)
	{
		starsSprite.setEnabled(false) ;
		resetIdle();
		fireResultCallback();
	}

	/**
	 * Restarts and shows the select arrows again when their animation stops.
	 */
	final void onSelectEnd(Object sender)
	{
		selectSprite.restart();
		selectSprite.setEnabled(true) ;
	}

	/**
	 * Ends the pull for both variants: it shows the idle monkey at the new rope, fires
	 * closeCallback, then drops a prize from above the screen in the column of ropeIndex.
	 */
	final void onPullRopeEnd(Object sender)
	{
		((FrameAnimation) sender).setEnabled(false) ;
		refreshMonkeys();
		fireCloseCallback();
		state = RopeGameState.msWaitPrize;

		// For example, ropeIndex 1 gives x 112 and ropeIndex 3 gives x 272.
		prizesSprite.offsetX = (ropeIndex-1) * 80 + 112;

		// A win always shows frame 0; a loss shows frame 1, 2 or 3, since nextInt(3) returns 0 to
		// 2.
		if (game.bonusResult != -1)
			prizesSprite.startFrame = 0;
		else
			prizesSprite.startFrame = 1 + random.nextInt(3); // при проигрыше случайный кадр от 1 до 3

		// Starts above the top edge; updatePrizeRoll moves it down from here.
		prizesSprite.offsetY = - 20 ;

		prizesSprite.restart() ;
		prizeTimer.setEnabled(true);
	}

	/**
	 * Makes a non-looping animation play back and forth by reversing its direction each time it
	 * stops.
	 */
	final void toggleSprite(Object sender)
	{
		FrameAnimation sprite;
		sprite = (FrameAnimation)sender;
		sprite.forward = !sprite.forward;
		sprite.restart ();
		sprite.setEnabled(true) ;
	}

	/**
	 * Shows only the monkey at ropeIndex and returns to msIdle, which both result paths do before
	 * resultCallback.
	 */
	void resetIdle()
	{
		refreshMonkeys();
		state = RopeGameState.msIdle;
	}

	/**
	 * Shows the win plate; result picks the side used by draw.
	 */
	public void showExtraWin(int result)
	{
		extraResult = result;
		state = RopeGameState.msExtraWin;
		tabWinSprite.restart();
		tabWinSprite.setEnabled(true) ;
	}

	void showExtraIdle()
	{
		state = RopeGameState.msExtraIdle;
		selectSprite.restart();
		selectSprite.setEnabled(true) ;
	}

	/**
	 * Starts the loss plate, and for result 0 or 1 the falling animation on that side; any other
	 * value shows only the plate.
	 */
	public void showExtraLoss(int result)
	{
		extraResult = result;
		state = RopeGameState.msExtraLoss;
		tabLossSprite.restart();
		tabLossSprite.setEnabled(true) ;
		switch (result) {
            case 0 -> {
                lossLeftSprite.startFrame = 0;
                // The left sprite's stop frame is set back to 6 here, since animateLossSprite
                // changes it to 6 as well.
                lossLeftSprite.stopFrame = 6;
                lossLeftSprite.forward = true;
                lossLeftSprite.restart();
                lossLeftSprite.setEnabled(true);
            }
            case 1 -> {
                lossRightSprite.startFrame = 0;
                lossRightSprite.forward = true;
                lossRightSprite.restart();
                lossRightSprite.setEnabled(true);
            }
        }
	}

	/**
	 * Puts the monkey back at rope 0, which draw places at x 0.
	 */
	void resetGame()
	{
		ropeIndex = 0;
		resetIdle();
	}

	/**
	 * Sets ropeIndex to freeSpinCount + 1, so freeSpinCount must be 0 to 4 to stay inside the
	 * monkey arrays.
	 */
	void pullRope(int freeSpinCount)
	{
		ropeIndex = (freeSpinCount + 1);
		state = RopeGameState.msPullRope;
		if (game.freeSpins <= 0)
		{
			pullSprite.restart() ;
			pullSprite.setEnabled(true) ;
		}
        else
        {
            pullHoverSprite.restart() ;
            pullHoverSprite.setEnabled(true) ;
        }
	}

	/**
	 * Hides every sprite and stops both timers, but leaves state and ropeIndex unchanged.
	 */
	public void hideAll()
	{
		for (int i = 0; i < monkeyIdle.length; i++)
		{
			monkeyIdle[i].setEnabled(false) ;
			monkeyHighlight[i].setEnabled(false) ;
		}
		pullSprite.setEnabled(false) ;
        pullHoverSprite.setEnabled(false) ;
		bananaSprite.setEnabled(false) ;
        bananaHoverSprite.setEnabled(false) ;
		prizesSprite.setEnabled(false) ;
		prizeTimer.setEnabled(false) ;
		bounceTimer.setEnabled(false) ;
		killSprite.setEnabled(false) ;
		killHoverSprite.setEnabled(false) ;
		starsSprite.setEnabled(false) ;
		selectSprite.setEnabled(false) ;
		selectHoverSprite.setEnabled(false) ;
		winRightSprite.setEnabled(false) ;
		winLeftSprite.setEnabled(false) ;
		winRightHoverSprite.setEnabled(false) ;
		winLeftHoverSprite.setEnabled(false) ;
		lossRightSprite.setEnabled(false) ;
		lossLeftSprite.setEnabled(false) ;
		lossRightHoverSprite.setEnabled(false) ;
		lossLeftHoverSprite.setEnabled(false) ;
		tabloSprite.setEnabled(false) ;
		tabWinSprite.setEnabled(false) ;
		tabLossSprite.setEnabled(false) ;
	}

	/**
	 * Places the sprites for the current state; each applyOffset uses the offsetX set just before
	 * it.
	 */
	public void draw()
	{
        int xPos;
        switch (state)
		{
            case msIdle :
			{
				// Rope 0 sits at x 0; otherwise x = (ropeIndex - 1) * 80 + 64, so rope 1 is at 64
				// and rope 3 at 224.
				if (ropeIndex == 0)
					xPos = 0;
				else
					xPos = (ropeIndex-1) * 80 + 64;
				monkeyIdle[ropeIndex].offsetX = xPos;
				monkeyIdle[ropeIndex].applyOffset() ;
				if (game.freeSpins > 0)
                {
                    // The highlight sits 32 px right of the monkey at rope 0 and 48 px right at
                    // the other ropes.
                    if (ropeIndex == 0)
					    monkeyHighlight[ropeIndex].offsetX = xPos + 32;
                    else
                        monkeyHighlight[ropeIndex].offsetX = xPos + 48;
					monkeyHighlight[ropeIndex].applyOffset() ;
                }
			}
            break;
            case msPullRope:
			{
				if (pullSprite.isEnabled())
                {
                    // During the pull the monkey is drawn one column to the left, so rope 1 gives
                    // x -16.
                    pullSprite.offsetX = (ropeIndex - 2) * 80 + 64;
                    pullSprite.applyOffset();
                }
                if (pullHoverSprite.isEnabled())
                {
                    pullHoverSprite.offsetX = (ropeIndex - 2) * 80 + 64;
                    pullHoverSprite.applyOffset();
                }
			}
            break;
            case msWaitPrize:
			{
				xPos = (ropeIndex-1) * 80 + 64;
				monkeyIdle[ropeIndex].offsetX = xPos;
				monkeyIdle[ropeIndex].applyOffset() ;

				if (game.freeSpins > 0)
                {
                    monkeyHighlight[ropeIndex].offsetX = xPos + 48;
                    monkeyHighlight[ropeIndex].applyOffset() ;
                }
				prizesSprite.applyOffset() ;
			}
            break;
            case msEatBanan:
			{
				xPos = (ropeIndex-1) * 80 + 64;
                if (bananaSprite.isEnabled())
                {
                    bananaSprite.offsetX = xPos;
                    bananaSprite.applyOffset();
                }
                if (bananaHoverSprite.isEnabled())
                {
                    bananaHoverSprite.offsetX = xPos;
                    bananaHoverSprite.applyOffset();
                }
			}
            break;
            case msShowPrize:
			{
				xPos = (ropeIndex-1) * 80 + 64;
				monkeyIdle[ropeIndex].offsetX = xPos;
				monkeyIdle[ropeIndex].applyOffset() ;
				if (game.freeSpins > 0)
                {
                    FrameAnimation highlight = monkeyHighlight[ropeIndex];
                    highlight.offsetX = xPos + 48;
					monkeyHighlight[ropeIndex].applyOffset();
				}
				prizeFont.drawNumber(prizeX, 496 - prizeY, prizeFrame, -1, -1);
			}
            break;
            case msShowLoss:
			{
				// The kill and stars use 80 instead of the 64 used by the other states, which
				// moves them 16 px to the right.
				xPos = (ropeIndex-1) * 80 + 80;

				if (killSprite.isEnabled())
                {
                    killSprite.offsetX = xPos;
                    killSprite.applyOffset();
                }
                if (killHoverSprite.isEnabled())
                {
                    killHoverSprite.offsetX = xPos;
                    killHoverSprite.applyOffset();
                }


				if (starsSprite.isEnabled())
                {
                    starsSprite.offsetX = xPos;
                    starsSprite.applyOffset();
                }
			}
            break;
            case msExtraIdle:
                // The board is applied at x 64 and again at x 416, one on each side of the select
                // arrows.
                tabloSprite.offsetX = 64;

                tabloSprite.applyOffset() ;

                tabloSprite.offsetX = 416;
                tabloSprite.applyOffset() ;
                selectSprite.applyOffset() ;
                if (game.freeSpins > 0)
                {
                    // The highlight follows the arrows: it uses the same frame, with x 272 at
                    // frame 0 and 288 at frame 1 when selectSprite sits at 240.
                    selectHoverSprite.startFrame = selectSprite.currentFrame;
                    selectHoverSprite.restart();
                    selectHoverSprite.offsetX = (selectSprite.offsetX + 32) + (selectSprite.currentFrame * 16);
                    selectHoverSprite.applyOffset();
                }


                break;
            case msExtraWin:
                // Result 0 shows the right-hand win sprite with the win plate on the left, and
                // result 1 mirrors this.
                switch (extraResult) {
                    case 0:
                        if (game.freeSpins <= 0)
                            winRightSprite.applyOffset();
                        else
                            winRightHoverSprite.applyOffset();

                        tabWinSprite.offsetX = 64;

                        tabWinSprite.applyOffset();

                        tabloSprite.offsetX = 416;
                        tabloSprite.applyOffset();

                        // The number only appears once the plate reaches frame 7; it indexes
                        // game.extraPays by game.bonusResult, not by extraResult.
                        if (tabWinSprite.currentFrame == 7) {
                            extraFont.drawNumber(128, 320, game.extraPays[game.bonusResult], -1, -1);
                        }

                        break;
                    case 1:
                        if (game.freeSpins <= 0)
                            winLeftSprite.applyOffset();
                        else
                            winLeftHoverSprite.applyOffset();

                        tabWinSprite.offsetX = 416;
                        tabWinSprite.applyOffset();

                        tabloSprite.offsetX = 64;

                        tabloSprite.applyOffset();

                        if (tabWinSprite.currentFrame == 7) {
                            extraFont.drawNumber(480, 320, game.extraPays[game.bonusResult], -1, -1);
                        }

                    default:
                        break;
                }

                break;
            case msExtraLoss:
                switch (extraResult) {
                    case 0:
                        lossLeftSprite.applyOffset();
                        if (game.freeSpins > 0) {
                            // The highlighted loss copy restarts from the plain sprite's current
                            // frame on every draw, so the two stay in step.
                            lossLeftHoverSprite.startFrame = lossLeftSprite.currentFrame;
                            lossLeftHoverSprite.restart();
                            lossLeftHoverSprite.applyOffset();
                        }
                        tabLossSprite.offsetX = 64;
                        tabLossSprite.applyOffset();
                        tabloSprite.offsetX = 416;
                        tabloSprite.applyOffset();
                        break;
                    case 1:
                        lossRightSprite.applyOffset();
                        if (game.freeSpins > 0) {
                            lossRightHoverSprite.startFrame = lossRightSprite.currentFrame;
                            lossRightHoverSprite.restart();
                            lossRightHoverSprite.applyOffset();
                        }
                        tabLossSprite.offsetX = 416;
                        tabLossSprite.applyOffset();
                        tabloSprite.offsetX = 64;
                        tabloSprite.applyOffset();
                }
            default:
                break;
        }

	}
}
