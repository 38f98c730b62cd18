/*
 * Routes the random button's action to DoubleRiskScreen.onRandomPick, which bets black or red at
 * random in dsIdle.
 */
package ru.brironor.app;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class  RandomPickListener extends ActionListener
{
	final DoubleRiskScreen screen;

	RandomPickListener(DoubleRiskScreen doubleRiskScreen, Button button) {
		super(button);
		this.screen = doubleRiskScreen;
	}

	@Override
	public void onAction(final Object o)
	{
		screen.onRandomPick(o);
	}

}
