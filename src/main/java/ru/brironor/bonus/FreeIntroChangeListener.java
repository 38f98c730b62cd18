/*
 * Forwards frame-change events from the animation it wraps to BananasFreeScreen.onFreeIntroEnd,
 * passing the sender unchanged.
 */
package ru.brironor.bonus;

import java.util.Objects;

class FreeIntroChangeListener extends ChangeListener
{

	FreeIntroChangeListener(BananasFreeScreen owner, FrameAnimation anim){
		super(Objects.requireNonNull(anim));
		this.owner = owner;
	}

	final BananasFreeScreen owner;

	@Override
	public void onChange(Object sender)
	{
		owner.onFreeIntroEnd(sender);
	}

}
