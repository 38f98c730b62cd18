package ru.brironor.bonus;

import java.util.Objects;

/**
 * Sends sprite change events to the screen's onFreeIntroEnd. The sprite must be non-null.
 */
class FreeIntroChangeListener extends SpriteListener
{
    final UnicornMagicScreen owner;

    FreeIntroChangeListener(UnicornMagicScreen pScreen, AnimatedSprite pSprite)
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
