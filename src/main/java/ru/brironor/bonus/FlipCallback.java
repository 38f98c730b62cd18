/*
 * Routes the flip animation's stop events to DoubleGame.onAnimationDone2, which advances the flip
 * to its next phase.
 */
package ru.brironor.bonus;

class FlipCallback extends StopListener {
    final DoubleGame owner;

    FlipCallback(DoubleGame t_owner, FrameAnimation animation) {
        super(animation);
        owner = t_owner;
    }

    @Override
    public void onStop(Object data) {
        owner.onAnimationDone2(data);
    }
}
