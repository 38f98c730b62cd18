/*
 * Passes each sound event from JustJewelsPlusScreen's three PrizeValLevel sounds on to
 * playLineWinSound, unchanged.
 */
package ru.brironor.bonus;

class JustJewelsPlusValListener extends SoundListener
{

    final JustJewelsPlusScreen screen;

    JustJewelsPlusValListener(JustJewelsPlusScreen screen, SoundEffect soundEffect)
    {
        super(soundEffect);
        this.screen = screen;
    }

    @Override
    public void onSoundEvent(Object result)
    {
        screen.playLineWinSound(result);
    }
}
