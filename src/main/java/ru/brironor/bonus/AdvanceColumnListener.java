/*
 * Forwards onAction to onFreeGamesStart on the owning screen; initScreen makes it advanceTimer's
 * listener.
 */
package ru.brironor.bonus;

class AdvanceColumnListener extends ActionListener {

	final BookOfRaFreeGame2 owner;

	AdvanceColumnListener(BookOfRaFreeGame2 owner, Button button) {
		super(button);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		owner.onFreeGamesStart(sender);
	}
}
