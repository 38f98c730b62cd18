/*
 * Passes the stop event of a FrameAnimation to ScratchGame.onChangeButton, with the sender
 * unchanged.
 */
package ru.brironor.bonus;

class ChangeFrameCallback extends StopListener
{
    final ScratchGame owner;

    ChangeFrameCallback(final ScratchGame owner, final FrameAnimation frame)
    {
        super(frame);
        this.owner = owner;
    }

    @Override
    public void onStop(final Object sender)
    {
        owner.onChangeButton(sender);
    }
}
