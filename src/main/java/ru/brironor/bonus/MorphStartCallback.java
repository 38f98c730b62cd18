/*
 * Stop listener for morphAnims[0]; when that animation stops, the game swaps in its free tile set
 * through onSoundQueueDone.
 */
package ru.brironor.bonus;

class MorphStartCallback extends StopListener {
    final ColdSpellGame2 game;

    MorphStartCallback(ColdSpellGame2 game, FrameAnimation anim) {
        super(anim);
        this.game = game;
    }

    @Override
    public void onStop(Object sender) {
        this.game.onSoundQueueDone(sender);
    }
}
