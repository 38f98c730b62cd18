/*
 * Calls BonusScreen4.onFrogEnd when the watched frame animation stops, forwarding its event.
 */
package ru.brironor.bonus;

class GameSignalTwelve extends StopListener {
    final BonusScreen4 owner;

    GameSignalTwelve(BonusScreen4 aowner, FrameAnimation aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onStop(Object e) {
        owner.onFrogEnd(e);
    }

}
