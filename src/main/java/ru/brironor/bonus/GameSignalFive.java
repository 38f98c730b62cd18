/*
 * Adapts a button's action to BonusScreen4.onMissTimer, passing the event through unchanged.
 */
package ru.brironor.bonus;

class GameSignalFive extends ActionListener {
    final BonusScreen4 owner;

    GameSignalFive(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onMissTimer(e);
    }

}
