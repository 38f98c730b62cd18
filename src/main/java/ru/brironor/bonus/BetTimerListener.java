/*
 * Relays each tick of the wrapped Button to BonusTwoScreen.beginEntry, which starts collecting the
 * round's win.
 */
package ru.brironor.bonus;

class BetTimerListener extends ActionListener {
    final BonusTwoScreen screen;

    BetTimerListener(BonusTwoScreen screen, Button btn) {
        super(btn);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        screen.beginEntry(sender);
    }
}
