/*
 * Game callback installed as onStepDone that blocks the screen's input by calling lockInput with
 * the sender.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class LockHandler extends ActionCallback {
    final DoubleScreen2 screen;
    LockHandler(DoubleScreen2 screen, CardGame game) {
        super(game);
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        screen.lockInput(sender);
    }
}
