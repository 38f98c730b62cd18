/*
 * Passes each change event from the wrapped frame animation to the owning PharaohsGoldIIScreen's
 * onFreeIntroEnd, with the sender unchanged.
 */
package ru.brironor.bonus;

class AnimSymbolListener2 extends ChangeListener {
    final PharaohsGoldIIScreen owner;

    AnimSymbolListener2(PharaohsGoldIIScreen owner, FrameAnimation anim) {
        super(anim);

        this.owner = owner;
    }

    @Override
    public void onChange(Object sender) {
        owner.onFreeIntroEnd(sender);
    }
}
