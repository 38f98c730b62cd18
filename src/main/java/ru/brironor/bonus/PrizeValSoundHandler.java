/*
 * Listener attached to each of the three PrizeValLevel sounds. It forwards every event and its
 * sender to DolphinsPearlGame.playLineWinSound.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PrizeValSoundHandler extends SoundListener
{
	final DolphinsPearlGame game;


	PrizeValSoundHandler(DolphinsPearlGame game, SoundEffect sound)
	{
		super(Objects.requireNonNull(sound));
		this.game = game;
	}


	@Override
	public void onSoundEvent(Object sender)
	{
		game.playLineWinSound(sender);
	}
}
