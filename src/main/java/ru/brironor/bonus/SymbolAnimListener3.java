/*
 * Sends each change of its FrameAnimation to SizzlingHotGame.onFreeIntroEnd, passing the value on
 * unchanged.
 */
package ru.brironor.bonus;

class SymbolAnimListener3 extends ChangeListener {

    final SizzlingHotGame game;

    SymbolAnimListener3(SizzlingHotGame game, FrameAnimation animation) {
        super(animation);
        this.game = game;
    }

    @Override
    public void onChange(Object value) {
        this.game.onFreeIntroEnd(value);
    }

}
