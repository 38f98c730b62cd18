/*
 * Routes each action of the double button to the screen's onDoubleClick, which acts only in
 * dsIdle.
 */
package ru.brironor.bonus;

class DoubleButtonListener extends ActionListener {
final BaseGameScreen screen;

   DoubleButtonListener(BaseGameScreen table, Button target) {
    super(target);
    screen = table;
}

    @Override
    public void onAction(Object sender) {
        screen.onDoubleClick(sender);
    }
}
