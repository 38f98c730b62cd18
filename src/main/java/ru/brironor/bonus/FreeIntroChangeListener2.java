/*
 * Change listener that rejects a null animation at construction, failing then rather than at the
 * first change, and forwards each change to UnicornMagicScreen.onFreeIntroEnd.
 */
package ru.brironor.bonus;

import java.util.Objects;

/**
 * Sends sprite change events to the screen's onFreeIntroEnd. The sprite must be non-null.
 */
class FreeIntroChangeListener2 extends ChangeListener
{
    final UnicornMagicScreen owner;

    FreeIntroChangeListener2(UnicornMagicScreen pScreen, FrameAnimation pSprite)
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
