/*
 * Animates a figure with breath and knife animations, and draws a forward, loss or win image at
 * the same spot. In the idle state the breath plays forward and back two or three times, then the
 * knife plays once in full and bounces four times over frames 1 to 4, and finally a timer with
 * interval 300 restarts the idle cycle through resetToIdle. Stop callbacks from both animations
 * and the timer arrive at onBreathFrame, onKnifeFrame and onResultFrame, which share state and
 * pendingCount. state starts unset, so resetToIdle or a state setter must run before update
 * switches on it.
 */
package ru.brironor.bonus;

import java.util.Objects;
import java.util.Random;

public class ManGame {
	/**
	 * Breath cycles still to play before the knife starts; resetToIdle sets it to 2 or 3.
	 */
	private int pendingCount;
	private Random random = new Random();
	private GameState3 state;
	private FrameAnimation manKnife;
	private FrameAnimation manBreath;
	private Sprite forwardImage;
	private Sprite lossImage;
	private Sprite winImage;
	private Button resultTimer;

	public ManGame(GameContext context) {
		manKnife = new FrameAnimation(context);
		manKnife.setFrameRange("Graphics\\Double\\ManKnifeh.bmp", 11, -1);
		manKnife.offsetX = 16.0F;
		manKnife.offsetY = 320.0F;
		manKnife.setLayer(8);
		manKnife.loop = false;
		manKnife.stopListener = new KnifeListener(this, Objects.requireNonNull(manKnife));
		manBreath = new FrameAnimation(context);
		manBreath.setFrameRange("Graphics\\Double\\ManBreathes.bmp", 11, -1);
		manBreath.offsetX = 48.0F;
		manBreath.offsetY = 336.0F;
		manBreath.setLayer(8);
		manBreath.loop = false;
		manBreath.stopListener = new BreathListener(this, Objects.requireNonNull(manBreath));
		forwardImage = new Sprite(context);
		forwardImage.setBackground("Graphics\\Double\\forward.bmp");
		forwardImage.x = 108.0F;
		forwardImage.y = 286.0F;
		lossImage = new Sprite(context);
		lossImage.setBackground("Graphics\\Double\\loss.bmp");
		lossImage.x = 108.0F;
		lossImage.y = 286.0F;
		winImage = new Sprite(context);
		winImage.setBackground("Graphics\\Double\\win.bmp");
		winImage.x = 108.0F;
		winImage.y = 286.0F;
		resultTimer = new Button(context);
		resultTimer.interval = 300;
		resultTimer.listener = new ResultListener(this, Objects.requireNonNull(resultTimer));
	}

	final void onBreathFrame(Object sender) {
		manBreath.setEnabled(Boolean.valueOf(false));
		if (state == GameState3.drIdle) {
			// A forward play just ended: play backward and count one cycle. Once the count reaches
			// zero, the knife starts from its full frame range with zOrder 0 and breathing stops.
			if (manBreath.forward) {
				manBreath.forward = false;
				manBreath.restart();
				manBreath.setEnabled(Boolean.valueOf(true));
				--pendingCount;
				if (pendingCount <= 0) {
					manKnife.zOrder = 0;
					manKnife.forward = true;
					manKnife.startFrame = -1;
					manKnife.stopFrame = -1;
					manKnife.restart();
					manKnife.setEnabled(Boolean.valueOf(true));
					manBreath.setEnabled(Boolean.valueOf(false));
				}
			} else if (pendingCount > 0) {
				manBreath.forward = true;
				manBreath.restart();
				manBreath.setEnabled(Boolean.valueOf(true));
			}
		}
	}

	final void onKnifeFrame(Object sender) {
		manKnife.setEnabled(Boolean.valueOf(false));
		// zOrder counts the knife plays. After the full play (0), plays alternate backward and
		// forward over frames 1 to 4; when zOrder is 4, the result timer starts instead.
		switch (manKnife.zOrder) {
			case 0:
			case 2:
				manKnife.startFrame = 1;
				manKnife.stopFrame = 4;
				manKnife.forward = false;
				manKnife.restart();
				manKnife.setEnabled(Boolean.valueOf(true));
				break;
			case 1:
			case 3:
				manKnife.startFrame = 1;
				manKnife.stopFrame = 4;
				manKnife.forward = true;
				manKnife.restart();
				manKnife.setEnabled(Boolean.valueOf(true));
				break;
			default:
				resultTimer.setEnabled(Boolean.valueOf(true));
		}

		// The increment comes after the switch, so the next stop sees the following step.
		++manKnife.zOrder;
	}

	final void onResultFrame(Object sender) {
		resultTimer.setEnabled(Boolean.valueOf(false));
		// Returns to idle only if no other state was set meanwhile; otherwise the timer just
		// stops.
		if (state == GameState3.drIdle) {
			resetToIdle();
		}
	}

	public void openCard() {
		state = GameState3.drOpenCard;
	}

	public void showChange() {
		state = GameState3.drShowChange;
	}

	public void showLoss() {
		state = GameState3.drShowLoss;
	}

	public void showWin() {
		state = GameState3.drShowWin;
	}

	public void stopAnimations() {
		manBreath.setEnabled(Boolean.valueOf(false));
		manKnife.setEnabled(Boolean.valueOf(false));
		resultTimer.setEnabled(Boolean.valueOf(false));
	}

	public void resetToIdle() {
		state = GameState3.drIdle;
		// nextInt(2) yields 0 or 1, so 2 or 3 breath cycles come before the knife.
		pendingCount = random.nextInt(2) + 2;
		manBreath.startFrame = -1;
		manBreath.stopFrame = -1;
		manBreath.forward = true;
		manBreath.restart();
		manBreath.setEnabled(Boolean.valueOf(true));
		manKnife.setEnabled(Boolean.valueOf(false));
	}

	public void update() {
		switch (state) {
			case drIdle:
				// Both animations are stopped while the result timer runs; the breath is then
				// restarted forward and positioned on each update without being enabled.
				if (!manKnife.isEnabled() && !manBreath.isEnabled()) {
					manBreath.forward = true;
					manBreath.restart();
					manBreath.applyOffset();
				}

				if (manKnife.isEnabled()) {
					manKnife.applyOffset();
				}

				if (manBreath.isEnabled()) {
					manBreath.applyOffset();
				}

				return;
			// While a card opens, the breath is restarted forward and positioned on every update.
			case drOpenCard:
				manBreath.forward = true;
				manBreath.restart();
				manBreath.applyOffset();
				return;
			case drShowChange:
				forwardImage.draw();
				return;
			case drShowLoss:
				lossImage.draw();
				return;
			case drShowWin:
				winImage.draw();
				return;
			default:
		}
	}
}
