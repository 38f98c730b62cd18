/*
 * Forwards events from a prize sound to the owning screen's onLineAdvance.
 */
package ru.brironor.bonus;

class LineAdvanceListener extends SoundListener {
    final DolphinsPearlScreen owner;

    LineAdvanceListener(DolphinsPearlScreen screen, SoundEffect effect) {
        super(effect);
        owner = screen;
    }

    @Override
    public void onSoundEvent(Object o) {
        owner.onLineAdvance(o);
    }
}
