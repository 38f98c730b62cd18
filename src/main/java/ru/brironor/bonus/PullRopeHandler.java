/*
 * Passes the end of the rope-pull animation to MonkeyBonusScreen.onPullRopeEnd, which fires
 * closeCallback and drops the prize.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PullRopeHandler extends StopListener
{
	final MonkeyBonusScreen screen ;

	PullRopeHandler(MonkeyBonusScreen screen,FrameAnimation animation)
	{
		super(Objects.requireNonNull(animation));
		this.screen = screen ;
	}

	@Override
    public void onStop(Object source)
	{
		screen.onPullRopeEnd(source) ;
	}
}
