/*
 * Relays its timer button's action to the game's onResultFrame handler.
 */
package ru.brironor.bonus;

class ResultListener extends ActionListener {
	final ManGame game;

	ResultListener(ManGame game, Button source) {
		super(source);
		this.game = game;
	}

	@Override
	public void onAction(Object sender) {
		game.onResultFrame(sender);
	}
}
