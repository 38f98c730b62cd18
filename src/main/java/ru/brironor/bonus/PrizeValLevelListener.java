/*
 * Forwards each sound event to the owning screen's playLineWinSound with the same sender;
 * initScreen attaches one instance to each of the three PrizeValLevel sounds.
 */
package ru.brironor.bonus;

import java.util.Objects;

/**
 * Слушатель окончания воспроизведения звука PrizeValLevel
 * <p/>
 */
class PrizeValLevelListener extends SoundListener
{

	PrizeValLevelListener(BananasFreeScreen owner, SoundEffect sound)
	{
		super(Objects.requireNonNull(sound));
		this.owner = owner;
	}

	final BananasFreeScreen owner;

	@Override
	public void onSoundEvent(Object sender)
	{
		owner.playLineWinSound(sender);
	}

}
