/*
 * Relays events from each of the five PrizeMultLevel sounds to BeetleManiaScreen.onLineAdvance, as
 * set up in initScreen.
 */
package ru.brironor.bonus;

class MultLevelSoundListener extends SoundListener {
    final BeetleManiaScreen game;
    MultLevelSoundListener(BeetleManiaScreen game, SoundEffect sound) {
        super(sound);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object sender) {
        game.onLineAdvance(sender);
    }
}
