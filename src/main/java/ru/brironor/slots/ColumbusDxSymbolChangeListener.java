/*
 * Forwards each change notification from a FrameAnimation to the owning ColumbusDxScreen's
 * onFreeIntroEnd, passing the value through unchanged.
 */
package ru.brironor.slots;

import ru.brironor.bonus.ChangeListener;
import ru.brironor.bonus.FrameAnimation;

class ColumbusDxSymbolChangeListener extends ChangeListener {

    final ColumbusDxScreen owner;

    ColumbusDxSymbolChangeListener(ColumbusDxScreen screen, FrameAnimation sprite) {
        super(sprite);
        owner = screen;
        // getClass() throws NullPointerException on a null sprite.
        sprite.getClass();
    }

    @Override
    public void onChange(Object value) {
        owner.onFreeIntroEnd(value);
    }
}
