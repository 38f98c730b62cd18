/*
 * Each pourTimer action runs one pourTick step of the money pour.
 */
package ru.brironor.bonus;

class PourTickHandler2 extends ActionListener {
	final DoubleGame3 game;

	PourTickHandler2(DoubleGame3 game, Button button) {
		super(button);
		this.game = game;
	}

	@Override
	public void onAction(Object sender) {
		this.game.pourTick();
	}
}
