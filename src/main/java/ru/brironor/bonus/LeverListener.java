/*
 * Relays each lever animation frame change to GnomeBonusScreen.onLeverFrame, which starts the
 * trolley at set frames.
 */
package ru.brironor.bonus;

class LeverListener extends ChangeListener {
    final GnomeBonusScreen owner;

    LeverListener(GnomeBonusScreen owner, FrameAnimation anim) {
        super(anim);
        this.owner = owner;
    }

    @Override
    public void onChange(Object sender) {
        owner.onLeverFrame(sender);
    }
}
