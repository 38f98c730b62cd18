/*
 * Adapts a button's action to BonusScreen4.onExtraTimer, passing the event through unchanged.
 */
package ru.brironor.bonus;

class GameSignalEighteen extends ActionListener {
    final BonusScreen4 owner;

    GameSignalEighteen(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onExtraTimer(e);
    }

}
