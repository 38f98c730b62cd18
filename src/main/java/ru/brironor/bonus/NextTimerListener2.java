/*
 * Relays the wrapped Button's tick to BonusTwoScreen.onNextTimer, which stops that timer and
 * starts pouring.
 */
package ru.brironor.bonus;

class NextTimerListener2 extends ActionListener {
    final BonusTwoScreen screen;

    NextTimerListener2(BonusTwoScreen screen, Button btn) {
        super(btn);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        screen.onNextTimer(sender);
    }
}
