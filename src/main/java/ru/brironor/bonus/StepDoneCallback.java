/*
 * Model callback installed by onPause that sets the screen's lock, so onIndex ignores input, and
 * sends the state again.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;

class StepDoneCallback extends ActionCallback {
final BaseGameScreen screen;
    StepDoneCallback(BaseGameScreen table, GameModel3 model) {
        super(model);
        screen = table;
    }

    @Override
    public void onAction(Object sender) {
        screen.lockAndRefresh(sender);
    }
}
