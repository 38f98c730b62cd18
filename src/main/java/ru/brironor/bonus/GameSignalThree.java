package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's onEntryFax.
 */
class GameSignalThree extends ActionListener {
    final BonusScreen owner;

    GameSignalThree(BonusScreen aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onEntryFax(e);
    }

}
