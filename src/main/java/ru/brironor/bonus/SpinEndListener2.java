/*
 * Routes its FrameAnimation's stop to FruitCaseGame.onSpinEnd, the same target as SpinEndListener.
 */
package ru.brironor.bonus;

class SpinEndListener2 extends StopListener {
    SpinEndListener2(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.onSpinEnd(obj);
    }

    final FruitCaseGame owner;
}
