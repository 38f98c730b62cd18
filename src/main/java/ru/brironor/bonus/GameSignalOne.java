package ru.brironor.bonus;

/**
 * When the star stops, the bonus screen shows the sphinx (onRotateDone).
 */
class GameSignalOne extends StopListener {
    final BonusScreen4 owner;

    GameSignalOne(BonusScreen4 aowner, FrameAnimation aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onStop(Object e) {
        owner.onRotateDone(e);
    }

}
