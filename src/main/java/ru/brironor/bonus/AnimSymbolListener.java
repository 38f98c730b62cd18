/*
 * Forwards each change notification from a frame animation to ColumbusGameScreen.onFreeIntroEnd,
 * passing its source unchanged.
 */
package ru.brironor.bonus;

class AnimSymbolListener extends ChangeListener {

    final ColumbusGameScreen owner;

    AnimSymbolListener(ColumbusGameScreen owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onChange(Object source) {
        this.owner.onFreeIntroEnd(source);
    }
}
