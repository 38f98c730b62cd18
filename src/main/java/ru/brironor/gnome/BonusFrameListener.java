/*
 * Calls back into the gnome screen's onBonusFrame each time the given frame animation stops, so
 * the screen decides whether to replay it.
 */
package ru.brironor.gnome;

import ru.brironor.bonus.FrameAnimation;
import ru.brironor.bonus.StopListener;

class BonusFrameListener extends StopListener {

    final GnomeGameScreen game;

    BonusFrameListener(GnomeGameScreen game, FrameAnimation animation) {
        super(animation);
        this.game = game;
    }

    @Override
    public void onStop(Object sender) {
        game.onBonusFrame();
    }
}
