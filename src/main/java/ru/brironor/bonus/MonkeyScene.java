/*
 * Animates a monkey figure in four states (idle, play, win, bonus) using FrameAnimation objects
 * whose stop listeners call back into this class. Each start method hides everything, sets the
 * state and starts that state's body animation. update draws the body and, when
 * game.isWinAboveThreshold is true, a helmet or a head kept on the body's frame. In idle, breathe
 * restarts on its own stop while chooseIdleAction rolls one of seven outcomes; each finished idle
 * animation, and the idle timer, roll again. The play and bonus animations reverse direction each
 * time they stop.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;
import ru.brironor.main.CardGame;

public class MonkeyScene {
	/**
	 * update calls game.isWinAboveThreshold, so this field must be assigned before the first
	 * update.
	 */
	CardGame game;
	/**
	 * Set by the start methods and resumePlay; chooseIdleAction acts only in msIdle, and update
	 * switches on it.
	 */
	private MonkeyState state;
	/**
	 * Last idle roll, 0 to 6; update uses it to choose what to draw in idle.
	 */
	private int pick;
	private Random random = new Random();
	private Button idleTimer;
	private Sprite helmet;
	private FrameAnimation breathe;
	private FrameAnimation crease;
	private FrameAnimation crazy;
	private FrameAnimation crazyHead;
	private FrameAnimation blink;
	private FrameAnimation blinkHead;
	private FrameAnimation round;
	private FrameAnimation roundHead;
	private FrameAnimation play;
	private Sprite playHead;
	private FrameAnimation win;
	private FrameAnimation winHead;
	private FrameAnimation bonus;
	private FrameAnimation bonusHead;

	public MonkeyScene(GameContext manager) {
		idleTimer = new Button(manager);
		// idleTimer (interval 120) provides the wait for rolls 0-2, where no extra animation
		// plays.
		idleTimer.interval = 120;
		idleTimer.listener = new IdleTimerListener2(this, Objects.requireNonNull(idleTimer));
		helmet = new Sprite(manager);
		helmet.setBackground("Graphics\\Monkey\\Helmet.bmp");
		breathe = new FrameAnimation(manager);
		breathe.setFrameRange("Graphics\\Monkey\\Breathe.bmp", 9, -1);
		breathe.offsetX = 224.0F;
		breathe.offsetY = 448.0F;
		breathe.setLayer(10);
		// Non-looping animations stop and fire their stop listener, which drives the idle cycle.
		breathe.loop = false;
		breathe.stopListener = new BreatheDoneListener(this, Objects.requireNonNull(breathe));
		crease = new FrameAnimation(manager);
		crease.setFrameRange("Graphics\\Monkey\\Crease.bmp", 5, -1);
		crease.offsetX = 224.0F;
		crease.offsetY = 416.0F;
		crease.setLayer(8);
		crease.loop = false;
		crease.stopListener = new CreaseDoneListener(this, Objects.requireNonNull(crease));
		crazy = new FrameAnimation(manager);
		crazy.setFrameRange("Graphics\\Monkey\\Crazy.bmp", 8, -1);
		crazy.offsetX = 160.0F;
		crazy.offsetY = 384.0F;
		crazy.setLayer(8);
		crazy.loop = false;
		crazy.stopListener = new CrazyDoneListener(this, Objects.requireNonNull(crazy));
		// Head animations get no listener or layer; update points them at the body's current frame
		// before drawing.
		crazyHead = new FrameAnimation(manager);
		crazyHead.setFrameRange("Graphics\\Monkey\\CrazyH.bmp", 8, -1);
		crazyHead.offsetX = 240.0F;
		crazyHead.offsetY = 354.0F;
		blink = new FrameAnimation(manager);
		blink.setFrameRange("Graphics\\Monkey\\Blink.bmp", 5, -1);
		blink.offsetX = 240.0F;
		blink.offsetY = 400.0F;
		blink.setLayer(8);
		blink.loop = false;
		blink.stopListener = new BlinkDoneListener(this, Objects.requireNonNull(blink));
		blinkHead = new FrameAnimation(manager);
		blinkHead.setFrameRange("Graphics\\Monkey\\BlinkH.bmp", 5, -1);
		blinkHead.offsetX = 240.0F;
		blinkHead.offsetY = 400.0F;
		round = new FrameAnimation(manager);
		round.setFrameRange("Graphics\\Monkey\\Round.bmp", 7, -1);
		round.offsetX = 240.0F;
		round.offsetY = 400.0F;
		round.setLayer(8);
		round.loop = false;
		round.stopListener = new RoundDoneListener(this, Objects.requireNonNull(round));
		roundHead = new FrameAnimation(manager);
		roundHead.setFrameRange("Graphics\\Monkey\\RoundH.bmp", 7, -1);
		roundHead.offsetX = 240.0F;
		roundHead.offsetY = 400.0F;
		play = new FrameAnimation(manager);
		play.setFrameRange("Graphics\\Monkey\\Play.bmp", 5, -1);
		play.offsetX = 160.0F;
		play.offsetY = 384.0F;
		play.setLayer(8);
		// play is the only animation set to loop; onPlayClick reverses it whenever its stop
		// listener fires.
		play.loop = true;
		play.stopListener = new PlayClickListener(this, Objects.requireNonNull(play));
		playHead = new Sprite(manager);
		playHead.setBackground("Graphics\\Monkey\\PlayH.bmp");
		win = new FrameAnimation(manager);
		win.setFrameRange("Graphics\\Monkey\\Win.bmp", 2, -1);
		win.offsetX = 160.0F;
		win.offsetY = 384.0F;
		win.setLayer(11);
		win.loop = false;
		win.stopListener = new WinDoneListener(this, Objects.requireNonNull(win));
		winHead = new FrameAnimation(manager);
		winHead.setFrameRange("Graphics\\Monkey\\WinH.bmp", 2, -1);
		winHead.offsetX = 224.0F;
		winHead.offsetY = 368.0F;
		bonus = new FrameAnimation(manager);
		bonus.setFrameRange("Graphics\\Monkey\\Bonus.bmp", 3, -1);
		bonus.offsetX = 160.0F;
		bonus.offsetY = 384.0F;
		bonus.setLayer(9);
		bonus.loop = false;
		bonus.stopListener = new BonusClickListener(this, Objects.requireNonNull(bonus));
		bonusHead = new FrameAnimation(manager);
		bonusHead.setFrameRange("Graphics\\Monkey\\BonusH.bmp", 3, -1);
		bonusHead.offsetX = 240.0F;
		bonusHead.offsetY = 368.0F;
	}

	/**
	 * Breathe restarts as soon as it stops, so it runs under the idle actions until hideAll
	 * disables it.
	 */
	final void onBreatheDone(Object sender) {
		breathe.setEnabled(Boolean.valueOf(false));
		breathe.restart();
		breathe.setEnabled(Boolean.valueOf(true));
	}

	final void onCreaseDone(Object sender) {
		crease.setEnabled(Boolean.valueOf(false));
		chooseIdleAction();
	}

	/**
	 * The wait for a quiet roll (0-2) is over; the timer is disabled first so it fires once per
	 * roll.
	 */
	final void onIdleTimer(Object sender) {
		idleTimer.setEnabled(Boolean.valueOf(false));
		chooseIdleAction();
	}

	/**
	 * The crazy pose plays twice per pick. crazyHits (its zOrder) is reset to 0 when it is chosen, and the next
	 * idle action is rolled only once it reaches 2.
	 */
	final void onCrazyDone(Object sender) {
		crazy.setEnabled(Boolean.valueOf(false));
		crazy.zOrder = (crazy.zOrder + 1);
		if (crazy.zOrder >= 2) {
			chooseIdleAction();
		}else {
			crazy.restart();
			crazy.setEnabled(Boolean.valueOf(true));
		}
	}

	final void onBlinkDone(Object sender) {
		blink.setEnabled(Boolean.valueOf(false));
		chooseIdleAction();
	}

	/**
	 * Round plays forward, then once backward, and only after the backward pass rolls again;
	 * chooseIdleAction sets forward to true for each new round pick.
	 */
	final void onRoundDone(Object sender) {
		round.setEnabled(Boolean.valueOf(false));
		if (round.forward) {
			round.forward = false;
			round.restart();
			round.setEnabled(Boolean.valueOf(true));
		}else {
			chooseIdleAction();
		}
	}

	/**
	 * Reverses direction on each stop, so play alternates forward and backward.
	 */
	final void onPlayClick(Object sender) {
		play.forward = !play.forward;
		play.restart();
		play.setEnabled(Boolean.valueOf(true));
	}

	/**
	 * Disables every animation and the idle timer; helmet and playHead are sprites drawn only
	 * through update.
	 */
	private void hideAll() {
		breathe.setEnabled(Boolean.valueOf(false));
		crease.setEnabled(Boolean.valueOf(false));
		crazy.setEnabled(Boolean.valueOf(false));
		crazyHead.setEnabled(Boolean.valueOf(false));
		blink.setEnabled(Boolean.valueOf(false));
		blinkHead.setEnabled(Boolean.valueOf(false));
		round.setEnabled(Boolean.valueOf(false));
		roundHead.setEnabled(Boolean.valueOf(false));
		idleTimer.setEnabled(Boolean.valueOf(false));
		play.setEnabled(Boolean.valueOf(false));
		win.setEnabled(Boolean.valueOf(false));
		winHead.setEnabled(Boolean.valueOf(false));
		bonus.setEnabled(Boolean.valueOf(false));
		bonusHead.setEnabled(Boolean.valueOf(false));
	}

	/**
	 * Rolls 0-6 evenly: 0-2 (three chances in seven) wait on idleTimer, 3 starts crease, 4 crazy,
	 * 5 blink, 6 round. Outside msIdle nothing happens, so a callback arriving after a state
	 * change ends the idle cycle.
	 */
	private void chooseIdleAction() {
		if (state == MonkeyState.msIdle) {
			pick = random.nextInt(7);
			switch (pick) {
			case 0:
			case 1:
			case 2: 
				idleTimer.setEnabled(Boolean.valueOf(true));
				break;
			case 3: 
				crease.restart();
				crease.setEnabled(Boolean.valueOf(true));
				break;
			case 4: 
				crazy.zOrder = 0;
				crazy.restart();
				crazy.setEnabled(Boolean.valueOf(true));
				break;
			case 5: 
				blink.restart();
				blink.setEnabled(Boolean.valueOf(true));
				break;
			case 6: 
				round.forward = true;
				round.restart();
				round.setEnabled(Boolean.valueOf(true));
			}
		}
	}

	/**
	 * Same back-and-forth as onPlayClick, for the bonus animation that startBonus starts forward.
	 */
	final void onBonusClick(Object sender) {
		bonus.forward = !bonus.forward;
		bonus.restart();
		bonus.setEnabled(Boolean.valueOf(true));
	}

	/**
	 * Win plays once and stays off; no further action is chosen.
	 */
	final void onWinDone(Object sender) {
		win.setEnabled(Boolean.valueOf(false));
	}

	/**
	 * Below the threshold, idle draws breathe (except for pick 4, crazy) plus the body for picks
	 * 3-6. Above it, idle draws breathe and helmet for picks other than 4, then crazy body and
	 * head, or only the blink or round head; crease is not drawn. For example, pick 5 above
	 * threshold draws breathe, helmet and blinkHead.
	 */
	public void update() {
		switch (state) {
		case msIdle: 
			if ((pick >= 0) && (pick <= 6) && (pick != 4)) {
				breathe.applyOffset();
			}
			if (!game.isWinAboveThreshold()) {
				switch (pick) {
				case 3:
					crease.applyOffset();
					break;
				case 4:
					crazy.applyOffset();
					break;
				case 5:
					blink.applyOffset();
					break;
				case 6:
					round.applyOffset();
				}
				// This break leaves the state switch, so the helmet and heads are skipped below
				// the threshold.
				break;
			}
			if ((pick >= 0) && (pick <= 6) && (pick != 4)) {
				helmet.x = 240.0F;
				helmet.y = 368.0F;
				helmet.draw();
			}
			switch (pick) {
			case 4:
				crazy.applyOffset();
				// The head is pointed at the body's current frame and restarted before each draw
				// so it follows the body.
				crazyHead.startFrame = crazy.currentFrame;
				crazyHead.restart();
				crazyHead.applyOffset();
				break;
			case 5: 
				blinkHead.startFrame = blink.currentFrame;
				blinkHead.restart();
				blinkHead.applyOffset();
				break;
			case 6: 
				roundHead.startFrame = round.currentFrame;
				roundHead.restart();
				roundHead.applyOffset();
			}
			break;
		case msPlay: 
			play.applyOffset();
			if (game.isWinAboveThreshold()) {
				playHead.x = 224.0F;
				playHead.y = 368.0F;
				playHead.draw();
			}
			break;
		case msWin: 
			win.applyOffset();
			if (game.isWinAboveThreshold()) {
				winHead.applyOffset();
			}
			break;
		case msBonus: 
			bonus.applyOffset();
			if (game.isWinAboveThreshold()) {
				bonusHead.startFrame = bonus.currentFrame;
				bonusHead.restart();
				bonusHead.applyOffset();
			}
		}
	}

	/**
	 * Breathe starts first, then the first idle roll is made.
	 */
	public void startIdle() {
		hideAll();
		state = MonkeyState.msIdle;
		breathe.restart();
		breathe.setEnabled(Boolean.valueOf(true));
		chooseIdleAction();
	}

	public void startPlay() {
		hideAll();
		state = MonkeyState.msPlay;
		play.restart();
		play.setEnabled(Boolean.valueOf(true));
	}

	public void startWin() {
		hideAll();
		state = MonkeyState.msWin;
		win.restart();
		win.setEnabled(Boolean.valueOf(true));
	}

	/**
	 * Switches to play without hideAll or restarting play, so every animation keeps its current
	 * enabled state.
	 */
	public void resumePlay() {
		state = MonkeyState.msPlay;
	}

	/**
	 * bonus always starts forward; onBonusClick then reverses it on each stop.
	 */
	public void startBonus() {
		hideAll();
		state = MonkeyState.msBonus;
		bonus.forward = true;
		bonus.restart();
		bonus.setEnabled(Boolean.valueOf(true));
	}
}
