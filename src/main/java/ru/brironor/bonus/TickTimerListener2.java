package ru.brironor.bonus;

/**
 * Routes each tick of the tick timer to onMagTick.
 */
class TickTimerListener2 extends ActionListener {

    final MagBonusScreen owner;

    TickTimerListener2(MagBonusScreen screen, Button timer) {
        super(timer);
        owner = screen;
    }

    @Override
    public void onAction(Object ap) {
        owner.onMagTick(ap);
    }
}
