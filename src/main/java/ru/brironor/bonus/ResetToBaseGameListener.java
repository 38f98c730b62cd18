/*
 * Calls FruitCaseGame.resetToBaseGame when the watched FrameAnimation stops, passing the event
 * argument along.
 */
package ru.brironor.bonus;

class ResetToBaseGameListener extends StopListener {
    ResetToBaseGameListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.resetToBaseGame(obj);
    }

    final FruitCaseGame owner;
}
