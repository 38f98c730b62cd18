/*
 * Listener for riskTimer; finishRisk disables the timer and, only when idle, spins the pending
 * prize.
 */
package ru.brironor.bonus;

class RiskFinishHandler extends ActionListener {
	RiskFinishHandler(DoubleGame3 game, Button button) {
		super(button);
		this.game = game;
	}

	final DoubleGame3 game;

	@Override
	public void onAction(Object sender) {
		this.game.finishRisk(sender);
	}
}
