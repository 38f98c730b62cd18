/*
 * Passes the end of the win plate animation to MonkeyBonusScreen.onTabWinClick, which hides the
 * plate and plays the win sound.
 */
package ru.brironor.bonus;

import java.util.Objects;

class TabWinHandler extends StopListener
{
	final MonkeyBonusScreen screen ;

	TabWinHandler(MonkeyBonusScreen screen,FrameAnimation animation)
	{
		super(Objects.requireNonNull(animation));
		this.screen = screen ;
	}

	@Override
    public void onStop(Object source)
	{
		screen.onTabWinClick(source) ;
	}
}
