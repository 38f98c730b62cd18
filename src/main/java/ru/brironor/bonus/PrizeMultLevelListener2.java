/*
 * A SoundListener on one SoundEffect. Each sound event's source goes unchanged to the owning
 * ColumbusGameScreen's onLineAdvance.
 */
package ru.brironor.bonus;

/**
 * The callback on each PrizeMultLevel sound; it forwards to the screen's onLineAdvance.
 */
class PrizeMultLevelListener2 extends SoundListener {

    final ColumbusGameScreen owner;

    PrizeMultLevelListener2(ColumbusGameScreen owner, SoundEffect sound) {
        super(sound);
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object source) {
        this.owner.onLineAdvance(source);
    }
}
