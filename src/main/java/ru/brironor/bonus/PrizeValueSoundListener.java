/*
 * Relays each sound event to SizzlingHotGame.playLineWinSound, passing the event value unchanged
 * to the game given at construction.
 */
package ru.brironor.bonus;

class PrizeValueSoundListener extends SoundListener {

    final SizzlingHotGame game;

    PrizeValueSoundListener(SizzlingHotGame game, SoundEffect sound) {
        super(sound);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object value) {
        this.game.playLineWinSound(value);
    }

}
