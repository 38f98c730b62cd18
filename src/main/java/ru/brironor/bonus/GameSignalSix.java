/*
 * Adapts a button's action to BonusScreen4.onWishTimer, passing the event through unchanged.
 */
package ru.brironor.bonus;

class GameSignalSix extends ActionListener {
    final BonusScreen4 owner;

    GameSignalSix(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onWishTimer(e);
    }

}
