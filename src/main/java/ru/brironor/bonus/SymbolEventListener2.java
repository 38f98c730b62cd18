/*
 * Relays each stop event of its frame animation into BonusScene2's onIdleTimer, passing the sprite
 * object unchanged.
 */
package ru.brironor.bonus;

class SymbolEventListener2 extends StopListener {

    final BonusScene2 owner28;

    SymbolEventListener2(BonusScene2 bonuscene2, FrameAnimation frameanimation) {
        super(frameanimation);
        owner28 = bonuscene2;
    }

    @Override
    public void onStop(Object sprite) {
        owner28.onIdleTimer(sprite);
    }
}
