/*
 * Relays a sound effect's event to BonusScreen4.onBackSoundEnd, passing the event through
 * unchanged.
 */
package ru.brironor.bonus;

class GameSignalEight extends SoundListener {
    final BonusScreen4 owner;

    GameSignalEight(BonusScreen4 aowner, SoundEffect aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onSoundEvent(Object e) {
        owner.onBackSoundEnd(e);
    }

}
