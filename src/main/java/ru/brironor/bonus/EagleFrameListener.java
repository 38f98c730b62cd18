/*
 * Each change of the bound animation passes its source to MagBonusScreen.onEagleFrame; the
 * listener keeps no state of its own.
 */
package ru.brironor.bonus;

/**
 * Each frame of the eagle's eye animation lets MagBonusScreen set the frame's delay.
 */
class EagleFrameListener extends ChangeListener {

    final MagBonusScreen owner;

    EagleFrameListener(MagBonusScreen screen, FrameAnimation animation) {
        super(animation);
        owner = screen;
    }

    @Override
    public void onChange(Object ap) {
        owner.onEagleFrame(ap);
    }
}
