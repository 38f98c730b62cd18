/*
 * Calls FruitCaseGame.onSymbolsFinished when the watched FrameAnimation stops, passing the event
 * argument along.
 */
package ru.brironor.bonus;

class SymbolsFinishedListener extends StopListener {
    SymbolsFinishedListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.onSymbolsFinished(obj);
    }

    final FruitCaseGame owner;
}
