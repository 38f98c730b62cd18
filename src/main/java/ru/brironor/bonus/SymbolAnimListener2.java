/*
 * Hands change events from the bonus symbol's frame animation to the game's onFreeIntroEnd,
 * passing the sender along.
 */
package ru.brironor.bonus;

class SymbolAnimListener2 extends ChangeListener {
    final SilverFoxGame2 game;

    SymbolAnimListener2(SilverFoxGame2 game, FrameAnimation animation) {
        super(animation);
        this.game = game;
    }

    @Override
    public void onChange(Object sender) {
        this.game.onFreeIntroEnd(sender);
    }
}
