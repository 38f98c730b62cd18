package ru.brironor.bonus;

import java.util.Objects;

/**
 * Timer listener that delegates to the opening entry callback.
 */
class EntryTimerListener extends ActionListener {
  /**
   * Screen receiving the timer callback for the entry phase.
   */
  final BonusScreen2 screen;

  /**
   * Store the references used to invoke the entry timeout handler.
   */
  EntryTimerListener(BonusScreen2 screen, Button button) {
    super(Objects.requireNonNull(button));
    this.screen = screen;
  }

  @Override
  public void onAction(Object event) {
    // Fired by phaseTimer. onPhaseTimeout collects winnings if the bonus was entered, otherwise
    // finishes the pour.
    screen.onPhaseTimeout(event);
  }
}
