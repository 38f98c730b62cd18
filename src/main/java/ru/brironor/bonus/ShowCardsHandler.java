/*
 * Listener for dealTimer; each action advances the reveal sequence through advanceShowing.
 */
package ru.brironor.bonus;

class ShowCardsHandler extends ActionListener {
	final DoubleGame3 game;

	ShowCardsHandler(DoubleGame3 game, Button button) {
		super(button);
		this.game = game;
	}

	@Override
	public void onAction(Object sender) {
		this.game.advanceShowing();
	}
}
