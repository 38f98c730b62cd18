/*
 * Relays a frame animation's stop event to the owning RezidentGame by calling its blinkBonus
 * method.
 */
package ru.brironor.bonus;

class BonusAnmListener2 extends StopListener {
    final RezidentGame owner;

    BonusAnmListener2(RezidentGame theOwner, FrameAnimation frameAnimation) {
        super(frameAnimation);
        owner = theOwner;
    }

    @Override
    public void onStop(Object sender) {
        owner.blinkBonus();
    }
}
