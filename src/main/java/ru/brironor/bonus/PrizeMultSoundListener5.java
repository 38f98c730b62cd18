/*
 * Forwards sound events to SizzlingHotGame.onLineAdvance with the value unchanged; the target game
 * is set once, at construction.
 */
package ru.brironor.bonus;

class PrizeMultSoundListener5 extends SoundListener {

    final SizzlingHotGame game;

    PrizeMultSoundListener5(SizzlingHotGame game, SoundEffect sound) {
        super(sound);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object value) {
        this.game.onLineAdvance(value);
    }

}
