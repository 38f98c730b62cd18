/*
 * Passes the stop event of a FrameAnimation to ScratchGame.onWinFrame, with the sender unchanged.
 */
package ru.brironor.bonus;

class WinFrameCallback extends StopListener
{
    final ScratchGame owner;

    WinFrameCallback(final ScratchGame owner, final FrameAnimation frame)
    {
        super(frame);
        this.owner = owner;
    }

    @Override
    public void onStop(final Object sender)
    {
        owner.onWinFrame(sender);
    }
}
