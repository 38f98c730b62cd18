package ru.brironor.bonus;

/**
 * Passes the end of the animation to FruitCaseGame.advanceDouble.
 */
class AdvanceDoubleListener extends StopListener {
    AdvanceDoubleListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.advanceDouble(obj);
    }

    final FruitCaseGame owner;
}
