/*
 * Ends the round through the owning screen's finishGame each time its button fires.
 */
package ru.brironor.bonus;

class LoseListener extends ActionListener {
	final DoubleGameScreen3 owner;

	LoseListener(DoubleGameScreen3 owner, Button source) {
		super(source);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.finishGame();
	}
}
