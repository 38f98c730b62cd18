package ru.brironor.app;

class  CubeStopListener extends StopListener{
	final DoubleRiskScreen screen;

	CubeStopListener(DoubleRiskScreen doubleRiskScreen, FrameAnimation animation) {
		super(animation);
		this.screen=doubleRiskScreen;
	}

	@Override
	public void onStop(final Object o)
	{
		// Hands the end of the cube animation to the screen.
		screen.onCubeStop(o);
	}

}
