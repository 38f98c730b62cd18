/*
 * Adapts a button's action to BonusScreen4.onEntryTimer, passing the event through unchanged.
 */
package ru.brironor.bonus;

class GameSignalTwo extends ActionListener {
    final BonusScreen4 owner;

    GameSignalTwo(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onEntryTimer(e);
    }

}
