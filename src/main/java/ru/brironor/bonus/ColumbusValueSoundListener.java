/*
 * Attached by ColumbusGame.initScreen to the three PrizeValLevel sounds. Each sound event is
 * passed, with its caller, to ColumbusGame.playLineWinSound.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ColumbusValueSoundListener extends SoundListener
{
    final ColumbusGame game;

    ColumbusValueSoundListener(ColumbusGame game, SoundEffect effect)
    {
        super(Objects.requireNonNull(effect));
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object caller)
    {
        this.game.playLineWinSound(caller);
    }
}
