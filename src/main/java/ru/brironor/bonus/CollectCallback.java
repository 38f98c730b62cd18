/*
 * Hands a button's action to DoubleGame4.onCollect and discards the event argument.
 */
package ru.brironor.bonus;

class CollectCallback extends ActionListener
{
    final DoubleGame4 owner;

    CollectCallback(final DoubleGame4 owner, final Button button)
    {
        super(button);
        this.owner = owner;
    }

    @Override
    public void onAction(final Object visibleError)
    {
        owner.onCollect();
    }
}
