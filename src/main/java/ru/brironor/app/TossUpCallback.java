/*
 * Forwards the game's onSpin action to DoubleRiskScreen.onTossUp; onPause installs it and
 * resetToEntry clears it.
 */
package ru.brironor.app;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class TossUpCallback extends ActionCallback{
	final DoubleRiskScreen screen;

	TossUpCallback(DoubleRiskScreen doubleRiskScreen, CardGame game) {
		super(game);
		this.screen = doubleRiskScreen;
	}

	@Override
	public void onAction(final Object o)
	{
		screen.onTossUp(o);
	}

}
