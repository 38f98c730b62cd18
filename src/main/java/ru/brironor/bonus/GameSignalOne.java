package ru.brironor.bonus;

/**
 * When the animation stops, the bonus screen takes the next card-select step.
 */
class GameSignalOne extends StopListener {
    final BonusScreen owner;

    GameSignalOne(BonusScreen aowner, FrameAnimation aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onStop(Object e) {
        owner.onCardSelectStep(e);
    }

}
