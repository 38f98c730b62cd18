/*
 * Routes bonusWonButton's action to BonusGame3.onBonusWon, which pours the bonus winnings after
 * the bonus symbols are shown.
 */
package ru.brironor.bonus;

class ExitButtonListener2 extends ActionListener
{
    final BonusGame3 owner;

    ExitButtonListener2(BonusGame3 bonusGame3, Button button)
    {
        super(button);
        owner = bonusGame3;
    }

    @Override
    public void onAction(Object event) {
        this.owner.onBonusWon(event);
    }
}
