/*
 * Forwards each sound event to IndianSpiritGame.onLineAdvance, passing the event value through
 * unchanged.
 */
package ru.brironor.bonus;

class GameSoundListener extends SoundListener {
	final ru.brironor.bonus.IndianSpiritGame game;

	GameSoundListener(ru.brironor.bonus.IndianSpiritGame game, SoundEffect sound) {
		super(sound);
		this.game = game;
	}

	@Override
	public void onSoundEvent(Object value) {
		this.game.onLineAdvance(value);
	}
}
