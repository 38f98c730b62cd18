/*
 * Passes the stop event of a FrameAnimation to ScratchGame.onLossFrame, with the sender unchanged.
 */
package ru.brironor.bonus;

class LossFrameCallback extends StopListener
{
    final ScratchGame owner;

    LossFrameCallback(final ScratchGame owner, final FrameAnimation frame)
    {
        super(frame);
        this.owner = owner;
    }

    @Override
    public void onStop(final Object sender)
    {
        owner.onLossFrame(sender);
    }
}
