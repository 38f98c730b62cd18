/*
 * Forwards each sound event to IndianSpiritGame2.onLineAdvance with its sender; initScreen
 * attaches one to every prize-level sound.
 */
package ru.brironor.bonus;

import java.util.Objects;

class GameSoundCallback extends SoundListener {
    final IndianSpiritGame2 owner;

    GameSoundCallback(IndianSpiritGame2 owner, SoundEffect sound) {
        super(Objects.requireNonNull(sound));
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object sender) {
        owner.onLineAdvance(sender);
    }
}
