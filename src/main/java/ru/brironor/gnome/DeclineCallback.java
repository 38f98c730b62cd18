package ru.brironor.gnome;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;
import ru.brironor.bonus.DoubleGameScene;

/**
 * Callback that reports a declined double to the scene, passing its sender through unchanged.
 */
class DeclineCallback extends ActionCallback {

    final DoubleGameScene scene;

    DeclineCallback(DoubleGameScene scene, CardGame screen) {
        super(screen);
        this.scene = scene;
    }

    @Override
    public void onCallback(Object sender) {
        scene.onDoubleDeclined(sender);
    }
}
