package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's auto step (onAutoStep).
 */
class GameSignalSeven extends ActionListener {
    final BonusScreen4 owner;

    GameSignalSeven(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onAutoStep(e);
    }

}
