/*
 * Routes a Button's action to LineSlotScreen.advanceCollect; the button goes to the ActionListener
 * superclass.
 */
package ru.brironor.bonus;

class CollectStepListener extends ActionListener {
    final LineSlotScreen screen;

    CollectStepListener(LineSlotScreen screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object source) {
        this.screen.advanceCollect(source);
    }
}
