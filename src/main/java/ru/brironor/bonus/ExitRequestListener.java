/*
 * Routes exitButton's action, armed after an extra-stage win, to BonusGame3.onExitRequested, which
 * marks the exit and enters bsExit.
 */
package ru.brironor.bonus;

class ExitRequestListener extends ActionListener
{
    final BonusGame3 owner;

    ExitRequestListener(BonusGame3 bonusGame3, Button button)
    {
        super(button);
        owner = bonusGame3;
    }

    @Override
    public void onAction(Object event) {
        this.owner.onExitRequested(event);
    }
}
