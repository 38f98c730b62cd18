/*
 * Routes each slide timer tick to DoubleRiskScreen.onSlideTick, which lifts the history column
 * until it settles at 288.
 */
package ru.brironor.app;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class SlideTickListener extends ActionListener
{
    final DoubleRiskScreen screen;

    SlideTickListener(DoubleRiskScreen doubleRiskScreen, Button button) {
		super(button);
		screen=doubleRiskScreen;
	}

	@Override
	public void onAction(final Object o)
	{
        screen.onSlideTick(o);
	}

}
