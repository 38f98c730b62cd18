/*
 * Passes the stop event of a FrameAnimation to ScratchGame.onScratchFrame, with the sender
 * unchanged.
 */
package ru.brironor.bonus;

class ScratchFrameCallback extends StopListener
{
    final ScratchGame owner;

    ScratchFrameCallback(final ScratchGame owner, final FrameAnimation frame)
    {
        super(frame);
        this.owner = owner;
    }

    @Override
    public void onStop(final Object sender)
    {
        owner.onScratchFrame(sender);
    }
}
