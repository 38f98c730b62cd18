/*
 * Routes the collect button's action to DoubleRiskScreen.onCollect, which freezes the buttons and
 * finishes the game.
 */
package ru.brironor.app;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class CollectListener extends ActionListener
{
	final DoubleRiskScreen screen;

	CollectListener(DoubleRiskScreen doubleRiskScreen, Button button) {
		super(button);
		this.screen=doubleRiskScreen;
	}

	@Override
	public void onAction(final Object o)
	{
		screen.onCollect(o);
	}

}
