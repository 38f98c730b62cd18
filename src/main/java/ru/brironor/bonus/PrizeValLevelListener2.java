/*
 * Ties one SoundEffect to a ColumbusGameScreen. Each event's source is handed unchanged to
 * playLineWinSound.
 */
package ru.brironor.bonus;

/**
 * The callback on each PrizeValLevel sound; it forwards to the screen's playLineWinSound.
 */
class PrizeValLevelListener2 extends SoundListener {

    final ColumbusGameScreen owner;

    PrizeValLevelListener2(ColumbusGameScreen owner, SoundEffect sound) {
        super(sound);
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object source) {
        this.owner.playLineWinSound(source);
    }
}
