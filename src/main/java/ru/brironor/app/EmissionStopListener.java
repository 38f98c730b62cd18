/*
 * Relays the emission animation's stop to DoubleRiskScreen.onEmissionStop, which finishes the spin
 * round and moves to dsShowCube.
 */
package ru.brironor.app;

import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.StopListener;

class EmissionStopListener extends StopListener{
	final DoubleRiskScreen screen;

	EmissionStopListener(DoubleRiskScreen doubleRiskScreen, FrameAnimation animation) {
		super(animation);
		this.screen=doubleRiskScreen;
	}

	@Override
	public void onStop(final Object o)
	{
		screen.onEmissionStop(o);
	}

}
