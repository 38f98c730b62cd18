/*
 * Forwards a button press to the double scene's onStateEntered; the sender is dropped, so the
 * scene cannot tell which button fired.
 */
package ru.brironor.gnome;

import ru.brironor.bonus.DoubleGameScene;
import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

public class StateEnteredListener extends ActionListener {

    final DoubleGameScene scene;

    public StateEnteredListener(DoubleGameScene scene, Button button) {
        super(button);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender) {
        scene.onStateEntered();
    }
}
