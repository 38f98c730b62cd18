/*
 * Relays a cube animation's stop to DoubleRiskScreen.onCubeStop; the screen attaches one instance
 * to each of its six cube animations.
 */
package ru.brironor.app;

import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.StopListener;

class  CubeStopListener extends StopListener{
	final DoubleRiskScreen screen;

	CubeStopListener(DoubleRiskScreen doubleRiskScreen, FrameAnimation animation) {
		super(animation);
		this.screen=doubleRiskScreen;
	}

	@Override
	public void onStop(final Object o)
	{
		screen.onCubeStop(o);
	}

}
