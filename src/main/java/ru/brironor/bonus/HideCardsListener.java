/*
 * Calls the owning screen's advanceState whenever its button fires, discarding the sender.
 */
package ru.brironor.bonus;

class HideCardsListener extends ActionListener {
	final DoubleGameScreen3 owner;

	HideCardsListener(DoubleGameScreen3 owner, Button source) {
		super(source);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.advanceState();
	}
}
