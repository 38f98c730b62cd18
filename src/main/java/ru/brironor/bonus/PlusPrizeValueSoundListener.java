/*
 * Relays sound events to SizzlingHotPlusGame.playLineWinSound, handing on the event value as is;
 * the game is fixed at construction.
 */
package ru.brironor.bonus;

class PlusPrizeValueSoundListener extends SoundListener {

    final SizzlingHotPlusGame game;

    PlusPrizeValueSoundListener(SizzlingHotPlusGame game, SoundEffect sound) {
        super(sound);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object value) {
        this.game.playLineWinSound(value);
    }

}
