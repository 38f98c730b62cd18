package ru.brironor.bonus;

/**
 * Passes the end of the animation to FruitCaseGame.onBonusAnimEnd (the big-win animation ended).
 */
class AdvanceDoubleListener extends StopListener {
    AdvanceDoubleListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.onBonusAnimEnd(obj);
    }

    final FruitCaseGame owner;
}
