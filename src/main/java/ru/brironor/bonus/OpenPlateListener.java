/*
 * Routes each plateTickButton action to BonusGame3.onPlateOpenTick, which slides the chosen
 * plate's cover up 16 units.
 */
package ru.brironor.bonus;

class OpenPlateListener extends ActionListener
{
    final BonusGame3 owner;

    OpenPlateListener(BonusGame3 bonusGame3, Button button)
    {
        super(button);
        owner = bonusGame3;
    }

    @Override
    public void onAction(Object event) {
        this.owner.onPlateOpenTick(event);
    }
}
