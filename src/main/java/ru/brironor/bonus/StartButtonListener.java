/*
 * Forwards each start button action to onStartClick, which acts only in dsEntry and dsExit.
 */
package ru.brironor.bonus;

class StartButtonListener extends ActionListener {
final BaseGameScreen screen;
    StartButtonListener(BaseGameScreen table, Button target) {
        super(target);
        screen = table;
    }

    @Override
    public void onAction(Object sender) {
        screen.onStartClick(sender);
    }
}
