/*
 * Holds the DiceBonusScene given at construction and passes every action's sender through
 * unchanged; it filters nothing, so each action reaches the scene.
 */
package ru.brironor.engine;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

/**
 * Relays each stepButton action to DiceBonusScene.onStepTimer.
 */
class StepButtonListener extends ActionListener {
    StepButtonListener(DiceBonusScene outer, Button source) {
        super(source);
        this.outer = outer;
    }

    @Override
    public void onAction(Object sender) {
        outer.onStepTimer(sender);
    }

    private final DiceBonusScene outer;
}
