package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

/**
 * Callback that hands the sender to the owner's showCards.
 */
class SettleListener extends ActionCallback {
	final DoubleGameScreen3 owner;

	SettleListener(final DoubleGameScreen3 owner, final CardGame game) {
		super(game);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.showCards(sender);
	}
}
