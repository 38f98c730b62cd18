/*
 * Routes extraButton's action, armed on entering bsExit, to BonusGame3.onExtraRequested, which
 * runs a final entry before payout.
 */
package ru.brironor.bonus;

class ExtraRequestListener extends ActionListener
{
    final BonusGame3 owner;

    ExtraRequestListener(BonusGame3 bonusGame3, Button button)
    {
        super(button);
        owner = bonusGame3;
    }

    @Override
    public void onAction(Object event) {
        this.owner.onExtraRequested(event);
    }
}
