/*
 * Forwards onAction to onDoubleStep on the owning screen; initScreen makes it moveBookTimer's
 * listener.
 */
package ru.brironor.bonus;

class MoveBookListener extends ActionListener {

	final BookOfRaFreeGame2 owner;

	MoveBookListener(BookOfRaFreeGame2 owner, Button button) {
		super(button);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.onDoubleStep(sender);
	}
}
