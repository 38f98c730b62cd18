/*
 * Passes each change event from the wrapped frame animation to the owning PharaohsGoldPlusScreen's
 * onFreeIntroEnd, with the sender unchanged.
 */
package ru.brironor.bonus;

class AnimSymbolListenerII extends ChangeListener {
    final PharaohsGoldPlusScreen owner;

    AnimSymbolListenerII(PharaohsGoldPlusScreen owner, FrameAnimation anim) {
        super(anim);

        this.owner = owner;
    }

    @Override
    public void onChange(Object sender) {
        owner.onFreeIntroEnd(sender);
    }
}
