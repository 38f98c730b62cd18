/*
 * Passes the end of the banana animation to MonkeyBonusScreen.onPrizeShowEnd, which hides the
 * stopped sprite and starts the bouncing prize number.
 */
package ru.brironor.bonus;

import java.util.Objects;

class BananaClickHandler extends StopListener
{
	final MonkeyBonusScreen screen ;

	BananaClickHandler(MonkeyBonusScreen screen,FrameAnimation animation)
	{
		super(Objects.requireNonNull(animation));
		this.screen = screen ;
	}

	@Override
    public void onStop(Object source)
	{
		screen.onPrizeShowEnd(source) ;
	}
}
