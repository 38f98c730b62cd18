package ru.brironor.slots;

import ru.brironor.bonus.SoundEffect;
import ru.brironor.bonus.SoundListener;

class ColumbusDxSoundListener extends SoundListener {

    final ColumbusDxScreen owner;

    ColumbusDxSoundListener(ColumbusDxScreen screen, SoundEffect sound) {
        owner = screen;
        // getClass() throws NullPointerException on a null sound before super runs.
        sound.getClass();
        super(sound);
    }

    @Override
    public void onSoundEvent(Object value) {
        owner.onLineAdvance(value);
    }
}
