/*
 * Passes the end of an idle monkey animation to MonkeyBonusScreen.toggleSprite, which reverses and
 * restarts it so it swings.
 */
package ru.brironor.bonus;

import java.util.Objects;

class MonkeyIdleHandler extends StopListener
{
	final MonkeyBonusScreen screen ;

	MonkeyIdleHandler(MonkeyBonusScreen screen,FrameAnimation animation)
	{
		super(Objects.requireNonNull(animation));
		this.screen = screen ;
	}

	@Override
    public void onStop(Object source)
	{
		screen.toggleSprite(source) ;
	}
}
