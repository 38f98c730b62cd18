/*
 * Routes a press of the card panel's button to CardPanel.onChangeRequested with its sender; the
 * scene is stored but not used here.
 */
package ru.brironor.gnome;

import ru.brironor.bonus.DoubleGameScene;
import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class CardButtonListener extends ActionListener {

    final DoubleGameScene scene;
    final CardPanel panel;

    CardButtonListener(CardPanel panel, Button button, DoubleGameScene scene) {
        super(button);
        this.panel = panel;
        this.scene = scene;
    }

    @Override
    public void onAction(Object sender) {
        panel.onChangeRequested(sender);
    }
}
