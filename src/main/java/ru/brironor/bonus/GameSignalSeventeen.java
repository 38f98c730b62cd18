package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's entry to the extra game (onEnterExtra).
 */
class GameSignalSeventeen extends ActionListener {
    final BonusScreen4 owner;

    GameSignalSeventeen(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onEnterExtra(e);
    }

}
