/*
 * Calls BonusScreen4.onStoneReady when the watched frame animation stops, forwarding its event.
 */
package ru.brironor.bonus;

class GameSignalEleven extends StopListener {
    final BonusScreen4 owner;

    GameSignalEleven(BonusScreen4 aowner, FrameAnimation aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onStop(Object e) {
        owner.onStoneReady(e);
    }

}
