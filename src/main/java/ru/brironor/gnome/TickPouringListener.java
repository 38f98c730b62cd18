/*
 * Forwards a button press to the double scene's tickPouring; the sender is dropped, so the scene
 * cannot tell which button fired.
 */
package ru.brironor.gnome;

import ru.brironor.bonus.DoubleGameScene;
import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

public class TickPouringListener extends ActionListener {

    final DoubleGameScene scene;

    public TickPouringListener(DoubleGameScene scene, Button button) {
        super(button);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender) {
        scene.tickPouring();
    }
}
