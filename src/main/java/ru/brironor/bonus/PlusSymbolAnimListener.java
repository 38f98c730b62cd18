/*
 * Passes change notifications from a FrameAnimation straight to
 * SizzlingHotPlusGame.onFreeIntroEnd, with the change value untouched.
 */
package ru.brironor.bonus;

class PlusSymbolAnimListener extends ChangeListener {

    final SizzlingHotPlusGame game;

    PlusSymbolAnimListener(SizzlingHotPlusGame game, FrameAnimation animation) {
        super(animation);
        this.game = game;
    }

    @Override
    public void onChange(Object value) {
        this.game.onFreeIntroEnd(value);
    }

}
