/*
 * Routes the flip button's action to DoubleRiskScreen.onFlip, which toggles whether black or red
 * is drawn while idle.
 */
package ru.brironor.app;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class FlipListener extends ActionListener{
	final DoubleRiskScreen screen;

	FlipListener(DoubleRiskScreen doubleRiskScreen, Button button) {
		super(button);
		this.screen=doubleRiskScreen;
	}

	@Override
	public void onAction(final Object o)
	{
		screen.onFlip(o);
	}

}
