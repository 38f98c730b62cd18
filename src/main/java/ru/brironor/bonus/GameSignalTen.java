/*
 * Relays a sound effect's event to BonusScreen4.onRotateEndSound, passing the event through
 * unchanged.
 */
package ru.brironor.bonus;

class GameSignalTen extends SoundListener {
    final BonusScreen4 owner;

    GameSignalTen(BonusScreen4 aowner, SoundEffect aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onSoundEvent(Object e) {
        owner.onRotateEndSound(e);
    }

}
