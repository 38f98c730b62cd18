/*
 * Passes each prizeTimer action to MonkeyBonusScreen.updatePrizeRoll, which moves the falling
 * prize one step per call.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PrizeRollHandler extends ActionListener
{
	final MonkeyBonusScreen screen ;

	PrizeRollHandler(MonkeyBonusScreen screen,Button button)
	{
		super(Objects.requireNonNull(button));
		this.screen = screen ;
	}

	@Override
    public void onAction(Object source)
	{
		screen.updatePrizeRoll(source) ;
	}
}
