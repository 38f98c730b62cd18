/*
 * Adapts a button press to the double-game scene: when the wrapped button fires, its sender is
 * handed on to the scene's acceptDouble.
 */
package ru.brironor.gnome;

import ru.brironor.bonus.DoubleGameScene;
import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

public class AcceptDoubleListener extends ActionListener {

    final DoubleGameScene scene;

    public AcceptDoubleListener(DoubleGameScene scene, Button button) {
        super(button);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender) {
        scene.acceptDouble(sender);
    }
}
