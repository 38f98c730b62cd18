/*
 * Passes change events from the stage symbol's animation, freeGameSprites[model.stage], to
 * BeetleManiaScreen.onFreeIntroEnd.
 */
package ru.brironor.bonus;

class PlayerSymbolListener extends ChangeListener {
    final BeetleManiaScreen game;
    PlayerSymbolListener(BeetleManiaScreen game, FrameAnimation symbolAnims) {
        super(symbolAnims);
        this.game = game;
    }

    @Override
    public void onChange(Object sender) {
        game.onFreeIntroEnd(sender);
    }
}
