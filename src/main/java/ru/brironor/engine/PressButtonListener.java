/*
 * Holds the DiceBonusScene given at construction and passes every action's sender through
 * unchanged; it filters nothing, so each action reaches the scene.
 */
package ru.brironor.engine;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

/**
 * Relays each pressButton action to DiceBonusScene.toggleBlink.
 */
class PressButtonListener extends ActionListener {
    PressButtonListener(DiceBonusScene outer, Button source) {
        super(source);
        this.outer = outer;
    }

    @Override
    public void onAction(Object sender) {
        outer.toggleBlink(sender);
    }

    private final DiceBonusScene outer;
}
