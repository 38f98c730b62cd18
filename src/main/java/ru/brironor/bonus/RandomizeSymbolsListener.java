/*
 * Calls FruitCaseGame.randomizeSymbols when the watched FrameAnimation stops, passing the event
 * argument through.
 */
package ru.brironor.bonus;

class RandomizeSymbolsListener extends StopListener {
    RandomizeSymbolsListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.randomizeSymbols(obj);
    }

    final FruitCaseGame owner;
}
