package ru.brironor.bonus;

import java.util.Objects;

/**
 * Stop listener that restarts the play animation.
 */
class PlayClickListener extends StopListener {
  /**
   * Parent scene that owns the play animation.
   */
  final MonkeyScene screen;

  /**
   * Capture references to the hosting screen and animation.
   */
  PlayClickListener(MonkeyScene screen, FrameAnimation animation) {
    super(Objects.requireNonNull(animation));
    this.screen = screen;
  }

  @Override
  public void onStop(Object event) {
    // Fires on every stop of the looping play animation, and onPlayClick reverses and restarts it.
    screen.onPlayClick(event);
  }

}
