/*
 * Passes each frame change of the highlighted banana animation to MonkeyBonusScreen.onMonkeyFrame,
 * so the eating sound plays at frame 5 on this path too.
 */
package ru.brironor.bonus;

import java.util.Objects;

class BananaHoverFrameHandler extends ChangeListener
{
    final MonkeyBonusScreen screen ;

    BananaHoverFrameHandler(MonkeyBonusScreen screen,FrameAnimation animation)
    {
        super(Objects.requireNonNull(animation));
        this.screen = screen ;
    }

    @Override
    public void onChange(Object source)
    {
        screen.onMonkeyFrame(source) ;
    }
}
