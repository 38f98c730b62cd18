/*
 * Button listener that forwards each pourTimer tick to pourTick, which drains the shown winnings.
 */
package ru.brironor.bonus;

class PourTickHandler extends ActionListener {
    final DoubleScreen2 screen;
    PourTickHandler(DoubleScreen2 screen, Button button) {
        super(button);
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        screen.pourTick(sender);
    }
}
