/*
 * Passes the stop event of a FrameAnimation to ScratchGame.onBackgroundFrame, with the sender
 * unchanged.
 */
package ru.brironor.bonus;

class BackgroundFrameCallback extends StopListener
{
    final ScratchGame owner;

    BackgroundFrameCallback(final ScratchGame owner, final FrameAnimation frame)
    {
        super(frame);
        this.owner = owner;
    }

    @Override
    public void onStop(final Object sender)
    {
        owner.onBackgroundFrame(sender);
    }
}
