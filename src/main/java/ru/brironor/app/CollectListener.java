package ru.brironor.app;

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
		// Forwards collect-button presses to the screen's onCollect handler.
		screen.onCollect(o);
	}

}
