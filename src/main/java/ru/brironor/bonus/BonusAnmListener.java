/*
 * Passes each bonus animation frame change to AlcatrazScreen.handleBonusChange, which runs the
 * screen's frame handler.
 */
package ru.brironor.bonus;

class BonusAnmListener extends ChangeListener {
    final AlcatrazScreen owner;

    BonusAnmListener(AlcatrazScreen screen2, FrameAnimation frame) {
        super(frame);
        this.owner = screen2;
    }

    @Override
    public void onChange(Object obj) {
        AlcatrazScreen.handleBonusChange(this.owner, obj);
    }
}
