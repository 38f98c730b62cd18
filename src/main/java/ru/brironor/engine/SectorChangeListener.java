/*
 * Holds the DiceBonusScene given at construction and passes every frame change's sender through
 * unchanged; it filters nothing, so each change the animation reports reaches the scene.
 */
package ru.brironor.engine;

import ru.brironor.bonus.ChangeListener;
import ru.brironor.bonus.FrameAnimation;

/**
 * Relays each sectorAnim frame change to DiceBonusScene.onDiceFrame.
 */
class SectorChangeListener extends ChangeListener {
    SectorChangeListener(DiceBonusScene outer, FrameAnimation source) {
        super(source);
        this.outer = outer;
    }

    @Override
    public void onChange(Object sender) {
        outer.onDiceFrame(sender);
    }

    private final DiceBonusScene outer;
}
