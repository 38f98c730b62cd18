/*
 * Holds the DiceBonusScene given at construction and passes every action's sender through
 * unchanged; it filters nothing, so each action the Button reports reaches the scene.
 */
package ru.brironor.engine;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

/**
 * Relays each exitRequestButton action to DiceBonusScene.onExitRequested.
 */
class ExitRequestListener extends ActionListener {
    ExitRequestListener(DiceBonusScene outer, Button source) {
        super(source);
        this.outer = outer;
    }

    @Override
    public void onAction(Object sender) {
        outer.onExitRequested(sender);
    }

    private final DiceBonusScene outer;
}
