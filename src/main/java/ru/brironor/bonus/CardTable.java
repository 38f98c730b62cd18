/*
 * Builds the card sprites and five bet slots for a card table and drives a single timed change
 * step. start clears the first slot's dirty flag, arms the timer with interval 12, records the
 * change as pending and notifies the result callback. When the timer fires, onAction stops it,
 * marks slot 0 dirty, and notifies the result callback and then the after callback. updateSlots
 * then moves and draws the card of every dirty slot.
 */
package ru.brironor.bonus;

import java.lang.reflect.Array;
import java.util.Objects;

class CardTable extends Entity {
	BetSlot[] slots = new BetSlot[5];
	Sprite[][] cardImages;
	public Sprite jokerImage;
	private Button timer;
	CallbackBase afterCallback;
	private CallbackBase resultCallback;
	private CardAction3 pendingAction;
	final DoubleGameScreen3 owner;

	public CardTable(DoubleGameScreen3 owner, GameContext context) {
		super(context);
		this.owner = owner;
		int[] dimensionso = new int[2];
		dimensionso[0] = 5;
		dimensionso[1] = 13;
		// Creates a 5 by 13 sprite grid; the loop below fills only rows 0 to 3.
		cardImages = (Sprite[][])Array.newInstance(Sprite.class, dimensionso);

		int index;
		for(index = 0; index <= 4; ++index) {
			slots[index] = new BetSlot(owner);
			slots[index].table = this;
			if (index == 0) {
				slots[index].posX = 16;
			} else {
				// Example: index 1 gives 142 + 30 - 0 = 172, index 2 gives 284 + 30 - 30 = 284 and
				// index 3 gives 396, so slots after the first sit 112 apart.
				slots[index].posX = index * 142 + 30 - (index - 1) * 30;
			}

			slots[index].posY = 89;
		}

		for(index = 0; index <= 3; ++index) {
			for(int value = 0; value <= 12; ++value) {
				cardImages[index][value] = new Sprite(context);
				cardImages[index][value].setBackground("Graphics\\Double\\Cards\\" + index + "\\" + value + ".bmp");
			}
		}

		jokerImage = new Sprite(context);
		jokerImage.setBackground("Graphics\\Double\\Cards\\Joker.bmp");
		timer = new Button(context);
		timer.listener = new CardTableListener(this, Objects.requireNonNull(timer), owner);
	}

	final void onAction(Object sender) {
		timer.setEnabled(Boolean.valueOf(false));
		switch (pendingAction) {
			case caChange:
				slots[0].dirty = true;
				notifyCallback();
				notifyAfter();
			default:
		}
	}

	private void notifyCallback() {
		if (resultCallback != null) {
			resultCallback.onEvent(null);
		}
	}

	private void notifyAfter() {
		if (afterCallback != null) {
			afterCallback.onEvent(null);
		}
	}

	public void refresh() {
		notifyCallback();
	}

	public void stopTimer() {
		timer.setEnabled(Boolean.valueOf(false));
	}

	public void start() {
		slots[0].dirty = false;
		timer.interval = 12;
		timer.setEnabled(Boolean.valueOf(true));
		pendingAction = CardAction3.caChange;
		notifyCallback();
	}

	public void updateSlots() {
		for(int index = 0; index <= 4; ++index) {
			if (slots[index].dirty) {
				slots[index].applyPosition();
			}
		}
	}
}
