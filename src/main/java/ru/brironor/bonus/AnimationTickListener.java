/*
 * Relays the button's action to its owning FrameAnimation, so each button action advances the
 * animation by one tick.
 */
package ru.brironor.bonus;

class AnimationTickListener extends ActionListener {
    final FrameAnimation owner;

    AnimationTickListener(FrameAnimation animation, Button button)
    {
        super(button);
        owner = animation;
    }

    @Override
    public void onAction(Object sender)
    {
        this.owner.handleTick();
    }
}
