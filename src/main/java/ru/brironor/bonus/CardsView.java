/*
 * Holds five card slots, the card and joker sprites, and the delay that runs a card change.
 * beginChange hides slot 0, arms a Button timer with interval 12 and fires the pre-change handler.
 * When CardsTimerHandler reports that timer, onTimerElapsed disables it, shows slot 0 and fires
 * the pre-change handler and then the post-change handler. DoubleGame3 sets postChangeHandler, and
 * each fire method skips a null handler.
 */
package ru.brironor.bonus;

import java.lang.reflect.Array;
import java.util.Objects;

class CardsView extends Entity {
	/**
	 * Only caChange is acted on in onTimerElapsed, and any other value just stops the timer.
	 */
	private CardAction action;
	CardSlot6[] slots = new CardSlot6[5];
	Sprite[][] cardImages;
	public Sprite jokerImage;
	private Button timer;
	final DoubleGame3 game;

	final void onTimerElapsed(Object sender) {
		// Disabling the timer first makes it fire once for each beginChange.
		this.timer.setEnabled(false);
		switch(this.action) {
		case caChange:
			this.slots[0].visible = true;
			this.firePreChange();
			this.firePostChange();
		default:
		}
	}

	private void firePreChange() {
		if (this.preChangeHandler != null) {
			this.preChangeHandler.handle(null);
		}

	}

	private void firePostChange() {
		if (this.postChangeHandler != null) {
			this.postChangeHandler.handle(null);
		}

	}

	public void notifyPreChange() {
		this.firePreChange();
	}

	public void stopTimer() {
		this.timer.setEnabled(false);
	}

	private GameEventHandler preChangeHandler;
	GameEventHandler postChangeHandler;

	public void beginChange() {
		this.slots[0].visible = false;
		this.timer.interval = 12;
		this.timer.setEnabled(true);
		this.action = CardAction.caChange;
		this.firePreChange();
	}

	public void drawSlots() {
		// Only visible slots are drawn, in order from 0 to 4.
		for(int slot = 0; slot <= 4; ++slot) {
			if (this.slots[slot].visible) {
				this.slots[slot].draw();
			}
		}

	}

	public CardsView(DoubleGame3 game, GameContext context) {
		super(context);
		this.game = game;
		this.cardImages = (Sprite[][])Array.newInstance(Sprite.class, new int[]{5, 13});

		int i;
		for(i = 0; i <= 4; ++i) {
			this.slots[i] = new CardSlot6(game);
			this.slots[i].cards = this;
			if (i == 0) {
				// Both branches give 48 + i * 112, so slot 0 sits at 48 and slot 4 at 496.
				this.slots[i].x = i * 112 + 48;
			} else {
				this.slots[i].x = 48 + i * 112;
			}

			this.slots[i].y = 112;
		}

		// Sprites are loaded by row i from 0 to 3 and column j from 0 to 12, with the path built
		// from the indices; row 2, column 5 reads Graphics\Double\Cards\2\5.bmp.
		for(i = 0; i <= 3; ++i) {
			for(int j = 0; j <= 12; ++j) {
				this.cardImages[i][j] = new Sprite(context);
				this.cardImages[i][j].setBackground("Graphics\\Double\\Cards\\" + i + "\\" + j + ".bmp");
			}
		}

		this.jokerImage = new Sprite(context);
		this.jokerImage.setBackground("Graphics\\Double\\Cards\\Joker.bmp");
		this.timer = new Button(context);
		// The timer's listener routes back into onTimerElapsed on this view.
		this.timer.listener = new CardsTimerHandler(this, Objects.requireNonNull(this.timer), game);
	}
}
