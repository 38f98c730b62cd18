/*
 * Forwards each sound event from its SoundEffect to SizzlingHotPlusGame.onLineAdvance, passing the
 * value on unchanged.
 */
package ru.brironor.bonus;

class PlusPrizeMultSoundListener extends SoundListener {

    final SizzlingHotPlusGame game;

    PlusPrizeMultSoundListener(SizzlingHotPlusGame game, SoundEffect sound) {
        super(sound);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object value) {
        this.game.onLineAdvance(value);
    }

}
