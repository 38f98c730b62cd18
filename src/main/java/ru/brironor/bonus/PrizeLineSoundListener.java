/*
 * A sound listener, attached to every prize line sound, that passes each event on to
 * JustJewelsGame.onSoundQueueDone.
 */
package ru.brironor.bonus;

class PrizeLineSoundListener
        extends SoundListener {

    final JustJewelsGame game;

    PrizeLineSoundListener(JustJewelsGame game, SoundEffect effect) {
        super(effect);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object eventKey) {
        game.onSoundQueueDone(eventKey);
    }
}
