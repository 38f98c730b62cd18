package ru.brironor.bonus;

/**
 * Passes the end of the animation to FruitCaseGame.advanceCollect.
 */
class CollectListener extends StopListener {
    CollectListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.advanceCollect(obj);
    }

    final FruitCaseGame owner;
}
