package ru.brironor.gnome;

import ru.brironor.bonus.DoubleGameScene;
import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

/**
 * Button listener that calls the scene's onStateEntered each time the button fires.
 */
class StateEnteredListener extends ActionListener {

    final DoubleGameScene scene;

    StateEnteredListener(DoubleGameScene scene, Button button) {
        super(button);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender) {
        scene.onStateEntered();
    }
}
