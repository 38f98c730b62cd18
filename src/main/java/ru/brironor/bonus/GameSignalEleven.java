package ru.brironor.bonus;

/**
 * When the animation stops, the bonus screen runs onStoneReady.
 */
class GameSignalEleven extends StopListener {
    final BonusScreen owner;

    GameSignalEleven(BonusScreen aowner, FrameAnimation aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onStop(Object e) {
        owner.onStoneReady(e);
    }

}
