/*
 * Relays each tick of the wrapped Button to BonusTwoScreen.finishLeave, which stops the timer and
 * may collect.
 */
package ru.brironor.bonus;

class LeaveTimerListener extends ActionListener {
    final BonusTwoScreen screen;

    LeaveTimerListener(BonusTwoScreen screen, Button btn) {
        super(btn);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        screen.finishLeave(sender);
    }
}
