/*
 * Passes each stop notification from a frame animation on to ColdSpellGame2.onNextFreeGame,
 * keeping the same source object.
 */
package ru.brironor.bonus;

class BonusEventListener extends StopListener {

    final ColdSpellGame2 owner;

    BonusEventListener(ColdSpellGame2 owner, FrameAnimation sprite) {
        super(sprite);
        this.owner = owner;
    }

    @Override
    public void onStop(Object source) {
        this.owner.onNextFreeGame(source);
    }
}
