/*
 * Game callback installed as onSpin that makes the screen open the chosen thimble through
 * resolveRound.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class TakeRiskHandler extends ActionCallback {
    final DoubleScreen2 screen;
    TakeRiskHandler(DoubleScreen2 screen, CardGame game) {
        super(game);
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        screen.resolveRound(sender);
    }
}
