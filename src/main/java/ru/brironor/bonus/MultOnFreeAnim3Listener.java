/*
 * Set as the third multiplier animation's stop listener; each stop calls the game screen's
 * advanceCollect with the sender.
 */
package ru.brironor.bonus;

class MultOnFreeAnim3Listener extends StopListener
{
    final BeetleManiaGame scene;

    MultOnFreeAnim3Listener(BeetleManiaGame scene, FrameAnimation a)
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
