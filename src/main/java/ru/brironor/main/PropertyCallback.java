/*
 * Draw listener on the screen in use; each draw passes that screen's hit areas to onGameData,
 * which installs them as gameView's buttons.
 */
package ru.brironor.main;

import ru.brironor.bonus.Screen;
import ru.brironor.bonus.ScreenDrawListener;

class PropertyCallback extends ScreenDrawListener {
    final GameSupervisor owner;

    PropertyCallback(GameSupervisor supervisor, Screen screen) {
        super(screen);
        owner = supervisor;
    }

    @Override
    public void onDraw(Object obj, HitArea ahitarea[]) {
        owner.onGameData(obj, ahitarea);
    }
}
