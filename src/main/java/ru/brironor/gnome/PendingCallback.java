/*
 * Passes an action of the card game screen on to the double scene's markDoublePending, together
 * with the sender that raised it.
 */
package ru.brironor.gnome;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;
import ru.brironor.bonus.DoubleGameScene;

public class PendingCallback extends ActionCallback {

    final DoubleGameScene scene;

    public PendingCallback(DoubleGameScene scene, CardGame screen) {
        super(screen);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender) {
        scene.markDoublePending(sender);
    }
}
