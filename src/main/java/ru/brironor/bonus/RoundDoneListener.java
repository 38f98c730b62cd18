package ru.brironor.bonus;

import java.util.Objects;

/**
 * Stop listener that fires after the round animation completes.
 */
class RoundDoneListener extends StopListener {
  /**
   * Screen instance receiving callback notifications.
   */
  final MonkeyScene screen;

  /**
   * Bind the callback to the owning screen and animation.
   */
  RoundDoneListener(MonkeyScene screen, FrameAnimation animation) {
    super(Objects.requireNonNull(animation));
    this.screen = screen;
  }

  @Override
  public void onStop(Object event) {
    // onRoundDone replays round once in reverse before the next idle roll.
    screen.onRoundDone(event);
  }
}
