/*
 * Forwards a button press to the double scene's pickRandomCard; the sender is dropped, so the
 * scene cannot tell which button fired.
 */
package ru.brironor.gnome;

import ru.brironor.bonus.DoubleGameScene;
import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

public class PickRandomListener extends ActionListener {

    final DoubleGameScene scene;

    public PickRandomListener(DoubleGameScene scene, Button button) {
        super(button);
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender) {
        scene.pickRandomCard();
    }
}
