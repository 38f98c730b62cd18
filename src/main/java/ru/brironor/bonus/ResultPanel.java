/*
 * Drives the monkey's frame animations, and its state decides which of them refresh draws.
 * showWin, showLoss and showChange start a one-shot animation. When it stops, its listener calls
 * the matching end handler here. That handler starts the phrase animation and sets phraseDue, so
 * once the phrase is disabled, refresh also draws the phrases frame chosen by pendingFlow. In
 * idle, breathing plays back and forth. startIdle randomly either enables the breathe button or
 * plays the eye animation, and either path later calls startIdle again.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.CardGame;

/**
 * A class manages Monkey images and animations.
 */
public class ResultPanel
{		
	/**
	 * Set by reset, open and the show methods, and it must be set before refresh, because
	 * switching on a null enum throws.
	 */
	private MonkeyState state;
	
	/**
	 * The last roll from startIdle, from 0 to 3; only a roll of 3 makes refresh draw the eye.
	 */
	private int idleRoll;
	
	/**
	 * Its ordinal becomes the phrases start frame: mfWin gives 0 (set by onWinEnd), mfLoss gives 1
	 * (showLoss) and mfForward gives 2 (showChange).
	 */
	private MonkeyFlow pendingFlow;
	/**
	 * Set by the change, loss and win end handlers and cleared by reset; refresh draws the phrase
	 * only while it is true.
	 */
	private boolean phraseDue;
	
	public ResultPanel(GameContext context)
	{
		// Each one-shot animation gets a frame strip, a draw offset, a layer, looping turned off
		// and a stop listener that calls back into this panel.
		eye = new FrameAnimation(context);
		eye.setFrameRange("Graphics\\Double\\Monkey\\Eye.bmp", 5, -1);
		eye.offsetX = 64;
		eye.offsetY = 320;
		eye.setLayer(6);
		eye.loop = false;
		eye.stopListener = new EyeStopListener(this, Objects.requireNonNull(eye));
		// The hover animations have no listener; refresh sets their start frame and restarts them.
		eyeHover = new FrameAnimation(context);
		eyeHover.setFrameRange("Graphics\\Double\\Monkey\\EyeH.bmp", 5, -1);
		eyeHover.offsetX = 64;
		eyeHover.offsetY = 320;
		winAnim = new FrameAnimation(context);
		winAnim.setFrameRange("Graphics\\Double\\Monkey\\Win.bmp", 4, -1);
		winAnim.offsetX = 0;
		winAnim.offsetY = 288;
		winAnim.setLayer(8);
		winAnim.loop = false;
		winAnim.stopListener = new WinStopListener(this, Objects.requireNonNull(winAnim));
		winHover = new FrameAnimation(context);
		winHover.setFrameRange("Graphics\\Double\\Monkey\\WinH.bmp", 2, -1);
		winHover.offsetX = 48;
		winHover.offsetY = 288;
		lossAnim = new FrameAnimation(context);
		lossAnim.setFrameRange("Graphics\\Double\\Monkey\\Loss.bmp", 2, -1);
		lossAnim.offsetX = 0;
		lossAnim.offsetY = 288;
		lossAnim.setLayer(10);
		lossAnim.loop = false;
		lossAnim.stopListener = new LossStopListener(this, Objects.requireNonNull(lossAnim));
		changeAnim = new FrameAnimation(context);
		changeAnim.setFrameRange("Graphics\\Double\\Monkey\\Change.bmp", 2, -1);
		changeAnim.offsetX = 0;
		changeAnim.offsetY = 288;
		changeAnim.setLayer(10);
		changeAnim.loop = false;
		changeAnim.stopListener = new ChangeStopListener(this, Objects.requireNonNull(changeAnim));
		phrase = new FrameAnimation(context);
		phrase.setFrameRange("Graphics\\Double\\Monkey\\AnmFrase.bmp", 11, -1);
		phrase.offsetX = 128;
		phrase.offsetY = 288;
		phrase.setLayer(1);
		phrase.loop = false;
		phrase.stopListener = new PhraseStopListener(this, Objects.requireNonNull(phrase));
		phrases = new FrameAnimation(context);
		phrases.setFrameRange("Graphics\\Double\\Monkey\\Frases.bmp", 8, -1);
		phrases.offsetX = 192;
		phrases.offsetY = 288;
		phrases.setLayer(8);
		phrases.loop = false;
		phrases.stopListener = new FramesStopListener(this, Objects.requireNonNull(phrases));
		breathe = new FrameAnimation(context);
		breathe.setFrameRange("Graphics\\Double\\Monkey\\Breathe.bmp", 7, -1);
		breathe.offsetX = 0;
		breathe.offsetY = 288;
		breathe.setLayer(11);
		breathe.loop = false;
		breathe.stopListener = new BreatheStopListener(this, Objects.requireNonNull(breathe));
		breatheHover = new Sprite(context);
		breatheHover.setBackground("Graphics\\Double\\Monkey\\BreatheH.bmp");
		breatheButton = new Button(context);
		breatheButton.interval = 120;
		breatheButton.listener = new BreatheButtonListener(this, Objects.requireNonNull(breatheButton));
	}
	
	/**
	 * Must be assigned before refresh is called, because every branch of refresh reads freeSpins.
	 */
	CardGame game;
	
	private Random random = new Random();
	
	private FrameAnimation eye;
	private FrameAnimation eyeHover;
	private FrameAnimation winAnim;
	private FrameAnimation winHover;
	private FrameAnimation lossAnim;
	private FrameAnimation changeAnim;
	private FrameAnimation phrase;
	private FrameAnimation phrases;
	private FrameAnimation breathe;
	
	private Sprite breatheHover;
	
	private Button breatheButton;
	
	final void onBreatheClick(Object arg)
	{
		// The button is disabled so it fires once per idle roll; startIdle may enable it again.
		breatheButton.setEnabled(false);
		startIdle();
	}
	
	final void onPhraseEnd(Object arg)
	{
		phrase.setEnabled(false);
	}
	
	/**
	 * zOrder serves as a play counter. showChange resets it to 0, the first two stops raise it to
	 * 1 and 2 and replay, and the third stop reaches 3 and starts the phrase, so the change plays
	 * three times.
	 */
	final void onChangeEnd(Object arg)
	{
		changeAnim.setEnabled(false);
		changeAnim.zOrder++;
		if (changeAnim.zOrder < 3)
		{
			changeAnim.restart();
			changeAnim.setEnabled(true);
		}
		else
		{
			phraseDue = true;
			phrase.restart();
			phrase.setEnabled(true);
		}
	}
	
	final void onLossEnd(Object arg)
	{
		lossAnim.setEnabled(false);
		phraseDue = true;
		phrase.restart();
		phrase.setEnabled(true);
	}
	
	final void onWinEnd(Object arg)
	{
		winAnim.setEnabled(false);
		phraseDue = true;
		// showWin does not set pendingFlow, so it is set here, before refresh reads its ordinal.
		pendingFlow = MonkeyFlow.mfWin;
		phrase.restart();
		phrase.setEnabled(true);
	}
	
	final void onEyeEnd(Object arg)
	{
		eye.setEnabled(false);
		startIdle();
	}
	
	final void onBreatheEnd(Object arg)
	{
		// Flipping the direction on every stop makes the breathing play forward, then back,
		// without a jump.
		breathe.forward = !breathe.forward;
		breathe.restart();
		breathe.setEnabled(true);
	}
	
	/*
	 * Start.
	 * ===============================================
	 */

	/**
	 * Reset to the idle state.
	 */
	void reset()
	{
		// phraseDue is cleared so that a phrase left over from the last round is not drawn.
		phraseDue = false;
		// The state must be msIdle before startIdle runs, because startIdle does nothing in any
		// other state.
		state = MonkeyState.msIdle;
		breathe.restart();
		breathe.setEnabled(true);
		startIdle();
	}
	
	/**
	 * Open.
	 */
	void open()
	{
		// Only the state changes here; refresh then draws winAnim at frame 0, with winHover at
		// frame 0 when free spins remain.
		state = MonkeyState.msOpen;
	}

	/**
	 * Show the win animation.
	 */
	void showWin()
	{
		winAnim.startFrame = 1;
		winAnim.restart();
		winAnim.setEnabled(true);
		state = MonkeyState.msWin;
	}

	/**
	 * Show the change animation.
	 */
	void showChange()
	{
		// Resets the counter that onChangeEnd uses to count three plays.
		changeAnim.zOrder = 0;
		changeAnim.restart();
		changeAnim.setEnabled(true);
		state = MonkeyState.msChange;
		pendingFlow = MonkeyFlow.mfForward;
	}

	/**
	 * Show the loss animation.
	 */
	void showLoss()
	{
		lossAnim.startFrame = 0;
		lossAnim.restart();
		lossAnim.setEnabled(true);
		state = MonkeyState.msLoss;
		pendingFlow = MonkeyFlow.mfLoss;
	}

	/*
	 * Refresh.
	 * ===============================================
	 */

	public void refresh()
	{
		switch (state)
		{
			/*
			 * Win / Loss / Change.
			 * ===============================================
			 */
			case msWin:
			case msLoss:
			case msChange:
			{
				// Draws only the one-shot animation that belongs to the current state.
				switch (state)
				{
					case msWin:
						winAnim.applyOffset();
						break;
					case msLoss:
						lossAnim.applyOffset();
						break;
					case msChange:
						changeAnim.applyOffset();
						break;
				}
				
				if (game.freeSpins > 0)
				{
					// Win, loss and change use winHover frame 1, while the open state uses frame
					// 0.
					winHover.startFrame = 1;
					winHover.restart();
					winHover.applyOffset();
				}
				
				if (phraseDue)
				{					
					phrase.applyOffset();
					// The phrases frame appears only after onPhraseEnd has disabled the phrase.
					// For example, after a loss, startFrame becomes 1, the ordinal of mfLoss.
					if (!phrase.isEnabled())
					{
						phrases.startFrame = pendingFlow.ordinal();
						phrases.restart();
						phrases.applyOffset();
					}
				}
				break;
			}
			
			/*
			 * Open.
			 * ===============================================
			 */
			case msOpen:
			{
				winAnim.startFrame = 0;
				winAnim.restart();
				winAnim.applyOffset();
				
				if (game.freeSpins > 0)
				{
					winHover.startFrame = 0;
					winHover.restart();
					winHover.applyOffset();
				}
				
				break;
			}
			
			/*
			 * Idle.
			 * ===============================================
			 */
			case msIdle:
			{
				breathe.applyOffset();
				if (game.freeSpins > 0)
				{
					breatheHover.x = 32;
					breatheHover.y = 288;
					breatheHover.draw();
				}
				
				// The eye is drawn only after a roll of 3. eyeHover copies eye.currentFrame, so
				// the hover frame follows the eye.
				if (idleRoll == 3)
				{
					eye.applyOffset();
					if (game.freeSpins > 0)
					{
						eyeHover.startFrame = eye.currentFrame;
						eyeHover.restart();
						eyeHover.applyOffset();
					}
				}
			}
		}
	}
	
	/**
	 * nextInt(4) returns a value from 0 to 3. Rolls of 0, 1 and 2 enable the breathe button, whose
	 * click rolls again. A roll of 3 plays the eye once, and onEyeEnd then rolls again. Outside
	 * msIdle nothing happens, which stops the cycle.
	 */
	private void startIdle()
	{
		/*
		 * Determine the Idle behavior.
		 */
		if (state == MonkeyState.msIdle)
		{
			idleRoll = random.nextInt(4);
			switch (idleRoll)
			{
				case 0:
				case 1:
				case 2:
					breatheButton.setEnabled(true);
					break;
					
				case 3:
					eye.restart();
					eye.setEnabled(true);
					break;
			}
		}
	}
}
