package ru.brironor.bonus;

import java.util.Objects;

/**
 * Stop listener used to resume idle pose selection after crease animation.
 */
class CreaseDoneListener extends StopListener {
  /**
   * Main screen that orchestrates the monkey mood logic.
   */
  final MonkeyScene screen;

  /**
   * Establish the callback binding between animation and screen.
   */
  CreaseDoneListener(MonkeyScene screen, FrameAnimation animation) {
    super(Objects.requireNonNull(animation));
    this.screen = screen;
  }

  @Override
  public void onStop(Object event) {
    // After crease stops, onCreaseDone rolls the next idle action, but only while the scene is
    // idle.
    screen.onCreaseDone(event);
  }

}
