package ru.brironor.bonus;

/**
 * Routes each tick of the tick timer to advanceDouble.
 */
class TickTimerListener2 extends TimerListener {

    final MagBonusScreen owner;

    TickTimerListener2(MagBonusScreen screen, GameTimer timer) {
        super(timer);
        owner = screen;
    }

    @Override
    public void onTick(Object ap) {
        owner.advanceDouble(ap);
    }
}
