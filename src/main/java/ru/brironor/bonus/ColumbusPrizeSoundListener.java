/*
 * Attached by ColumbusGame.initScreen to the five PrizeMultLevel sounds. Each sound event is
 * passed, with its caller, to ColumbusGame.onLineAdvance.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ColumbusPrizeSoundListener extends SoundListener
{
    final ColumbusGame game;

    ColumbusPrizeSoundListener(ColumbusGame game, SoundEffect effect)
    {
        super(Objects.requireNonNull(effect));
        this.game = game;
    }

    @Override
    public void onSoundEvent(Object caller)
    {
        this.game.onLineAdvance(caller);
    }
}
