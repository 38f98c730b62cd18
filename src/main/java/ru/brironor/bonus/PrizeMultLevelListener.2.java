package ru.brironor.bonus;

/**
 * The callback on each PrizeMultLevel sound; it forwards to the screen's onLineAdvance.
 */
class PrizeMultLevelListener extends SoundListener {

    final ColumbusGameScreen owner;

    PrizeMultLevelListener(ColumbusGameScreen owner, SoundEffect sound) {
        super(sound);
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object source) {
        this.owner.onLineAdvance(source);
    }
}
