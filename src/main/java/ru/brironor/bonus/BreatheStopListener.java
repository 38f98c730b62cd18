/*
 * Routes the breathe animation's stop event to ResultPanel.onBreatheEnd, which flips its direction
 * and restarts it.
 */
package ru.brironor.bonus;

class BreatheStopListener extends StopListener
{
	/**
	 * Result panel.
	 */
	final ResultPanel panel;

	BreatheStopListener(ResultPanel source, FrameAnimation target)
	{
		super(target);
		panel = source;
	}

	@Override
	public void onStop(Object arg)
	{
		panel.onBreatheEnd(arg);
	}
}
