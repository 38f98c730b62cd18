/*
 * Passes a FrameAnimation's stop event to RezidentAnimation.onSteamStop, which re-enables the
 * steam button.
 */
package ru.brironor.bonus;

class SteamStopListener extends StopListener {
    final RezidentAnimation animation;

    SteamStopListener(RezidentAnimation animation, FrameAnimation frameAnimation) {
        super(frameAnimation);
        this.animation = animation;
    }

    @Override
    public void onStop(Object source) {
        this.animation.onSteamStop(source);
    }
}
