/*
 * Forwards each action of the cards timer to CardsView.onTimerElapsed and passes the sender on.
 */
package ru.brironor.bonus;

class CardsTimerHandler extends ActionListener {
	CardsTimerHandler(CardsView cards, Button button, DoubleGame3 game) {
		super(button);
		this.cards = cards;
		this.game = game;
	}

	final CardsView cards;
	final DoubleGame3 game;

	@Override
	public void onAction(Object sender) {
		this.cards.onTimerElapsed(sender);
	}
}
