/*
 * A StopListener that passes the stopped animation's value straight to MagBonusScreen.onAppearDone
 * and keeps no state of its own.
 */
package ru.brironor.bonus;

/**
 * When a symbol has appeared on a magic cell, MagBonusScreen goes on to the next cell.
 */
class AppearSymbolListener extends StopListener {

    final MagBonusScreen owner;

    AppearSymbolListener(MagBonusScreen screen, FrameAnimation animation) {
        super(animation);
        owner = screen;
    }

    @Override
    public void onStop(Object ap) {
        owner.onAppearDone(ap);
    }
}
