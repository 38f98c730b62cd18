package ru.brironor.bonus;

/**
 * Forwards the end of the bonus animation to CoctailGame.blinkBonus.
 */
class BonusAnmEndListener2 extends StopListener {
    final CoctailGame game;

    BonusAnmEndListener2(CoctailGame game, FrameAnimation frameAnimation)
    {
        super(frameAnimation);
        this.game = game;
    }

    @Override
    public void onStop(Object sender)
    {
        game.blinkBonus();
    }
}
