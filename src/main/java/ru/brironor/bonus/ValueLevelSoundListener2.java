/*
 * Forwards events from a prize-value sound to the game's playLineWinSound, passing the sender
 * along unchanged.
 */
package ru.brironor.bonus;

class ValueLevelSoundListener2 extends SoundListener {
    final SilverFoxGame2 game;

    ValueLevelSoundListener2(SilverFoxGame2 game, SoundEffect sound) {
        super(sound);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object sender) {
        this.game.playLineWinSound(sender);
    }
}
