/*
 * Forwards each collect button action to advanceDisplay, which moves the card reveal to its next
 * state.
 */
package ru.brironor.bonus;

class TakeButtonListener extends ActionListener {
final BaseGameScreen screen;
   TakeButtonListener(BaseGameScreen table, Button target) {
    super(target);
    screen = table;
}

    @Override
    public void onAction(Object sender) {
        screen.advanceDisplay(sender);
    }

}
