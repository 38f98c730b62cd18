/*
 * ActionCallback built on a CardGame; every action it receives is passed, sender unchanged, to
 * DoubleGameScreen3.markDone.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

/**
 * Callback that hands the sender to the owner's markDone.
 */
class CollectListener2 extends ActionCallback {
	final DoubleGameScreen3 owner;

	CollectListener2(final DoubleGameScreen3 owner, final CardGame game) {
		super(game);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.markDone(sender);
	}
}
