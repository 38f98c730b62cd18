/*
 * Hands a button's action to DoubleGame4.advanceStage and discards the event argument.
 */
package ru.brironor.bonus;

class AdvanceStageCallback extends ActionListener
{
    final DoubleGame4 owner;

    AdvanceStageCallback(final DoubleGame4 owner, final Button button)
    {
        super(button);
        this.owner = owner;
    }

    @Override
    public void onAction(final Object visibleError)
    {
        owner.advanceStage();
    }
}
