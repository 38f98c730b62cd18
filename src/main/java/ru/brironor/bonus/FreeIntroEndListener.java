/*
 * Forwards change events from the bonus symbol's animation to the owning screen's onFreeIntroEnd.
 */
package ru.brironor.bonus;

class FreeIntroEndListener extends ChangeListener {
    final DolphinsPearlScreen owner;

    FreeIntroEndListener(DolphinsPearlScreen screen, FrameAnimation animation) {
        super(animation);
        owner = screen;
    }

    @Override
    public void onChange(Object o) {
        owner.onFreeIntroEnd(o);
    }
}
