/*
 * Change listener on an animation that forwards each change to owner32.onHeaveStoneDone along with
 * the changed object.
 */
package ru.brironor.bonus;

class TableOwnerHandler extends ChangeListener {
    final BonusScene2 owner32;

    TableOwnerHandler(BonusScene2 owner32, FrameAnimation animation) {
        super(animation);
        this.owner32 = owner32;
    }

    @Override
    public void onChange(Object owner) {
        this.owner32.onHeaveStoneDone(owner);
    }
}
