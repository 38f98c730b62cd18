/*
 * Routes the eye animation's stop event to ResultPanel.onEyeEnd, which disables it and rolls the
 * next idle behavior.
 */
package ru.brironor.bonus;

class EyeStopListener extends StopListener
{
	/**
	 * Result panel.
	 */
	final ResultPanel panel;

	EyeStopListener(ResultPanel source, FrameAnimation target)
	{
		super(target);
		panel = source;
	}

	@Override
	public void onStop(Object arg)
	{
		panel.onEyeEnd(arg);
	}
}
