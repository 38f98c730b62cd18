/*
 * Routes the breathe button's action to ResultPanel.onBreatheClick, which disables the button and
 * may roll a new idle behavior.
 */
package ru.brironor.bonus;

class BreatheButtonListener extends ActionListener
{
	/**
	 * Result panel.
	 */
	final ResultPanel panel;

	BreatheButtonListener(ResultPanel source, Button target)
	{
		super(target);
		panel = source;
	}

	@Override
	public void onAction(Object arg)
	{
		panel.onBreatheClick(arg);
	}
}
