/*
 * Relays a sound effect's event to BonusScreen4.onBackSoundEnd, the same handler GameSignalEight
 * uses.
 */
package ru.brironor.bonus;

class GameSignalNine extends SoundListener {
    final BonusScreen4 owner;

    GameSignalNine(BonusScreen4 aowner, SoundEffect aowner1) {
        super(aowner1);
        owner = aowner;
    }
    @Override
    public void onSoundEvent(Object e) {
        owner.onBackSoundEnd(e);
    }

}
