package ru.brironor.bonus;

import java.util.Objects;

/**
 * Timer listener that pays out the next pending hit.
 */
class TickTimerListener extends ActionListener {
  /**
   * Bonus screen notified when the payout timer expires.
   */
  final BonusScreen2 screen;

  /**
   * Bind the listener to the timer and screen handling payouts.
   */
  TickTimerListener(BonusScreen2 screen, Button button) {
    super(Objects.requireNonNull(button));
    this.screen = screen;
  }

  @Override
  public void onAction(Object event) {
    // Attached to tickTimer, and calls onEndTimer, which runs payOut for one hit.
    screen.onEndTimer(event);
  }
}
