package ru.brironor.bonus;

/**
 * Passes the end of the animation to FruitCaseGame.onBonusStartEnd (the big-win start animation ended).
 */
class CollectListener extends StopListener {
    CollectListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.onBonusStartEnd(obj);
    }

    final FruitCaseGame owner;
}
