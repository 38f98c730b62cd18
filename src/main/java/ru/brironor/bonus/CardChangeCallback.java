/*
 * Routes the action of the CardTable3 timer button to CardTable3.onChangeEvent, passing the sender
 * on as received.
 */
package ru.brironor.bonus;

class CardChangeCallback extends ActionListener
{
    /**
     * Table whose onChangeEvent receives each action.
     */
    final CardTable3 table;
    final DoubleGame4 owner;

    CardChangeCallback(final CardTable3 table, final Button button, final DoubleGame4 owner)
    {
        super(button);
        this.table = table;
        this.owner = owner;
    }

    @Override
    public void onAction(final Object sender)
    {
        table.onChangeEvent(sender);
    }
}
