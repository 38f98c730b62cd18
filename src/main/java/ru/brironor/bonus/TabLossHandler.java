/*
 * Passes the end of the loss plate animation to MonkeyBonusScreen.onTabLossClick, which hides the
 * plate and plays the loss sound.
 */
package ru.brironor.bonus;

import java.util.Objects;

class TabLossHandler extends StopListener
{
	final MonkeyBonusScreen screen ;

	TabLossHandler(MonkeyBonusScreen screen,FrameAnimation animation)
	{
		super(Objects.requireNonNull(animation));
		this.screen = screen ;
	}

	@Override
    public void onStop(Object source)
	{
		screen.onTabLossClick(source) ;
	}
}
