/*
 * Forwards a game action to DoubleRiskScreen.disarmDouble; onPause installs it as the game's
 * onSpinDone handler and resetToEntry clears it.
 */
package ru.brironor.app;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class DisarmDoubleCallback extends ActionCallback{
	final DoubleRiskScreen screen;

	DisarmDoubleCallback(DoubleRiskScreen doubleRiskScreen, CardGame game) {
		super(game);
		this.screen = doubleRiskScreen;
	}

	@Override
	public void onAction(final Object o)
	{
		screen.disarmDouble(o);
	}
}
