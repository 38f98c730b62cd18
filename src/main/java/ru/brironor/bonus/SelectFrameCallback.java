/*
 * Passes the stop event of a FrameAnimation to ScratchGame.onSelectFrame, with the sender
 * unchanged.
 */
package ru.brironor.bonus;

class SelectFrameCallback extends StopListener
{
    final ScratchGame owner;

    SelectFrameCallback(final ScratchGame owner, final FrameAnimation frame)
    {
        super(frame);
        this.owner = owner;
    }

    @Override
    public void onStop(final Object sender)
    {
        owner.onSelectFrame(sender);
    }
}
