/*
 * Forwards the stop event of the wrapped animation to BananasFreeScreen.onSoundQueueDone;
 * initScreen attaches it to stopFreeAnim.
 */
package ru.brironor.bonus;

import java.util.Objects;

class StopButtonListener extends StopListener
{

	StopButtonListener(BananasFreeScreen owner,
			FrameAnimation anim){
		super(Objects.requireNonNull(anim));
		this.owner = owner;
	}

	final BananasFreeScreen owner;

	@Override
	public void onStop(Object sender)
	{
		owner.onSoundQueueDone(sender);
	}

}
