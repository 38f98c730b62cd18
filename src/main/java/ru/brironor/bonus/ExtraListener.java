/*
 * Routes pourDoneButton's action to BonusGame3.onPourDone, which switches the screen into the
 * extra stage and restarts entry.
 */
package ru.brironor.bonus;

class ExtraListener extends ActionListener
{
    final BonusGame3 owner;

    ExtraListener(BonusGame3 bonusGame3, Button button)
    {
        super(button);
        owner = bonusGame3;
    }

    @Override
    public void onAction(Object event) {
        this.owner.onPourDone(event);
    }
}
