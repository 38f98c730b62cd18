/*
 * Set as the first multiplier animation's stop listener; each stop calls the game screen's
 * advanceCollect with the sender.
 */
package ru.brironor.bonus;

class MultOnFreeAnim1Listener extends StopListener
{
    final BeetleManiaGame scene;

    MultOnFreeAnim1Listener(BeetleManiaGame scene, FrameAnimation a)
    {
        super(a);
        this.scene = scene;
    }

    @Override
    public void onStop(Object sender)
    {
        scene.advanceCollect(sender);
    }
}
