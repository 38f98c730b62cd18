package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's pause toggle (togglePaused).
 */
class GameSignalFour extends ActionListener {
    final BonusScreen4 owner;

    GameSignalFour(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.togglePaused(e);
    }

}
