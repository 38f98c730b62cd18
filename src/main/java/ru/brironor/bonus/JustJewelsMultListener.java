/*
 * Passes each sound event from the PrizeMultLevel sounds in JustJewelsScreen on to that screen's
 * onLineAdvance, unchanged.
 */
package ru.brironor.bonus;

class JustJewelsMultListener extends SoundListener
{

    final JustJewelsScreen screen;

    JustJewelsMultListener(JustJewelsScreen screen, SoundEffect soundEffect)
    {
        super(soundEffect);
        this.screen = screen;
    }

    @Override
    public void onSoundEvent(Object result)
    {
        screen.onLineAdvance(result);
    }
}
