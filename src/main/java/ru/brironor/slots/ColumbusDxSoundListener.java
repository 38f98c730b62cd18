/*
 * Forwards each sound event to the owning ColumbusDxScreen's onLineAdvance, passing the value
 * unchanged. initScreen attaches one to each of the four prize-multiplier sounds.
 */
package ru.brironor.slots;

import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.SoundListener;

class ColumbusDxSoundListener extends SoundListener {

    final ColumbusDxScreen owner;

    ColumbusDxSoundListener(ColumbusDxScreen screen, SoundEffect sound) {
        super(sound);
        owner = screen;
        // getClass() throws NullPointerException on a null sound.
        sound.getClass();
    }

    @Override
    public void onSoundEvent(Object value) {
        owner.onLineAdvance(value);
    }
}
