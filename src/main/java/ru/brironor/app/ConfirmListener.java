/*
 * Routes the confirm button's action to DoubleRiskScreen.onConfirm, which acts only in dsIdle by
 * placing the stored bet and spinning the pending prize.
 */
package ru.brironor.app;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class ConfirmListener extends ActionListener{
    final DoubleRiskScreen screen;

    ConfirmListener(DoubleRiskScreen doubleRiskScreen, Button button) {
        super(button);
        screen = doubleRiskScreen;
    }

    @Override
    public void onAction(final Object o)
    {
        screen.onConfirm(o);
    }
}
