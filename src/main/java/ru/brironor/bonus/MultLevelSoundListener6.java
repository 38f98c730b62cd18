/*
 * Forwards events from a prize-level sound to the game's onLineAdvance, passing the sender along
 * unchanged.
 */
package ru.brironor.bonus;

class MultLevelSoundListener6 extends SoundListener {
    final SilverFoxGame2 game;

    MultLevelSoundListener6(SilverFoxGame2 game, SoundEffect sound) {
        super(sound);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object sender) {
        this.game.onLineAdvance(sender);
    }
}
