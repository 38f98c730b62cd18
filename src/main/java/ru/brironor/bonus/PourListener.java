/*
 * Routes each pourButton tick to BonusGame3.onPourTick, which moves part of the remaining prize
 * into the shown total.
 */
package ru.brironor.bonus;

class PourListener extends ActionListener
{
    final BonusGame3 owner;

    PourListener(BonusGame3 bonusGame3, Button button)
    {
        super(button);
        owner = bonusGame3;
    }

    @Override
    public void onAction(Object event) {
        this.owner.onPourTick(event);
    }
}
