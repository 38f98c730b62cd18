/*
 * Routes the win animation's stop event to ResultPanel.onWinEnd, which sets mfWin and starts the
 * phrase.
 */
package ru.brironor.bonus;

class WinStopListener extends StopListener
{
	/**
	 * Result panel.
	 */
	final ResultPanel panel;

	WinStopListener(ResultPanel source, FrameAnimation target)
	{
		super(target);
		panel = source;
	}

	@Override
	public void onStop(Object arg)
	{
		panel.onWinEnd(arg);
	}
}
