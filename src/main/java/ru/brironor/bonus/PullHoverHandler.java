/*
 * Passes the end of the highlighted pull animation to MonkeyBonusScreen.onPullRopeEnd, the same
 * step the plain pull animation leads to.
 */
package ru.brironor.bonus;

import java.util.Objects;

class PullHoverHandler extends StopListener
{
    final MonkeyBonusScreen screen ;

    PullHoverHandler(MonkeyBonusScreen screen,FrameAnimation animation)
    {
        super(Objects.requireNonNull(animation));
        this.screen = screen ;
    }

    @Override
    public void onStop(Object source)
    {
        screen.onPullRopeEnd(source) ;
    }
}
