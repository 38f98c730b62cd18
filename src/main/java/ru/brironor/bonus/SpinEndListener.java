/*
 * Calls FruitCaseGame.onSpinEnd when the watched FrameAnimation stops, passing the event argument
 * along.
 */
package ru.brironor.bonus;

class SpinEndListener extends StopListener {
    SpinEndListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.onSpinEnd(obj);
    }

    final FruitCaseGame owner;
}
