/*
 * Routes the phrases animation's stop event to ResultPanel.onPhraseEnd, the same handler that
 * PhraseStopListener calls.
 */
package ru.brironor.bonus;

class FramesStopListener extends StopListener
{
	/**
	 * Result panel.
	 */
	final ResultPanel panel;

	FramesStopListener(ResultPanel source, FrameAnimation target)
	{
		super(target);
		panel = source;
	}

	@Override
	public void onStop(Object arg)
	{
		panel.onPhraseEnd(arg);
	}
}
