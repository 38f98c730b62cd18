/*
 * Same forwarding as RandomizeSymbolsListener: a stop of its FrameAnimation calls
 * FruitCaseGame.randomizeSymbols with the event argument.
 */
package ru.brironor.bonus;

class RandomizeSymbolsListener2 extends StopListener {
    RandomizeSymbolsListener2(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.randomizeSymbols(obj);
    }

    final FruitCaseGame owner;
}
