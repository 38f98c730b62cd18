/*
 * Relays the mug animation's stop to DoubleRiskScreen.onMugStop, which restarts it so the mug
 * keeps cycling.
 */
package ru.brironor.app;

import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.StopListener;

class MugStopListener extends StopListener{
	final DoubleRiskScreen screen;

	MugStopListener(DoubleRiskScreen doubleRiskScreen, FrameAnimation animation) {
		super(animation);
		this.screen=doubleRiskScreen;
	}

	@Override
	public void onStop(final Object o)
	{
		screen.onMugStop(o);
	}

}
