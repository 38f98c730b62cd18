package ru.brironor.bonus;

import java.util.Objects;

/**
 * Stop listener for the crazy pose animation.
 */
class CrazyDoneListener extends StopListener {
  /**
   * Screen receiving updates about the monkey mood.
   */
  final MonkeyScene screen;

  /**
   * Save references to the animation and owning screen.
   */
  CrazyDoneListener(MonkeyScene screen, FrameAnimation animation) {
    super(Objects.requireNonNull(animation));
    this.screen = screen;
  }

  @Override
  public void onStop(Object event) {
    // onCrazyDone counts plays and replays once before choosing the next idle action.
    screen.onCrazyDone(event);
  }
}
