/*
 * Forwards each skip button action, with its original sender, to the screen's onSkipClick.
 */
package ru.brironor.bonus;

class SkipButtonListener extends ActionListener {
final BaseGameScreen screen;
    SkipButtonListener(BaseGameScreen table, Button target) {
        super(target);
        screen = table;
    }

    @Override
    public void onAction(Object sender) {
        screen.onSkipClick(sender);
    }
}
