/*
 * Hands each tick of the timer Button to ScratchGame.onTimerTick with the sender.
 */
package ru.brironor.bonus;

class TimerCallback2 extends ActionListener
{
    final ScratchGame owner;

    TimerCallback2(final ScratchGame owner, final Button button)
    {
        super(button);
        this.owner = owner;
    }

    @Override
    public void onAction(final Object sender)
    {
        owner.onTimerTick(sender);
    }
}
