/*
 * Installed as the card table's callback, it reports a finished card change to onChangeCardDone.
 */
package ru.brironor.bonus;

class ChangeCardListener2 extends OuterCallback {
    final DoubleUpScreen4 screen;

    ChangeCardListener2(DoubleUpScreen4 screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public void handle(Object sender) {
        this.screen.onChangeCardDone();
    }
}
