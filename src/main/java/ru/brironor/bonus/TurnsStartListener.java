/*
 * Forwards the sound effect's event to FruitCaseGame.onTurnsStart, passing the event argument
 * through unchanged.
 */
package ru.brironor.bonus;

class TurnsStartListener extends SoundListener {
    TurnsStartListener(FruitCaseGame game, SoundEffect sound) {
        super(sound);
        owner = game;
    }

    @Override
    public void onSoundEvent(Object obj) {
        owner.onTurnsStart(obj);
    }

    final FruitCaseGame owner;
}
