/*
 * Passes each sound event from JustJewelsScreen's three PrizeValLevel sounds on to
 * playLineWinSound, unchanged.
 */
package ru.brironor.bonus;

class JustJewelsValListener extends SoundListener
{

    final JustJewelsScreen screen;

    JustJewelsValListener(JustJewelsScreen screen, SoundEffect soundEffect)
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
