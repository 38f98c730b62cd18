/*
 * Passes the end of the highlighted banana animation to MonkeyBonusScreen.onPrizeShowEnd, so the
 * highlighted path also moves on to the bouncing prize number.
 */
package ru.brironor.bonus;

import java.util.Objects;

class BananaHoverClickHandler extends StopListener
{
    final MonkeyBonusScreen screen ;

    BananaHoverClickHandler(MonkeyBonusScreen screen,FrameAnimation animation)
    {
        super(Objects.requireNonNull(animation));
        this.screen = screen ;
    }

    @Override
    public void onStop(Object source)
    {
        screen.onPrizeShowEnd(source) ;
    }
}
