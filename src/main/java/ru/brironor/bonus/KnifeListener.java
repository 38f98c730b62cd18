/*
 * Relays the knife animation's stop event to the game's onKnifeFrame handler.
 */
package ru.brironor.bonus;

class KnifeListener extends StopListener {
	final ManGame game;

	KnifeListener(ManGame game, FrameAnimation source) {
		super(source);
		this.game = game;
	}

	@Override
	public void onStop(Object sender) {
		game.onKnifeFrame(sender);
	}
}
