/*
 * Passes a FrameAnimation's stop event to RezidentAnimation.onMakeStop, which picks the next
 * animation to play.
 */
package ru.brironor.bonus;

class MakePhotoStopListener extends StopListener {
    final RezidentAnimation animation;

    MakePhotoStopListener(RezidentAnimation animation, FrameAnimation frameAnimation) {
        super(frameAnimation);
        this.animation = animation;
    }

    @Override
    public void onStop(Object source) {
        this.animation.onMakeStop(source);
    }
}
