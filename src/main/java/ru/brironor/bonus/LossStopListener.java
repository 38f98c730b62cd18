/*
 * Routes the loss animation's stop event to ResultPanel.onLossEnd, which disables it and starts
 * the phrase.
 */
package ru.brironor.bonus;

class LossStopListener extends StopListener
{
	/**
	 * Result panel.
	 */
	final ResultPanel panel;

	LossStopListener(ResultPanel source, FrameAnimation target)
	{
		super(target);
		panel = source;
	}

	@Override
	public void onStop(Object arg)
	{
		panel.onLossEnd(arg);
	}
}
