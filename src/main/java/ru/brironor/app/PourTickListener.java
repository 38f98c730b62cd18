/*
 * Routes each pour timer tick to DoubleRiskScreen.onPourTick, which counts the pour down and ends
 * it when done.
 */
package ru.brironor.app;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class  PourTickListener extends ActionListener{
	final DoubleRiskScreen screen;

	PourTickListener(DoubleRiskScreen doubleRiskScreen, Button button) {
		super(button);
		this.screen = doubleRiskScreen;
	}

	@Override
	public void onAction(final Object o)
	{
		screen.onPourTick(o);
	}

}
