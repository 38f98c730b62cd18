/*
 * Forwards each action of the pour button to DiceBonusScene.onTick, which runs one tick of the
 * money pour.
 */
package ru.brironor.engine;

import ru.brironor.bonus.ActionListener;
import ru.brironor.bonus.Button;

class PourTickListener extends ActionListener {
    PourTickListener(DiceBonusScene outer, Button btn) {
        super(btn);
        this.outer = outer;
    }

    @Override
    public void onAction(Object sender) {
        outer.onTick(sender);
    }

    private final DiceBonusScene outer;
}
