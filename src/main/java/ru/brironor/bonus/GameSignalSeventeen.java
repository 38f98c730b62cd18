package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's go-to-extra handler.
 */
class GameSignalSeventeen extends ActionListener {
    final BonusScreen owner;

    GameSignalSeventeen(BonusScreen aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onGoToExtra(e);
    }

}
