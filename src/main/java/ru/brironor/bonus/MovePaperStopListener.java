/*
 * Passes a FrameAnimation's stop event to RezidentAnimation.onMoveStop, which replays the paper
 * animation or moves on.
 */
package ru.brironor.bonus;

class MovePaperStopListener extends StopListener {
    final RezidentAnimation animation;

    MovePaperStopListener(RezidentAnimation animation, FrameAnimation frameAnimation) {
        super(frameAnimation);
        this.animation = animation;
    }

    @Override
    public void onStop(Object source) {
        this.animation.onMoveStop(source);
    }
}
