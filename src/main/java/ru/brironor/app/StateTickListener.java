/*
 * Routes the say button's ticks to DoubleRiskScreen.updateState, which advances the screen out of
 * the cube-display states.
 */
package ru.brironor.app;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class StateTickListener extends ActionListener
{
	final DoubleRiskScreen screen;

	StateTickListener(DoubleRiskScreen doubleRiskScreen, Button button) {
		super(button);
		screen = doubleRiskScreen;
	}

	@Override
	public void onAction(Object o) {
		screen.updateState(o);
	}
}
