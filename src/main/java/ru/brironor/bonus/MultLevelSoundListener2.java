/*
 * Forwards sound events from each PrizeMultLevel sound to ColumbusScreen2.onLineAdvance, passing
 * the event data through unchanged.
 */
package ru.brironor.bonus;

class MultLevelSoundListener2 extends SoundListener {
    final ColumbusScreen2 screen;

    MultLevelSoundListener2(ColumbusScreen2 screen, SoundEffect effect) {
        super(effect);
        this.screen = screen;
    }

    @Override
    public void onSoundEvent(Object data) {
        this.screen.onLineAdvance(data);
    }
}
