/*
 * Forwards a button press to the double-game scene's advanceShowing; the sender is dropped, so the
 * scene cannot tell which button fired.
 */
package ru.brironor.gnome;

import ru.brironor.bonus.DoubleGameScene;
import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

public class AdvanceShowingListener extends ActionListener {

    final DoubleGameScene scene;

    public AdvanceShowingListener(DoubleGameScene scene, Button button) {
        super(button);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender) {
        scene.advanceShowing();
    }
}
