/*
 * Holds the DiceBonusScene given at construction and passes every action's sender through
 * unchanged; it filters nothing, so each action reaches the scene.
 */
package ru.brironor.engine;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

/**
 * Relays each autoButton action to DiceBonusScene.onActionPressed.
 */
class AutoButtonListener extends ActionListener {
    AutoButtonListener(DiceBonusScene outer, Button source) {
        super(source);
        this.outer = outer;
    }

    @Override
    public void onAction(Object sender) {
        outer.onActionPressed(sender);
    }

    private final DiceBonusScene outer;
}
