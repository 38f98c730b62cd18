package ru.brironor.bonus;

class FrontStopListener extends StopListener {
    final DoubleGame owner;
    final BaseGameScreen screen;

    FrontStopListener(DoubleGame owner, FrameAnimation anim, BaseGameScreen screen) {
        super(anim);
        this.owner = owner;
        this.screen = screen;
    }

    @Override
    public void onStop(Object sender) {
        // Forwards the front animation's stop to onCardAnimStop, with the animation as sender.
        this.owner.onCardAnimStop(sender);
    }
}
