/*
 * Sound listener bound to one SoundEffect that passes each sound event, with its argument, to the
 * owning scene's onLineAdvance.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PrizeSoundCallback extends SoundListener {
    final DolphinsPearlScene owner;


    PrizeSoundCallback(DolphinsPearlScene owner, SoundEffect sound) {
        super(Objects.requireNonNull(sound));
        this.owner = owner;
    }

    @Override
    public void onSoundEvent(Object paramObject) {
        this.owner.onLineAdvance(paramObject);
    }
}
