/*
 * Change listener that passes the sender to BananasScreen.onFreeIntroEnd.
 */
package ru.brironor.bonus;

class FreeIntroListener extends ChangeListener {
    final BananasScreen owner;

    FreeIntroListener(BananasScreen screen, FrameAnimation anim) {
        super(anim);
        this.owner = screen;
    }

    @Override
    public void onChange(Object sender) {
        this.owner.onFreeIntroEnd(sender);
    }
}
