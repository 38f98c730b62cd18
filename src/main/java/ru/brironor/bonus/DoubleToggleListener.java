/*
 * Relays a Button action to BotMessageView.toggleDouble, which flips the double-game prompt
 * between its two pictures.
 */
package ru.brironor.bonus;

class DoubleToggleListener extends ActionListener {
	final BotMessageView owner;

	DoubleToggleListener(BotMessageView owner, Button button) {
		super(button);
		this.owner = owner;
	}

	@Override
	public void onAction(Object sender) {
		this.owner.toggleDouble(sender);
	}
}
