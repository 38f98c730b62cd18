/*
 * Relays the breath animation's stop event to the game's onBreathFrame handler.
 */
package ru.brironor.bonus;

class BreathListener extends StopListener {
	final ManGame game;

	BreathListener(ManGame game, FrameAnimation source) {
		super(source);
		this.game = game;
	}

	@Override
	public void onStop(Object sender) {
		game.onBreathFrame(sender);
	}
}
