/*
 * Forwards a game action to DoubleRiskScreen.armDouble; onPause installs it as the game's
 * onStepDone handler and resetToEntry clears it.
 */
package ru.brironor.app;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;

class ArmDoubleCallback extends ActionCallback {
    final DoubleRiskScreen screen;

    ArmDoubleCallback(DoubleRiskScreen doubleRiskScreen, CardGame game) {
        super(game);
        this.screen = doubleRiskScreen;
    }

    @Override
    public void onAction(final Object o)
    {
        screen.armDouble(o);
    }
}
