/*
 * Relays each tick of the wrapped Button to BonusTwoScreen.toggleHint, flipping the hint arrow's
 * visibility.
 */
package ru.brironor.bonus;

class HintTimerListener extends ActionListener {
    final BonusTwoScreen screen;

    HintTimerListener(BonusTwoScreen screen, Button btn) {
        super(btn);
        this.screen = screen;
    }

    @Override
    public void onAction(Object sender) {
        screen.toggleHint(sender);
    }
}
