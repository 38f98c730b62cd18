package ru.brironor.bonus;

import java.util.Objects;

/**
 * Stop listener signalling the end of the breathe animation.
 */
class BreatheDoneListener extends StopListener {
  /**
   * Owning screen that coordinates monkey pose transitions.
   */
  final MonkeyScene screen;

  /**
   * Connect the stop callback with the parent screen.
   */
  BreatheDoneListener(MonkeyScene screen, FrameAnimation animation) {
    super(Objects.requireNonNull(animation));
    this.screen = screen;
  }

  @Override
  public void onStop(Object event) {
    // onBreatheDone restarts breathing, which keeps the non-looping breathe animation cycling.
    screen.onBreatheDone(event);
  }

}
