/*
 * Relays each tick of the wrapped Button to BonusTwoScreen.pourTick, which counts down the chest
 * being poured.
 */
package ru.brironor.bonus;

class PourTimerListener extends ActionListener {
    final BonusTwoScreen screen;

    PourTimerListener(BonusTwoScreen screen, Button btn) {
        super(btn);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        screen.pourTick(sender);
    }
}
