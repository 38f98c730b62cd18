/*
 * Passes the end of the select animation to MonkeyBonusScreen.onSelectEnd, which restarts the
 * select arrows and shows them again.
 */
package ru.brironor.bonus;

import java.util.Objects;

class SelectHandler extends StopListener
{
	final MonkeyBonusScreen screen ;

	SelectHandler(MonkeyBonusScreen screen,FrameAnimation animation)
	{
		super(Objects.requireNonNull(animation));
		this.screen = screen ;
	}

	@Override
    public void onStop(Object source)
	{
		screen.onSelectEnd(source) ;
	}
}
