/*
 * Forwards stop events from one frame animation to BonusScene2.onPrisonerComeLeftEnd, and passes
 * the event object through unchanged.
 */
package ru.brironor.bonus;

import java.util.Objects;

class SymbolChangeListener extends StopListener {
    final BonusScene2 screen;

    SymbolChangeListener(BonusScene2 obj, FrameAnimation anim) {
        super(Objects.requireNonNull(anim));
        screen = obj;
    }

    @Override
    public void onStop(Object obj) {
        screen.onPrisonerComeLeftEnd(obj);
    }
}
