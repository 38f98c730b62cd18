/*
 * Sound listener attached to each Plus PrizeMultLevel sound. It passes every event and its sender
 * to DolphinsPearlPlusGame.onLineAdvance.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PlusMultLevelSoundHandler extends SoundListener
{
	final DolphinsPearlPlusGame game;


	PlusMultLevelSoundHandler(DolphinsPearlPlusGame game, SoundEffect sound)
	{
		super(Objects.requireNonNull(sound));
		this.game = game;
	}


	@Override
	public void onSoundEvent(Object sender)
	{
		game.onLineAdvance(sender);
	}
}
