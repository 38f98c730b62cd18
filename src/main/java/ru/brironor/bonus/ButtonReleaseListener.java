/*
 * Routes a Button's action to LineSlotScreen.onButtonReleased, passing the event source on
 * unchanged.
 */
package ru.brironor.bonus;

class ButtonReleaseListener extends ActionListener {
    final LineSlotScreen screen;

    ButtonReleaseListener(LineSlotScreen screen, Button button) {
        super(button);
        this.screen = screen;
    }

    @Override
    public void onAction(Object source) {
        this.screen.onButtonReleased(source);
    }
}
