/*
 * Forwards an action fired by its button to the owning screen's onSelectDone, passing the sender
 * through unchanged.
 */
package ru.brironor.bonus;

class BetListener extends ActionListener {
	final DoubleGameScreen3 owner;

	BetListener(DoubleGameScreen3 owner, Button source) {
		super(source);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.onSelectDone(sender);
	}
}
