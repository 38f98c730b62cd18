package ru.brironor.bonus;

import java.util.Objects;

/**
 * Sends sprite change events to the screen's onFreeIntroEnd. The sprite must be non-null.
 */
class FreeIntroChangeListener extends StopListener
{
    final UnicornMagicScreen owner;

    FreeIntroChangeListener(UnicornMagicScreen pScreen, FrameAnimation pSprite)
    {
        super(Objects.requireNonNull(pSprite));
        owner = pScreen;
    }

    @Override
    public void onChange(Object obj)
    {
        owner.onFreeIntroEnd(obj);
    }
}
