/*
 * Forwards the button's action event to FruitCaseGame.onFreeResultEnd, passing the event argument
 * through unchanged.
 */
package ru.brironor.bonus;

class FreeResultEndListener extends ActionListener {

    FreeResultEndListener(FruitCaseGame game, Button button) {
        super(button);
        owner = game;
    }

    @Override
    public void onAction(Object obj) {
        owner.onFreeResultEnd(obj);
    }

    final FruitCaseGame owner;
}
