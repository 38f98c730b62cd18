package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's go-to-start handler.
 */
class GameSignalSixteen extends ActionListener {
    final BonusScreen owner;

    GameSignalSixteen(BonusScreen aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onGoToStart(e);
    }

}
