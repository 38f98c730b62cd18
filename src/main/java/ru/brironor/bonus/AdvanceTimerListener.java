package ru.brironor.bonus;

/**
 * Routes advance timer ticks to onStartFreeGamesPressed, which moves to the next prize line.
 */
class AdvanceTimerListener extends TimerListener {

    final MagBonusScreen owner;

    AdvanceTimerListener(MagBonusScreen screen, GameTimer timer) {
        super(timer);
        owner = screen;
    }

    @Override
    public void onTick(Object ap) {
        owner.onStartFreeGamesPressed(ap);
    }
}
