package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's onWishFax.
 */
class GameSignalSeven extends ActionListener {
    final BonusScreen owner;

    GameSignalSeven(BonusScreen aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onWishFax(e);
    }

}
