/*
 * Relays each tick of the wrapped Button to BonusTwoScreen.onBoxTimer, the screen's automatic
 * chest picker.
 */
package ru.brironor.bonus;

class BoxTimerListener extends ActionListener {
    final BonusTwoScreen screen;

    BoxTimerListener(BonusTwoScreen screen, Button btn) {
        super(btn);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        screen.onBoxTimer(sender);
    }
}
