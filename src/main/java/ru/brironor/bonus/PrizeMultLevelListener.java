package ru.brironor.bonus;

import java.util.Objects;

/**
 * Passes the end of a PrizeMultLevel sound to the owner's onLineAdvance.
 */
class PrizeMultLevelListener extends SoundListener
{

	PrizeMultLevelListener(BananasFreeScreen owner, SoundEffect sound)
	{
		super(Objects.requireNonNull(sound));
		this.owner = owner;
	}

	final BananasFreeScreen owner;

	/**
	 * Вызов переключения отображаемой строки
	 * @param sender - звук, проигрывание которого уже завершено
	 */
	@Override
	public void onSoundEvent(Object sender)
	{
		owner.onLineAdvance(sender);
	}

}
