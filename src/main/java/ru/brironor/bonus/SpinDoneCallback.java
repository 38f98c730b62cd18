/*
 * Model callback installed by onPause that clears the screen's lock and sends its current state
 * again.
 */
package ru.brironor.bonus;

import ru.brironor.main.ActionCallback;

class SpinDoneCallback extends ActionCallback {
final BaseGameScreen screen;
    SpinDoneCallback(BaseGameScreen table, GameModel3 model) {
        super(model);
        screen = table;
    }

    @Override
    public void onAction(Object sender) {
        screen.unlockAndRefresh(sender);
    }
}
