/*
 * Forwards the button's action to FruitCaseGame.onSpinStart, passing the event argument through
 * unchanged.
 */
package ru.brironor.bonus;

class SpinStartListener extends ActionListener {

    SpinStartListener(FruitCaseGame game, Button button) {
        super(button);
        owner = game;
    }

    @Override
    public void onAction(Object obj) {
        owner.onSpinStart(obj);
    }

    final FruitCaseGame owner;
}
