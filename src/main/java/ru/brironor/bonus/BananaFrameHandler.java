/*
 * Passes each frame change of the banana animation to MonkeyBonusScreen.onMonkeyFrame, which plays
 * the eating sound when frame 5 is reached.
 */
package ru.brironor.bonus;

import java.util.Objects;

class BananaFrameHandler extends ChangeListener
{
	final MonkeyBonusScreen screen ;

	BananaFrameHandler(MonkeyBonusScreen screen,FrameAnimation animation)
	{
		super(Objects.requireNonNull(animation));
		this.screen = screen ;
	}

	@Override
    public void onChange(Object source)
	{
		screen.onMonkeyFrame(source) ;
	}
}
