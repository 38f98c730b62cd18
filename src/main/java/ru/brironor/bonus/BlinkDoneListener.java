package ru.brironor.bonus;

import java.util.Objects;

/**
 * Stop listener fired when the blink animation finishes.
 */
class BlinkDoneListener extends StopListener {
  /**
   * Owner screen responsible for choosing the next moods.
   */
  final MonkeyScene screen;

  /**
   * Connect the callback to its hosting screen.
   */
  BlinkDoneListener(MonkeyScene screen, FrameAnimation animation) {
    super(Objects.requireNonNull(animation));
    this.screen = screen;
  }

  @Override
  public void onStop(Object event) {
    // onBlinkDone hides the blink and rolls the next idle action when the scene is idle.
    screen.onBlinkDone(event);
  }

}
