/*
 * Passes each bounceTimer action to MonkeyBonusScreen.updatePrizeBounce, one physics step of the
 * bouncing prize number per call.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PrizeBounceHandler extends ActionListener
{
	final MonkeyBonusScreen screen ;

	PrizeBounceHandler(MonkeyBonusScreen screen,Button button)
	{
		super(Objects.requireNonNull(button));
		this.screen = screen ;
	}

	@Override
    public void onAction(Object source)
	{
		screen.updatePrizeBounce(source) ;
	}
}
