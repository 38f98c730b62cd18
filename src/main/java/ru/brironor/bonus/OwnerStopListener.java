/*
 * Forwards an animation's stop event to BonusScene2.onHeaveResult, passing along the animation
 * that stopped.
 */
package ru.brironor.bonus;

class OwnerStopListener extends StopListener {
    final BonusScene2  owner33;

    OwnerStopListener(BonusScene2 owner, FrameAnimation animation)
    {
        super(animation);
        owner33 = owner;
    }
    @Override
    public void onStop(Object result)
    {
        this.owner33.onHeaveResult(result);
    }
}
