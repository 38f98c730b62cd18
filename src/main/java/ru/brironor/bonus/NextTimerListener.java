package ru.brironor.bonus;

import java.util.Objects;

/**
 * Timer listener that opens the next barrel.
 */
class NextTimerListener extends ActionListener {
  /**
   * Bonus screen receiving events from the pour timer.
   */
  final BonusScreen2 screen;

  /**
   * Remember the screen instance used to dispatch timer callbacks.
   */
  NextTimerListener(BonusScreen2 screen, Button button) {
    super(Objects.requireNonNull(button));
    this.screen = screen;
  }

  @Override
  public void onAction(Object event) {
    // Fired by pourTimer. onNextTimer opens round 0 or round 4 with equal chance.
    screen.onNextTimer(event);
  }
}
