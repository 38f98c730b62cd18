/*
 * Forwards the card group button's action to CardGroup.onButtonClick. It also keeps the screen it
 * was given, though onAction does not use it.
 */
package ru.brironor.bonus;

class CardGroupButtonListener extends ActionListener
{
	/**
	 * Group.
	 */
	final CardGroup group;

	CardGroupButtonListener(CardGroup source, Button target, DoubleGameScreen2 screen)
	{
		super(target);
		group = source;
		this.screen = screen;
	}

	final DoubleGameScreen2 screen;

	@Override
	public void onAction(Object arg)
	{
		group.onButtonClick(arg);
	}
}
