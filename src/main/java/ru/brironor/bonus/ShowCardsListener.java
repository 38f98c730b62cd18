/*
 * Runs the owning screen's pourTick each time its button fires, ignoring the sender.
 */
package ru.brironor.bonus;

class ShowCardsListener extends ActionListener {
	final DoubleGameScreen3 owner;

	ShowCardsListener(DoubleGameScreen3 owner, Button source) {
		super(source);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.pourTick();
	}
}
