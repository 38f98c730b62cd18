/*
 * Makes its button's action trigger the owning screen's randomPick, ignoring the sender.
 */
package ru.brironor.bonus;

class DealListener extends ActionListener {
	final DoubleGameScreen3 owner;

	DealListener(DoubleGameScreen3 owner, Button source) {
		super(source);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.randomPick();
	}
}
