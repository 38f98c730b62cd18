/*
 * Listener for the thimble group that forwards its done event to the screen's onCardChanged.
 */
package ru.brironor.bonus;

class CardChangeHandler extends ActionHandler {
    final DoubleScreen2 screen2;
    CardChangeHandler(DoubleScreen2 sc) {
        super(sc);
        screen2 = sc;
    }
    @Override
    public void handle(Object sender) {
        screen2.onCardChanged(sender);
    }
}
