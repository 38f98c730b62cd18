/*
 * Forwards every sound event from its prize clip to the owning ReelGameScreen's onLineAdvance,
 * passing the event object unchanged.
 */
package ru.brironor.bonus;

class PrizeSoundListener3 extends SoundListener {
    final ReelGameScreen owner;

    PrizeSoundListener3(ReelGameScreen reelgamescreen, SoundEffect clip) {
        super(clip);
        owner = reelgamescreen;
    }

    @Override
    public void onSoundEvent(Object obj) {
        owner.onLineAdvance(obj);
    }
}
