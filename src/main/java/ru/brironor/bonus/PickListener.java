/*
 * Routes pickButton's action to BonusGame3.onDrawPick, which makes the next in-order slot pick or
 * a random plate choice.
 */
package ru.brironor.bonus;

class PickListener extends ActionListener
{
    final BonusGame3 owner;

    PickListener(BonusGame3 bonusGame3, Button button)
    {
        super(button);
        owner = bonusGame3;
    }

    @Override
    public void onAction(Object event) {
        this.owner.onDrawPick(event);
    }
}
