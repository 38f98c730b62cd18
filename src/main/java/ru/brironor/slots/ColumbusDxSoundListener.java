package ru.brironor.slots;

class ColumbusDxSoundListener extends SoundListener {

    final ColumbusDxScreen owner;

    ColumbusDxSoundListener(ColumbusDxScreen screen, SoundEffect sound) {
        owner = screen;
        // getClass() throws NullPointerException on a null sound before super runs.
        sound.getClass();
        super(sound);
    }

    @Override
    public void onChange(Object value) {
        owner.onLineAdvance(value);
    }
}
