/*
 * Relays events from each of the three PrizeValLevel sounds to BeetleManiaScreen.playLineWinSound,
 * as set up in initScreen.
 */
package ru.brironor.bonus;

class PrizeValLevelSoundListener extends SoundListener {
    final BeetleManiaScreen game;
    PrizeValLevelSoundListener(BeetleManiaScreen game, SoundEffect sound) {
        super(sound);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object sender) {
        game.playLineWinSound(sender);
    }
}
