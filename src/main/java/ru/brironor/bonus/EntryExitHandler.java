/*
 * Button listener that forwards exitTimer ticks to the screen's onEntryExit, which handles both
 * entry and exit.
 */
package ru.brironor.bonus;

class EntryExitHandler extends ActionListener {
    final DoubleScreen2 screen;
    EntryExitHandler(DoubleScreen2 screen, Button button) {
        super(button);
        this.screen = screen;
    }
    @Override
    public void onAction(Object sender) {
        screen.onEntryExit(sender);
    }
}
