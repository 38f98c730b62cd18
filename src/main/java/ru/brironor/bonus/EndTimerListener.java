package ru.brironor.bonus;

import java.util.Objects;

/**
 * Timer listener used to conclude the bonus presentation.
 */
class EndTimerListener extends ActionListener {
  /**
   * Screen that reacts to the timeout marking the end of the bonus.
   */
  final BonusScreen2 screen;

  /**
   * Initialize the listener with its owning screen instance.
   */
  EndTimerListener(BonusScreen2 screen, Button button) {
    super(Objects.requireNonNull(button));
    this.screen = screen;
  }

  @Override
  public void onAction(Object event) {
    // Attached to endTimer, and calls onEntry, which disables endTimer and starts the entry phase.
    screen.onEntry(event);
  }
}
