/*
 * Passes the end of the highlighted kill animation to MonkeyBonusScreen.onKillHoverEnd, which
 * skips the stars and ends the round straight away.
 */
package ru.brironor.bonus;

import java.util.Objects;

class KillHoverHandler extends StopListener
{
    final MonkeyBonusScreen screen ;

    KillHoverHandler(MonkeyBonusScreen screen,FrameAnimation animation)
    {
        super(Objects.requireNonNull(animation));
        this.screen = screen ;
    }

    @Override
    public void onStop(Object source)
    {
        screen.onKillHoverEnd(source) ;
    }
}
