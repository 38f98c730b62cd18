/*
 * Relays each change of the bonus-symbol animation it is attached to into
 * ReelGameScreen.onFreeIntroEnd, passing the sprite through.
 */
package ru.brironor.bonus;

class ReelStopListener2 extends ChangeListener {

    final ReelGameScreen owner29;

    ReelStopListener2(ReelGameScreen reelgamescreen, FrameAnimation frameanimation) {
        super(frameanimation);
        owner29 = reelgamescreen;
    }

    @Override
    public void onChange(Object sprite) {
        owner29.onFreeIntroEnd(sprite);
    }
}
