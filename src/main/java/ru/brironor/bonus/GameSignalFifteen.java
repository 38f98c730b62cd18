/*
 * Adapts a button's action to BonusScreen4.onLightTimer, passing the event through unchanged.
 */
package ru.brironor.bonus;

class GameSignalFifteen extends ActionListener {
    final BonusScreen4 owner;

    GameSignalFifteen(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onLightTimer(e);
    }

}
