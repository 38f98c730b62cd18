/*
 * Forwards each change of a frame animation to ColdSpellGame2.onFreeIntroEnd, passing the source
 * unchanged.
 */
package ru.brironor.bonus;

class ReelMoveListener extends ChangeListener {

    final ColdSpellGame2 owner;

    ReelMoveListener(ColdSpellGame2 owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onChange(Object source) {
        this.owner.onFreeIntroEnd(source);
    }
}
