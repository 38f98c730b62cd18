/*
 * Hands a button's action to DoubleGame4.pourStep and discards the sender.
 */
package ru.brironor.bonus;

class PourStepCallback extends ActionListener
{
    final DoubleGame4 owner;

    PourStepCallback(final DoubleGame4 owner, final Button button)
    {
        super(button);
        this.owner = owner;
    }

    @Override
    public void onAction(final Object sender)
    {
        owner.pourStep();
    }
}
