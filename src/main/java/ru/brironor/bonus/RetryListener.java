/*
 * Callback built on the card game that hands the sender of each action to the owning screen's
 * clearDone.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class RetryListener extends ActionCallback {
	final DoubleGameScreen3 owner;

	RetryListener(final DoubleGameScreen3 owner, final CardGame game) {
		super(game);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.clearDone(sender);
	}
}
