/*
 * Routes pourRequestButton's delayed action to BonusGame3.onPourRequest, which starts pouring the
 * simple-bonus prize after it is shown.
 */
package ru.brironor.bonus;

class PourStepListener extends ActionListener
{
    final BonusGame3 owner;

    PourStepListener(BonusGame3 bonusGame3, Button button)
    {
        super(button);
        owner = bonusGame3;
    }

    @Override
    public void onAction(Object event) {
        this.owner.onPourRequest(event);
    }
}
