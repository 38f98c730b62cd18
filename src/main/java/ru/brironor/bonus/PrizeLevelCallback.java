/*
 * Sound listener on each prize-level sound of ColdSpellGame2; every event it gets is forwarded to
 * the game's onLineAdvance.
 */
package ru.brironor.bonus;

class PrizeLevelCallback extends SoundListener {
    final ColdSpellGame2 game;

    PrizeLevelCallback(ColdSpellGame2 game, SoundEffect sound) {
        super(sound);
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object sender) {
        this.game.onLineAdvance(sender);
    }
}
