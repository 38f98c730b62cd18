package ru.brironor.bonus;

/**
 * Forwards the button's action to the bonus screen's pouring tick (onPouringTick).
 */
class GameSignalSixteen extends ActionListener {
    final BonusScreen4 owner;

    GameSignalSixteen(BonusScreen4 aowner, Button aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onAction(Object e) {
        owner.onPouringTick(e);
    }

}
