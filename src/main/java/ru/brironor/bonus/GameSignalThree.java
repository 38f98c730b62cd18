package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's payout (onPayout).
 */
class GameSignalThree extends ActionListener {
    final BonusScreen4 owner;

    GameSignalThree(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onPayout(e);
    }

}
