/*
 * Game callback installed as onSpinDone that lets input through again by calling the screen's
 * unlockInput.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class UnlockHandler extends ActionCallback {
    final DoubleScreen2 screen;
    UnlockHandler(DoubleScreen2 screen, CardGame game) {
        super(game);
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        screen.unlockInput(sender);
    }
}
