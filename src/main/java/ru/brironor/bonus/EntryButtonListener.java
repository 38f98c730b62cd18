/*
 * Routes entryButton's action to BonusGame3.onEntryDone, which leaves bsEntry for picking, extra
 * play or payout.
 */
package ru.brironor.bonus;

class EntryButtonListener extends ActionListener
{
    final BonusGame3 owner;

    EntryButtonListener(BonusGame3 bonusGame3, Button button)
    {
        super(button);
        owner = bonusGame3;
    }

    @Override
    public void onAction(Object event) {
        this.owner.onEntryDone(event);
    }
}
