/*
 * Routes the change animation's stop event to ResultPanel.onChangeEnd, which replays it or starts
 * the phrase.
 */
package ru.brironor.bonus;

class ChangeStopListener extends StopListener
{
	/**
	 * Result panel.
	 */
	final ResultPanel panel;

	ChangeStopListener(ResultPanel source, FrameAnimation target)
	{
		super(target);
		panel = source;
	}

	@Override
	public void onStop(Object arg)
	{
		panel.onChangeEnd(arg);
	}
}
