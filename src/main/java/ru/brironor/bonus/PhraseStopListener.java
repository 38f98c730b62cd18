/*
 * Routes the phrase animation's stop event to ResultPanel.onPhraseEnd, which disables the phrase.
 */
package ru.brironor.bonus;

class PhraseStopListener extends StopListener
{
	/**
	 * Result panel.
	 */
	final ResultPanel panel;

	PhraseStopListener(ResultPanel source, FrameAnimation target)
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
