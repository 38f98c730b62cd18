/*
 * Passes an action of the card game screen on to the double scene's onDoubleDeclined, together
 * with the sender that raised it.
 */
package ru.brironor.gnome;

import ru.brironor.main.ActionCallback;
import ru.brironor.main.CardGame;
import ru.brironor.bonus.DoubleGameScene;

public class DeclineCallback extends ActionCallback {

    final DoubleGameScene scene;

    public DeclineCallback(DoubleGameScene scene, CardGame screen) {
        super(screen);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender) {
        scene.onDoubleDeclined(sender);
    }
}
