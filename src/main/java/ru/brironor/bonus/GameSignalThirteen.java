/*
 * Calls BonusScreen4.onFrogTimer each time the watched frame animation reports a change,
 * forwarding its event.
 */
package ru.brironor.bonus;

class GameSignalThirteen extends ChangeListener {
    final BonusScreen4 owner;

    GameSignalThirteen(BonusScreen4 aowner, FrameAnimation aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onChange(Object e) {
        owner.onFrogTimer(e);
    }

}
