/*
 * Forwards the stop of BonusGame3's corcAnim to onRoundEnd, which settles the opened slot and
 * chooses the next step.
 */
package ru.brironor.bonus;

class CorcFrameListener extends StopListener
{
    final BonusGame3 owner;

    CorcFrameListener(BonusGame3 bonusGame3, FrameAnimation frameAnimation)
    {
        super(frameAnimation);
        owner = bonusGame3;
    }

    @Override
    public void onStop(Object event) {
        this.owner.onRoundEnd(event);
    }
}
