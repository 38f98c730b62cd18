/*
 * Calls blinkBonus on the owning AlcatrazScreen each time the bonus animation stops, which drives
 * its replay count.
 */
package ru.brironor.bonus;

class BonusAnmEndListener extends StopListener {
    final AlcatrazScreen owner;

    BonusAnmEndListener(AlcatrazScreen screen2, FrameAnimation frame) {
        super(frame);
        this.owner = screen2;
    }

    @Override
    public void onStop(Object obj) {
        this.owner.blinkBonus();
    }
}
