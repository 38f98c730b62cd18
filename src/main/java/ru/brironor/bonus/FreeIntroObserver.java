/*
 * Wraps a non-null frame animation as a change listener and hands each change, with its sender, to
 * the owning screen's onFreeIntroEnd.
 */
package ru.brironor.bonus;

import java.util.Objects;

class FreeIntroObserver extends ChangeListener {
    final BookOfRaFreeGame2 owner;

    FreeIntroObserver(BookOfRaFreeGame2 screen, FrameAnimation animation) {
        super(Objects.requireNonNull(animation));
        owner = screen;
    }

    @Override
    public void onChange(Object sender) {
        owner.onFreeIntroEnd(sender);
    }
}
