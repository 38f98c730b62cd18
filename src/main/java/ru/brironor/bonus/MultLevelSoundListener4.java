/*
 * Relays each event from a multiplier-level sound to its GameScreen's onLineAdvance, passing the
 * event object unchanged.
 */
package ru.brironor.bonus;

class MultLevelSoundListener4 extends SoundListener {

    MultLevelSoundListener4(GameScreen bs, SoundEffect soundEffect){
        super(soundEffect);
        owner = bs;
    }

    @Override
    public void onSoundEvent(Object obj) {
        owner.onLineAdvance(obj);
    }

    final GameScreen owner;
}
