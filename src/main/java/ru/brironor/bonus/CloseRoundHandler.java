/*
 * Forwards closeTimer's action to DoubleGame3.closeRound, which disables that same timer first.
 */
package ru.brironor.bonus;

class CloseRoundHandler extends ActionListener {
	final DoubleGame3 game;

	CloseRoundHandler(DoubleGame3 game, Button button) {
		super(button);
		this.game = game;
	}

	@Override
	public void onAction(Object sender) {
		this.game.closeRound();
	}
}
