/*
 * Bridges a frame animation to the game: each change event is passed on, with its caller, to
 * ColumbusGame.onFreeIntroEnd.
 */
package ru.brironor.bonus;

import java.util.Objects;

class ColumbusAnimListener extends ChangeListener
{
    final ColumbusGame game;

    ColumbusAnimListener(ColumbusGame game, FrameAnimation animation)
    {
        super(Objects.requireNonNull(animation));
        this.game = game;
    }

    @Override
    public void onChange(Object caller)
    {
        this.game.onFreeIntroEnd(caller);
    }
}
