/*
 * Listener attached to each of the three Plus PrizeValLevel sounds. It forwards every event to
 * DolphinsPearlPlusGame.playLineWinSound.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PlusPrizeValSoundHandler extends SoundListener
{
	final DolphinsPearlPlusGame game;


	PlusPrizeValSoundHandler(DolphinsPearlPlusGame game, SoundEffect sound)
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
