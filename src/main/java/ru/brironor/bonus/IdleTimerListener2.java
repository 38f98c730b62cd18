/*
 * Binds a MonkeyScene to one timer Button. Every action the button fires is passed, with its event
 * object unchanged, to the scene's onIdleTimer.
 */
package ru.brironor.bonus;

import java.util.Objects;

/**
 * Timer action listener that routes to the screen idle tick handler.
 */
class IdleTimerListener2 extends ActionListener {
  /**
   * Screen owner that receives callback events.
   */
  final MonkeyScene screen;

  /**
   * Bind the listener to the parent screen and timer button.
   */
  IdleTimerListener2(MonkeyScene screen, Button button) {
    // requireNonNull fails at construction if the timer button is null, before the screen is
    // stored.
    super(Objects.requireNonNull(button));
    this.screen = screen;
  }

  @Override
  public void onAction(Object event) {
    screen.onIdleTimer(event);
  }
}
