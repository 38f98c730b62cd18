package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

/**
 * Callback that hands the owner and sender to the static settle method.
 */
class SettleListener extends ActionCallback {
	final DoubleGameScreen3 owner;

	SettleListener(final DoubleGameScreen3 owner, final CardGame game) {
		super(game);
		this.owner = owner;
	}

	@Override
	public void onCallback(Object sender) {
		DoubleGameScreen3.settle(owner, sender);
	}
}
