/*
 * Calls BonusScreen4.onRotateEnd when the watched frame animation stops, forwarding its event.
 */
package ru.brironor.bonus;

class GameSignalFourteen extends StopListener {
    final BonusScreen4 owner;

    GameSignalFourteen(BonusScreen4 aowner, FrameAnimation aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onStop(Object e) {
        owner.onRotateEnd(e);
    }

}
