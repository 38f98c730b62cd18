package ru.brironor.bonus;

/**
 * Routes advance timer ticks to onAdvanceTimer, which moves to the next prize line.
 */
class AdvanceTimerListener extends ActionListener {

    final MagBonusScreen owner;

    AdvanceTimerListener(MagBonusScreen screen, Button timer) {
        super(timer);
        owner = screen;
    }

    @Override
    public void onAction(Object ap) {
        owner.onAdvanceTimer(ap);
    }
}
