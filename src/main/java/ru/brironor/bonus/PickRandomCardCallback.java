/*
 * Hands a button's action to DoubleGame4.pickRandomCard and discards the sender.
 */
package ru.brironor.bonus;

class PickRandomCardCallback extends ActionListener
{
    final DoubleGame4 owner;

    PickRandomCardCallback(final DoubleGame4 owner, final Button button)
    {
        super(button);
        this.owner = owner;
    }

    @Override
    public void onAction(final Object sender)
    {
        owner.pickRandomCard();
    }
}
