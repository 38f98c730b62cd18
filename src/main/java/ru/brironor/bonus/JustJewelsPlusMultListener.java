/*
 * Passes each sound event from the PrizeMultLevel sounds in JustJewelsPlusScreen on to that
 * screen's onLineAdvance, unchanged.
 */
package ru.brironor.bonus;

class JustJewelsPlusMultListener extends SoundListener
{

    final JustJewelsPlusScreen screen;

    JustJewelsPlusMultListener(JustJewelsPlusScreen screen, SoundEffect soundEffect)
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
