/*
 * Hands a button's action to DoubleGame4.onCollectClick, passing the sender on unchanged.
 */
package ru.brironor.bonus;

class CollectClickCallback extends ActionListener
{
    final DoubleGame4 owner;

    CollectClickCallback(final DoubleGame4 owner, final Button button)
    {
        super(button);
        this.owner = owner;
    }

    @Override
    public void onAction(final Object sender)
    {
        owner.onCollectClick(sender);
    }
}
