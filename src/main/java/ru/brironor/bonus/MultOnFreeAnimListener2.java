/*
 * Set by initScreen as the stop listener of the second multiplier animation; on stop it passes the
 * sender to BeetleManiaScreen.advanceCollect.
 */
package ru.brironor.bonus;

class MultOnFreeAnimListener2 extends StopListener {
    final BeetleManiaScreen game;
    MultOnFreeAnimListener2(BeetleManiaScreen game, FrameAnimation animation) {
        super(animation);
        this.game = game;
    }

    @Override
    public void onStop(Object sender) {
        game.advanceCollect(sender);
    }
}
