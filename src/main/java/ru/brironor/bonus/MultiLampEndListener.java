/*
 * Forwards the stop of the watched FrameAnimation to FruitCaseGame.onMultiLampEnd, passing the
 * event argument through.
 */
package ru.brironor.bonus;

class MultiLampEndListener extends StopListener {
    MultiLampEndListener(FruitCaseGame game, FrameAnimation animation) {
        super(animation);
        owner = game;
    }

    @Override
    public void onStop(Object obj) {
        owner.onMultiLampEnd(obj);
    }

    final FruitCaseGame owner;
}
