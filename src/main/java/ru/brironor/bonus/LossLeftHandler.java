/*
 * Passes the end of the left loss animation to MonkeyBonusScreen.animateLossSprite, which replays
 * its last frames while the extra-loss state lasts.
 */
package ru.brironor.bonus;

import java.util.Objects;

class LossLeftHandler extends StopListener
{
	final MonkeyBonusScreen screen ;

	LossLeftHandler(MonkeyBonusScreen screen,FrameAnimation animation)
	{
		super(Objects.requireNonNull(animation));
		this.screen = screen ;
	}

	@Override
    public void onStop(Object source)
	{
		screen.animateLossSprite(source) ;
	}
}
