package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

/**
 * Callback that hands the owner and sender to the static collect method.
 */
class CollectListener2 extends ActionCallback {
	final DoubleGameScreen3 owner;

	CollectListener2(final DoubleGameScreen3 owner, final CardGame game) {
		super(game);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		DoubleGameScreen3.collect(owner, sender);
	}
}
