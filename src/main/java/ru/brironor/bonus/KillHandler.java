/*
 * Passes the end of the kill animation to MonkeyBonusScreen.onKillEnd, which hides it and starts
 * the stars animation.
 */
package ru.brironor.bonus;

import java.util.Objects;

class KillHandler extends StopListener
{
	final MonkeyBonusScreen screen ;

	KillHandler(MonkeyBonusScreen screen,FrameAnimation animation)
	{
		super(Objects.requireNonNull(animation));
		this.screen = screen ;
	}

	@Override
    public void onStop(Object source)
	{
		screen.onKillEnd(source) ;
	}
}
