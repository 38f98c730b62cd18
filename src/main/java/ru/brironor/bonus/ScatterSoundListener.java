/*
 * A sound listener, attached to the first scatter sound, whose events go to
 * JustJewelsGame.onSoundQueueDone to advance the prize lines.
 */
package ru.brironor.bonus;

class ScatterSoundListener
        extends SoundListener {

    final JustJewelsGame game;

    ScatterSoundListener(JustJewelsGame game, SoundEffect effect) {
        super(effect);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object eventKey) {
        game.onSoundQueueDone(eventKey);
    }
}
