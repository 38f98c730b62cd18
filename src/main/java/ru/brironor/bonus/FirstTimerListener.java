/*
 * Forwards the hide timer's action to BeetleManiaScreen.onHideTimer; initScreen attaches it to
 * hideTimer.
 */
package ru.brironor.bonus;

class FirstTimerListener extends ActionListener {
    final BeetleManiaScreen game;
    FirstTimerListener(BeetleManiaScreen game, Button hideTimer) {
        super(hideTimer);
        this.game = game;
    }

    @Override
    public void onAction(Object sender) {
        game.onHideTimer(sender);
    }
}
