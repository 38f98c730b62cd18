package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's onMissReadyFax.
 */
class GameSignalFour extends ActionListener {
    final BonusScreen owner;

    GameSignalFour(BonusScreen aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onMissReadyFax(e);
    }

}
