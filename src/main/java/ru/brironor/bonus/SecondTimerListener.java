/*
 * Forwards actions of doubleAnimButton, created with interval 1 in initScreen, to
 * BeetleManiaScreen.onDoubleAnimTick.
 */
package ru.brironor.bonus;

class SecondTimerListener extends ActionListener {
    final BeetleManiaScreen game;
    SecondTimerListener(BeetleManiaScreen game, Button hideTimer) {
        super(hideTimer);
        this.game = game;
    }

    @Override
    public void onAction(Object sender) {
        game.onDoubleAnimTick(sender);
    }
}
