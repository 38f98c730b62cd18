/*
 * Holds the RezidentAnimation given at construction and passes each stop source through unchanged,
 * adding nothing of its own.
 */
package ru.brironor.bonus;

/**
 * Forwards the win animation's stop event to RezidentAnimation.onWinStop, restarting moves.
 */
class WinStopListener2 extends StopListener {
    final RezidentAnimation animation;

    WinStopListener2(RezidentAnimation animation, FrameAnimation frameAnimation) {
        super(frameAnimation);
        this.animation = animation;
    }

    @Override
    public void onStop(Object source) {
        this.animation.onWinStop(source);
    }
}
