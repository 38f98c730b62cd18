/*
 * Sound listener attached to each PrizeMultLevel sound. It forwards every event and its sender to
 * DolphinsPearlGame.onLineAdvance.
 */
package ru.brironor.bonus;

import java.util.Objects;

class MultLevelSoundHandler extends SoundListener
{
	final DolphinsPearlGame game;


	MultLevelSoundHandler(DolphinsPearlGame game, SoundEffect sound)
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
