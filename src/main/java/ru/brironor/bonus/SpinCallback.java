/*
 * Model callback installed by onPause that shows each spin result through the screen's
 * revealCards.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;

class SpinCallback extends ActionCallback {
final BaseGameScreen screen;
    SpinCallback(BaseGameScreen table, GameModel3 model) {
        super(model);
        screen = table;
    }

    @Override
    public void onAction(Object sender) {
        screen.revealCards(sender);
    }
}
